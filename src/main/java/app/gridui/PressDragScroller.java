/*
 * Lets the user drag a card panel across the diagram canvas. A press records the pointer position
 * and arms dragging; each drag event moves the card by the pointer's offset from that point,
 * clamps it to the top and left edges, saves it and notifies view listeners. The canvas grows to
 * fit the card and the scroll pane follows it. Release disarms dragging, ends snapshot mode and
 * asks the host to expand its canvas.
 */
package app.gridui;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;

class PressDragScroller implements MouseListener, MouseMotionListener {
   private CardPanel owner;
   /**
    * Pointer position at the press, in the event source's coordinates; each drag measures its
    * offset from here.
    */
   private int pressX;
   private int pressY;

   /**
    * True from a press until release, or until a drag finds the card not movable.
    */
   protected boolean dragging;

   public PressDragScroller(CardPanel owner) {
      this.owner = owner;
   }

   public void mouseClicked(MouseEvent evt) {
   }

   public void mousePressed(MouseEvent evt) {
      pressX = evt.getX();
      pressY = evt.getY();
      dragging = true;
   }

   public void mouseReleased(MouseEvent evt) {
      dragging = false;

      // Snapshot mode is set on every moving drag, so it is cleared here.
      owner.setSnapshot(false);
      owner.getHost().expandCanvasSize();
   }

   public void mouseEntered(MouseEvent evt) {
   }

   public void mouseExited(MouseEvent evt) {
   }

   public void mouseDragged(MouseEvent evt) {
      if (!dragging) {
         return;
      }

      // A card that is not movable stops the drag until the next press re-arms it.
      if (!owner.getBindings().isMovable()) {
         dragging = false;
         return;
      }

      owner.setSnapshot(true);

      // The offset from the press point is added to the card's current location, not to its
      // location at the press.
      int x0 = evt.getX() - pressX;
      int y0 = evt.getY() - pressY;

      CrcCardDiagramPanel host = owner.getHost();

      JScrollPane scrollPane = host.getScrollPane();
      JLayeredPane canvas = host.getCanvas();

      Point pos = owner.getLocation();
      Dimension size = owner.getSize();

      int newX = pos.x + x0;
      int newY = pos.y + y0;

      // keep the card inside the left and top edges
      newX = Math.max(newX, 0);
      newY = Math.max(newY, 0);

      // Moving, saving and notifying happen only when the clamped position changed, so drags
      // against an edge cause no work.
      if (newX != pos.x || newY != pos.y) {
         owner.moveTo(newX, newY, true);
         owner.saveIfModified();

         owner.getHost().notifyViewListeners();
      }

      int scrolledHPos = scrollPane.getHorizontalScrollBar().getValue();
      int scrolledVPos = scrollPane.getVerticalScrollBar().getValue();

      int canvasX = newX + size.width;
      int canvasY = newY + size.height;
      // The card's far corner is compared with the canvas's preferred size. When it lies beyond,
      // the preferred size becomes the larger of the canvas's actual size and that corner, and the
      // scroll pane is validated so its scroll bars take the new extent.
      if (canvasX > canvas.getPreferredSize().width || canvasY > canvas.getPreferredSize().height) {
         canvas.setPreferredSize(new Dimension(Math.max(canvas.getWidth(), canvasX), Math.max(canvas.getHeight(), canvasY)));

         scrollPane.validate();
      }

      // Scroll the view when the dragged card approaches its edge; the pauses
      // keep the scrolling from running away.

      int hotX;
      // Example: viewport width 900, card width 250 < 300, so the hot point is the card's right
      // edge; a wider card uses the pointer's position on the canvas instead.
      if (size.width < scrollPane.getViewport().getSize().width / 3) {
         hotX = canvasX;
      } else {
         hotX = newX + pressX;

      }
      // Past the visible right edge, the view scrolls so the hot point sits at that edge. A card
      // left of the visible area scrolls the view to its left edge.
      if (hotX > scrolledHPos + scrollPane.getViewport().getWidth()) {
         scrollPane.getHorizontalScrollBar().setValue(hotX - scrollPane.getViewport().getWidth());

         try {
            // Mouse events run on the Swing event thread, so this pause blocks all UI work for 100
            // ms.
            Thread.sleep(100);
         } catch (Exception ex) {
            // Do nothing if interupted
         }
      } else if (newX < scrolledHPos) {
         scrollPane.getHorizontalScrollBar().setValue(newX);

         try {
            Thread.sleep(100);
         } catch (Exception ex) {
            // Do nothing if interupted
         }
      }

      int hotY;
      // The vertical case mirrors the horizontal one, using heights and the top edge.
      if (size.height < scrollPane.getViewport().getSize().height / 3) {
         hotY = canvasY;
      } else {
         hotY = newY + pressY;

      }
      if (hotY > scrolledVPos + scrollPane.getViewport().getHeight()) {
         scrollPane.getVerticalScrollBar().setValue(hotY - scrollPane.getViewport().getHeight());

         try {
            Thread.sleep(100);
         } catch (Exception ex) {
            // Do nothing if interupted
         }
      } else if (newY < scrolledVPos) {
         scrollPane.getVerticalScrollBar().setValue(newY);

         try {
            Thread.sleep(100);
         } catch (Exception ex) {
            // Do nothing if interupted
         }
      }
   }

   public void mouseMoved(MouseEvent evt) {
   }
}
