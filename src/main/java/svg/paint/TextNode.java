/*
 * Holds a single recorded drawing command, made from a type character and string parameters, and
 * replays it onto a recording canvas when painted. The node has no geometry: it reports no bounds,
 * is never hit by contains, and always counts as visible. It has content only when the command was
 * created.
 */
package svg.paint;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import app.overlay.RecordingGraphics;
import app.render2.SerializableCommand;

/**
 * 文本字形节点，通过执行记录的绘图命令进行绘制。
 */
public class TextNode extends ExecResult{
	// 由字符类型和参数创建的绘图命令
	private SerializableCommand glyph;
	
	/** 从图形画布创建TextNode对象 */
	public TextNode(GroupNode2 group_node, RecordingGraphics canvas, char type, String[] params)
	{
		super(group_node, null, true);
		// The command is built once here and reused on every paint, so type and params are fixed
		// from construction on.
		glyph = SerializableCommand.create(canvas, type, params);
	}
	
	public char getChar()
	{
		return glyph.type();
	}
	
	public String[] getStrings()
	{
		return glyph.params();
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////
	// 高级方法
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	/** 在画布上绘制 */
	@Override
	public void paint(Graphics2D canvas, ShapeProperties parent_props) {
		String s = "";
		String[] ar = glyph.params();
		for (int i = ar.length - 1; i >= 0; i--) {
			s = ar[i] + ";" + s;
		}
		// This cast needs the canvas to be a RecordingGraphics. GroupNode2 passes text nodes its
		// recording canvas rather than the delegate.
		glyph.apply((RecordingGraphics) canvas);
	}

	//////////////////////////////////////////////////////////////////////////////////////////////////
	// 基本方法
	//////////////////////////////////////////////////////////////////////////////////////////////////
	
	@Override
	public Rectangle2D getBounds()
	{
		// Null bounds mean the text node adds nothing to any bounds its container computes.
		return null;
	}
	
	@Override
	public Rectangle2D getStrokeBounds()
	{
		return null;
	}

	@Override
	public boolean contains(double x, double y)
	{
		// Always false, so points never hit text nodes.
		return false;
	}

	@Override
	public boolean hasContent()
	{
		// False only when SerializableCommand.create returned null.
		return glyph != null;
	}

	@Override
	public boolean isVisible() {
		return true;
	}
	public SerializableCommand getGlyph() {return glyph;}
}
