/*
 * Renders viewer cells as the viewer's name, with a padded small icon when one is cached for that
 * viewer's id in the SelritiaManager for this context.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import app.notify.BorderedCellRenderer;
import app.notify.SelritiaManager;
import app.sync2.TeamworkManager;
import app.layout.PaddedIcon;
import app.util.UiScale;

class ViewerIconRenderer extends BorderedCellRenderer {

    final TeamworkManager context;
    final SharedViewersTable table;
    
    ViewerIconRenderer (SharedViewersTable table, TeamworkManager context) {
        this.table = table;
        this.context = context;
    }
    
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        TWKSelriTiaViewer item = (TWKSelriTiaViewer) value;
        // The value must be a TWKSelriTiaViewer. Its name, not the object, goes to the base
        // renderer, so the cell text is the name.
        Component component = super.getTableCellRendererComponent(table, item.getName(), isSelected, hasFocus, row, column);

        SelritiaManager pm = SelritiaManager.getInstance(context);
        Image image = pm.getSmallIcons().get(item.getId());
        // The icon is cleared when none is cached because this renderer draws every cell, so a
        // previous row's icon would otherwise remain.
        if (image != null) {
            this.setIcon(new PaddedIcon(new ImageIcon(image), UiScale.getInstance().scale(6), UiScale.getInstance().scale(1))); 
        } else {
            this.setIcon(null);
        }

        return component;
    }    
}
