/*
 * Element and attribute names shared by the client info reader and writer; both sides must use the
 * same strings for a saved file to be read back. In the code shown, capitalized values serve as
 * element names and lower-camel values as attribute names.
 */
package app.checkout;

public interface TeamworkConstants {
	String TEAMWORK_CLIENT_INFO="TeamworkClientInfo";
	String CLIENT_PROJECT_INFOS="ClientProjectInfos";
	String CLIENT_PROJECT_INFO="ClientProjectInfo";
	String PROJECT_NAME="projectName";
	String PROJECT_ID="projectId";
	String PROJECT_DESCRIPTION="projectDescription";
	String VERSION="version";
	String BOUNDS="bounds";
	String MAXIMIZED="maximized";
	String DIAGRAM_OPEN_INFOS="DiagramOpenInfos";
	String DIAGRAM_OPEN_INFO="DiagramOpenInfo";
	String OFFSET_X="offsetX";
	String OFFSET_Y="offsetY";
	String FILE_PATH="filePath";
	String CHECKED_OUT="checkedOut";
	String DIAGRAM_ID="diagramId";
	String DATE_TIME="dateTime";
	String USER_NAME="userName";
	String CLIENT_BRANCH_INFOS="ClientBranchInfos";
	String CLIENT_BRANCH_INFO="ClientBranchInfo";
	String BRANCH_NAME="branchName";
	String SELECTED_BRANCH_ID="selectedBranchId";
	String OPTION = "Option";
	String UI_OPTION = "UIOption";
	String BRANCH_TAG_DIALOG_POST_ACTION = "branchTagDialogPostAction";
}
