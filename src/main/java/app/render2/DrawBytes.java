/*
 * Records a drawBytes call and emits the chosen byte range as a text node through
 * DrawString.buildTextNode at the given integer position.
 */
package app.render2;

import java.awt.Graphics2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class DrawBytes
extends DrawCommand// DrawBytes
{
	// fields
	private byte[] data;
	private int offset;
	private int length;
	private int x;
	private int y;
	
	// initialize
	public DrawBytes(RecordingGraphics recordingGraphics, byte[] data, int offset, int length, int x, int y) {
		super(recordingGraphics);
		this.data = data;
		this.offset = offset;
		this.length = length;
		this.x = x;
		this.y = y;
	}
	
	// DrawCommand implementation
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		
		String substring;
		// All bytes are decoded with the platform default charset before slicing, so offset and
		// length count characters of the decoded string.
		String string = new String(this.data);
		// A negative length or a range past the end falls back to everything from offset onward;
		// e.g. for "hello" with offset 1, length 2 gives "el" and length 9 gives "ello".
		if ((this.length >= 0) && (string.length() >= (this.offset + this.length)))
			substring = string.substring(this.offset, this.offset + this.length);
		else
			substring = string.substring(this.offset);
		
		return DrawString.buildTextNode(substring, this.x, this.y, graphics2D, groupNode);
	}
	
	// Command implementation
	@Override
	public void log() {
		String rectStr = "data:" + new String(this.data) + " offset:" + this.offset + " length:" + this.length + " x:" + this.x + " y:" + this.y;
		Logger.info((super.getIndex() + ": Draw Byte: ") + rectStr);
	}
}
