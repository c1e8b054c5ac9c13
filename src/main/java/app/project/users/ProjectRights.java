/*
 * Names of the two user rights; the RIGHTS order fixes ProjectTableModel's right columns.
 */
package app.project.users;

public interface ProjectRights {

    public static final String READ_PROJECT = "Read project";
    public static final String UPDATE_PROJECT = "Update project";

    public static final String[] RIGHTS = {READ_PROJECT, UPDATE_PROJECT};
}
