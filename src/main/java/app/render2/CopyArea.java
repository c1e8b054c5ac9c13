/*
 * Records a copyArea call that copies the area at x, y with the given width and height by dx, dy
 * on the delegate graphics. The six integers round-trip as name/value pairs through params() and
 * the String[] constructor, which reads the values from odd indices 1 through 11.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;

public class CopyArea
extends SerializableCommand// CopyArea
{
	// fields
	private int x;
	private int y;
	private int width;
	private int height;
	private int dx;
	private int dy;
	
	// initialize
	public CopyArea(RecordingGraphics recordingGraphics, int x, int y, int width, int height, int dx, int dy) {
		super(recordingGraphics, null);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.dx = dx;
		this.dy = dy;
	}
	
	/**
	 * Requires a twelve-entry array in params() order; for example
	 * {"x","10","y","20",...,"dx","5","dy","-3"} yields x=10 and dy=-3.
	 */
	public CopyArea(RecordingGraphics recordingGraphics, String[] array) {
		super(recordingGraphics, array);
		this.x = Integer.parseInt(array[1]);
		this.y = Integer.parseInt(array[3]);
		this.width = Integer.parseInt(array[5]);
		this.height = Integer.parseInt(array[7]);
		this.dx = Integer.parseInt(array[9]);
		this.dy = Integer.parseInt(array[11]);
	}
	
	// SerializableCommand implementation
	@Override
	public char type() { return CopyArea; }
	
	@Override
	public String[] params() {
		// Six fields, each with a name and a value, give the twelve slots.
		int size = 12;
		String[] strings = new String[size];
		int index = 0;
		strings[index++] = "x";
		strings[index++] = this.x + "";
		strings[index++] = "y";
		strings[index++] = this.y + "";
		strings[index++] = "width";
		strings[index++] = this.width + "";
		strings[index++] = "height";
		strings[index++] = this.height + "";
		strings[index++] = "dx";
		strings[index++] = this.dx + "";
		strings[index++] = "dy";
		strings[index++] = this.dy + "";
		return strings;
	}
	
	@Override
	public void apply(RecordingGraphics recordingGraphics) {
		// Calls the graphics returned by getDelegate rather than the recording graphics itself.
		recordingGraphics.getDelegate().copyArea(this.x, this.y, this.width, this.height, this.dx, this.dy);
	}
	
	// Command implementation
	@Override
	public void log() {
		String areaStr = "x:" + this.x + " y:" + this.y + " width:" + this.width + " height:" + this.height + " dx:" + this.dx + " dy:" + this.dy;
		Logger.info((super.getIndex() + ": Copy Area: ") + areaStr);
	}
}
