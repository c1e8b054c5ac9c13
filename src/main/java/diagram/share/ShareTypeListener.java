package diagram.share;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

class ShareTypeListener implements ActionListener {
    final CardLayout layout;
    final JPanel panel;
    final ShareDialogPanel dialog;

    ShareTypeListener(ShareDialogPanel dialog, CardLayout layout, JPanel panel) {
        this.dialog = dialog;
        this.layout = layout;
        this.panel = panel;
    }

    /**
     * The selected string serves directly as the card name, so combo items must equal the names
     * the cards were added under.
     */
    public void actionPerformed(ActionEvent evt) {
        layout.show(panel, (String)dialog.shareTypeCombo.getSelectedItem());
    }
}
