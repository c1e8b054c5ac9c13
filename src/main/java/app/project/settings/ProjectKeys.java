/*
 * Attribute and element names that the project readers and writers share for item state and
 * checkout options.
 */
package app.project.settings;

/**
 * Interface defining keys used in the project file.
 */
public interface ProjectKeys {
public static final String idKey = "id";  //$NON-NLS-1$
public static final String nameKey = "name";  //$NON-NLS-1$
public static final String filePathKey = "filePath";  //$NON-NLS-1$
public static final String checkedOutKey = "checkedOut"; //$NON-NLS-1$
public static final String workingCopyNameKey = "workingCopyName"; //$NON-NLS-1$
/**
 * Holds the item's branch value, written from getBranch and read back through setBranch.
 */
public static final String origVppMd5Key = "origVppMd5";  //$NON-NLS-1$
public static final String versionKey = "version"; //$NON-NLS-1$
/**
 * Holds the item's flags; when it is absent, readItemState reads the revision from the local file.
 */
public static final String revisionKey = "revision"; //$NON-NLS-1$
/**
 * Holds the item's timestamp.
 */
public static final String dateTimeKey = "dateTime"; //$NON-NLS-1$
public static final String lastLocalStatusProjectModifiedDateKey = "lastLocalStatusProjectModifiedDate"; //$NON-NLS-1$
public static final String lastLocalStatusKey = "lastLocalStatus"; //$NON-NLS-1$
public static final String lastServerRevisionKey = "lastServerRevision"; //$NON-NLS-1$
/**
 * Element under which writeOptions groups the checkout options.
 */
public static final String optionKey = "Option"; //$NON-NLS-1$
public static final String lastSelectedRepositoryKey = "lastSelectedRepository"; //$NON-NLS-1$
public static final String lastSelectedFilePathKey = "lastSelectedFilePath"; //$NON-NLS-1$
/**
 * Same string as the CVS key branchTagDialogPostActionKey.
 */
public static final String branchTagDialogPostActionKey2 = "branchTagDialogPostAction"; //$NON-NLS-1$
public static final String branchTagDialogSelectDefaultToFolderKey = "branchTagDialogSelectDefaultToFolder"; //$NON-NLS-1$
public static final String syncPatternFolderRelativePathKey = "syncPatternFolderRelativePath"; //$NON-NLS-1$
public static final String showDeletedBranchKey = "showDeletedBranch"; //$NON-NLS-1$
}
