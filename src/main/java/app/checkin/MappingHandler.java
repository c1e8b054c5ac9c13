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

    default boolean accept(String contPath, char contType, String curClass) {
        return matches(contPath, contType, curClass);
    }
}
