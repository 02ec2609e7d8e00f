// Stand-in for the ad and virtual-currency service's SDK (none is served): answer to a spend.
package com.tapjoy;

public interface aj {
	void b(String currencyName, int pointTotal);

	void c(String error);
}
