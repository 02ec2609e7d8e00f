package com.free.game.net;

import java.io.IOException;

/**
 * Carries the error code passed to the listener. Being an IOException lets it travel through
 * IOException-typed throws clauses.
 */
class NetConnector$NetException extends IOException {

	final NetConnector connector;
	public int mErrorCode = 0;
	public NetConnector$NetException(NetConnector connector, int mErrorCode) {
		super();
		this.connector = connector;
		this.mErrorCode = mErrorCode;	
	}

	
}
