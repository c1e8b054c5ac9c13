/*
 * Renders list entries that hold a UseCaseWrapper as a panel with an optional status icon, a name
 * and a smaller secondary text line. The panel has an optional indent strut and a gray bottom rule
 * drawn by BottomLineBorder. The constructor lays out one shared panel. Each call to
 * getListCellRendererComponent refills it according to the global list label mode, picks the
 * StatusIcon that matches the wrapper's note count, and applies selection colors and UI-scaled
 * fonts. The static scale helper is also used by BottomLineBorder and StatusIcon for their pixel
 * sizes.
 */
package app.ui.listrender;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;

import app.editor.EditorUtil;
import app.format.panel.SizedLabel;
import app.settings2.OptionsRegistry;
import app.ui.usecase.UseCaseListItem;
import app.util.UiScale;

/**
 * Renders list cells with a name, a status icon and a secondary text line.
 */
public class ModelCellRenderer extends DefaultListCellRenderer {
    private final JPanel panel;
    private final Component strut;
    private final JLabel nameLabel;
    private final JLabel iconLabel;
    private final JLabel dateLabel;
    private final Component glue;
    
    
    

    /**
     * Converts a base pixel size to the current UI scale through the shared UiScale instance.
     */
    static int scale(final int size) {
        return UiScale.getInstance().scale(size);
    }

    public ModelCellRenderer() {
        
        final Component strut = Box.createHorizontalStrut(scale(24));
        final JLabel nameLabel = new SizedLabel(scale(16));
        final JLabel iconLabel = new SizedLabel(scale(16));
        final JLabel dateLabel = new SizedLabel(scale(16));
        final Component glue = Box.createGlue();
        
        final JPanel panel = new JPanel();
        final GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        
        final GridBagConstraints constraints = new GridBagConstraints();
        // The strut spans both rows in the first column, so showing it indents the icon, name,
        // glue and secondary text together. GridBagLayout skips invisible components, so a hidden
        // strut takes no space.
        constraints.gridheight = 2;
        layout.setConstraints(strut, constraints);
        constraints.gridheight = 1;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        layout.setConstraints(iconLabel, constraints);
        layout.setConstraints(glue, constraints);
        // The name and secondary labels get a scaled left inset and all extra width. With
        // REMAINDER, the name ends row 0 and the secondary label ends row 1.
        constraints.insets.left = scale(5);
        constraints.weightx = 1;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(nameLabel, constraints);
        layout.setConstraints(dateLabel, constraints);
        panel.setBorder(new BottomLineBorder(this, scale(6), scale(3), scale(6), scale(6)));
        
        // Add order sets the grid positions. In row 0 the icon sits in the column after the strut,
        // and in row 1 the glue sits below the icon.
        panel.add(strut);
        panel.add(iconLabel);
        panel.add(nameLabel);
        panel.add(glue);
        panel.add(dateLabel);
        
        this.panel = panel;
        this.strut = strut;
        this.nameLabel = nameLabel;
        this.iconLabel = iconLabel;
        this.dateLabel = dateLabel;
        this.glue = glue;
    }

