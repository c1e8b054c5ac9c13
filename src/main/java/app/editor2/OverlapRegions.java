/*
 * Gives the rectangle the description field covers while it is being edited, in the content pane's
 * coordinates; when the field is not editing, it gives an empty array.
 */
package app.editor2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.SwingUtilities;

import app.format.panel.RectangleSource;

class OverlapRegions implements RectangleSource {

    final StoryDetailPanel owner;

    OverlapRegions(StoryDetailPanel owner) {
        this.owner = owner;
    }

    public Rectangle[] getRectangles() {
        
        Collection<Rectangle> regions = new ArrayList<Rectangle>();
        
        if (this.owner.descriptionField.isEditing()) {
        
            // The field's origin is converted into the content pane's coordinate space, so the
            // rectangle lines up with that panel.
            Point p = SwingUtilities.convertPoint(
                    this.owner.descriptionField, 0, 0, 
                    
                    this.owner.contentPane);
            regions.add(new Rectangle(
                    p, owner.descriptionField.getSize()));
            
        }
        
        return regions.toArray(new Rectangle[regions.size()]);
        
    }

}
