/*
 * Names of the projects data file and of its XML elements and attributes, used by
 * ProjectsDataStore to read and write it.
 */
package app.checkout;

public interface ProjectsDataKeys {
    String PROJECTS_DATA_FILE = "projects_data.xml";
    String PROJECTS_DATA_ROOT = "ProjectsData";
    String PROJECTS_LIST = "Projects";
    String SERVER_TYPE_ATTR = "serverType";
    String PROJECT_ELEMENT = "Project";
    String ID_ATTR = "id";
    String BRANCH_NAME_ATTR = "branchName";
}
