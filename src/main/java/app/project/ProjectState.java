package app.project;

/**
 * A state of the open project, compared by identity: READY once it is open, ACTIVE while it is
 * being worked on. Ribbon bands tagged with a state show only while the project is in it.
 */
public final class ProjectState {

    public static final ProjectState READY = new ProjectState("ready");
    public static final ProjectState ACTIVE = new ProjectState("active");

    private final String name;

    private ProjectState(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
