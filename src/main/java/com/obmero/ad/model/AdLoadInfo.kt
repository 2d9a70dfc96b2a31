/*
 * Holds an entrance string plus two optional tips, null by default.
 */
package com.obmero.ad.model

data class AdLoadInfo(
    val entrance: String,
    val startTip: String? = null,
    val endTip: String? = null
)
