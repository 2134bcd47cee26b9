/*
 * Bundles resolver components, a type-parameter resolver and a Lazy qualifier value, and exposes
 * them and derived pieces through getters. The module and storage manager are read from the
 * components on each call rather than stored. getSession reads the Lazy on every call and casts
 * the result to JavaTypeQualifiersByElementType, which throws if the Lazy holds another type. The
 * constructor creates one ServiceConnector, handing it this holder and the dispatcher.
 */
package com.ralvovio;

import kotlin.Lazy;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver;
import kotlin.reflect.jvm.internal.impl.storage.StorageManager;

public final class ServiceHolder {

  private final JavaResolverComponents component;
  private final TypeParameterResolver dispatcher;
  private final ServiceConnector connector;
  private final Lazy valueProvider;

  public ServiceHolder(JavaResolverComponents component, TypeParameterResolver dispatcher, Lazy valueProvider) {
    this.component = component;
    this.dispatcher = dispatcher;
    this.valueProvider = valueProvider;
    // This is assigned last, so the other fields are already set when ServiceConnector receives
    // this.
    this.connector = new ServiceConnector(this, dispatcher);
  }

  public final JavaResolverComponents getComponent() {
    return this.component;
  }

  public final JavaTypeQualifiersByElementType getSession() {
    return (JavaTypeQualifiersByElementType) this.valueProvider.getValue();
  }

  public final Lazy getValueProvider() {
    return this.valueProvider;
  }

  public final ModuleDescriptor getRepository() {
    return this.component.getModule();
  }

  public final TypeParameterResolver getDispatcher() {
    return this.dispatcher;
  }

  public final StorageManager getConfig() {
    return this.component.getStorageManager();
  }

  public final ServiceConnector getConnector() {
    return this.connector;
  }
}
