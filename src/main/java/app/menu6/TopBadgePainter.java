/*
 * Places a count badge near the top edge of a BadgedButton, drawn in colour only while that button
 * is enabled.
 */
package app.menu6;

import java.awt.Dimension;

class TopBadgePainter extends BadgePainter {
    final BadgedButton owner;

    TopBadgePainter(BadgedButton owner) {
        this.owner = owner;
    }

    @Override
    protected Dimension getComponentSize() {
        return owner.getSize();
    }

    @Override
    protected int getPosition() {
        return BadgePainter.TOP;
    }

    @Override
    protected boolean isActive() {
        return owner.isEnabled();
    }
}
