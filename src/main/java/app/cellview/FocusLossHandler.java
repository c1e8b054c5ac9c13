package app.cellview;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import app.panel.ContainerPanel;

public class FocusLossHandler
        extends FocusAdapter {
    private boolean suppressed;
    final DiagramPane owner;


    protected FocusLossHandler(DiagramPane pane) {
        this.owner = pane;
    }


    public void setSuppressed(boolean suppressed) {
        this.suppressed = suppressed;
    }


    /** A popup menu open over the pane takes the focus for a while: focus loss is ignored then. */
    public void setPopupShowing(boolean showing) {
        setSuppressed(showing);
    }

    public boolean isSuppressed() {
        return suppressed;
    }


    @Override
    public void focusLost(FocusEvent evt) {
        //Ignore focus moving into a ContainerPanel
        Component c = evt.getOppositeComponent();
        while (c != null) {
            if (c instanceof ContainerPanel)
                return;
            c = c.getParent();
        }
        //Otherwise, unless suppressed, process focus loss.
        if (evt.getOppositeComponent() != null && !isSuppressed()) {
            CellsManager cells = owner.getCellsManager();
            // Bounds are read before clearing so the old selection's area can be repainted.
            Rectangle r = cells.getFirstSelectedBounds();
            cells.clearSelection4();
            owner.repaintBounds(r);
        }
    }
}
