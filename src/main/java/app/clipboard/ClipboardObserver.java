package app.clipboard;

/**
 * Hears that an edit session of the shape editor put shapes on the clipboard.
 */
public interface ClipboardObserver {

    void onClipboardChange(ClipboardEvent e);
}
