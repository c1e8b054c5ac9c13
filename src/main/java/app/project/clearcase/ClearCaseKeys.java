package app.project.clearcase;

/**
 * Interface defining ClearCase specific keys used in the project file.
 */
public interface ClearCaseKeys {
public static final String clearCaseInfoKey = "ClearCaseInfo"; //$NON-NLS-1$
public static final String clearCaseRepositoriesKey = "ClearCaseRepositories"; //$NON-NLS-1$
public static final String clearCaseRepositoryKey = "ClearCaseRepository"; //$NON-NLS-1$
public static final String clearCaseProjectInfosKey = "ClearCaseProjectInfo"; //$NON-NLS-1$
public static final String clearCaseProjectInfoTagKey = "ClearCaseProjectInfo"; //$NON-NLS-1$
public static final String viewPathKey = "viewPath";  //$NON-NLS-1$
public static final String vppRelativePathKey = "vppRelativePath";  //$NON-NLS-1$
public static final String viewTagKey = "viewTag";  //$NON-NLS-1$
public static final String branchNameKey = "branchName";  //$NON-NLS-1$
public static final String branchTypeKey = "branchType";  //$NON-NLS-1$
public static final String branchPathKey = "branchPath";  //$NON-NLS-1$
}
