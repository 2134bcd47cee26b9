/*
 * App-wide cache: the panel notices seen this run (no duplicate ids), the day/night choice
 * (1 = day, 2 = night, as AppCompatDelegate's MODE_NIGHT_NO/YES) and a counter that advances
 * by one on each nextTick().
 */
package com.ralvovio;

import androidx.appcompat.app.AppCompatDelegate;

import com.ralvovio.presentation.bean.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class NotificationCache {
    /**
     * Created eagerly when the class loads, and every caller shares this one instance.
     */
    private static final NotificationCache instance = new NotificationCache();
    /**
     * Night mode and the tick counter are kept in this store, while the notices are held only in
     * the list below.
     */
    private final PreferenceStore prefs = new PreferenceStore("_app");
    private final List<Notification> notifications = new ArrayList<>();

    private NotificationCache() {
    }

    public static NotificationCache getInstance() {
        return instance;
    }

    public synchronized void addNotification(Notification notification) {
        // A linear scan drops a notice whose id equals one already held, null ids included, so the
        // first notice with a given id is kept.
        for (Notification n : notifications) {
            if (Objects.equals(n.getId(), notification.getId())) {
                return;
            }
        }
        notifications.add(notification);
    }

    public synchronized List<Notification> getNotifications() {
        // Returns a copy, so callers can iterate it without holding the lock.
        return new ArrayList<>(notifications);
    }

    public synchronized void clearCache() {
        notifications.clear();
    }

    public int getNightMode() {
        return prefs.getInt("night", AppCompatDelegate.MODE_NIGHT_NO);
    }

    public void setNightMode(int mode) {
        prefs.putInt("night", mode);
    }

    public long nextTick() {
        // Counts from 0 when the store has no tick yet, so the first call returns 1 and the next
        // returns 2.
        long tick = prefs.getLong("tick", 0L) + 1;
        prefs.putLong("tick", tick);
        return tick;
    }
}
