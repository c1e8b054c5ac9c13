package app.session;

/**
 * The store session of a project, which a job opens, begins and ends around its reads of the
 * project's store.
 */
public interface ProjectSession {

    void open() throws Exception;

    boolean isOpen();

    void begin() throws Exception;

    void end() throws Exception;

    /** What is being opened now, process-wide. */
    static Opening get() {
        return Opening.CURRENT;
    }

    /**
     * The project file being opened now: a commit sets its path while it imports the server's
     * project, so that the links the import resolves are taken against that file, and clears it
     * after.
     */
    final class Opening {
        static final Opening CURRENT = new Opening();

        public volatile String currentPath;

        private Opening() {
        }
    }
}
