/*
 * Builds the one-entry event parameter map for a failed purchased-items query. Its "characterID"
 * comes from the callback, or from the store when StringUtil.isBlank reports the callback's ID as
 * blank.
 */
package com.obmero.sdk.purchase.func;

import com.base.util.StringUtil;

import java.util.HashMap;

class CharacterParams extends HashMap<String,String> {
    final PurchasedItemsCallback owner;

    CharacterParams(PurchasedItemsCallback owner) {
        this.owner = owner;
        // 如果 owner.characterId 为空，就用 store.characterId，否则用自己的
        String id = StringUtil.isBlank(owner.characterId)
                ? owner.store.characterId
                : owner.characterId;
        put("characterID", id);
    }
}
