/*
 * Wraps one string set at construction and exposed through getValue.
 */
package app.chat.model;

public class StringValue {

    public String value;

    public StringValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
