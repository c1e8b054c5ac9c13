package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import app.document.Document2;
import app.persistence.ProjectFile;

/**
 * Saves the drawing of a shape file that the user picks as a new shape of the stencil chosen in
 * the palette.
 */
class ExportTemplateAction implements ActionListener {
    ExportTemplateAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(owner.host) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        Document2 read = new Document2();
        if (new ProjectFile().loadProject(chooser.getSelectedFile(), read, null)) {
            owner.saveAsStencilShape(read);
        }
    }

    final DevTestPanel owner;
}
