package app.model;

/**
 * An entry of a pick list, such as a recipient of a notification: the name shown to the user and
 * the alias that identifies it; for a user, the user's id on the team server and e-mail address.
 */
public class ListItem2 {

    private String name;

    private String alias;

    private int id;

    private String email;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /** The id of the user this entry names; the same value as {@link #getId()}. */
    public int getUserId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
