package refactor.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.JLabel;

import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.junit.Test;

import refactor.rename.ChangeList;
import refactor.rename.ChangePreview;
import refactor.rename.RenameOutcome;

public class ResultTableModelTest {

    @Test
    public void eachStatusEntryIsARowAndACleanRenameShowsNone() {
        ChangePreview[] previews = {new ChangePreview("Order.java", "class Order {}", "class Purchase {}")};
        RefactoringStatus status = RefactoringStatus.createWarningStatus("Purchase is used in comments");
        status.addError("Purchase already exists");
        ChangeList changes = new ChangeList();
        changes.add(new RenameOutcome(null, "Rename Order to Purchase", status, previews));
        changes.add(new RenameOutcome(null, "Rename id to key", new RefactoringStatus(), new ChangePreview[0]));

        ResultTableModel model = new ResultTableModel(changes);

        assertEquals(2, model.getRowCount());
        assertEquals(RefactoringStatus.WARNING, model.getValueAt(0, 0));
        assertEquals(RefactoringStatus.ERROR, model.getValueAt(1, 0));
        assertEquals("Rename Order to Purchase", model.getValueAt(1, 2));
        assertSame(previews, model.getRow(1).getChanges());

        ResultTable table = new ResultTable(changes);
        JLabel action = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 2), 1, 2);
        assertEquals("Rename Order to Purchase", action.getText());
    }
}
