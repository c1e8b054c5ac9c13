package app.perspective;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

/**
 * Disposes the full-size preview dialog when its image label is clicked, which also ends that
 * dialog's modal display.
 */
class PreviewDialogCloseListener extends MouseAdapter {
    final PreviewPanel preview;
    final JDialog dialog;

    PreviewDialogCloseListener(PreviewPanel preview, JDialog dialog)
    {
        this.preview = preview;
        this.dialog = dialog;
    }

    public void mouseClicked(MouseEvent e)
    {
        dialog.dispose();
    }
}
