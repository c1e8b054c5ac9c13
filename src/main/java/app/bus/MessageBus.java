package app.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.message.ErrorReport;
import app.message.LogDispatcher;

/**
 * The message bus that checks, mappers and generators post their messages to (error and log
 * messages among them). Each message goes to the listeners, in the order it was posted, and a
 * report (ErrorReport) on to the program's shared dispatcher (LogDispatcher), whose listeners,
 * the message pane among them, show it: the bus is that dispatcher under its posters' name. While the
 * bus is suspended, messages are held back as pending; resume hands them on in order, and clear
 * drops them. Callers post under several names; they share one body.
 */
public class MessageBus {

    /** Receives each message handed on by the bus. */
    public interface Listener {
        void messagePosted(Object message);
    }

    private static final MessageBus instance = new MessageBus();

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private final List<Object> pending = new ArrayList<Object>();
    private boolean suspended;

    public static MessageBus getInstance() {
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Hands the message on to the listeners, or holds it as pending while the bus is suspended. */
    public void post(Object message) {
        if (message == null) {
            return;
        }
        synchronized (pending) {
            if (suspended) {
                pending.add(message);
                return;
            }
        }
        deliver(message);
    }

    /** Posts a message under a topic; the listeners get the message. */
    public void post(String topic, Object message) {
        post(message);
    }

    public void publish(Object message) {
        post(message);
    }

    public void send(Object message) {
        post(message);
    }

    public void addMessage(Object message) {
        post(message);
    }

    /** Holds back the messages posted from now on until resume. */
    public void suspend() {
        synchronized (pending) {
            suspended = true;
        }
    }

    /** Ends a suspension and hands on the pending messages in the order they were posted. */
    public void resume() {
        List<Object> held;
        synchronized (pending) {
            suspended = false;
            held = new ArrayList<Object>(pending);
            pending.clear();
        }
        for (Object message : held) {
            deliver(message);
        }
    }

    /** Drops the pending messages. */
    public void clear() {
        synchronized (pending) {
            pending.clear();
        }
    }

    public boolean hasPending() {
        synchronized (pending) {
            return !pending.isEmpty();
        }
    }

    public boolean hasPendingMessages() {
        return hasPending();
    }

    private void deliver(Object message) {
        for (Listener listener : listeners) {
            listener.messagePosted(message);
        }
        if (message instanceof ErrorReport) {
            LogDispatcher.getInstance().dispatch((ErrorReport) message);
        }
    }
}
