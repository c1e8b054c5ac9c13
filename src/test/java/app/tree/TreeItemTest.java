package app.tree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import javax.swing.DefaultComboBoxModel;

import org.junit.Test;

public class TreeItemTest {

    /** A combo box shows an item by its text, and a rename through setName shows at once. */
    @Test
    public void comboShowsRenamedTextAndKeepsItsValue() {
        Integer state = Integer.valueOf(2);
        TreeItem item = new TreeItem("Set 1", null, state);
        DefaultComboBoxModel<TreeItem> model = new DefaultComboBoxModel<>(new TreeItem[] {item});
        item.setName("Renamed");
        assertEquals("Renamed", String.valueOf(model.getSelectedItem()));
        assertSame(state, ((TreeItem) model.getSelectedItem()).getValue());
    }
}
