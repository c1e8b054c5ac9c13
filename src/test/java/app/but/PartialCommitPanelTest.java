package app.but;

import static org.junit.Assert.assertEquals;

import javax.swing.JScrollPane;
import javax.swing.JTable;

import org.junit.Test;

public class PartialCommitPanelTest {

    /** Objects the table does not know are listed last, each under "Unknown Object", with no id. */
    @Test
    public void unknownItemsAreListedWithoutId() {
        PartialCommitPanel panel = new PartialCommitPanel(new Object[] {"b", "a"}, null);
        JTable table = (JTable) ((JScrollPane) panel.getComponent()).getViewport().getView();
        ItemTableModel model = (ItemTableModel) table.getModel();
        assertEquals(2, model.getRowCount());
        assertEquals("Unknown Object: a", model.items[0].name);
        assertEquals("null", model.items[1].id);
    }
}
