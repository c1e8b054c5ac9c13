/*
 * Re-adds the window focus listeners that PrintAction removed before its dialogs. It runs on the
 * event queue after printing ends.
 */
package app.editor.ui;

import java.awt.Window;
import java.awt.event.WindowFocusListener;

class RestorePrintFocusTask implements Runnable {
    final Window window;
    final WindowFocusListener[] windowFocusListeners;
    final PrintAction action;

    RestorePrintFocusTask(PrintAction lAction, Window lWindow, WindowFocusListener[] lWindowFocusListeners) {
        this.action = lAction;
        this.window = lWindow;
        this.windowFocusListeners = lWindowFocusListeners;
    }

    public void run() {
        // When the print root was not a Window, both values are null and the task does nothing.
        if (this.window != null && this.windowFocusListeners != null) {
            for (int i = 0; i < this.windowFocusListeners.length; ++i) {
                this.window.addWindowFocusListener(this.windowFocusListeners[i]);
            }
        }

    }
}
