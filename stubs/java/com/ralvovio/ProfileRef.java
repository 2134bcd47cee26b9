/*
 * Stand-in for the proxy core service's profile reference, which is not served: IClashService
 * names ProfileRef.Uuid, nothing reads a member of it.
 */
package com.ralvovio;

public class ProfileRef {
    public static class Uuid {
    }
}
