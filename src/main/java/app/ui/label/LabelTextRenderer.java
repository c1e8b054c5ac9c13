package app.ui.label;

import java.awt.FontMetrics;
import java.awt.Graphics2D;

import app.text.TextVisitor;

/**
 * Visitor that registers a hover region for each visited text run with the label's linker, then
 * lets the base visitor handle the run.
 */
class LabelTextRenderer extends TextVisitor
{
	final LabelPainter painter;

	LabelTextRenderer(LabelPainter painter)
	{
		this.painter = painter;
	}

	public boolean visitText(String line, FontMetrics metrics, double x, double bs, String text, Graphics2D g2)
	{
		// Asks createRenderStyle again on each visit rather than reusing the painter's linker.
		painter.label.createRenderStyle().addHover(text, x, bs, metrics, line, painter.label, g2);

		return super.visitText(line, metrics, x, bs, text, g2);
	}
}
