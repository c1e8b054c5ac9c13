package app.model;

/**
 * An entry of a pick list, such as a recipient of a notification: the name shown to the user and
 * the alias that identifies it.
 */
public class ListItem2 {

    private String name;

    private String alias;

    public ListItem2() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
