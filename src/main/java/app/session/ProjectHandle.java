package app.session;

/**
 * A project file opened through Session.open, held until Session.release gives it back.
 */
public interface ProjectHandle {
}
