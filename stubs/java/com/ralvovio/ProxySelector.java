/*
 * Stand-in for the proxy core service's proxy selector type, which is not served: IClashService
 * names it, nothing calls a member of it.
 */
package com.ralvovio;

public interface ProxySelector {
}
