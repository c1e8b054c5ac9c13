/*
 * Applies a change of the turns spinner to the panel's spiral. It records the old and new turn
 * counts, updates the shape and its edit session, then repaints the area the spiral covered before
 * and after the change.
 */
package app.shape3;

import java.awt.Shape;
import java.awt.geom.AffineTransform;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import app.session.EditSession;
import app.geom.ShapeBounds;
import app.radial.RadialShape;
import app.image.ImageCollection;

class SpiralTurnsListener implements ChangeListener {
    final SpiralPanel panel;

    SpiralTurnsListener(SpiralPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        if (panel.updating) {
            return;
        }
        if (panel.spiral ==null)
        {
            return;
        }
        if ( panel.document ==null)
        {
            return;
        }
        EditSession session = panel.document.getEditSession();

        
        // Bounds are read before the change so that the area the old spiral covered is redrawn
        // too.
        ShapeBounds oldBounds = session.getBounds();
        int newTurns = ((Integer)panel.turnsModel.getNumber()).intValue();
        RadialShape spiralParams = (RadialShape)panel.spiral.getSEShape().getShapeData();
        int oldTurns = spiralParams.getTurn();      
        
        ImageCollection newDc = panel.document.getImageCollection();
        newDc.recordValueChange(panel.spiral, oldTurns, newTurns);
        
        spiralParams.setTurn(newTurns);
        
        panel.spiral.update();
        
        session.recalculate();
            
        // repaint the union of the old and the new bounds
        oldBounds.add( session.
getBounds());

        // The view transform maps document coordinates to the screen. If the old bounds span 0,0
        // to 100,100 and the new ones 0,0 to 150,150, the union 0,0 to 150,150 is mapped and its
        // bounding box repainted. Without a transform the union is repainted as it is.
        AffineTransform at = panel.document.getViewTransform();
        if (at != null) {
            Shape s = at.createTransformedShape(oldBounds.toRectangle());
            panel.
document.repaint(s.getBounds());
        } else {
            panel.
document.repaintBounds(oldBounds);
        }
    }
}
