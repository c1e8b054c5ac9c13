/*
 * While a popup is visible, removes every key listener from the editor pane and puts a single
 * EscapeKeyClosesMenu in their place. Showing the popup calls install at once. Hiding or
 * cancelling posts a restore task that calls uninstall on a later event-queue pass. State is
 * shared between these calls: the saved listener array and one lazily created popup listener.
 */
package app.editor.ui;

import java.awt.event.KeyListener;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupKeyListenerGuard implements PopupMenuListener {
    private KeyListener[] savedListeners;
    private KeyListener popupKeyListener;
    final RichTextToolBar owner;

    PopupKeyListenerGuard(RichTextToolBar toolbar) {
        this.owner = toolbar;
    }

    protected void setSavedListeners(KeyListener[] listeners) {
        savedListeners = listeners;
    }

    protected KeyListener[] getSavedListeners() {
        return savedListeners;
    }

    protected void setPopupKeyListener(KeyListener listener) {
        popupKeyListener = listener;
    }

    /**
     * With true, the listener is created on first use and then reused. With false, null may come
     * back, so uninstall never creates a listener just to remove it.
     */
    protected KeyListener getPopupKeyListener(boolean lShouldCreate) {
        if (popupKeyListener == null && lShouldCreate) {
            setPopupKeyListener(new EscapeKeyClosesMenu(this));
        }

        return popupKeyListener;
    }

    public void install() {
        JEditorPane lEditor = this.owner.editorHost.getEditorPane();
        // The current listeners are saved before they are removed, so uninstall can add the same
        // objects back.
        KeyListener[] lListeners = lEditor.getKeyListeners();
        setSavedListeners(lListeners);

        for (int i = 0; i < lListeners.length; ++i) {
            lEditor.removeKeyListener(lListeners[i]);
        }

        // Once the loop ends, the Escape listener is the only key listener on the editor.
        lEditor.addKeyListener(getPopupKeyListener(true));
    }

    public void uninstall() {
        JEditorPane lEditor = this.owner.editorHost.getEditorPane();
        KeyListener[] lListeners = getSavedListeners();

        // The saved listeners are added back in their saved order.
        for (int i = 0; i < lListeners.length; ++i) {
            lEditor.addKeyListener(lListeners[i]);
        }

        // After the saved array is reset to empty, a second uninstall, for example from both hide
        // and cancel, adds nothing back.
        setSavedListeners(new KeyListener[0]);
        KeyListener lListener = getPopupKeyListener(false);
        if (lListener != null) {
            lEditor.removeKeyListener(lListener);
        }

    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent lPopupMenuEvent) {
        this.install();
    }

    public void popupMenuWillBecomeInvisible(PopupMenuEvent lPopupMenuEvent) {
        // Restoring on a later pass keeps key events that arrive while the popup closes away from
        // the editor's own listeners.
        SwingUtilities.invokeLater(new PopupHideRestoreTask(this));
    }

    public void popupMenuCanceled(PopupMenuEvent lPopupMenuEvent) {
        SwingUtilities.invokeLater(new PopupCancelRestoreTask(this));
    }
}
