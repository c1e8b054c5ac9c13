package app.die;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.Test;

import app.diagram7.Perspective;
import app.dialog.Gui;

public class SavePerspectiveDialogTest {

    /** OK writes the name, menu choice and description typed in the dialog into the perspective. */
    @Test
    public void okSavesTheTypedFieldsIntoThePerspective() throws Exception {
        Perspective perspective = new Perspective();
        SavePerspectiveDialog[] dialog = new SavePerspectiveDialog[1];
        Gui.edt(() -> {
            dialog[0] = new SavePerspectiveDialog(perspective);
            Gui.find(dialog[0], JTextField.class).setText("Review");
            Gui.find(dialog[0], JCheckBox.class).setSelected(true);
            List<JTextArea> areas = Gui.findAll(dialog[0], JTextArea.class);
            areas.get(areas.size() - 1).setText("Diagrams left, notes right");
        });
        Gui.press(dialog[0], "OK");
        assertEquals("Review", perspective.getName());
        assertTrue(perspective.isShowInMenu());
        assertEquals("Diagrams left, notes right", perspective.getDescription());
    }
}
