package app.ui.label;

import java.awt.Paint;

import app.image.PaintSource;

/**
 * Gives the linked-text renderer the label's paint, asking createPaint afresh on each call.
 */
class LabelPaintSource implements PaintSource
{
	final LabelPainter painter;

	LabelPaintSource(LabelPainter painter)
	{
		this.painter = painter;
	}

	public Paint getPaint()
	{
		return painter.label.createPaint();
	}
}
