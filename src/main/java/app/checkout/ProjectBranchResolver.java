/*
 * Gives ProjectsDataStore each project's branch and the server type for its list.
 */
package app.checkout;

public interface ProjectBranchResolver {
    String getBranchName(ProjectStatus i_p);
    String getServerType();
}
