/*
 * The cursor doubles as state. mouseMoved switches between the default and the hand cursor by
 * asking the owner for a link under the point. mouseReleased opens a link only while the hand
 * cursor is showing.
 */
package app.text.links;

import app.highlight.LinkRange;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * Shows a hand cursor over the links of a {@link HyperlinkHighlighter} and
 * opens a link when the mouse is released on it.
 */
class LinkMouseListener implements MouseListener, MouseMotionListener {
			final HyperlinkHighlighter owner;
			Cursor handCursor;
		
			LinkMouseListener(HyperlinkHighlighter o) {
				handCursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
				owner = o;
			}
			
			public void mouseClicked(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
				Component c = e.getComponent();
				// The identity test against this listener's own hand cursor instance means any
				// cursor set elsewhere never triggers opening.
				if(c.getCursor() == handCursor) {
					LinkRange c1 = owner.linkAt(e.getPoint());
					if(c1 != null){
						owner.openLink(c1, c);
					}
				}
			}

			public void mouseDragged(MouseEvent e) {
			}

			public void mouseMoved(MouseEvent e) {
				// With no ranges recorded, the cursor is not touched at all.
				LinkRange[] links = owner.links;
				int length = links == null ? 0 : links.length;
				if(length > 0) {
					Component c = e.getComponent();
					// Only the default cursor is swapped for the hand and only the hand is swapped
					// back, so any other cursor on the component is left alone.
					if(c.getCursor()==Cursor.getDefaultCursor()){
						LinkRange c1 = owner.linkAt(e.getPoint());
						if(c1 != null){
							e.getComponent().setCursor(handCursor);
						}
					} else {
						if(c.getCursor() == handCursor){
							LinkRange c1 = owner.linkAt(e.getPoint());
							if(c1 == null) {
								e.getComponent().setCursor(Cursor.getDefaultCursor());
							}
						}
					}
				}
			}

	
}
