package app.message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The message bus of the program: checks, imports, exports and commands hand their reports to
 * the shared dispatcher, which tells each of its listeners, such as the message pane. Callers
 * hand a report on under several names (<code>dispatch</code>, <code>post</code>,
 * <code>publish</code>, <code>log</code>, <code>report</code>, <code>add</code>); all have one
 * body. A pane of its own builds a dispatcher of its own with {@link #create()}.
 */
public class LogDispatcher {

    private static final LogDispatcher INSTANCE = new LogDispatcher();

    private final List<ProjectEventListener> listeners = new CopyOnWriteArrayList<ProjectEventListener>();

    protected LogDispatcher() {
    }

    public static LogDispatcher getInstance() {
        return INSTANCE;
    }

    /** A new dispatcher, apart from the shared one. */
    public static LogDispatcher create() {
        return new LogDispatcher();
    }

    public void addListener(ProjectEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Tells each listener, in the order they were added, of the report. */
    public void dispatch(ErrorReport report) {
        for (ProjectEventListener listener : listeners) {
            listener.onErrorReported(this, report);
        }
    }

    public void post(ErrorReport report) {
        dispatch(report);
    }

    public void publish(ErrorReport report) {
        dispatch(report);
    }

    public void log(ErrorReport report) {
        dispatch(report);
    }

    public void report(ErrorReport report) {
        dispatch(report);
    }

    public void add(ErrorReport report) {
        dispatch(report);
    }
}
