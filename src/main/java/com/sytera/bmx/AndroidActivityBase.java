/*
 * Platform services the game core relies on: placing and removing adverts, preloader and loading
 * indicators, promo slots, market links, rating prompts, item requests and ending the game. The
 * desktop launcher implements it and passes itself to the BMXGame constructor.
 */
package com.sytera.bmx;

public interface AndroidActivityBase {
   public void showAdAtTop();

   public void showAdAtBase();

   public void showAdAtTopRight();
   public void showAdAtBottomLeft();

   public void removeDynamicAd(String ad);

   public void showDynamicAd(String ad);

   public void removeAd();

   public void endGame();

   public void openMarket(String url);

   public int getAdvertHeight();

   public void showPreLoader();

   public void removePreloader();

   public boolean showingPreloader();

   public void showLoading();

   public void removeLoading();

   public boolean showPromoAd(String slotId, float xPos, float yPos);

   public boolean getShowingPromo();

   public long getPromoTime();

   public void showRateQuestion(String title, String packageName);
   
   public void showBigAdvert();

   public void tryToGetItem(String name);

}
