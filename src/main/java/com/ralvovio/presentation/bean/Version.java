package com.ralvovio.presentation.bean;

/**
 * The app version document the panel serves (getVersion); nothing reads its fields.
 */
public class Version {
}
