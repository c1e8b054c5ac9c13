package app.viewpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import app.model.Stakeholder;
import app.model.Viewpoint2;

/**
 * Picking stakeholders for a viewpoint: the stakeholders of a group are listed in the checked
 * table, a section of candidates is added, some are checked and taken back.
 */
public class StakeholderTableTest {

    private static Stakeholder stakeholder(Viewpoint group, String name) {
        Stakeholder stakeholder = new Stakeholder(null);
        stakeholder.setName(name);
        group.addStakeholder(stakeholder);
        return stakeholder;
    }

    @Test
    public void checkedCandidatesAreTakenAndTheMarksCleared() {
        Viewpoint group = new Viewpoint(null);
        Stakeholder owner = stakeholder(group, "Owner");
        Stakeholder architect = stakeholder(group, "architect");
        Stakeholder user = stakeholder(group, "User");
        Stakeholder customer = stakeholder(group, "Customer");

        StakeholderTable table = new StakeholderTable();
        table.addItem(owner);
        table.addItem(architect);
        table.sortRows();
        assertSame(architect, ((ViewpointOption) table.getModel().getValueAt(0, 0)).getViewpoint());

        table.addSection("Predefined", Arrays.asList(user, customer));
        assertEquals(5, table.getModel().getRowCount());
        assertEquals(Boolean.TRUE, owner.getProperty("nonEditable"));

        customer.setProperty("checked", Boolean.TRUE);
        List<Stakeholder> taken = table.takeChecked();
        assertEquals(Arrays.asList(customer), taken);
        assertEquals(2, table.getModel().getRowCount());
        assertNull(owner.getProperty("nonEditable"));
        assertNull(user.getProperty("checked"));

        // The row follows a rename of its stakeholder.
        owner.setName("Product owner");
        ViewpointOption row = (ViewpointOption) table.getModel().getValueAt(1, 0);
        assertEquals("Product owner", row.getLabel());
    }

    @Test
    public void viewpointItemLabelFollowsTheViewpointName() {
        Viewpoint2 viewpoint = new Viewpoint2(null);
        viewpoint.setName("Motivation");
        ViewpointItem item = new ViewpointItem(viewpoint);
        viewpoint.setName("Strategy");
        assertEquals("Strategy", item.getLabel());
        ViewpointItem other = new ViewpointItem(new Viewpoint2(null));
        assertTrue(new ViewpointComparator().compare(other, item) < 0);
    }
}
