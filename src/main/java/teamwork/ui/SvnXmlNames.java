package teamwork.ui;

/**
 * The SVN XML Names.
 * 
 * <P>
 * 
 * 
 */
public interface SvnXmlNames {

    /** DIR name. */
    String DIR = "dir"; //$NON-NLS-1$

    /** LIST name. */
    String LIST = "list"; //$NON-NLS-1$

    /** ENTRY name. */
    String ENTRY = "entry"; //$NON-NLS-1$

    /** KIND name. */
    String KIND = "kind"; //$NON-NLS-1$

    /** NAME name. */
    String NAME = "name"; //$NON-NLS-1$

    /** COMMIT name. */
    String COMMIT = "commit"; //$NON-NLS-1$

    /** REVISION name. */
    String REVISION = "revision"; //$NON-NLS-1$

    /** DATE name. */
    String DATE = "date"; //$NON-NLS-1$

    /** WC_STATUS name. */
    String WC_STATUS = "wc-status"; //$NON-NLS-1$

    /** AUTHOR name. */
    String AUTHOR = "author"; //$NON-NLS-1$

    /** LOG_ENTRY name. */
    String LOG_ENTRY = "logentry"; //$NON-NLS-1$

    /** MSG name. */
    String MSG = "msg"; //$NON-NLS-1$

    /** LOCK name. */
    String LOCK = "lock"; //$NON-NLS-1$

    /** OWNER name. */
    String OWNER = "owner"; //$NON-NLS-1$

    /** URL name. */
    String URL = "url"; //$NON-NLS-1$

    /** PATHS name. */
    String PATHS = "paths"; //$NON-NLS-1$

    /** PATH name. */
    String PATH = "path"; //$NON-NLS-1$

    /** COPYFROM_PATH name. */
    String COPYFROM_PATH = "copyfrom-path"; //$NON-NLS-1$

    /** ACTION name. */
    String ACTION = "action"; //$NON-NLS-1$

    /** REPOSITORY name. */
    String REPOSITORY = "repository"; //$NON-NLS-1$

    /** ROOT name. */
    String ROOT = "root"; //$NON-NLS-1$

    /** PATH name. */
    String PATH_ATTR = "path"; //$NON-NLS-1$

    /** KIND name. */
    String KIND_TYPE = "kind"; //$NON-NLS-1$
}
