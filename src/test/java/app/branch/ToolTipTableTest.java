package app.branch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.Test;

import app.checkin.serial.CheckinLog;

public class ToolTipTableTest {

    private static CheckinLog log(int version, String user) {
        CheckinLog log = new CheckinLog();
        log.setVersion(version);
        log.setUserName(user);
        return log;
    }

    private static MouseEvent at(ToolTipTable table, int row, int column) {
        Rectangle cell = table.getCellRect(row, column, true);
        return new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, cell.x + 2, cell.y + 2, 0, false);
    }

    @Test
    public void tooltipIsTheTextOfTheCellUnderTheMouse() {
        RevisionTableModel3 model = new RevisionTableModel3();
        model.setRevisions(new CheckinLog[] {log(1, "ann"), log(2, "bob")});
        ToolTipTable table = new ToolTipTable(model);
        table.setSize(300, 200);
        table.doLayout();

        // newest first: row 0 is revision 2 by bob
        assertEquals("2", table.getToolTipText(at(table, 0, RevisionTableModel3.COLUMN_REVISION)));
        assertEquals("ann", table.getToolTipText(at(table, 1, RevisionTableModel3.COLUMN_USER)));
        // with the columns swapped, the model column under the mouse still decides
        table.moveColumn(0, 1);
        assertEquals("bob", table.getToolTipText(at(table, 0, 0)));
        assertNull(table.getToolTipText(new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0, 0, 5, 150, 0, false)));
    }
}
