/*
 * Base for commands that act on the delegate graphics and also describe themselves as a
 * one-character type code and a flat list of name/value strings. execute first applies the command
 * to the context's RecordingGraphics and then returns a TextNode built from type() and params(),
 * so each subclass leaves a node in the output. The static create factory maps a code back to a
 * subclass whose String[] constructor reads the same layout that params() writes.
 */
package app.render2;

import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;
import svg.paint.TextNode;

public abstract class SerializableCommand
extends DrawCommand// SerializableCommand
{
	// fields
	// inherited
	
	// initialize
	public SerializableCommand(RecordingGraphics recordingGraphics, String[] array) {
		// The array is not read here; subclasses parse it themselves, and callers building from
		// values pass null.
		super(recordingGraphics);
	}
	
	// SerializableCommand implementation
	public abstract char type();
	
	public abstract String[] params();
	
	public abstract void apply(RecordingGraphics recordingGraphics);
	
	// DrawCommand implementation
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		RecordingGraphics recordingGraphics = getContext();
		apply(recordingGraphics);
		return new TextNode(groupNode, recordingGraphics, type(), params());
	}
	
	// types
	public static char SaveRenderingHints = 'A';
	/**
	 * create compares the type against these codes with ==, so each code must be distinct to
	 * select exactly one class.
	 */
	public static char ClearRect = 'B';
	public static char CopyArea = 'C';
	public static char Create = 'D';
	public static char Dispose = 'E';
	public static char SetComposite = 'F';
	public static char SetPaintMode = 'G';
	public static char SetRenderingHint = 'H';
	public static char SetRenderingHints = 'I';
	public static char SetXorMode = 'J';
	
	/**
	 * Unknown codes are logged and yield null, so callers must check the result before executing
	 * it.
	 */
	public static SerializableCommand create(RecordingGraphics recordingGraphics, char type, String[] array) {
		if (type == SaveRenderingHints)
			return new RenderingHintsOp(recordingGraphics, array);
		else if (type == ClearRect)
			return new ClearRect(recordingGraphics, array);
		else if (type == CopyArea)
			return new CopyArea(recordingGraphics, array);
		else if (type == Create)
			return new Create(recordingGraphics, array);
		else if (type == Dispose)
			return new Dispose(recordingGraphics, array);
		else if (type == SetComposite)
			return new SetComposite(recordingGraphics, array);
		else if (type == SetPaintMode)
			return new SetPaintMode(recordingGraphics, array);
		else if (type == SetRenderingHint)
			return new SetRenderingHint(recordingGraphics, array);
		else if (type == SetRenderingHints)
			return new SetRenderingHints(recordingGraphics, array);
		else if (type == SetXorMode)
			return new SetXorMode(recordingGraphics, array);
		Logger.info("Unsupported Command Type: '" + type + "'");
		return null;
	}
}// SerializableCommand
