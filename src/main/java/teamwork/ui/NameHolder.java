/*
 * Holds one name given at construction and returns it unchanged from getName, getLabel and
 * getText.
 */
package teamwork.ui;

public class NameHolder {
    private String name;

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return getName();
    }

    public String getText() {
        return getName();
    }

    public NameHolder(String title) {
        this.name = title;
    }
}
