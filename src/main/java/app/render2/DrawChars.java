/*
 * Records a drawChars call and emits the chosen slice of the character array as a text node
 * through DrawString.buildTextNode.
 */
package app.render2;

import java.awt.Graphics2D;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class DrawChars
extends DrawCommand// DrawChars
{
	// fields
	private char[] data;
	private int offset;
	private int length;
	private int x;
	private int y;
	
	// initialize
	public DrawChars(RecordingGraphics recordingGraphics, char[] data, int offset, int length, int x, int y) {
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
		// clamp the length to the end of the data
		int strLength = this.length;
		// When offset plus length reaches or passes the array end, the length is cut to what
		// remains; e.g. "abcde" with offset 2 and length 10 gives length 3 and "cde". A negative
		// length is not clamped here, so the String constructor would throw.
		if ((this.offset + this.length) >= this.data.length)
			strLength = this.data.length - this.offset;
		String string = new String(this.data, this.offset, strLength);
		return DrawString.buildTextNode(string, this.x, this.y, graphics2D, groupNode);
	}
	
	// Command implementation
	@Override
	public void log() {
		String rectStr = "data:" + new String(this.data) + " offset:" + this.offset + " length:" + this.length + " x:" + this.x + " y:" + this.y;
		Logger.info((super.getIndex() + ": Draw Chars: ") + rectStr);
	}
}
