/*
 * Holds a name string; the constructor ignores its boolean argument.
 */
package app.chat.model;

public class NamedString {
    public String name;
    public NamedString(String name,boolean name2) {
        this.name = name;
    }
    public String getName() {
        return name;
    }
}
