// Stand-in for the ad and virtual-currency service's SDK (none is served): video ad start, error, completion.
package com.tapjoy;

public interface ap {
	void c();

	void b(int statusCode);

	void d();
}
