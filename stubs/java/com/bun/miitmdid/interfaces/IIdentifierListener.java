/* Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): only the members the project calls. */
package com.bun.miitmdid.interfaces;

/** Hears whether the device supports the ids, and the ids when it does. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
