package game;

/**
 * What the host hands to CardGame for ads and the store page.
 */
public interface GameSession {
    void showBanner(boolean show, boolean top);

    void showInterstitial();

    String getRateLink();
}
