/*
 * Holds the XML element, attribute and option key names for stored Subversion settings;
 * SvnInfoWriter implements the interface so it can use them without qualification.
 */
package app.svn;

public interface SvnConstants {

    String SVN_INFO_NODE = "SvnInfo";
    /**
     * SvnInfoWriter writes the selected repository under this attribute.
     */
    String EXE_PATH_ATTR = "exePath";
    String REPOSITORIES_NODE = "SvnRepositories";
    String REPOSITORY_NODE = "SvnRepository";
    String URL_ATTR = "url";
    String PROJECT_INFOS_NODE = "SvnProjectInfos";
    String PROJECT_INFO_NODE = "SvnProjectInfo";
    String ID_ATTR = "id";
    String NAME_ATTR = "name";
    String REPOSITORY_ATTR = "repository";
    String PROJECT_URL_ATTR = "projectUrl";
    String OPTION_NODE = "Option";
    String LAST_REPOSITORY_KEY = "lastSelectedRepository";
    String LAST_FILE_PATH_KEY = "lastSelectedFilePath";
    String UI_OPTION_NODE = "UIOption";
    String BRANCH_TAG_POST_ACTION_KEY = "branchTagDialogPostAction";
    String BRANCH_TAG_SELECT_FOLDER_KEY = "branchTagDialogSelectDefaultToFolder";
}
