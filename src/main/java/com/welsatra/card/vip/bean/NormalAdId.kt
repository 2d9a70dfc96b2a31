/*
 * Holder of an integer date and a nullable placement id list, with both defaulted.
 */
package com.welsatra.card.vip.bean

class NormalAdId(
    val date: Int = 0,
    val placementIds: List<PlacementId>? = null
)