    /* (non-Javadoc)
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(
            final JList list, 
            final Object value, 
            final int      index, 
            final boolean  isSelected, 
            final boolean  cellHasFocus) {

        // The superclass call supplies only the list's default selection colors and font; its own
        // component is not returned.
        final Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        if (value instanceof UseCaseWrapper) {
            final UseCaseWrapper wrapper = (UseCaseWrapper)value;
            nameLabel.setText(wrapper.getNickname());
            
            // The mode decides what the second line shows and which parts are visible. Any mode
            // value without a case leaves visibility as the previous call set it.
            final int labelType = OptionsRegistry.getInstance().getUiOptions().getListLabelMode();
            switch (labelType) {
                case 0:
                case 2:
                case 3:
                    dateLabel.setText(wrapper.getMetaText());
                    iconLabel.setVisible(true);
                    glue.setVisible(true);
                    dateLabel.setVisible(true);
                    strut.setVisible(false);
                    break;

                case 1:
                    dateLabel.setText(wrapper.getAlternateText());
                    iconLabel.setVisible(true);
                    glue.setVisible(true);
                    dateLabel.setVisible(true);
                    strut.setVisible(false);
                    break;
                    
                // Mode 4 hides the icon in every case. It indents nested items with the strut and
                // gives top-level Context elements a single-line layout.
                case 4:
                    dateLabel.setText(wrapper.getMetaText());
                    if (wrapper instanceof UseCaseListItem) {
                        final UseCaseListItem item = (UseCaseListItem)wrapper;
                        // A top-level Context element replaces the nickname with its own non-empty
                        // label text and hides everything but the name.
                        if (!item.indented && item.element != null
                                && EditorUtil.isKindOf(item.element, "Context")) {
                            // Context elements show only their own label text
                            final String context = item.element.getLabelText();
                            if (context != null && context.length() > 0) {
                                nameLabel.setText(context);
                            }
                            
                            iconLabel.setVisible(false);
                            glue.setVisible(false);
                            dateLabel.setVisible(false);
                            strut.setVisible(false);
                            break;
                        }

                        iconLabel.setVisible(false);
                        glue.setVisible(true);
                        dateLabel.setVisible(true);
                        // Indented items show the strut, so they shift right by scale(24) beneath
                        // their parent.
                        if (item.indented) {
                            strut.setVisible(true);
                        } else {
                            strut.setVisible(false);
                        }
                    } else {
                        dateLabel.setText(wrapper.getMetaText());
                        iconLabel.setVisible(false);
                        glue.setVisible(true);
                        dateLabel.setVisible(true);
                        strut.setVisible(false);
                    }
                    break;

                default:
                    break;
            }

            // The icon is only updated when it is visible. A hidden icon keeps whatever icon the
            // previous call set.
            if (iconLabel.isVisible()) {
                switch (wrapper.getNoteCount()) {
                case 1:
                    iconLabel.setIcon(redIcon);
                    break;
                case 2:
                    iconLabel.setIcon(orangeIcon);
                    break;
                case 3:
                    iconLabel.setIcon(greenIcon);
                    break;
                // Note counts other than 1 to 3 use the colorless icon, which paints nothing but
                // still reserves its width.
                default:
                    iconLabel.setIcon(noIcon);
                    break;
                }
            }

            // Highlight mode 6 keeps the selection colors even when neither the cell nor the list
            // has focus. Otherwise an unfocused selection falls back to the panel background.
            Color backgroundColor = component.getBackground();
            Color textColor = component.getForeground();

            // Override default handling of selected items: without focus
            // (and unless highlight mode 6 is set) the panel colors are used
            if (isSelected && (cellHasFocus || (list.hasFocus() ||
                    OptionsRegistry.getInstance().getGeneralOptions().getHighlightMode() == 6))) {
                // Keep colors calculated above
            } else if (isSelected) {
                backgroundColor = UIManager.getColor("Panel.background");
                textColor = UIManager.getColor("List.foreground");
            }

            this.panel.setBackground(backgroundColor);
            this.panel.setForeground(textColor);
            this.nameLabel.setForeground (textColor);

            if (isSelected) {
                nameLabel.setFont(component.getFont().deriveFont(Font.BOLD));
            } else {
                nameLabel.setFont(component.getFont());
            }
            if (isSelected) {
                iconLabel.setForeground(textColor);
                dateLabel.setForeground(textColor);
            } else {
                // Unselected rows show the icon and secondary text in dark gray. Selected rows use
                // the selection text color.
                iconLabel.setForeground(new Color(0x60, 0x60, 0x60));
                dateLabel.setForeground(new Color(0x60, 0x60, 0x60));
            }
            // This resizes the font set above and keeps its style, so selected names stay bold.
            nameLabel.setFont(nameLabel.getFont().deriveFont(scaleFloat(14)));
            // The secondary labels take the list font at a scaled 10 points with its plain style,
            // while the name is drawn at a scaled 14 points.
            iconLabel.setFont(component.getFont().deriveFont(scaleFloat(10)));
            dateLabel.setFont(component.getFont().deriveFont(scaleFloat(10)));

            // The tooltip repeats the name, which in mode 4 may be a Context element's label text
            // rather than the nickname.
            this.panel.setToolTipText(nameLabel.getText());
        }
        
        return this.panel;
    }
    
    /**
     * Floating-point counterpart of scale, used for font sizes.
     */
    private static float scaleFloat(final float size) {
        return UiScale.getInstance().scaleFloat(size);
    }
    

    /**
     * One icon instance per status is created for each renderer and reused on every call instead
     * of being created per cell.
     */
    private final StatusIcon redIcon = new StatusIcon(1);

    private final StatusIcon orangeIcon = new StatusIcon(2);

    private final StatusIcon greenIcon = new StatusIcon(3);

    private final StatusIcon noIcon = new StatusIcon(0);
    
}
