/*
 * Records an XOR-mode colour and replays it on the delegate. The colour is serialized as four
 * name/value pairs for red, green, blue and alpha, and the String[] constructor rebuilds it from
 * the values at indices 1, 3, 5 and 7.
 */
package app.render2;

import java.awt.Color;
import app.overlay.RecordingGraphics;
import app.util.Logger;

public class SetXorMode
extends SerializableCommand// SetXorMode
{
	// fields
	private Color color;
	
	// initialize
	public SetXorMode(RecordingGraphics recordingGraphics, Color color) {
		super(recordingGraphics, null);
		this.color = color;
	}
	
	public SetXorMode(RecordingGraphics recordingGraphics, String[] array) {
		super(recordingGraphics, array);
		int red = Integer.parseInt(array[1]);
		int green = Integer.parseInt(array[3]);
		int blue = Integer.parseInt(array[5]);
		int alpha = Integer.parseInt(array[7]);
		// The four-int Color constructor requires each component to be in 0 to 255, so an
		// out-of-range parsed value such as "256" for red throws IllegalArgumentException.
		this.color = new Color(red, green, blue, alpha);
	}
	
	// SerializableCommand implementation
	@Override
	public char type() { return SetXorMode; }
	
	@Override
	public String[] params() {
		int size = 8;
		String[] strings = new String[size];
		int index = 0;
		strings[index++] = "red";
		strings[index++] = this.color.getRed() + "";
		strings[index++] = "green";
		strings[index++] = this.color.getGreen() + "";
		strings[index++] = "blue";
		strings[index++] = this.color.getBlue() + "";
		strings[index++] = "alpha";
		strings[index++] = this.color.getAlpha() + "";
		return strings;
	}
	
	@Override
	public void apply(RecordingGraphics recordingGraphics) {
		recordingGraphics.getDelegate().setXORMode(this.color);
	}
	
	// Command implementation
	@Override
	public void log() {
		String colorStr = "color:" + this.color;
		Logger.info((super.getIndex() + ": Set XOR Mode: ") + colorStr);
	}
}
