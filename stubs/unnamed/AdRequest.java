// Stand-in for the ad service's ad request. The ad service is not rebuilt: the request carries nothing.
package unnamed;

public class AdRequest {

	public static class AdRequestBuilder {

		public AdRequestBuilder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
