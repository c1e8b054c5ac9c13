/*
 * Renders a UseCaseNode list entry as a panel of four labels: the node's name, a wireframe icon
 * when DefinedChecks finds one, the name of the node's step container and a priority text from
 * that container's rank value. The panel and labels are built once and refilled on each call, so
 * one panel serves every row. The inherited renderer call only supplies colours and the font; its
 * own label is never returned. For other values the panel is returned with the previous call's
 * contents.
 */
package app.ui.scenario;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;

import app.awt.PriorityLevel;
import app.format.panel.Spacing;
import app.altalix.IconLoader;
import app.model.UseCase3;
import app.flow.DefinedChecks;

public class UseCaseCellRenderer extends DefaultListCellRenderer {

    private JPanel panel;
    private JLabel nameLabel;
    private JLabel iconLabel;
    private JLabel stepLabel;
    private JLabel detailLabel;

    public UseCaseCellRenderer() {
        JLabel name = new JLabel();
        JLabel icon = new JLabel();
        JLabel step = new JLabel();
        JLabel detail = new JLabel();

        final JPanel panel = new JPanel(new BorderLayout());
        // A 1-pixel light grey bottom line separates entries, with 5 pixels of padding on every
        // side.
        final Border br = BorderFactory.createCompoundBorder(
                BorderFactory.createMatteBorder(
                        0, 0, 1, 0,
                        new Color(0xd0, 0xd0, 0xd0)),
                BorderFactory.createEmptyBorder(5,5,5,5));
        panel.setBorder(br);

        GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        // create grid bag constraints
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.right = Spacing.RIGHT_INSET;

        // REMAINDER with an EAST anchor makes the icon and detail labels end their grid rows,
        // aligned right.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.EAST;

        // icon and detail labels end their rows
        layout.setConstraints(icon, constraints);
        layout.setConstraints(detail, constraints);

        // setConstraints stores a copy, so changing the shared constraints from here on affects
        // only the components set later.
        constraints.gridwidth = 1;
        constraints.insets.left = Spacing.LEFT_INSET;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(name, constraints);

        // A weight of 1 on the step label lets the first column absorb spare width, pushing the
        // icon and detail labels to the right edge.
        constraints.weightx = 1;
        constraints.insets.top = Spacing.TOP_INSET;
        layout.setConstraints(step, constraints);

        // GridBag places relative cells in add order, giving row one name then icon, and row two
        // step then detail.
        panel.add(name);
        panel.add(icon);
        panel.add(step);
        panel.add(detail);

        this.panel = panel;
        this.nameLabel = name;
        this.iconLabel = icon;
        this.stepLabel = step;
        this.detailLabel = detail;
    }

    /**
     * Loaded once per renderer instance rather than on each paint.
     */
    private Icon wireframeIcon = IconLoader.getIcon("icons/JALTATOR/toolbar/UeXceler/HasWireframe.png");

    /**
     * Fills the panel with the use case's name, its wireframe marker,
     * its step container and the container's level.
     * @param list
     * @param value
     * @param index
     * @param isSelected
     * @param cellHasFocus
     * @return the filled panel
     */
    @Override
    public Component getListCellRendererComponent(JList list,
                                                  Object value, int index, boolean isSelected,
                                                  boolean cellHasFocus) {
        // Called for its side effect of choosing colours and font for the selection state; those
        // are copied onto the panel below.
        Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof UseCaseNode) {
            UseCaseNode v = (UseCaseNode)value;
            nameLabel.setText(v.element.getNickname());

            boolean checkDefined = DefinedChecks.hasWireframe(v.element);
            if (checkDefined) {
                iconLabel.setIcon(wireframeIcon);
            } else {
                iconLabel.setIcon(null);
            }

            // Update stepLabel
            UseCase3 step = v.getContainers();
            stepLabel.setText(step.getNickname());
            detailLabel.setText(PriorityLevel.toText(step.getRankValue()));

            Color bgColor = c.getBackground();
            Color fgColor = c.getForeground();
            // A selected entry in an unfocused list uses the panel background and the list
            // foreground instead of the selection colours.
            if (isSelected) {
                boolean listHasFocus = cellHasFocus || list.hasFocus();
                if (listHasFocus) {
                    // Use default selection colours
                } else {
                    bgColor = UIManager.getColor("Panel.background");
                    fgColor = UIManager.getColor("List.foreground");
                }
            }
            panel.setBackground(bgColor);
            panel.setForeground(fgColor);
            nameLabel.setForeground(fgColor);
            if(isSelected)
                nameLabel.setFont(c.getFont().deriveFont(Font.BOLD));
            else
                nameLabel.setFont(c.getFont());

            // Secondary labels are grey unless the entry is selected, in which case they take the
            // selection foreground.
            if(isSelected) {
                iconLabel.setForeground(fgColor);
                stepLabel.setForeground(fgColor);
                detailLabel.setForeground(fgColor);
            } else {
                iconLabel.setForeground(Color.gray);
                stepLabel.setForeground(Color.gray);
                detailLabel.setForeground(Color.gray);
            }
            // Secondary labels are one point smaller than the list font, e.g. 12 pt becomes 11 pt.
            iconLabel.setFont(c.getFont().deriveFont(c.getFont().getSize2D() - 1));
            stepLabel.setFont(c.getFont().deriveFont(c.getFont().getSize2D() - 1));
            detailLabel.setFont(c.getFont().deriveFont(c.getFont().getSize2D() - 1));

            // update the tooltip to include the name
            panel.setToolTipText(nameLabel.getText());
        }
        return panel;
    }
}
