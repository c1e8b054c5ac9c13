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
}
