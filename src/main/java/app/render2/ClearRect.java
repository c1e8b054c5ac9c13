/*
 * Records a rectangle clear so it can be replayed on the delegate graphics and also written out as
 * a serializable command. Its four integers round-trip through params(), which emits name/value
 * pairs, and the String[] constructor, which reads the values back from the odd positions of that
 * same layout.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;

public class ClearRect
extends SerializableCommand// ClearRect
{
	// fields
	private int x;
	private int y;
	private int width;
	private int height;
	
	// initialize
	public ClearRect(RecordingGraphics recordingGraphics, int x, int y, int width, int height) {
		super(recordingGraphics, null);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
	
	/**
	 * Expects the layout params() produces, with names at even indices and values at 1, 3, 5 and
	 * 7; a non-numeric value makes Integer.parseInt throw NumberFormatException.
	 */
	public ClearRect(RecordingGraphics recordingGraphics, String[] array) {
		super(recordingGraphics, array);
		this.x = Integer.parseInt(array[1]);
		this.y = Integer.parseInt(array[3]);
		this.width = Integer.parseInt(array[5]);
		this.height = Integer.parseInt(array[7]);
	}
	
	// SerializableCommand implementation
	@Override
	public char type() { return ClearRect; }
	
	@Override
	public String[] params() {
		int size = 8;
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
		return strings;
	}
	
	@Override
	public void apply(RecordingGraphics recordingGraphics) {
		recordingGraphics.getDelegate().clearRect(this.x, this.y, this.width, this.height);
	}
	
	// Command implementation
	@Override
	public void log() {
		String rectStr = "x:" + this.x + "y:" + this.y + "width:" + this.width + "height:" + this.height;
		Logger.info((super.getIndex() + ": Clear Rect: ") + rectStr);
	}
}
