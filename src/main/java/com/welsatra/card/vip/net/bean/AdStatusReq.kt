/*
 * Request body that carries only the ad entrance string.
 */
package com.welsatra.card.vip.net.bean

class AdStatusReq(adEntrance: String) {
    val adEntrance: String = adEntrance
}
