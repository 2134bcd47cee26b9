/*
 * Wraps the version answer; the Version it holds declares no fields.
 */
package com.ralvovio.presentation.entity;

import com.ralvovio.presentation.bean.Version;

/**
 * The version answer.
 */
public class VersionEntity {

    private Version version;

    public Version getVersion() {
        return version;
    }

    public void setVersion(Version version) {
        this.version = version;
    }
}
