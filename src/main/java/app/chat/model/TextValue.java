/*
 * Wraps one text string set at construction and exposed through getText.
 */
package app.chat.model;

public class TextValue {

    public String text;

    public TextValue(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
