/*
 * Wraps one component in a panel that hides its children with an empty clip. Children stay hidden
 * while the panel is collapsed, or while an animation has not yet reached the height it last set.
 * Animation threads call startAnimation for each step and finish with expand or collapse, and both
 * of those clear the animating flag.
 */
package app.connect;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Shape;

import javax.swing.JPanel;

class CollapsiblePanel extends JPanel {
    private boolean collapsed = true;
    private boolean animating = false;
    private int targetHeight = 0;

    public CollapsiblePanel(Component comp) {
        super(new BorderLayout());
        add(comp, BorderLayout.CENTER);
    }

    /**
     * Called once per animation step. The panel counts as not collapsed, so its children paint
     * once its real height matches the step height.
     */
    public void startAnimation(int targetHeight) {
        this.animating = true;
        this.targetHeight = targetHeight;
        this.collapsed = false;
    }

    public void expand() {
        this.animating = false;
        this.collapsed = false;
    }
    public void collapse() {
        this.animating = false;
        this.collapsed = true;
    }
    public boolean isCollapsed() { return collapsed; }

    /**
     * After the children are painted under an empty clip, the old clip is put back so painting
     * outside this panel is not affected.
     */
    @Override
    protected void paintChildren(Graphics g) {
        boolean hide = collapsed;
        boolean animating = this.animating;
        int targetHeight = this.targetHeight;

        if(hide) hide = true;
        else if(animating && getHeight() != targetHeight) hide = true;

        Shape s = null;
        if(hide) {
            s = g.getClip();
            g.setClip(0, 0, 0, 0);
        }
        super.paintChildren(g);
        if(hide)
            g.setClip(s);
    }
}
