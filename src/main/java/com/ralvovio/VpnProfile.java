/*
 * The VPN profile kept by VpnSettings (VpnManager.getVpnProfile / setProfile).
 */
package com.ralvovio;

public class VpnProfile {
}
