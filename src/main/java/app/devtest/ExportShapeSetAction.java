package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import app.document.Document2;
import app.shape.Shape2;
import app.shapes.ShapeList;
import app.util.Logger;

/**
 * Saves each shape that "get selection" collected as a shape of its own in the stencil chosen in
 * the palette.
 */
class ExportShapeSetAction implements ActionListener {
    ExportShapeSetAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        for (Object o : owner.selectedShapes) {
            try {
                Document2 single = new Document2();
                single.insertShapes(new ShapeList(Collections.singletonList(((Shape2) o).clone())), false, false);
                owner.saveAsStencilShape(single);
            } catch (CloneNotSupportedException ex) {
                Logger.error(ex);
            }
        }
    }

    final DevTestPanel owner;
}
