/*
 * A single-entry event map with the character ID under characterID. The manager and ID are stored
 * in fields, but only the ID goes into the map.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

@SuppressWarnings("unused")
class CharacterIdParams
        extends HashMap<String, String> {

    final PurchaseManager2 manager;
    final String characterId;

    CharacterIdParams(PurchaseManager2 manager,
                      String characterId) {
        super();

        this.manager = manager;
        this.characterId = characterId;

        put("characterID", characterId);
    }
}
