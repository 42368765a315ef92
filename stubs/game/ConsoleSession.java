package game;

/**
 * Stand-in for the phone host's ads and store page, which are not rebuilt here: it prints what
 * would be shown and hands back the store page's link.
 */
public class ConsoleSession implements GameSession {
    @Override
    public void showBanner(boolean show, boolean top) {
        System.out.println("ad: banner " + (show ? "shown" : "hidden") + (top ? " at the top" : " at the bottom"));
    }

    @Override
    public void showInterstitial() {
        System.out.println("ad: interstitial shown");
    }

    @Override
    public String getRateLink() {
        return "market://details?id=tnine.cards";
    }
}
