/*
 * Holds the element and attribute names of the XML that svn produces for list, log, info and
 * status output, including entries, commits, locks and changed paths. PATH and PATH_ATTR hold the
 * same value "path", as do KIND and KIND_ATTR, so they match the same names in any lookup.
 */
package app.svn2;

public interface SvnXmlTags {

    public final static String DIR = "dir";
    public final static String LIST = "list";
    public final static String ENTRY = "entry";
    public final static String KIND = "kind";
    public final static String NAME = "name";
    public final static String COMMIT = "commit";
    public final static String REVISION = "revision";
    public final static String DATE = "date";
    public final static String WC_STATUS = "wc-status";
    public static final String AUTHOR = "author";
    public static final String LOG_ENTRY = "logentry";
    public static final String MSG = "msg";
    public static final String LOCK = "lock";
    public static final String OWNER = "owner";
    public static final String URL = "url";
    public static final String PATHS = "paths";
    public static final String PATH = "path";
    public static final String COPY_FROM_PATH = "copyfrom-path";
    public static final String ACTION = "action";
    public static final String REPOSITORY = "repository";
    public static final String ROOT = "root";
    public static final String PATH_ATTR = "path";
    public static final String KIND_ATTR = "kind";

}
