/*
 * Holds a name fixed at construction and a values array that stays null until setValues is called.
 */
package app.model;

public class Alias {

    private String name;
    private String[] values;

    public Alias(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String[] getValues() {
        return values;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
