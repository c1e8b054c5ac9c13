/*
 * Handles Unshare for a shared link. It takes the link held by the popup editor, asks
 * SharedLinksTable.disableLink to disable its share code, and removes the edited row only when
 * that call returns true.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaShareLink;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LinkUnshareListener implements ActionListener {

    final LinkPopupMenu menu;

    LinkUnshareListener(LinkPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        TWKSelriTiaShareLink item = (TWKSelriTiaShareLink)menu.value;

        if (SharedLinksTable.disableLink(menu.table, 
                menu.table.project, 
                menu.table.diagramId, 
                menu.table.elementId, 
                menu.table.shareToken, 
                item.getShareCode())) {
            menu.table.removeRow(menu.row);
        }
    }
}
