/*
 * A label that switches text antialiasing on only while it paints itself, then puts back the
 * graphics context's previous hint so later painting is unaffected. SplashPanel uses two of these
 * for its title and subtitle.
 */
package app.splash;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JLabel;

class SplashLabel extends JLabel {
    final SplashPanel owner;

    SplashLabel(SplashPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void paint(Graphics g) {
        if (g instanceof Graphics2D) {
            Graphics2D g2d = (Graphics2D) g;
            Object oldHint = g2d.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING);

            try {
                g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                                     RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

                super.paint(g);
            } finally {
                // A null previous value means the hint was unset before, so this case removes the
                // key instead of passing null to setRenderingHint.
                if (oldHint != null) {
                    g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, oldHint);
                } else {
                    g2d.getRenderingHints().remove(RenderingHints.KEY_TEXT_ANTIALIASING);
                }
            }
        } else {
            super.paint(g);
        }
    }
}
