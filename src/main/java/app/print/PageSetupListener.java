/*
 * When the Page Setup toolbar action fires, asks the owning panel to rerun page setup and refresh
 * the preview.
 */
package app.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PageSetupListener implements ActionListener {
    final PrintPreviewPanel owner;

    PageSetupListener(PrintPreviewPanel owner){
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.refreshPreview();
    }

}
