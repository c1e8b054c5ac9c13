/*
 * Fires the texture panel's apply action whenever the Texture checkbox is clicked, so the tiling
 * choice takes effect at once.
 */
package app.fill;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TextureCheckListener implements ActionListener {
    final TextureFillPanel panel;

    TextureCheckListener(TextureFillPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.fireChanged();
    }
}
