// Stand-in for the ad service's interstitial listener. The ad service is not rebuilt.
package unnamed;

public abstract class InterstitialAdListener {

	public void onAdClosed() {
	}
}
