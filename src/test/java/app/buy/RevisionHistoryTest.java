package app.buy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.junit.Test;

import app.diagram.Diagram2;
import app.model8.ChangeRecord;
import app.project.Project2;
import app.sync2.ModelProvider;

public class RevisionHistoryTest {

    static class Source implements Reloadable {
        final List<String> opened = new ArrayList<String>();

        public void updateItem(String oldId, int revision) {
        }

        public void showItem(String id, int revision) {
        }

        public void refreshItem(String id, int revision) {
        }

        public boolean isLoaded() {
            return true;
        }

        public void selectItem(String id, int revision) {
        }

        public void reload() {
        }

        public void refresh() {
        }

        public void clear() {
        }

        public void refreshDiagram(Diagram2 diagram) {
        }

        public Project2 getProject(int revision) {
            return null;
        }

        public Project2 findProject(String path) {
            return null;
        }

        public boolean canGoBack() {
            return false;
        }

        public void goBack() {
        }

        public void close() {
        }

        public void showElement(Diagram2 diagram) {
        }

        public void invalidate(Diagram2 diagram) {
        }

        public void restoreElement(String id, int revision) {
        }

        public void deleteElement(String id, int revision) {
        }

        public void openUpdated(String key, int level) {
            opened.add("U " + key + " " + level);
        }

        public void openDeleted(String key, int level) {
            opened.add("D " + key + " " + level);
        }
    }

    static final ModelProvider PROVIDER = new ModelProvider() {
        public Project2 getModel() {
            return null;
        }

        public Project2 getBaseModel() {
            return null;
        }

        public Project2 getResultModel() {
            return null;
        }
    };

    private static void doubleClick(HistoryTreeTable table, int row) {
        table.treeTable.setRowSelectionInterval(row, row);
        table.treeTable.dispatchEvent(new MouseEvent(table.treeTable, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 2, false));
    }

    /** A double click on a history row opens the entry's history at the table's level, by kind. */
    @Test
    public void historyRowsOpenThroughTheirSource() {
        Source source = new Source();
        HistoryTreeTable table = new HistoryTreeTable(PROVIDER, source, false) {
        };
        table.setRevisions(Arrays.asList(
                new ElementPropertyBase(table, "k1", "Orders", "Class", "/Model/Orders", 'U'),
                new ElementPropertyBase(table, "k2", "Old", "Class", "/Model/Old", 'D'),
                new ElementPropertyBase(table, "k3", "New", "Class", "/Model/New", 'A')), 7);

        doubleClick(table, 0);
        doubleClick(table, 1);
        doubleClick(table, 2);
        assertEquals(Arrays.asList("U k1 7", "D k2 7"), source.opened);

        table.selectKeys(new String[] {"k3", "k1"});
        assertArrayEquals(new String[] {"k1", "k3"}, table.getSelectedKeys());
        assertEquals("/Model/Orders", table.treeTable.getValueAt(0, 1));
    }

    private static List<String> labels(Container c, List<String> out) {
        for (Component child : c.getComponents()) {
            if (child instanceof JLabel) {
                out.add(((JLabel) child).getText());
            }
            if (child instanceof Container) {
                labels((Container) child, out);
            }
        }
        return out;
    }

    private static ChangeRecord record(int revision, String author, String comment) {
        ChangeRecord r = new ChangeRecord();
        r.setRevision(revision);
        r.setModified(new Date(1000000000000L + revision * 86400000L));
        r.setDisplayName(author);
        r.setChecksum(comment);
        return r;
    }

    /** The revision slider starts at the given revision and its details follow each selection. */
    @Test
    public void revisionSliderShowsTheSelectedRevision() {
        ChangeRecord[] records = {record(3, "ann", "first"), record(5, "bob", "second"), record(8, "cy", "third")};
        final List<Object> changes = new ArrayList<Object>();
        RevisionPanel panel = new RevisionPanel(records, 5, new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                changes.add(((app.widget.SelectionSlider) e.getSource()).getSelection().getRevisionNumber());
            }
        }, null);
        List<String> text = labels(panel, new ArrayList<String>());
        assertTrue(text.toString(), text.get(0).endsWith("Revision 5"));
        assertEquals("bob", text.get(2));

        panel.selectRevision(3);
        text = labels(panel, new ArrayList<String>());
        assertTrue(text.toString(), text.get(0).endsWith("Revision 3"));
        assertEquals("ann", text.get(2));
        assertEquals(Arrays.<Object>asList(3), changes);

        // A revision that is not on the slider leaves the selection as it is.
        panel.selectRevision(4);
        assertEquals(Arrays.<Object>asList(3), changes);
        assertFalse(labels(panel, new ArrayList<String>()).get(0).endsWith("Revision 4"));
    }
}
