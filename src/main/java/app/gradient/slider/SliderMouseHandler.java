/*
 * Drives the gradient slider with the mouse. Pressing on a stop selects it, a left press on empty
 * track adds a stop sampled from the gradient there, and any other press clears the selection.
 * Dragging moves the selected stop along the track, updates its scale and keeps the stop list
 * sorted. A release after a drag fires the slider's release event so listeners apply the change,
 * and a double click edits the selected stop's color.
 */
package app.gradient.slider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import svg.shading.LinearGradient;

class SliderMouseHandler implements MouseListener, MouseMotionListener {
    final GradientSlider owner;
    /**
     * True once any drag happens after the last press; mouseReleased uses it so a plain click
     * fires no release event.
     */
    boolean dragged;

    SliderMouseHandler(GradientSlider owner) {
        this.owner = owner;
        dragged = false;
    }

    public void mouseClicked(MouseEvent me) {
        // The presses of a double click have already selected or created the stop whose color
        // editor this opens.
        if (me.getClickCount() >= 2) {
            owner.editSelected();
        }
    }

    public void mouseEntered(MouseEvent me) {
    }

    public void mouseExited(MouseEvent me) {
    }

    public void mousePressed(MouseEvent me) {
        dragged = false;
        // Returns the marker under the point, or the slider itself when the press misses every
        // marker.
        Component component = owner.getComponentAt( me.getPoint() );
        if (component instanceof ShapeMarker) {
            owner.select( (ShapeMarker) component );
            owner.selected.repaint();
        } else if ( SwingUtilities.isLeftMouseButton(me) ) {

            // Sample the gradient colour at the clicked position for the new stop
            double scale = ( me.getX() - owner.track.getX() ) / owner.track.width;
            // The x offset from the track's left edge as a fraction of its width, clamped to 0..1;
            // with a track at x 5 that is 188 wide, a click at x 99 gives 0.5.
            scale = Math.max( 0.0, Math.min( 1.0, scale ) );
            Color newColor = Color.WHITE;
            Point2D.Double p1 = new Point2D.Double(0, 0);
            Point2D.Double p2 = new Point2D.Double(owner.track.getWidth(), 1);
            LinearGradient paint = new LinearGradient( p1, p2, owner.getPositions(),
                                                       owner.getColors(), owner.interpolation,
                                                       owner.transform );

            // The current gradient is painted into a one-pixel-high strip as wide as the track,
            // over white, so translucent stops are sampled as blended with white.
            BufferedImage image = new BufferedImage(
                            owner.track.width,
                            1,
                            BufferedImage.TYPE_INT_ARGB);
            Graphics2D gc = image.createGraphics();
            gc.setPaint(Color.WHITE);
            gc.fillRect(0, 0, image.getWidth(), image.getHeight());
            gc.setPaint(paint);
            gc.fillRect(0, 0, image.getWidth(), image.getHeight());
            gc.dispose();
            // The index is capped at width - 1 because scale 1.0 on a 188-wide track gives 188,
            // one past the last pixel; the single-int Color constructor drops alpha, so the new
            // stop is opaque.
            newColor = new Color( image.getRGB(
                    Math.min( (int) (owner.track.getWidth() * scale), image.getWidth() - 1 ), 0)
            );

            // createStop moves the scale up by 0.05 if it equals an existing stop's, and keeps the
            // list sorted; selecting it then fires the selection event.
            ShapeMarker newStop = owner.createStop(scale, newColor);

            owner.select(newStop);
            owner.repaint();
        } else {
            owner.clearSelection();
        }
    }

    public void mouseReleased(MouseEvent me) {
        // Only a press that was followed by a drag reports a release, and only while a stop is
        // selected.
        if ( owner.selected != null && dragged) {
            owner.fireReleased(owner.selected);
        }
    }

    public void mouseDragged(MouseEvent me) {
        dragged = true;
        if (owner.selected != null) {
            Point pt = me.getPoint();
            // Shifting left by half the marker's base width puts the pointer over the marker's
            // centre rather than its left edge.
            pt.x -= (int) ( ShapeMarker.getBaseWidth() / 2.0D );
            owner.selected.setLocation(pt);
            int xLoc = owner.selected.getX();
            int yLoc = (int)owner.track.getHeight();

            // If the x-position is out of bounds, bring it back into bounds
            // by setting it to the limit
            if (xLoc < 0) {
                xLoc = 0;
            } else if (xLoc > owner.track.getWidth()) {
                xLoc = (int) owner.track.getWidth();
            }
            // y is pinned to the track height, so the marker only ever moves sideways below the
            // track.
            owner.selected.setLocation(xLoc, yLoc);

            // Now we have the reverse problem: we want to find the scale from
            // the x-position
            double scale = xLoc / owner.track.getWidth();
            // For example, x 94 on a 188-wide track gives scale 0.5.
            owner.selected.setScale(scale);

            // Since the order of the stops in the list can change as they slide
            // past each other, here we are removing and re-adding the
            // stop to ensure that the order is maintained.
            double nuScale = owner.selected.getScale();
            // The stop is reinserted before the first stop whose scale is at least its own, or
            // last if none is. With remaining stops at 0, 0.4 and 1 and a new scale of 0.6, idx
            // ends at 2.
            owner.stops.removeShape(owner.selected);
            int stopCount = owner.stops.getShapeCount();
            int idx = 0;
            for (int i = 0; i < stopCount; i++) {
                double iScale = owner.stops.getShapeAt(i).getScale();
                if (iScale >= nuScale) {
                    idx = i;
                    break;
                }
                idx++;
            }
            owner.stops.insertShape(idx, owner.selected);

            owner.repaint();
        }
    }

    public void mouseMoved(MouseEvent me) {
    }
}
