/*
 * Serializable command with no parameters: params() returns an empty array and both constructors
 * ignore any array passed. When applied, it constructs a new RecordingGraphics from the given one
 * without storing or returning it.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;

public class Create
extends SerializableCommand// Create
{
	// fields
	// none
	
	// initialize
	public Create(RecordingGraphics recordingGraphics) {
		super(recordingGraphics, null);
	}
	
	public Create(RecordingGraphics recordingGraphics, String[] array) {
		super(recordingGraphics, array);
	}
	
	// SerializableCommand implementation
	@Override
	public char type() { return Create; }
	
	@Override
	public String[] params() {
		int size = 0;
		return new String[size];
	}
	
	@Override
	public void apply(RecordingGraphics recordingGraphics) {
		new RecordingGraphics(recordingGraphics);
	}
	
	// Command implementation
	@Override
	public void log() {
		Logger.info(super.getIndex() + ": Create:");
	}
}
