package clearcase;

/**
 * Constants for {@link ClearCaseInfoReader} and 
 * {@link ClearCaseInfoWriter}.
 */
public interface ClearCaseXmlKeys {

    /**
     * Tag that names the root XML document node.
     */
    public static final String CLEARCASE_INFO_TAG = "ClearCaseInfo";

    /**
     * Tag that names the root of the view path list.
     */
    public static final String REPOSITORIES_TAG = "ClearCaseRepositories";

    /**
     * Tag that names the children of the view path list.
     */
    public static final String REPOSITORY_TAG = "ClearCaseRepository";

    /**
     * Tag that names the root of the {@link ClearCaseElement} list.
     */
    public static final String PROJECT_INFO_TAG = "ClearCaseProjectInfo";

    /**
     * Tag that names the children of the {@link ClearCaseElement} list.
     */
    public static final String PROJECT_INFO_ENTRY_TAG = "ClearCaseProjectInfo";

    /**
     * Key that names the {@link ViewPath} path of a {@link ClearCaseElement}
     * element.
     */
    public static final String VIEW_PATH_KEY = "viewPath";

    /**
     * Key that names the view-relative path of a {@link ClearCaseElement}
     * element.
     */
    public static final String VPP_RELATIVE_PATH_KEY = "vppRelativePath";

    /**
     * Key that names the view tag of a {@link ClearCaseElement} element.
     */
    public static final String VIEW_TAG_KEY = "viewTag";

    /**
     * Key that names the branch name of a {@link ClearCaseElement} element.
     */
    public static final String BRANCH_NAME_KEY = "branchName";

    /**
     * Key that names the branch type of a {@link ClearCaseElement} element.
     */
    public static final String BRANCH_TYPE_KEY = "branchType";

    /**
     * Key that names the branch path of a {@link ClearCaseElement} element.
     */
    public static final String BRANCH_PATH_KEY = "branchPath";
}
