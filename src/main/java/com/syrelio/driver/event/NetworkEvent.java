/*
 * Carries only the numeric state code and no payload, so listeners decide on type alone.
 */
package com.syrelio.driver.event;

/**
 * Connection state changes posted by SocketService: 3/4 location fix ok/failed, 5/6 socket alive/
 * closed, 7 first location reply after going on duty, 8 socket login accepted. Screens may post
 * 1/2 for network available/lost.
 */
public class NetworkEvent {

    public int type;

    public NetworkEvent(int type) {
        this.type = type;
    }
}
