/*
 * Names the XML elements and attributes that PerforceExporter writes and PerforceImporter reads,
 * so both sides agree on the config file's layout.
 */
package perforce;

public interface PerforceKeys
{
    /** Xml element key*/
    public final static String PERFORCE_INFO_TAG = "PerforceInfo";
    /**
     * ConnectionDatas holds one ConnectionData per server; the same ConnectionData tag also
     * appears nested inside each ProjectInfo for that entry's server.
     */
    public final static String CONNECTION_DATAS_TAG = "ConnectionDatas";
    public final static String CONNECTION_DATA_TAG = "ConnectionData";
    public final static String PROJECT_INFOS_TAG = "ProjectInfos";
    public final static String PROJECT_INFO_TAG = "ProjectInfo";
    
    /** Xml element attribute key*/
    public final static String USER_NAME_KEY = "userName";
    public final static String HOST_KEY = "host";
    public final static String PORT_KEY = "port";
    public final static String PASSWORD_KEY = "password";
    /**
     * Files saved with this attribute name are read back only while the constant keeps this exact
     * spelling.
     */
    public final static String RELATIVE_PATH_KEY = "rerlativePath";
    public final static String WORKSPACE_KEY = "workspace";
    public final static String DATE_TIME_KEY = "dateTime";
    
    /** Xml element key*/
    public final static String OPTION_TAG = "Option";

    /** Xml element key*/
    public final static String UI_OPTION_TAG = "UIOption";

    /** Xml element attribute key*/
    public final static String BRANCH_TAG_POST_ACTION_KEY = "branchTagDialogPostAction";

    /** Xml element attribute key*/
    public final static String BRANCH_TAG_SELECT_DEFAULT_TO_FOLDER_KEY = "branchTagDialogSelectDefaultToFolder";
    
}
