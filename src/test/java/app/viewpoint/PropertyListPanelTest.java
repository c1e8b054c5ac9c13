package app.viewpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.ListCellRenderer;

import org.junit.Test;

import app.model.Property2;
import app.model.Viewpoint2;
import app.util.UiScale;

/**
 * The properties a viewpoint adds to its elements: the panel lists them, each with a tag naming
 * its type, and a missing viewpoint empties the list and makes it read-only.
 */
public class PropertyListPanelTest {

    private static Property2 property(Viewpoint2 viewpoint, String name, int type) {
        Property2 property = new Property2(null);
        property.setName(name);
        property.setType(type);
        viewpoint.addProperty(property);
        property.setViewpoint(viewpoint);
        return property;
    }

    @Test
    public void listsTheViewpointsPropertiesWithTheirTypeTag() {
        Viewpoint2 viewpoint = new Viewpoint2(null);
        viewpoint.setName("Security");
        property(viewpoint, "Owner", 0);
        property(viewpoint, "Reviewed on", 2);

        PropertyListPanel panel = new PropertyListPanel(null);
        panel.setViewpoint(viewpoint, true);
        assertEquals(2, panel.propertyModel.getSize());
        assertTrue(panel.addButton.isEnabled());

        @SuppressWarnings("unchecked")
        ListCellRenderer<Object> renderer = panel.propertyList.getCellRenderer();
        Component cell = renderer.getListCellRendererComponent(panel.propertyList,
                panel.propertyModel.getElementAt(1), 1, false, false);
        JLabel label = (JLabel) cell;
        assertEquals("Reviewed on", label.getText());
        assertEquals(UiScale.getInstance().scale(48), label.getIcon().getIconWidth());

        viewpoint.removeProperty(viewpoint.getProperties()[0]);
        panel.setViewpoint(viewpoint, true);
        assertEquals(1, panel.propertyModel.getSize());

        panel.setViewpoint(null, true);
        assertEquals(0, panel.propertyModel.getSize());
        assertFalse(panel.addButton.isEnabled());
    }
}
