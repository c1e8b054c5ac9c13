/*
 * Handles the mouse for one ViewerItem, registered for both click and motion events. Entering and
 * leaving set the label's hovered flag and repaint it. Moving over the close area shows a hand
 * cursor, and a click there asks the owning panel to unshare the viewer.
 */
package diagram.share;

import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ViewerLabelMouseHandler extends MouseAdapter {

    final ViewerItem label;

    final ViewersSharePanel owner;
    final TWKSelriTiaViewer viewer;
    
    ViewerLabelMouseHandler( ViewerItem l, ViewersSharePanel o, TWKSelriTiaViewer v ) {
        label = l;
        
        owner = o;
        viewer = v;
    }

    @Override
    public void mouseEntered( MouseEvent e ) {
        label.hovered = true;
        label.repaint();
    }

    @Override
    public void mouseExited( MouseEvent e ) {
        label.hovered = false;
        label.repaint();
    }

    @Override
    public void mouseClicked( MouseEvent e ) {
        if( label.isOverCloseButton( e ) ) {
            // The label is removed only when unshareViewer returns true; otherwise it stays in
            // place.
            if( label.owner.unshareViewer( viewer.getId(), viewer.getName() ) ) {
                Container container = label.getParent();
                container.remove( label );
                // Revalidating the parent reflows the remaining items into the gap, and the
                // repaint clears the removed label's pixels.
                container.invalidate();
                container.validate();
                container.repaint();
            }
        }
    }

    @Override
    public void mouseMoved( MouseEvent e ) {
        // Move events reach only motion listeners, so this needs the addMouseMotionListener
        // registration in ViewerItem.
        if( label.isOverCloseButton( e ) ) {
            label.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
        }
        else {
            label.setCursor( Cursor.getDefaultCursor() );
        }
    }
        
}
