/*
 * Adapts ImodInterstitial callbacks to the DOMIInterstitialAdListener given at construction. It
 * passes the current game entry plus LoginManager's ad info for the last ad response, or for
 * failures the error's integer code and string form. Every callback does nothing when the listener
 * is null. Each callback runs inside a try block that discards any Exception, whether from the
 * listener or from the lookups, so none reaches the ad SDK that invoked the callback.
 */
package com.obmero;

import com.quadator.mobileads.ImodErrorCode;
import com.quadator.mobileads.ImodInterstitial;
import com.galvono.LoginManager;

final class InterstitialAdForwarder implements ImodInterstitial.InterstitialAdListener{
    /**
     * May be null; each callback checks it on every event rather than once at construction.
     */
    final DOMIInterstitialAdListener listener;
    InterstitialAdForwarder(DOMIInterstitialAdListener listener){
        this.listener = listener;
    }

    @Override
    public void onInterstitialClicked(ImodInterstitial imodInterstitial) {
        try{
            if(listener!=null){
                listener.onInterstitialClicked(
                        imodInterstitial.getCurrentTryToShowGameEntry(),
                        LoginManager.getAdInfo(imodInterstitial.getLastAdResponse()));
            }
        }catch (Exception e){}
    }

    @Override
    public void onInterstitialDismissed(ImodInterstitial imodInterstitial) {
        try{
            if(listener!=null){
                listener.onInterstitialDismissed(
                        imodInterstitial.getCurrentTryToShowGameEntry(),
                        LoginManager.getAdInfo(imodInterstitial.getLastAdResponse()));
            }
        }catch (Exception e){}
    }

    @Override
    public void onInterstitialFailed(ImodInterstitial imodInterstitial, ImodErrorCode errorCode) {
        try{
            if(listener!=null){
                // Failures carry no ad info, only the code pair; a null errorCode would throw
                // here, and the catch below swallows that too.
                listener.onInterstitialFailed(
                        imodInterstitial.getCurrentTryToShowGameEntry(),
                        errorCode.getIntCode(),
                        errorCode.toString());
            }
        }catch (Exception e){}
    }

    @Override
    public void onInterstitialLoaded(ImodInterstitial imodInterstitial) {
        try{
            if(listener!=null){
                listener.onInterstitialLoaded(
                        imodInterstitial.getCurrentTryToShowGameEntry(),
                        LoginManager.getAdInfo(imodInterstitial.getLastAdResponse()));
            }
        }catch (Exception e){}
    }

    @Override
    public void onInterstitialShown(ImodInterstitial imodInterstitial) {
        try{
            if(listener!=null){
                listener.onInterstitialShown(
                        imodInterstitial.getCurrentTryToShowGameEntry(),
                        LoginManager.getAdInfo(imodInterstitial.getLastAdResponse()));
            }
        }catch (Exception e){}
    }
}
