/*
 * Receives the identifier SDK's answer and passes it to the owning OaidManager's callback field:
 * failure with an empty message when unsupported or no supplier arrives, otherwise success
 * carrying the supplier's OAID.
 */
package com.welsatra.card.vip.manager;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

class OaidListener implements IIdentifierListener {
    final OaidManager owner;

    OaidListener(OaidManager manager) {
        this.owner = manager;
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        //支持oaid
        if (!isSupport || _supplier == null) {
            owner.callback.onResult(false, "");
            return;
        }
        String oaid = _supplier.getOAID();
        if (owner.callback != null) {
            owner.callback.onResult(true, oaid);
        }

    }
}
