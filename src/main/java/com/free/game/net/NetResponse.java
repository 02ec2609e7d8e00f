/*
 * A parsed result: a type code and its payload.
 */
package com.free.game.net;

public interface NetResponse {
    
    int getType();
    
    Object getData();
}
