package app.cvs.provider;

public interface CvsSettingsKeys {

    /**
     * The CVS information tag written to a {@link FileSet}. It contains all stored
     * information about a CVS connection.
     */
    String CVS_INFO_TAG = "CvsInfo";

    /**
     * The tag for a list of {@link CvsRoot}.
     */
    String CVS_ROOTS_TAG = "CvsRoots";

    /**
     * The tag for a CVS root entry.
     */
    String CVS_ROOT_TAG = "CvsRoot";

    /**
     * The tag for a list of CVS project information items. The list with entries
     * of the tagged entry type.
     */
    String CVS_PROJECT_INFOS_TAG = "CvsProjectInfos";

    /**
     * The tag for a CVS project information item. The entry contains all
     * information that is needed to open a project.
     */
    String CVS_PROJECT_INFO_TAG = "CvsProjectInfo";

    /**
     * The attribute defining the selected connection type for a connection
     * within a {@link CvsRoot}.
     * 
     * @see CvsRoot#getConnectionType()
     */
    String CONNECTION_TYPE = "connectionType";

    /**
     * The attribute defining the user name that is used for a connection within
     * a {@link CvsRoot}.
     * 
     * @see CvsRoot#getUserName()
     */
    String USER_NAME = "userName";

    /**
     * The attribute defining the host that is used for a connection within a
     * {@link CvsRoot}.
     * 
     * @see CvsRoot#getHost()
     */
    String HOST = "host";

    /**
     * The attribute defining the port that is used for a connection within a
     * {@link CvsRoot}.
     * 
     * @see CvsRoot#getPort()
     */
    String PORT = "port";

    /**
     * The attribute defining the repository path that is used for a connection
     * within a {@link CvsRoot}.
     * 
     * @see CvsRoot#getRepositoryPath()
     */
    String REPOSITORY_PATH = "repositoryPath";
    String RELATIVE_PATH = "relativePath";

    String PASSWORD = "password";

    String BRANCH_NAME = "branchName";
    String TYPE = "type";

    String OPTION_TAG = "Option";
    String LAST_SELECTED_CVS_ROOT = "LastSelectedCvsRoot";
    String LAST_SELECTED_RELATIVE_PATH = "lastSelectedRelativePath";

    String UI_OPTION_TAG = "UIOption";
    String BRANCH_TAG_DIALOG_POST_ACTION = "branchTagDialogPostAction";
}
