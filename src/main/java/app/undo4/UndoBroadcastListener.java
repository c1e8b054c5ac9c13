package app.undo4;

/**
 * Récepteur des notifications de {@link UndoBroadcaster}.
 */
public interface UndoBroadcastListener
{
    /** Notifié par {@link UndoBroadcaster#broadcast()}. */
    void onBroadcast();
}
