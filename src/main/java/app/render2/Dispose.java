/*
 * Serializable command with no parameters that, when applied, disposes the delegate graphics of
 * the given RecordingGraphics. Its params() is empty, so execute passes only the type character
 * and an empty parameter list to the text node.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;

public class Dispose
extends SerializableCommand// Dispose
{
	// fields
	// none
	
	// initialize
	public Dispose(RecordingGraphics recordingGraphics) {
		super(recordingGraphics, null);
	}
	
	public Dispose(RecordingGraphics recordingGraphics, String[] array) {
		super(recordingGraphics, array);
	}
	
	// SerializableCommand implementation
	@Override
	public char type() { return Dispose; }
	
	@Override
	public String[] params() {
		int size = 0;
		return new String[size];
	}
	
	@Override
	public void apply(RecordingGraphics recordingGraphics) {
		recordingGraphics.getDelegate().dispose();
	}
	
	// Command implementation
	@Override
	public void log() {
		Logger.info(super.getIndex() + ": Dispose:");
	}
}
