package com.ralvovio.presentation.entity;

/**
 * The notice answer read by notification(); its payload is not used.
 */
public class NotificationEntity {

}
