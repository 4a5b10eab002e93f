// Stand-in for the RongCloud IMLib SDK (io.rong.imlib.MessageTag) in this project, written from the app's calls.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a message content class with its object name (e.g. "RC:TxtMsg") and its storage flag.
 * The in-process client reads it at run time: flag bit {@link #ISPERSISTED} keeps the message in
 * the conversation, {@link #ISCOUNTED} (persisted and counted) also counts it as unread when
 * received.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {

    /** Stored in the conversation history. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;

    String value();

    int flag();
}
