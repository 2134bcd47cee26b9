package com.ralvovio;

/**
 * The player PlayerFactory builds from its dependencies, with the listener it reports to.
 */
public final class DefaultPlayer {
    private final Repository repository;
    private final Storage storage;
    private final Config2 config;
    private final Scheduler scheduler;
    private Listener listener;

    public DefaultPlayer(Repository repository, Storage storage, Config2 config, Scheduler scheduler) {
        this.repository = repository;
        this.storage = storage;
        this.config = config;
        this.scheduler = scheduler;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
