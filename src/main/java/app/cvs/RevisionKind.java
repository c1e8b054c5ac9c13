package app.cvs;

/**
 * CVS's Revision kind
 * <pre>
 * Allow application specific interpretation of tags when tags are prefixed with special characters.
 * </pre>
 */
public interface RevisionKind {
    /**
     * No version
     */
    int VERSION_NONE = 0;
    /**
     * HEAD revision
     */
    int VERSION_LATEST = 1;
    /**
     * branched revision
     */
    int VERSION_BRANCH = 2;
    /**
     * Prefix to denote a branched tag name
     */
    char BRANCH_PREFIX = 'b';
    /**
     * Prefix to denote a non-branch and non-HEAD tag name
     */
    char TAG_PREFIX = 't';
}
