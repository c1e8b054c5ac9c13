/*
 * Keeps asking for focus on a list until it gets it.
 */
package app.editor.ui;

import javax.swing.JList;
import javax.swing.SwingUtilities;

class FocusListTask implements Runnable {
    final JList fontNameList;
    final RichTextToolBar owner;

    FocusListTask(RichTextToolBar toolbar, JList list) {
        this.owner = toolbar;
        this.fontNameList = list;
    }

    public void run() {
        // While the list is showing but does not own focus, the task posts itself again, so the
        // request repeats on each event-queue pass until focus arrives or the list stops showing.
        if (this.fontNameList.isShowing() && !this.fontNameList.isFocusOwner()) {
            SwingUtilities.invokeLater(this);
        }

        // Focus is requested on this pass as well, whether or not a retry was posted.
        this.fontNameList.requestFocus();
    }
}
