/*
 * Writes the winding rule chosen in the path panel's combo box to the shape's path properties,
 * records the old and new rule, and refreshes the shape's area. Nothing happens while the panel is
 * loading a shape or when it has none.
 */
package app.shape3;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import app.geom.ShapeBounds;
import app.path.PathProperties;

class WindingRuleListener implements ItemListener {
    final PathShapePanel panel;

    WindingRuleListener(PathShapePanel panel) {
        this.panel = panel;
    }

    public void itemStateChanged(ItemEvent e) {
        if (panel.updating) {
            return;
        }
        if (panel.shape4 == null) {
            return;
        }

        int rule = ((Integer)panel.windingCombo.getSelectedItem()).intValue();
        PathProperties properties = panel.shape4.getPathProperties();

        int oldRule = properties.getWindingRule();
        properties.setWindingRule( rule );
        panel.document.getImageCollection().recordValueChange(panel.shape4, oldRule, rule);
        panel.document.refreshBounds(new ShapeBounds(panel.shape4.getBounds()));
    }
}
