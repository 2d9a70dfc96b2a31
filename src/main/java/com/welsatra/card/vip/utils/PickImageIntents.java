package com.welsatra.card.vip.utils;

import android.content.Intent;

/**
 * The chooser intent for picking one image.
 */
public class PickImageIntents {

    public static Intent createPickIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        return Intent.createChooser(pick, null);
    }
}
