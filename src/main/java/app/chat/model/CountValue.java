/*
 * Wraps an int count; MessageBadgeManager receives it as the IM unread total.
 */
package app.chat.model;

public class CountValue {
    public int count;

    public CountValue(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
