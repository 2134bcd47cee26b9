package com.ralvovio;

public final class ServiceHolder {

  private final AppComponent component;
  private final Dispatcher dispatcher;
  private final ServiceConnector connector;
  private final Lazy valueProvider;

  public ServiceHolder(AppComponent component, Dispatcher dispatcher, Lazy valueProvider) {
    this.component = component;
    this.dispatcher = dispatcher;
    this.valueProvider = valueProvider;
    // Created last, so every other field is assigned before the connector is given this holder.
    this.connector = new ServiceConnector(this, dispatcher);
  }

  public final AppComponent getComponent() {
    return this.component;
  }

  /**
   * Reads the provider on each call and casts; anything other than a Session throws
   * ClassCastException.
   */
  public final Session getSession() {
    return (Session) this.valueProvider.getValue();
  }

  public final Lazy getValueProvider() {
    return this.valueProvider;
  }

  public final Repository getRepository() {
    return this.component.getRepository();
  }

  public final Dispatcher getDispatcher() {
    return this.dispatcher;
  }

  public final Config2 getConfig() {
    return this.component.getConfig();
  }

  public final ServiceConnector getConnector() {
    return this.connector;
  }
}
