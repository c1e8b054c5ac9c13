package app.vcs.sync;

/**
 * A user group of the team-work server, as its user-group list sends it: an id and a name, which
 * is also the label a member list shows for it.
 */
public class ItemSource {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return name;
    }
}
