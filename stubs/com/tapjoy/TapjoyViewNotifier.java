// Stand-in for the ad and virtual-currency service's SDK (none is served): ad view open and close events.
package com.tapjoy;

public interface TapjoyViewNotifier {
	void viewWillOpen(int type);

	void viewWillClose(int type);

	void viewDidOpen(int type);

	void viewDidClose(int type);
}
