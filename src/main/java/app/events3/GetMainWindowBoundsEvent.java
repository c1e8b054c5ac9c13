/*
 * Direct command routed under GET_MAIN_WINDOW_BOUNDS carrying a rectangle that stays null until
 * setBounds is called.
 */
package app.events3;

import java.awt.Rectangle;

import command.DirectCommand;

public class GetMainWindowBoundsEvent extends DirectCommand {
	
	private Rectangle bounds;

	public String getProcessorKey() {
		return "GET_MAIN_WINDOW_BOUNDS";
	}
	
	public void onSent() {
	}
	
	public void onAcknowledged() {
	}
	
	public void setBounds(Rectangle r) {
		bounds = r;
	}
	
	public Rectangle getBounds() {
		return bounds;
	}

}
