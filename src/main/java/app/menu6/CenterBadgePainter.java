/*
 * Places a count badge at the vertical centre of a BadgedMenuItem, drawn in colour only while that
 * item is enabled.
 */
package app.menu6;

import java.awt.Dimension;

class CenterBadgePainter extends BadgePainter {
    final BadgedMenuItem owner;

    CenterBadgePainter(BadgedMenuItem owner) {
        this.owner = owner;
    }

    @Override
    protected Dimension getComponentSize() {
        return owner.getSize();
    }

    @Override
    protected int getPosition() {
        return BadgePainter.CENTER;
    }

    @Override
    protected boolean isActive() {
        return owner.isEnabled();
    }
}
