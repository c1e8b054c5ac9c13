/*
 * Shared constants for project synchronization: limits and index values, repository folder names,
 * lists of file and folder paths, and user-facing messages.
 */
package app.sync2;

import project.merge.ProjectMerger;

public interface SyncConstants {
   public static final int MAX_FILE_COUNT = 50;

   public static final int INVALID_INDEX = -1;
   public static final int DEFAULT_INDEX = 0;
   public static final int FIRST_INDEX = 1;

   public static final String TAGS_FOLDER = "tags";
   public static final String BRANCHES_FOLDER = "branches";
   public static final String TRUNK_FOLDER = "trunk";

   public static final String SYNC_FILE_LIST = "CodeSyncFilePathSyncFile.txt";
   public static final String TEMP_FS_FILE_LIST = "CodeSyncFilePathTempFSFile.txt";

   /**
    * TEMP_FS_FILE_LIST appears both here and in EXCLUDED_PATHS, so changing it affects both lists.
    */
   public static final String[] TEMP_FS_ONLY = {
      TEMP_FS_FILE_LIST
   };

   /**
    * Folder entries end in "/", and SYNC_DIRS_EXTENDED repeats these three before adding the
    * documentation template and use case folders.
    */
   public static final String[] CODE_SYNC_DIRS = {
      "codesync/", "java_codesync/", "cpp_codesync/"
   };

   public static final String[] EXCLUDED_PATHS = {
      TEMP_FS_FILE_LIST,
      "ormpane.xml", "persistentModelFiles/PrintingFramework", "exportExcel/exportExcelOption.xml", "projectPropertiesFiles/OptionCodeGeneration", "nickname/nicknameWhenSave"
   };

   public static final String[] SYNC_DIRS_EXTENDED = {
      "codesync/", "java_codesync/", "cpp_codesync/", "Documentation/Template/DefaultModel/", "Documentation/Template/DefaultDiagram/", "usecasedescriptions/"
   };

   public static final String[] NICKNAME_DIRS = {
      "nickname/"
   };

   public static final String[] SETTINGS_FILES = {
      "codeSync.settings", "cppCodeSync.settings"
   };

   public static final String[] OPTION_DIRS = {
      "stereotypeFormats/", "projectOptions/", "projectPropertiesFiles/"
   };

   public static final String[] DIAGRAM_DIRS = {
      "diagramPreviewData/", "vpdiagramshapes/"
   };

   /**
    * These two refer to the very arrays held by ProjectMerger, not to copies of them.
    */
   public static final String[] DEFAULT_SKIP_PATHS = ProjectMerger.checkFiles;
   public static final String[] DEFAULT_SKIP_NAMES = ProjectMerger.stateDirs;
   public static final String DIF_OPTION = "dif";
   public static final String START_BRANCH_MSG = "Start working in branch";
   public static final String DO_NOTHING_LABEL = "Do nothing";

   public static final String CHECKOUT_BRANCH_MSG = "Check out branch";
   public static final boolean IS_ENABLED = true;
   /**
    * The same text as CHECKOUT_BRANCH_MSG.
    */
   public static final String CHECKOUT_LABEL = CHECKOUT_BRANCH_MSG;

   public static final String GC_COMMAND = "gc";
}
