/*
 * Holds the XML element and attribute names used by the Perforce loader, both readers and the
 * writer. Writer and readers refer to the same constants, so changing a value changes the file
 * format, and files written earlier no longer match it.
 */
package v.perforce;

public interface PerforceConstants {
	String PERFORCE_INFO_TAG = "PerforceInfo";
	String CONNECTION_DATAS_TAG = "ConnectionDatas";
	String CONNECTION_DATA_TAG = "ConnectionData";
	String PROJECT_INFOS_TAG = "ProjectInfos";
	String PROJECT_INFO_TAG = "ProjectInfo";
	
	String USER_NAME_KEY = "userName";
	String HOST_KEY = "host";
	String PORT_KEY = "port";
	String PASSWORD_KEY = "password";
	
	String RELATIVE_PATH_KEY = "rerlativePath";
	String WORKSPACE_KEY = "workspace";
	
	String UI_OPTION_TAG = "UIOption";
	String BRANCH_TAG_DIALOG_POST_ACTION_KEY = "branchTagDialogPostAction";
	String BRANCH_TAG_DIALOG_SELECT_DEFAULT_TO_FOLDER_KEY = "branchTagDialogSelectDefaultToFolder";
	
}
