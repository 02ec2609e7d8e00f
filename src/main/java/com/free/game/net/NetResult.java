/*
 * Holds the type code and payload given at construction; neither can be changed afterwards.
 */
package com.free.game.net;

public class NetResult implements NetResponse {
	private int type;
	private Object data;
	
	public NetResult(int type, Object data)
	{
		this.type = type;
		this.data = data;
	}
	
	@Override
	public int getType() {
		return type;
	}

	@Override
	public Object getData() {
		return data;
	}

}
