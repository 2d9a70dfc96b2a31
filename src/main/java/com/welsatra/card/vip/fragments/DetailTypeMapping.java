/*
 * Holds a lookup table from ShopType ordinals to case numbers: ZEROBUY maps to 1, DISCOUNTBUY to
 * 2, SPIKE to 3.
 */
package com.welsatra.card.vip.fragments;

// Switch lookup table for the detail types of BaseZeroGoodsDetailsFragment
class DetailTypeMapping {
   /**
    * Sized from ShopType.values(), so every ordinal indexes it; slots not assigned below stay 0.
    */
   static final int[] $SwitchMap$com$amazing$card$vip$fragments$BaseZeroGoodsDetailsFragment$DetailType = new int[BaseZeroGoodsDetailsFragment.ShopType.values().length];

   static {
      // Each assignment sits in its own try, so a constant missing at run time (NoSuchFieldError)
      // leaves only its slot at 0.
      try {
         $SwitchMap$com$amazing$card$vip$fragments$BaseZeroGoodsDetailsFragment$DetailType[BaseZeroGoodsDetailsFragment.ShopType.ZEROBUY.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$amazing$card$vip$fragments$BaseZeroGoodsDetailsFragment$DetailType[BaseZeroGoodsDetailsFragment.ShopType.DISCOUNTBUY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$amazing$card$vip$fragments$BaseZeroGoodsDetailsFragment$DetailType[BaseZeroGoodsDetailsFragment.ShopType.SPIKE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
   }
}
