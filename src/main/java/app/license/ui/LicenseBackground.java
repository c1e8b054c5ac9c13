/*
 * The licence dialog's root component: it paints the shared background icon at its top-left
 * corner, at the icon's own size, over the default painting.
 */
package app.license.ui;

import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

class LicenseBackground extends JComponent {
    final LicenseDialog owner;

    LicenseBackground(LicenseDialog owner) {
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        ImageIcon icon = LicenseResources.getBackgroundIcon();
        // Without an icon, only the default component painting is shown.
        if (icon!=null) {
            icon.paintIcon(this, g, 0, 0);
        }
    }
}
