package app.undo4;

import java.awt.Component;
import java.awt.KeyboardFocusManager;

import javax.swing.text.JTextComponent;

/**
 * Notifie le composant détenant le focus, ou ses écouteurs de focus s'il
 * s'agit d'un composant texte, lorsqu'ils implémentent {@link FocusUndoAware}.
 * {@link #isActive()} indique qu'une notification est en cours.
 */
public class FocusUndoHelper
{
    private static boolean active;

    private static void setActive(boolean _active)
    {
        active = _active;
    }

    public static boolean isActive()
    {
        return active;
    }

    /**
     * Saves the previous flag and restores it in finally, so nested calls keep isActive true until
     * the outermost call returns.
     */
    public static void fireFocusUndo()
    {
        boolean _wasActive = isActive();
        try
        {
            setActive(true);

            // Returns null when this application has no focused component, and nothing is
            // notified.
            Component _current = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
            if (_current instanceof FocusUndoAware)
            {
                ((FocusUndoAware)_current).onUndoFocus();
            }
            else
            {
                // Support du focus listener
                if (_current instanceof JTextComponent)
                {
                    java.awt.event.FocusListener[] _listeners = ((JTextComponent)_current).getFocusListeners();
                    for (java.awt.event.FocusListener _listener : _listeners)
                    {
                        if (_listener instanceof FocusUndoAware)
                        {
                            ((FocusUndoAware)_listener).onUndoFocus();
                        }
                    }
                }
            }
        }
        finally
        {
            setActive(_wasActive);
        }
    }
}
