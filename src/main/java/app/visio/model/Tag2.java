package app.visio.model;

/**
 * Name and value pair.
 */
public class Tag2 {
    private String name;
    private String value;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /** The text the tag stands for: its value, while its name is the key it is found by. */
    public String getLabel() {
        return getValue();
    }
}
