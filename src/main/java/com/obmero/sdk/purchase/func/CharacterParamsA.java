/*
 * A one-entry string map that puts the character id under the key characterID; it also keeps the
 * PurchaseManager2 session it was built for.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

class CharacterParamsA extends HashMap<String, String> {

    final PurchaseManager2 session;

    final String characterId;

    CharacterParamsA(PurchaseManager2 session, String characterId) {
        super();
        this.session = session;
        this.characterId = characterId;
        put("characterID", characterId);
    }
}
