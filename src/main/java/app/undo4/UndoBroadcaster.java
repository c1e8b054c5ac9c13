/*
 * Keeps one static list of listeners shared by the whole program and calls onBroadcast on each one
 * in registration order.
 */
package app.undo4;

/**
 * Centralise l'enregistrement des récepteurs et leur diffuse les
 * notifications.
 */
public class UndoBroadcaster
{
    private static java.util.ArrayList<UndoBroadcastListener> listeners = new java.util.ArrayList<UndoBroadcastListener>();

    public static void register(UndoBroadcastListener _listener)
    {
        listeners.add(_listener);
    }

    public static void unregister(UndoBroadcastListener _listener)
    {
        listeners.remove(_listener);
    }

    public static void broadcast()
    {
        // Iterating over a copy lets a listener register or unregister during its callback without
        // disturbing this loop.
        UndoBroadcastListener[] _listeners =
            listeners.toArray(new UndoBroadcastListener[listeners.size()]);
        for (UndoBroadcastListener _listener : _listeners)
        {
            _listener.onBroadcast();
        }
    }
}
