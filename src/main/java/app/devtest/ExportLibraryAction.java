package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import app.stencil.frame.StencilConverter;
import app.util.Logger;

/**
 * Turns a folder tree of SVG files that the user picks into stencils of the window's stencil
 * folder, then shows them in the palette.
 */
class ExportLibraryAction implements ActionListener {
    ExportLibraryAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showOpenDialog(owner.host) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        try {
            new StencilConverter(chooser.getSelectedFile().getPath(), owner.host.getCanvas().getRootDir());
            owner.host.getPalette().load(true);
        } catch (Exception ex) {
            Logger.error(ex);
        }
    }

    final DevTestPanel owner;
}
