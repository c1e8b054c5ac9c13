package app.checkin;

import app.session.Session;

public interface MappingHandler {
    void attach(Session ses);

    /**
     * Decides whether this handler applies to the given container path, type and class.
     */
    boolean matches(String contPath, char contType, String curClass);

    String[] getNames();

    String getLabel();

    boolean isValid();

    default void init(Session ses) {
        attach(ses);
    }

    /** Whether the project's files are compared as well: only under a valid mapping. */
    default boolean acceptsFiles() {
        return isValid();
    }

    default boolean accept(String contPath, char contType, String curClass) {
        return matches(contPath, contType, curClass);
    }
}
