package app.viewpoint;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import app.tree.TreeItem;

public class DualListPanelTest {

    @Test
    public void namesMoveBetweenTheListsInDisplayOrder() {
        DualListPanel panel = new DualListPanel();
        panel.setItems(new ArrayList<String>(Arrays.asList("UseCase", "actor", "Class")),
                new ArrayList<String>());

        // shown by display name, case ignored: actor, Class, Use Case
        assertEquals("Use Case", ((TreeItem) panel.availableList.getModel().getElementAt(2)).getText());

        panel.availableList.setSelectedIndices(new int[] {0, 2});
        panel.buttons.getAddButton().doClick();
        assertEquals(Arrays.asList("actor", "UseCase"), panel.getSelectedNames());

        panel.buttons.getAddAllButton().doClick();
        assertEquals(Arrays.asList("actor", "Class", "UseCase"), panel.getSelectedNames());

        panel.selectedList.setSelectedIndex(1);
        panel.buttons.getRemoveButton().doClick();
        assertEquals(Arrays.asList("actor", "UseCase"), panel.getSelectedNames());
        assertEquals("Class", ((TreeItem) panel.availableList.getModel().getElementAt(0)).getValue());
    }
}
