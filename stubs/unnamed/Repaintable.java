package unnamed;

/**
 * Stand-in for the ad SDK's listener interface: the canvases that show banners implement it.
 */
public interface Repaintable {

    void loadDefaultAd();
}
