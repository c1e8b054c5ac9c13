/*
 * On click, removes its file from the panel's list and rebuilds the whole panel, since single
 * lines are not tracked; a duplicate entry loses only its first copy.
 */
package app.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

class RemoveAttachmentListener extends MouseAdapter {
    final AttachmentPanel panel;
    final File file;

    RemoveAttachmentListener(AttachmentPanel attachmentPanel, File opened) {
        super();
        this.panel = attachmentPanel;
        this.file = opened;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        panel.files.remove(file);
        panel.rebuild();
    }
}
