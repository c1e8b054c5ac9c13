/*
 * Paints a group whose children each draw onto their own sub-canvas, picked by index from a
 * RecordingGraphics that wraps a copy of the target graphics. The entry indices[i] pairs with
 * child i, so the array must be at least as long as the child list.
 */
package svg.paint;

import java.awt.Graphics2D;

import app.overlay.RecordingGraphics;

/**
 *  带有子节点索引的组节点。绘制时按索引从记录画布取得各子节点的画布进行绘制。
 */

public class GroupNode2 extends GroupElement {
	/** 子节点对应的画布索引 */
	private int[] indices = null;

	/** 绘制时使用的记录画布 */
	private RecordingGraphics canvas = null;
	
	/** 使用指定画布创建组节点 */
	public GroupNode2(SvgElement parent, RecordingGraphics graphics, int[] indices) {
		this(parent, indices);
		this.canvas = graphics;
	}
	/** 创建组节点 */
	public GroupNode2(SvgElement parent, int[] indices) {
		super(parent, null, true, null);
		this.indices = indices;
	}

	//////////////////////////////
	/**
	 * 将子节点绘制到画布上
	 */
	@Override
	public void paint(Graphics2D canvas, ShapeProperties parent_props) {
		if (super.getItems() == null) return;

		// 复制图形上下文
		canvas = (Graphics2D) canvas.create();
		// A fresh recorder is built on every paint; the canvas field set by the constructor is not
		// used here.
		RecordingGraphics rec = new RecordingGraphics(canvas);

		// 绘制各子节点
		RecordingGraphics g = null;
		for (int i = 0; i < super.getItems().length; i++) {
			ExecResult res = super.getItems()[i];

			// 取得该子节点对应的画布
			g = rec.getGraphicsAt(indices[i]);
			// Children with no canvas at their index are not drawn.
			if (g == null) continue; // 如果图形是null，就跳过。

			// Text nodes get the recording canvas itself, because TextNode.paint casts its canvas
			// to RecordingGraphics. Other children get the plain delegate.
			if (res instanceof TextNode) {
				res.draw(g, parent_props);
			} else {
				res.draw(g.getDelegate(), parent_props);
			}
		}
		if (g != null)
			g.dispose();

		canvas.dispose();
	}

	////////////////////
	// 基本方法
	////////////////////
	public int[] getIndices() {
		return indices;
	}

	public void setIndices(int[] indices) {
		this.indices = indices;
	}

	/** 获取绘制时使用的记录画布 */
	public RecordingGraphics getCanvas() {
		return canvas;
	}
}
