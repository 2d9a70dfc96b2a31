/* Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served by any registry): only the members the project calls. */
package com.bun.miitmdid.interfaces;

/** The device ids the SDK read. */
public interface IdSupplier {
    String getOAID();
}
