/*
 * Turns key events on the document view into edits and view changes. Every press, release and
 * typed event goes to the key tracker first, and nothing else runs when the tracker consumes it.
 * While a selection exists, arrow presses nudge it at once and add each step to a pending offset.
 * The next release with a non-zero offset records the whole move as one undoable batch and then
 * clears the offset. Other keys handle delete, copy and paste, a zoom toggle, Tab selection
 * cycling, the context menu and undo.
 */
package app.editor.input;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.AffineTransform;
import java.util.List;

import app.stencil.frame.EventUtils;
import app2.zoom.ZoomState;
import app.geom.RectShape;
import app.session.EditSession;
import app2.keys.KeyTracker;
import app.document.Document2;

import app.geom.ShapeBounds;
import app.image.ImageCollection;
import diagram.connector.ConnectionHelper;

public class KeyboardHandler implements KeyListener
{
	
	private Document2 editor;
	private EditSession document;
	/**
	 * Offset the arrow presses have built up since the last recorded move, in document units, so
	 * that a held key becomes one undo step.
	 */
	private double pendingDx = 0;
	private double pendingDy = 0;
	
	
	public KeyboardHandler(Document2 editor)
	{
		this.editor = editor;
		this.document = this.editor.getSession();
		// Tab is a focus-traversal key in AWT, so traversal is turned off to let the VK_TAB case
		// below receive Tab presses.
		this.editor.setFocusTraversalKeysEnabled(false);
		return;
	}
	
	
	public void keyPressed(KeyEvent e) 
	{
		int keyCode = e.getKeyCode();

		KeyTracker tracker = editor.getKeyTracker();
		tracker.pressed(e);

		if (tracker.isConsumed())
			return;

		// Handle arrow keys for nudge (only if not swallowed by the tracker)
		if (document.getSelectionCount() > 0 && !EventUtils.isShortcutDown(e) && !e.isAltDown())
			{
			// Divides the screen step by the zoom to get document units, so a nudge moves the same
			// number of pixels at any zoom; a step of 1 at zoom 2 moves 0.5.
			double amount = editor.getSelection().stepFor(e) / editor.getZoom();
			double nudgeX = 0;
			double nudgeY = 0;
			boolean isArrow = false;

			if (e.getKeyCode() == KeyEvent.VK_LEFT)
				{
				nudgeX = -amount;
				isArrow = true;
				}
			else if (e.getKeyCode() == KeyEvent.VK_RIGHT)
				{
				nudgeX = amount;
				isArrow = true;
				}
			else if (e.getKeyCode() == KeyEvent.VK_UP)
				{
				nudgeY = -amount;
				isArrow = true;
				}
			else if (e.getKeyCode() == KeyEvent.VK_DOWN)
				{
				nudgeY = amount;
				isArrow = true;
				}

			if (isArrow)
				{
				EditSession sel = editor.getSelection();
				if (sel.hasSelection())
					{
					   // The move is applied right away for feedback and only added to the pending
					   // offset, which keyReleased records for undo.
					   sel.startNudge();
					   pendingDx += nudgeX;
					   pendingDy += nudgeY;

					   ShapeBounds before = document.getSelectedBounds();
					   document.nudge(nudgeX, nudgeY);
					   ShapeBounds after = document.getSelectedBounds();
					   
					   // Repaints only the union of the old and new bounds rather than the whole
					   // view.
					   editor.setUpdateMode(3);
					   repaintBounds(before, after);
					}
				}
			}
		
		
		// Arrow keys match no case here, so a nudge press falls through the switch without doing
		// anything more.
		switch (keyCode) 
			{
			case KeyEvent.VK_DELETE:
				if (EventUtils.isShortcutDown(e) || e.isShiftDown())
					 {
					    editor.getObjectOrder().deleteSelected();
					 }
				else 
					{
						editor.getSelection().deleteSelected();
					}
				break;
				
			case KeyEvent.VK_INSERT:
				// Shortcut alone copies and Shift alone pastes; pressing both, or neither, does
				// nothing.
				if (EventUtils.isShortcutDown(e) && !e.isShiftDown())
					{
					 editor.getObjectOrder().copySelected();
					 break;
					}
				if (!EventUtils.isShortcutDown(e) && e.isShiftDown())
					{
					 editor.getObjectOrder().paste();
					}
				break;
					
			case KeyEvent.VK_1:
			{
			   KeyTracker keyTracker = editor.getKeyTracker();
			   ZoomState zoomState = editor.getZoomState();
				
				// Uses the two-argument setZoomAt when the zoom is already 100%, and otherwise
				// sets 100% around the last tracked pointer position.
				if (zoomState.getZoomPercent() == 100)
					{
					 zoomState.setZoomAt(keyTracker.getLastX(), keyTracker.getLastY());
					 editor.getEditContext().flush();
					 break;	
					}
				
				zoomState.setZoomAt(100, keyTracker.getLastX(), keyTracker.getLastY());
				editor.getEditContext().flush();
				break;
			}
			
			case KeyEvent.VK_TAB:
				{
					// With Shift, Tab selects the previous object, and otherwise the next. The
					// event is consumed so it is not processed further.
					if (!EventUtils.isShortcutDown(e))
						{					
						if (e.isShiftDown()) 
							{
							    editor.getObjectOrder().selectPrevious();
								e.consume();	
							}
						else
							{								
							  editor.getObjectOrder().selectNext();
							  e.consume();
							}	
						}	
					break;
				}
				
				case KeyEvent.VK_F10:
					if (e.isShiftDown())
						{
						 editor.showContextMenu();
						 e.consume();
						}
					break;
					
					
				case KeyEvent.VK_BACK_SPACE:
					editor.undo();
					break;
			}
	}
	
	
	/**
	 * Widens the after-bounds in place to cover the before-bounds plus a 6-unit margin, then maps
	 * the box to screen space through the view transform when there is one.
	 */
	private void repaintBounds(RectShape before, ShapeBounds after)
	{
		after.includeShape(before);
		after.expandBy(6);
		
		Rectangle r = after.toRectangle();
		AffineTransform trans = editor.getTransform();
		
		if (trans != null)
			r = trans.createTransformedShape(r).getBounds();		
		
		editor.repaint(r);
	}
	
	
	public void keyReleased(KeyEvent e) 
	{
		KeyTracker tracker = editor.getKeyTracker();
		tracker.released(e);
		
		if (tracker.isConsumed())
			return;
		
		// Releasing any key after a nudge records the move, not only releasing an arrow, as long
		// as some offset is pending.
		if (pendingDx == 0 && pendingDy == 0)
			return;
		
		document.finishNudge();
		
		/*
		 * Record move for undo
		 */
		double dx = pendingDx;
		double dy = pendingDy;
		    
		List items = document.getSelection().getItems();
	    ImageCollection images = editor.getImages();
		
		// The batch groups the shape, link and connection translations so they undo as one step.
		images.beginBatch();
		images.recordTranslation(items, dx, dy);
		images.recordLinkTranslation(items, dx, dy);		
		ConnectionHelper.translateConnections(items, dx, dy, images);
	    images.endBatch();
		
		// endNudge is called only when the released key is an arrow, but the offset is cleared on
		// every release that got this far.
		int keyCode = e.getKeyCode();
		if (keyCode == KeyEvent.VK_LEFT || keyCode == KeyEvent.VK_RIGHT ||
			 keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN)
			{
			 editor.getSelection().endNudge();
			}	
		
		editor.setUpdateMode(1);
		editor.repaint();
		pendingDx = 0;
		pendingDy = 0;
	}
	
	
	public void keyTyped(KeyEvent e) 
	{
		editor.getKeyTracker().typed(e);
	}

}
