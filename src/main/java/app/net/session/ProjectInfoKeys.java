/*
 * Holds the element and attribute names shared by ProjectInfoReader and ProjectInfoWriter, so the
 * XML both sides handle uses one set of names.
 */
package app.net.session;

interface ProjectInfoKeys {

    String CLIENT_PROJECT_INFOS = "ClientProjectInfos";
    String CLIENT_PROJECT_INFO = "ClientProjectInfo";
    String PROJECT_ID = "projectId";
    String VERSION = "version";
    String FILE_PATH = "filePath";
    String CHECKED_OUT = "checkedOut";
    String DATE_TIME = "dateTime";
    String USER_NAME = "userName";
    String SELECTED_BRANCH_ID = "selectedBranchId";
}
