/*
 * Whenever the action fires, exports the editor's content through its controller to the fixed file
 * C:/1.png, ignoring the event.
 */
package app.stencil.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

class ExportPngAction implements ActionListener {
    final EditorFrame owner;
    
    ExportPngAction(EditorFrame owner) {
        this.owner = owner;
    }
    
    public void actionPerformed(ActionEvent ignore) {
        owner.editor.getController().export(new File("C:/1.png"));
    }
}
