package com.health.android.doctor.event;

/**
 * Posted on EventBus when a request is answered with 401: the login is no longer valid. The type
 * alone carries the meaning.
 */
public class UnauthorizedEvent {
}
