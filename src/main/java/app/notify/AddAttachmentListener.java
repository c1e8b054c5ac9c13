/*
 * Lets the user pick one file through the default file dialog, starting at the configured path,
 * and appends it to the attachment panel.
 */
package app.notify;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import app.config.Settings;
import app.dialog5.FileDialogs;
import app.i18n.LanguageManager;

class AddAttachmentListener extends MouseAdapter {
    final AttachmentPanel panel;

    AddAttachmentListener(AttachmentPanel attachmentPanel) {
        super();
        this.panel = attachmentPanel;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        File file = FileDialogs.showFileDialogDefault(
            panel, Settings.getInstance().getPath(), 0, null, 0,
            LanguageManager.getInstance().translate("Upload file"));
        // A cancelled dialog gives null and leaves the panel unchanged; the file is added to the
        // list and as a visible line together, so the two stay in step.
        if (file != null) {
            panel.files.add(file);
            panel.addFileRow(file);
            panel.revalidate();
        }
    }
}
