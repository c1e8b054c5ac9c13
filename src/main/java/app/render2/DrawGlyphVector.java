/*
 * Records glyphs as their outline shape, taken once at construction at the given baseline
 * position, and fills that outline through PathFill.fillShape when executed, so the glyphs are
 * emitted as filled geometry. log prints no details of the glyphs.
 */
package app.render2;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.font.GlyphVector;
import app.overlay.RecordingGraphics;
import app.util.Logger;
import svg.paint.ExecResult;
import svg.paint.GroupNode2;

public class DrawGlyphVector
extends DrawCommand// DrawGlyphVector
{
	// fields
	private Shape outline = null;
	
	// initialize
	public DrawGlyphVector(RecordingGraphics recordingGraphics, GlyphVector glyphVector, float x, float y) {
		super(recordingGraphics);
		this.outline = glyphVector.getOutline(x, y);
	}
	
	// DrawCommand implementation
	@Override
	public ExecResult execute(GroupNode2 groupNode) {
		Graphics2D graphics2D = getGraphics();
		return PathFill.fillShape(this.outline, graphics2D, groupNode);
	}
	
	// Command implementation
	@Override
	public void log() {
		String rectStr = "";
		Logger.info((super.getIndex() + ": Draw Glyph Vector: ") + rectStr);
	}
}
