package app.xmi.ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import app.model.ModelElement3;

/**
 * Draws the base icon and, if this element or any of its ancestors is ticked for deletion, a red
 * cross over it.
 */
class DeletedMarkIcon implements Icon {
    
    private Icon baseIcon;
    private ModelElement3 model;
    
    final ModelCellRenderer parent;

    public DeletedMarkIcon(ModelCellRenderer parent, Icon icon, 
            ModelElement3 me) {
        this.parent = parent;
        baseIcon = icon;
        model = me;
    }

    /**
     * The selection is checked at paint time, so ticking a parent also crosses all its listed
     * descendants once the table repaints.
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        baseIcon.paintIcon(c, g, x, y);

        // parent.parent is the DeleteModelsDialog, whose table model maps elements to their row
        // checkbox.
        boolean del = parent.parent.deleteModel.isSelected(model);

        if (!del) {
            ModelElement3 parent = model.getParent();
            // check selection state for parent models
            while (parent != null && !del) {
                del = this.parent.parent.deleteModel.isSelected(parent);
                parent = parent.getParent();
            }
        }

        if(del) {
            // The cross uses a thin stroke from top left to bottom right and a thicker stroke for
            // the other diagonal.
            Graphics2D g2d = (Graphics2D) g;
            g.setColor(new Color(180, 0, 0));
            g2d.setStroke(new BasicStroke(1.5f));
            g.drawLine(x, y, x + getIconWidth(), y + getIconHeight());
            g2d.setStroke(new BasicStroke(3.5f));
            g.drawLine(x + getIconWidth(), y, x, y + getIconHeight());
        }
    }

    /**
     * Size follows the wrapped icon, so the cross spans exactly its area.
     */
    public int getIconWidth() {
        return baseIcon.getIconWidth();
    }

    public int getIconHeight() {
        return baseIcon.getIconHeight();
    }

}
