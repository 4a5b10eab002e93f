/*
 * Holds a single IM Message set at construction and read back through getMessage.
 */
package app.chat.model;

import io.rong.imlib.model.Message;

public class MessageValue {

    public Message message;

    public MessageValue(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
