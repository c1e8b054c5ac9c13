package app.diagram.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;

import org.junit.Test;

/**
 * Type-ahead in the diagram type table: a typed letter selects the next row whose name starts
 * with it, the same letter again moves on, Home goes back to the first row.
 */
public class KeyNavigableTableTest {

    private static KeyEvent typed(KeyNavigableTable table, char c) {
        return new KeyEvent(table, KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c);
    }

    @Test
    public void typedLettersSelectMatchingRows() {
        DefaultListModel model = new DefaultListModel();
        model.addElement(new NamedItem("Class Diagram"));
        model.addElement(new NamedItem("Package Diagram"));
        model.addElement(new NamedItem("Profile Diagram"));
        model.addElement(new NamedItem("Use Case Diagram"));
        KeyNavigableTable table = new KeyNavigableTable(model);

        table.keyTyped(typed(table, 'P'));
        assertEquals(1, table.getSelectedRow());
        table.keyTyped(typed(table, 'p'));
        assertEquals(2, table.getSelectedRow());
        table.keyTyped(typed(table, 'x'));
        assertEquals(2, table.getSelectedRow());

        table.keyPressed(new KeyEvent(table, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED));
        assertEquals(0, table.getSelectedRow());
    }

    /** Removing the selected row from the list clears the table's selection. */
    @Test
    public void removedRowLeavesTheSelection() {
        DefaultListModel model = new DefaultListModel();
        model.addElement(new NamedItem("Class Diagram"));
        model.addElement(new NamedItem("Package Diagram"));
        KeyNavigableTable table = new KeyNavigableTable(model);
        table.selectRow(1);

        model.removeElementAt(1);

        assertNull(table.getSelectedValue());
    }
}
