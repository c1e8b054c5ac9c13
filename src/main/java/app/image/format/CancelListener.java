/*
 * Forwards a button action to ImageFormatPanel.cancel, which closes the dialog without touching
 * any image.
 */
package app.image.format;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelListener implements ActionListener {

    final ImageFormatPanel p;

    CancelListener(ImageFormatPanel p) { this.p = p; }

    @Override
    public void actionPerformed(ActionEvent evt) {
          p.cancel();
    }

}
