package app.die;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.swing.event.TableModelEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.diagram7.Perspective;
import app.preferences.ApplicationSettings;
import app.settings2.OptionsRegistry;
import app.xml.XmlDocument;
import app.xml.XmlElement;

public class ItemTableModelTest {
    private final ApplicationSettings settings = OptionsRegistry.getInstance().getUiOptions();

    private Perspective keep(String id, String name, int index) {
        Perspective perspective = new Perspective();
        perspective.setId(id);
        perspective.setName(name);
        perspective.setIndex(index);
        settings.addPublishItem(perspective);
        return perspective;
    }

    @Before
    @After
    public void forget() {
        for (Perspective perspective : settings.getPublishItems()) {
            settings.removePublishItem(perspective);
        }
    }

    /**
     * The manage table lists the kept perspectives in their order; a rename, a removal and a move
     * reach the settings on commit, and the settings save and read the list back.
     */
    @Test
    public void editedPerspectivesAreCommittedAndSavedWithTheSettings() {
        keep("p2", "Modeling", 1);
        Perspective first = keep("p1", "Default", 0);
        keep("p3", "Review", 2);

        ItemTableModel table = new ItemTableModel();
        assertEquals("Default", ((Perspective)table.getValueAt(0, 0)).getName());
        table.setValueAt("Start", 0, 0);
        table.removeRows(new int[] {1});
        table.moveUp(1);
        assertEquals("Default", first.getName());
        table.commit();

        assertEquals(2, settings.getPublishItemCount());
        assertNull(settings.findPublishItem("p2"));
        assertEquals("Start", first.getName());
        assertEquals(1, first.getIndex());
        assertEquals(0, settings.findPublishItem("p3").getIndex());

        XmlElement saved = new XmlDocument().createRoot().addChild("UIOptions");
        settings.writeTo(saved);
        forget();
        settings.readFrom(saved);
        assertEquals("Start", settings.findPublishItem("p1").getName());
        assertEquals(0, settings.findPublishItem("p3").getIndex());
    }

    /** Removing the first and third of four rows tells listeners of just those two rows. */
    @Test
    public void removingRowsApartReportsOnlyTheRemovedRows() {
        keep("p1", "A", 0);
        keep("p2", "B", 1);
        keep("p3", "C", 2);
        keep("p4", "D", 3);
        ItemTableModel table = new ItemTableModel();
        final int[] shown = {table.getRowCount()};
        table.addTableModelListener(e -> {
            if (e.getType() == TableModelEvent.DELETE) {
                shown[0] -= e.getLastRow() - e.getFirstRow() + 1;
            }
        });
        table.removeRows(new int[] {0, 2});
        assertEquals(2, table.getRowCount());
        assertEquals(2, shown[0]);
    }
}
