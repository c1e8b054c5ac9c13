package app.project.cvs;

/**
 * Defines CVS main keys in the project file.
 */
public interface CvsKeys {
public static final String cvsInfoKey = "CvsInfo"; //$NON-NLS-1$
public static final String cvsRootsKey = "CvsRoots"; //$NON-NLS-1$
public static final String cvsRootKey = "CvsRoot"; //$NON-NLS-1$
public static final String cvsProjectInfosKey = "CvsProjectInfos"; //$NON-NLS-1$
public static final String cvsProjectInfoKey = "CvsProjectInfo"; //$NON-NLS-1$
public static final String connectionTypeKey = "connectionType"; //$NON-NLS-1$
public static final String userNameKey = "userName"; //$NON-NLS-1$
public static final String hostKey = "host"; //$NON-NLS-1$
public static final String portKey = "port"; //$NON-NLS-1$
public static final String repositoryPathKey = "repositoryPath"; //$NON-NLS-1$
public static final String relativePathKey = "relativePath"; //$NON-NLS-1$
public static final String passwordKey = "password"; //$NON-NLS-1$
public static final String branchNameKey = "branchName"; //$NON-NLS-1$
public static final String typeKey = "type"; //$NON-NLS-1$
public static final String lastSelectedCvsRootKey = "LastSelectedCvsRoot"; //$NON-NLS-1$
public static final String lastSelectedRelativePathKey = "lastSelectedRelativePath"; //$NON-NLS-1$
public static final String uiOptionKey = "UIOption"; //$NON-NLS-1$
public static final String branchTagDialogPostActionKey = "branchTagDialogPostAction"; //$NON-NLS-1$
}
