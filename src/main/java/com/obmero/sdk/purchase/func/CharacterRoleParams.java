/*
 * Builds the same one-entry map as CharacterIdParams, with characterID mapped to the given ID and
 * the manager stored but not read here.
 */
package com.obmero.sdk.purchase.func;

import java.util.HashMap;

@SuppressWarnings("unused")
class CharacterRoleParams
        extends HashMap<String, String> {

    final PurchaseManager2 manager;
    final String characterId;

    CharacterRoleParams(PurchaseManager2 manager,
                        String characterId) {
        super();

        this.manager = manager;
        this.characterId = characterId;

        put("characterID", characterId);
    }
}
