package v.project;

/** The state of an open project that its repository handle reports: the project's name. */
public interface ProjectStatus {

    String getName();
}
