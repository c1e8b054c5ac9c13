package app.devtest;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import app.document.Document2;
import app2.render.ScaledRenderer;

/**
 * Switches the active view between exact (blended, antialiased) and quick drawing.
 */
class BlendAction implements ActionListener {
    BlendAction(DevTestPanel owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        Document2 dc = owner.getActiveView();
        if (dc == null) {
            return;
        }
        ScaledRenderer renderer = dc.getRenderer();
        renderer.setMode(renderer.isAntialiased() ? ScaledRenderer.QUICK : ScaledRenderer.EXACT);
        dc.repaint();
    }

    final DevTestPanel owner;
}
