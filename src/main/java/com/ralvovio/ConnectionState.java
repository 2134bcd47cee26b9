/*
 * States of the VPN connection, posted by LineStore.updateState and drawn by the connect screen.
 */
package com.ralvovio;

public enum ConnectionState {
    Idle, Connecting, Connected, Stopping, Stopped
}
