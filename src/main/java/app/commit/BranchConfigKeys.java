/*
 * Defines the names shared by BranchConfigReader and BranchConfigWriter for branch entry
 * attributes and for the project's branch option element, so that both sides read and write the
 * same keys.
 */
package app.commit;

public interface BranchConfigKeys {

  String ID = "id";
  String NAME = "name";
  String FILE_PATH = "filePath";
  String CHECKED_OUT = "checkedOut";
  String WORKING_COPY_NAME = "workingCopyName";
  String VERSION = "version";
  String REVISION = "revision";
  String DATE_TIME = "dateTime";
  /**
   * OPTION and ARGUMENT name child elements, which are read with getChild and getChildren. The
   * other keys name attributes.
   */
  String OPTION = "Option";
  String LAST_SELECTED_REPOSITORY = "lastSelectedRepository";
  String LAST_SELECTED_FILE_PATH = "lastSelectedFilePath";
  String BRANCH_TAG_POST_ACTION = "branchTagDialogPostAction";
  String BRANCH_TAG_SELECT_DEFAULT_TO_FOLDER = "branchTagDialogSelectDefaultToFolder";
  String  SYNC_PATTERN_FOLDER_RELATIVE_PATH = "syncPatternFolderRelativePath";
  String SHOW_DELETED_BRANCH = "showDeletedBranch";
  String ARGUMENT = "Argument";
  String URL = "url";
}
