package com.welsatra.card.vip.bean

/**
 * The ad placement that serves one ad entry of the app.
 */
class PlacementId(val adEntryId: String?, val placementId: String?)
