package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;

import app.document.Document2;
import app.shapes.ShapeList;
import app.svg.SvgReader;

/**
 * Reads the shapes of an SVG file that the user picks into the active view.
 */
class ExportSvgAction implements ActionListener {
    ExportSvgAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        JFileChooser chooser = new JFileChooser();
        if (chooser.showOpenDialog(owner.host) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        ShapeList shapes = new SvgReader().read(chooser.getSelectedFile());
        if (shapes != null) {
            dc.addShapes(shapes);
            dc.repaint();
        }
    }

    final DevTestPanel owner;
}
