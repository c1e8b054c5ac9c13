/*
 * Opens the attached file on click by passing its absolute path to the file opener, with the
 * attachment panel as the parent component.
 */
package app.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import app.dependents.FileOpener;

class OpenAttachmentListener extends MouseAdapter {
    final AttachmentPanel panel;
    final File file;

    OpenAttachmentListener(AttachmentPanel attachmentPanel, File opened) {
        super();
        this.panel = attachmentPanel;
        this.file = opened;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        FileOpener.openPath(file.getAbsolutePath(), panel);
    }
}
