/*
 * Holds a level and a scale; clone uses Object.clone, and since both fields are primitives the
 * copy is fully independent.
 */
package app.model.settings;

public class Adjustment implements Cloneable {
    public int level;
    public float scale;

    public int getLevel() {
        return level;
    }

    public float getScale() {
        return scale;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
