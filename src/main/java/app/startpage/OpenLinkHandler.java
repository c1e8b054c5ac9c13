/*
 * Mouse handler for the "Open..." link. Hovering shows the text bold and underlined, and leaving
 * restores plain bold. A click restores bold and then asks StartPagePanel to show the open-file
 * dialog.
 */
package app.startpage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class OpenLinkHandler extends MouseAdapter {
    final StartPagePanel owner;
    final JLabel label;
    
    OpenLinkHandler(final StartPagePanel startPageParam, final JLabel jLabel) {
        super();
        this.owner = startPageParam;
        this.label = jLabel;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        owner.setBoldLabel(label, "Open...");
        owner.openFileDialog();
    }

    @Override
    public void mouseEntered(MouseEvent mouseEvent) {
        owner.setUnderlinedLabel(label, "Open...");
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        owner.setBoldLabel(label, "Open...");
    }
}
