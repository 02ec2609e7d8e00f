// Stand-in for the ad and virtual-currency service's SDK (none is served): earned-points callback.
package com.tapjoy;

public interface ac {
	void a(int earnedPoints);
}
