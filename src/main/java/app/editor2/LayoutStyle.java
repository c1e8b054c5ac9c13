/*
 * Holds the GridBag constraints, font and colours that ReferencePanel.addRow applies to each row;
 * populate creates one instance per call and shares it across the rows added in that call. Each
 * row takes two grid lines. The name and value share the first, and the extra component and glue
 * share the second.
 */
package app.editor2;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.UIManager;

import app.util.UiScale;

/**
 * Shared constraints, font and colours for the rows of a ReferencePanel
 */
class LayoutStyle {
    final GridBagConstraints nameConstraints = new GridBagConstraints();

    final GridBagConstraints valueConstraints = new GridBagConstraints();

    final GridBagConstraints extraConstraints = new GridBagConstraints();

    final GridBagConstraints glueConstraints = new GridBagConstraints();

    {
        // Insets go through UiScale so spacing grows with display scaling; the extra component's
        // left inset of 50 indents it under the name.
        nameConstraints.weightx = 1;
        nameConstraints.anchor = GridBagConstraints.WEST;
        nameConstraints.fill = GridBagConstraints.HORIZONTAL;
        nameConstraints.insets.left = UiScale.getInstance().scale(12);
        nameConstraints.insets.bottom = UiScale.getInstance().scale(3);
        // The value sits on the right and, as REMAINDER, ends the grid line started by the name.
        valueConstraints.anchor = GridBagConstraints.EAST;
        valueConstraints.gridwidth = GridBagConstraints.REMAINDER;
        valueConstraints.insets.left = UiScale.getInstance().scale(12);
        valueConstraints.insets.right = UiScale.getInstance().scale(12);
        valueConstraints.insets.bottom = UiScale.getInstance().scale(3);
        extraConstraints.weightx = 1;
        extraConstraints.anchor = GridBagConstraints.WEST;
        extraConstraints.fill = GridBagConstraints.HORIZONTAL;
        extraConstraints.insets.left = UiScale.getInstance().scale(50);
        extraConstraints.insets.bottom = UiScale.getInstance().scale(3);
        // Glue ends the second grid line after the extra component.
        glueConstraints.gridwidth = GridBagConstraints.REMAINDER;
    }

    /**
     * The label font, resized to a scaled 11 point.
     */
    final Font font = UIManager.getFont("Label.font").deriveFont(UiScale.getInstance().scaleFloat(11f));
    final Color foreground = Color.decode("#696969");
    final Color selectionColor = Color.decode("#b0b0b0");
    final Color selectedTextColor = Color.white;

    public LayoutStyle() { }
}
