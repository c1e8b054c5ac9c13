/*
 * Renders a share-link cell as the name of the user who shared it, with that user's small icon
 * when one is available.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaShareLink;

import java.awt.Component;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import app.layout.PaddedIcon;
import app.notify.BorderedCellRenderer;
import app.notify.SelritiaManager;
import app.sync2.TeamworkManager;

class ShareLinkCellRenderer extends BorderedCellRenderer {

    final TeamworkManager project;
    final SharedLinksTable table;

    ShareLinkCellRenderer( SharedLinksTable t, TeamworkManager p ) {
        table = t;
        project = p;
    }

    @Override
    public Component getTableCellRendererComponent(JTable targetTable, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // The cell value must be a TWKSelriTiaShareLink. The sharer's name, not the link, is
        // passed on for display, and a sharer missing from the map yields a null name.
        TWKSelriTiaShareLink shareLink = (TWKSelriTiaShareLink)value;
        String authorName = SelritiaManager.getInstance(table.project).getAuthorNames().get(shareLink.getSharedBy());
        Component comp = super.getTableCellRendererComponent(targetTable, authorName, isSelected, hasFocus, row, column);
        Image smallIcon = SelritiaManager.getInstance(project).getSmallIcons().get(shareLink.getSharedBy());
        // The icon is reset when none is found, because one renderer component is reused for every
        // cell and an earlier row's icon would otherwise remain.
        if (smallIcon != null) {
            setIcon(new PaddedIcon(new ImageIcon(smallIcon), app.util.UiScale.getInstance().scale(6), app.util.UiScale.getInstance().scale(1)));
        } else {
            setIcon(null);
        }
        return comp;
    }
    
}
