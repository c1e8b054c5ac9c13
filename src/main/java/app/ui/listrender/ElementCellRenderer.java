/*
 * Renders list entries that hold a UseCaseWrapper as a two-row panel: the name on top, then a
 * comma-separated list of the related actors' nicknames and a priority label in smaller type. The
 * constructor builds one panel and its labels. Each call to getListCellRendererComponent refills
 * that same panel, so every cell in the list is painted with one shared component.
 */
package app.ui.listrender;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.UIManager;

import app.awt.PriorityLevel;
import app.format.panel.Spacing;
import app.model.ActorNode2;
import app.model.ElementCollection2;

/**
 * Renders list cells with a name, the nicknames of the related actors
 * and a priority label.
 */
public class ElementCellRenderer extends DefaultListCellRenderer {

    /**
     * One GridBagConstraints object is reused and changed between setConstraints calls, so each
     * label keeps the settings built up so far. The date label gets only the right inset. The name
     * label adds the left inset and horizontal fill. The nicknames label further adds the top
     * inset and all extra width.
     */
    public ElementCellRenderer() {
        JLabel nameLabel = new JLabel();
        JLabel nicknamesLabel = new JLabel();
        JLabel dateLabel = new JLabel();
        JPanel panel = new JPanel();
        
        panel.setBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, new Color(0xd0, 0xd0, 0xd0)));
        final GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets.right = Spacing.INSET_RIGHT;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        layout.setConstraints(dateLabel, constraints);
        constraints.insets.left = Spacing.INSET_LEFT;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        layout.setConstraints(nameLabel, constraints);
        constraints.weightx = 1;
        // With add order name, nicknames, date, the name's REMAINDER fills row 0. Width 1 places
        // the nicknames at the start of row 1, and the date label's REMAINDER ends that row.
        constraints.gridwidth = 1;
        constraints.insets.top = Spacing.INSET_TOP;
        layout.setConstraints(nicknamesLabel, constraints);
        
        panel.add(nameLabel);
        panel.add(nicknamesLabel);
        panel.add(dateLabel);
        
        this.panel = panel;
        this.nameLabel = nameLabel;
        this.nicknamesLabel = nicknamesLabel;
        this.dateLabel = dateLabel;
    }

    /* (non-Javadoc)
     * @see javax.swing.ListCellRenderer#getListCellRendererComponent(javax.swing.JList, java.lang.Object, int, boolean, boolean)
     */
    @Override
    public Component getListCellRendererComponent(
            JList list, 
            Object value, 
            int      index, 
            boolean  isSelected, 
            boolean  cellHasFocus) {

        // The superclass call is made only to obtain the list's default selection colors and font;
        // its returned label is never shown.
        Component component = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

        // For any other value type the labels keep the text, fonts and colors left by the previous
        // call.
        if (value instanceof UseCaseWrapper) {
            UseCaseWrapper wrapper = (UseCaseWrapper)value;
            nameLabel.setText(wrapper.useCase.getNickname());
            StringBuffer text = new StringBuffer();
            ElementCollection2 collection = wrapper.useCase.getActorCollection(false);
            if (collection != null && collection.metaModelElementCount() > 0) {
                ActorNode2[] actors = collection.getElements();
                for (ActorNode2 actor : actors) {
                    text.append(actor.getNickname());
                    text.append(", ");
                }
                // Each nickname is followed by ", ", so the last two characters are cut off. For
                // actors A and B, "A, B, " becomes "A, B".
                text.delete(text.length() - 2, text.length());
            }

            nicknamesLabel.setText(text.toString());

            dateLabel.setText(PriorityLevel.priorityLabel(wrapper.useCase.getPriority()));

            Color backgroundColor = component.getBackground();
            Color textColor = component.getForeground();

            // Override default handling of selected items: without focus
            // the panel colors are used
            if (isSelected && (cellHasFocus || list.hasFocus())) {
                // Keep colors calculated above
            } else if (isSelected) {
                // A selected cell in an unfocused list gets the plain panel background and normal
                // list text color instead of the selection highlight.
                backgroundColor = UIManager.getColor("Panel.background");
                textColor = UIManager.getColor("List.foreground");
            }

            panel.setBackground(backgroundColor);
            panel.setForeground(textColor);
            nameLabel.setForeground(textColor);

            // Only selected rows show the name in bold. Unselected rows leave the secondary labels
            // gray so the name stands out.
            if (isSelected) {
                nameLabel.setFont(component.getFont().deriveFont(Font.BOLD));
            } else {
                nameLabel.setFont(component.getFont());
            }
            if (isSelected) {
                nicknamesLabel.setForeground(textColor);
                dateLabel.setForeground(textColor);
            } else {
                nicknamesLabel.setForeground(Color.gray);
                dateLabel.setForeground(Color.gray);
            }
            // The secondary labels are one point smaller than the list font, for example 11 points
            // when the list font is 12.
            nicknamesLabel.setFont(component.getFont().deriveFont(component.getFont().getSize2D() - 1));
            dateLabel.setFont(component.getFont().deriveFont(component.getFont().getSize2D() - 1));

            panel.setToolTipText(nameLabel.getText());
        }
        
        // The shared panel is returned rather than the superclass label, so the colors copied from
        // that label are what carry the list's selection look.
        return panel;
    }
    
    
    private JPanel panel;
    private JLabel nameLabel;
    private JLabel nicknamesLabel;
    private JLabel dateLabel;

}
