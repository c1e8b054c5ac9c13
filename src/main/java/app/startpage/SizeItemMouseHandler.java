/*
 * Drives a size item's hover underline and click. Entering sets hovered, while leaving or clicking
 * clears it, and each is followed by refreshLabel so the text matches.
 */
package app.startpage;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

class SizeItemMouseHandler extends MouseAdapter {
    final StartPagePanel owner;
    final JLabel label;
    final SizeItemLabel item;
        
    SizeItemMouseHandler(SizeItemLabel item1, StartPagePanel startPagePanel, JLabel jLabel) {
        super();
        this.item = item1;
        this.owner = startPagePanel;
        this.label = jLabel;
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        item.hovered = false;
        item.refreshLabel();
        
        if (item.listener != null) {
            // 1001 is ActionEvent.ACTION_PERFORMED. The label passed in is the SizeItemLabel
            // itself, which SizeActionListener relies on when it casts the source.
            item.listener.actionPerformed(new ActionEvent(label, 1001, "NewFileRowAction"));
        }
    }

    @Override
    public void mouseEntered(MouseEvent mouseEvent) {
        item.hovered = true;
        item.refreshLabel();
    }

    @Override
    public void mouseExited(MouseEvent mouseEvent) {
        item.hovered = false;
        item.refreshLabel();
    }
}
