package app.session;

/** Helps jobs that run on a project's store session. */
public final class SessionSupport {

    private SessionSupport() {
    }

    /** Connects the session to its store unless it is connected already. */
    public static void attach(ProjectSession session) throws Exception {
        if (!session.isOpen()) {
            session.open();
        }
    }
}
