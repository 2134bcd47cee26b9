/*
 * Installs a LayoutInflater.Factory2 on an inflater through setFactory2; the platform allows this
 * only once per inflater.
 */
package com.ralvovio;

import android.view.LayoutInflater;

public abstract class InflaterFactories {

    public static void setInflaterFactory(LayoutInflater layoutInflater, LayoutInflater.Factory2 factory) {
        layoutInflater.setFactory2(factory);
    }

}
