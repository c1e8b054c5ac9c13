/*
 * Computes where a popup menu should appear relative to its anchor component. A location is either
 * fixed coordinates or a placement mode: above the anchor, aligned left or right, or centered
 * below it.
 */
package app.follow;

import java.awt.Component;
import java.awt.Point;

import javax.swing.JPopupMenu;

class PopupLocation {
	/**
	 * Null means fixed coordinates; true places the menu above the anchor, and false centers it
	 * below.
	 */
	private final Boolean flag;

	/** Above the anchor, at its left edge. */
	static final PopupLocation TOP = new PopupLocation( true );
	/** Above the anchor, at its right edge. */
	static final PopupLocation TOP_RIGHT = new PopupLocation( true, true );

	/** Whether the menu ends at the anchor's right edge. */
	private final boolean rightAligned;
	public final int posX;
	public final int posY;
	public PopupLocation( final boolean fromTop ) {
		this( fromTop, false );
	}

	private PopupLocation( final boolean fromTop, final boolean rightAligned ) {
		this.rightAligned = rightAligned;
		this.flag = fromTop;
		this.posX = 0;
		this.posY = 0;
	}
	public PopupLocation( final int px, final int py ) {
		this.flag = null;
		this.rightAligned = false;
		this.posX = px;
		this.posY = py;
	}

	public Point locate( final Component anchor, final JPopupMenu menu ) {
		if ( this.flag != null ) {
			int x, y;
			if ( this.flag ) {
				// Right alignment subtracts the menu width from the anchor width, so a 60-wide
				// menu on a 100-wide anchor starts at x 40.
				x = this.rightAligned ? anchor.getWidth() - menu.getPreferredSize().width : this.posX;
				// Moving up by the menu's height makes the menu end at the anchor's top edge.
				y = this.posY - menu.getPreferredSize().height;
			}
			else {
				// With the same sizes, centering gives x = 0 + (100 - 60) / 2 = 20, and y equals
				// the anchor's height, just below it.
				x = this.posX + (anchor.getWidth() - menu.getPreferredSize().width) / 2;
				y = this.posY + anchor.getHeight();
			}
			return new Point( x, y );
		} else {
			return new Point( this.posX, this.posY );
		}
	}
}
