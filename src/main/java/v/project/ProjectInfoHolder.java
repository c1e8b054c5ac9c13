package v.project;

/** The information of a project that the teamwork client reads: its name. */
public interface ProjectInfoHolder {

    String getName();
}
