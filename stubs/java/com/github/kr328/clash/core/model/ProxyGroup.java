/*
 * Stand-in for the proxy core's model type ProxyGroup (com.github.kr328.clash.core), which is not
 * served: IClashService names it, nothing reads a member of it.
 */
package com.github.kr328.clash.core.model;

public class ProxyGroup {
}
