/*
 * Builds a DefaultPlayer from four collaborators and sets its listener, so the listener is in
 * place before the caller first sees the player.
 */
package com.ralvovio;

public abstract class PlayerFactory {

    public static final DefaultPlayer create(Repository repository, Storage storage, Config2 config,
                                            Scheduler scheduler, Listener listener) {
        DefaultPlayer player = new DefaultPlayer(repository, storage, config, scheduler);
        player.setListener(listener);
        return player;
    }
}
