/*
 * Removes the notice from its ReferenceContainer when fired; the container passes it to its notice
 * panel.
 */
package app.editor2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoticeCloseListener implements ActionListener {

    final ReferenceContainer owner;

    NoticeCloseListener(ReferenceContainer in) {
        owner = in;
    }

    public void actionPerformed(ActionEvent e) {
        owner.removeNotice();
    }
}
