package com.sytera.bmx;

/**
 * Host-platform hooks the game calls for adverts, store links, purchases, rating prompts and
 * loading overlays. DesktopLauncher implements most of them as no-ops.
 */
public abstract interface AndroidActivityBase {
   public abstract void showAdAtTop();

   public abstract void showAdAtBase();

   public abstract void showAdAtTopRight();
   public abstract void showAdAtBottomLeft();

   public abstract void removeDynamicAd(String ad);

   public abstract void showDynamicAd(String ad);

   public abstract void removeAd();

   public abstract void endGame();

   public abstract void openMarket(String url);

   public abstract int getAdvertHeight();

   public abstract void showPreLoader();

   public abstract void removePreloader();

   public abstract boolean showingPreloader();

   public abstract void showLoading();

   public abstract void removeLoading();

   public abstract boolean showPromoAd(String slotId, float xPos, float yPos);

   public abstract boolean getShowingPromo();

   public abstract long getPromoTime();

   public abstract void showRateQuestion(String title, String packageName);
   
   public abstract void showBigAdvert();

   public abstract void tryToGetItem(String name);

}
