package app.die;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.diagram7.Perspective;

public class SavePerspectiveDialogTest {

    private static <T extends Component> List<T> find(Container root, Class<T> kind) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (kind.isInstance(child)) {
                found.add(kind.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container)child, kind));
            }
        }
        return found;
    }

    /** OK writes the name, menu choice and description typed in the dialog into the perspective. */
    @Test
    public void okSavesTheTypedFieldsIntoThePerspective() throws Exception {
        Perspective perspective = new Perspective();
        SwingUtilities.invokeAndWait(() -> {
            SavePerspectiveDialog dialog = new SavePerspectiveDialog(perspective);
            find(dialog, JTextField.class).get(0).setText("Review");
            find(dialog, JCheckBox.class).get(0).setSelected(true);
            List<JTextArea> areas = find(dialog, JTextArea.class);
            areas.get(areas.size() - 1).setText("Diagrams left, notes right");
            find(dialog, AbstractButton.class).stream().filter(b -> "OK".equals(b.getText())).findFirst().get().doClick();
        });
        assertEquals("Review", perspective.getName());
        assertTrue(perspective.isShowInMenu());
        assertEquals("Diagrams left, notes right", perspective.getDescription());
    }
}
