/*
 * Presenter for SplashAdActivity that also exposes the activity as a public property.
 */
package com.welsatra.card.vip.presenter

import com.welsatra.card.vip.activity.SplashAdActivity
import com.welsatra.card.vip.base.BasePresenterImpl

class SplashAdHolder(activity: SplashAdActivity) : BasePresenterImpl<SplashAdActivity>(activity){

    val activity = activity

}
