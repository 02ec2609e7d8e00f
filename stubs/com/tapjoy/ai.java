// Stand-in for the ad and virtual-currency service's SDK (none is served): answer to a points request.
package com.tapjoy;

public interface ai {
	void a(String currencyName, int pointTotal);

	void b(String error);
}
