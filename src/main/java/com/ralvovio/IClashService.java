/*
 * Declares the calls a client makes on the Clash service: reading UI configuration and tunnel
 * state, listing and selecting proxies, querying and updating providers, choosing the active
 * profile and its configuration override, and registering a callback. Most of the calls declare
 * RemoteException, as Android binder calls do.
 */
package com.ralvovio;

import android.os.RemoteException;

import com.github.kr328.clash.core.model.ConfigurationOverride;
import com.github.kr328.clash.core.model.Provider;
import com.github.kr328.clash.core.model.ProviderList;
import com.github.kr328.clash.core.model.ProxyGroup;
import com.github.kr328.clash.core.model.TunnelState;
import com.github.kr328.clash.core.model.UiConfiguration;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface IClashService {
    UiConfiguration getUiConfiguration() throws RemoteException;
    /**
     * The Continuation parameter and Object return are how a Kotlin suspend function looks from
     * Java, so the result may be the suspension marker rather than a value; the same holds for
     * updateProvider.
     */
    Object fetchProfile(String name, Continuation continuation);
    Object updateProvider(Provider.Type type, String name, Continuation continuation);
    TunnelState getTunnelState() throws RemoteException;
    boolean selectProxy(String group, String proxy) throws RemoteException;
    void setConfigurationOverride(ProfileRef.Uuid uuid, ConfigurationOverride configurationOverride) throws RemoteException;
    List queryProxies(boolean flag) throws RemoteException;
    void registerCallback(ClashCallback clashCallback) throws RemoteException;
    ProxyGroup queryProxyGroup(String name, ProxySelector proxySelector) throws RemoteException;
    long getProfileUpdatedAt() throws RemoteException;
    void setActiveProfile(ProfileRef.Uuid uuid) throws RemoteException;
    ConfigurationOverride getConfigurationOverride(ProfileRef.Uuid uuid) throws RemoteException;
    ProviderList queryProviders() throws RemoteException;
}
