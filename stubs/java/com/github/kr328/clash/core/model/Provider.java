/*
 * Stand-in for the proxy core's model type Provider (com.github.kr328.clash.core), which is not
 * served: IClashService names it and its Type, nothing reads a member of them.
 */
package com.github.kr328.clash.core.model;

public class Provider {
    public enum Type {
    }
}
