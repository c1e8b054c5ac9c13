/*
 * A focus-ring wrapper whose preferred height is at least 32 scaled pixels and whose preferred
 * width is 0, so the surrounding layout sets its width rather than its content.
 */
package app.notify;

import java.awt.Dimension;

import javax.swing.JComponent;

import app.util.UiScale;

class MinimumHeightWrapper extends FocusRingPanel {
    final ComposeForm owner;

    MinimumHeightWrapper(ComposeForm owner, JComponent target) {
        super(target);
        this.owner = owner;
    }


    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        if (size.height < UiScale.getInstance().scale(32)) {
            size.height = UiScale.getInstance().scale(32);
        }
        size.width = 0;
        return size;
    }
}
