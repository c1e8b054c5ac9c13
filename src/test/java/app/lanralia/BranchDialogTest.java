package app.lanralia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The dialog that asks for the name of a new tag or branch: its texts follow the mode and the
 * place the user works in, and it closes only with a name that the validator accepts.
 */
public class BranchDialogTest {

    private static <T> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child))
                return type.cast(child);
            if (child instanceof Container) {
                T found = find((Container) child, type);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    @Test
    public void tagDialogFromTheTrunkNamesTagAndTrunk() {
        BranchDialog dialog = new BranchDialog(1, BranchDialog.DO_NOTHING, d -> true);
        assertEquals("Please input the name for the new tag.\n"
                + "You can start working at the new tag or keep working at the trunk.",
                dialog.getMessageLabel().getText());
        assertEquals("Create Tag", dialog.getOkButton().getText());
        JComboBox options = find(dialog, JComboBox.class);
        JList list = new JList();
        assertEquals("Start working in tag", ((JLabel) options.getRenderer()
                .getListCellRendererComponent(list, "Start working in branch", 0, false, false)).getText());
        assertEquals("Stay in trunk", ((JLabel) options.getRenderer()
                .getListCellRendererComponent(list, "Do nothing", 2, false, false)).getText());
    }

    @Test
    public void confirmNeedsANameTheValidatorAccepts() {
        final int[] asked = {0};
        final boolean[] accept = {false};
        BranchDialog dialog = new BranchDialog(0, BranchDialog.START_WORKING, d -> {
            asked[0]++;
            return accept[0];
        });
        dialog.setResult(JOptionPane.CANCEL_OPTION);
        JTextField name = find(dialog, JTextField.class);

        name.setText("  ");
        dialog.confirm();
        assertEquals(0, asked[0]);

        name.setText("release-1");
        dialog.confirm();
        assertEquals(1, asked[0]);
        assertFalse(dialog.getDialogResult() == JOptionPane.YES_OPTION);

        accept[0] = true;
        dialog.confirm();
        assertTrue(dialog.getDialogResult() == JOptionPane.YES_OPTION);
        assertEquals("release-1", dialog.getEnteredName());
    }
}
