/*
 * Draws the rounded border of an AnimatedSection with an opacity tied to that section's animation
 * progress, so the frame fades as progress rises.
 */
package app.license.ui;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

class AnimatedBorder extends RoundedBorder {

    final AnimatedSection owner;

    AnimatedBorder(AnimatedSection owner, Color c, int topMargin, int leftMargin, int bottomMargin, int rightMargin) {
        super(c, topMargin, leftMargin, bottomMargin, rightMargin);
        this.owner = owner;
    }

    @Override
    public void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        ((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (1 - owner.progress)));

        // Alpha is 1 - progress: progress 0 paints fully opaque, 0.25 paints at 75% opacity, and 1
        // makes the border invisible; afterwards the composite is set back to opaque SRC_OVER for
        // later painting.
        super.paintBorder(component, g, x, y, width, height);

        ((Graphics2D) g).setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1));
    }

}
