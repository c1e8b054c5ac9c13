/*
 * Direct command routed under CALL_LISTEN_KEY that carries a key code, modifiers, a rectangle
 * given as x, y, width and height, and flags, each with a plain setter and getter; its send and
 * acknowledgement hooks do nothing.
 */
package app.events3;

import command.DirectCommand;

public class CallListenEvent extends DirectCommand {
	
	private int keyCode;
	private int modifiers;
	
	/**
	 * Each of these stays zero until its setter is called.
	 */
	private int x, y, width, height;
	private int flags;
	
	public String getProcessorKey() {
		return "CALL_LISTEN_KEY";
	}
	
	public void onSent() {
		// does nothing
	}
	
	public void onAcknowledged() {
		// does nothing
	}
	
	public void setKeyCode(int _keyCode) {
		keyCode = _keyCode;
	}
	
	public int getKeyCode() {
		return keyCode;
	}
	
	public void setModifiers(int _modifiers) {
		modifiers = _modifiers;
	}
	
	public int getModifiers() {
		return modifiers;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getX() {
		return x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getY() {
		return y;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getWidth() {
		return width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getHeight() {
		return height;
	}

	public void setFlags(int flags) {
		this.flags = flags;
	}

	public int getFlags() {
		return flags;
	}
	
}
