/*
 * Mouse listener on the evaluation page's continue button. Entering highlights it, leaving clears
 * the highlight, and a release counts as a click.
 */
package app.license.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class HoverListener extends MouseAdapter {
    final EvaluationPage owner;

    HoverListener(EvaluationPage owner) {
        super();

        this.owner = owner;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        owner.setHighlight((IconTextButton) e.getComponent());
    }

    @Override
    public void mouseExited(MouseEvent e) {
        owner.setHighlight((IconTextButton) null);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Counts as a click only when isWithinAny accepts the release position for that component.
        if (SwingUtil.isWithinAny(e, e.getComponent())) {
            owner.onCardClick(e.getComponent());
        }
    }
}
