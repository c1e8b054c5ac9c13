package refactor.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.junit.Test;

import app.dialog.Gui;
import refactor.rename.ChangeList;
import refactor.rename.ChangePreview;
import refactor.rename.RenameOutcome;

public class RenamePreviewPageTest {

    @Test
    public void selectingAResultAndAChangeShowsItsTexts() throws Exception {
        ChangePreview[] previews = {new ChangePreview("Order.java", "class Order {}", "class Purchase {}")};
        ChangeList changes = new ChangeList();
        changes.add(new RenameOutcome(null, "Rename Order to Purchase",
                RefactoringStatus.createWarningStatus("Purchase is used in comments"), previews));

        RenamePreviewPage[] page = new RenamePreviewPage[1];
        Gui.edt(() -> page[0] = RenamePreviewPage.showDialog("Rename", "Preview", changes, null));
        assertSame(page[0], page[0].getDialogWindow().getContent());

        List<JTextArea> areas = Gui.findAll(page[0], JTextArea.class);
        JTextArea original = areas.get(areas.size() - 2), result = areas.get(areas.size() - 1);
        assertEquals("Not available", original.getText());
        assertFalse(original.isEnabled());

        ResultTable table = Gui.find(page[0], ResultTable.class);
        ChangeListView list = Gui.find(page[0], ChangeListView.class);
        Gui.edt(() -> table.setRowSelectionInterval(0, 0));
        assertEquals(1, list.getModel().getSize());
        boolean details = false;
        for (JLabel label : Gui.findAll(page[0], JLabel.class))
            details |= "Message :Purchase is used in comments".equals(label.getText());
        assertTrue(details);

        Gui.edt(() -> list.setSelectedIndex(0));
        assertEquals("class Order {}", original.getText());
        assertEquals("class Purchase {}", result.getText());
        assertTrue(result.isEnabled());
    }
}
