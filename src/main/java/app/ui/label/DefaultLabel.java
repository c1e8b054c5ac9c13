package app.ui.label;

import java.awt.Paint;

import app.glossary2.GlossaryLinker;
import app.text.TextStyle;

/**
 * Default component for a DiagramLabel, forwarding the three style factories to its owning label
 * so that painting uses the label subclass's paint, text style and linker.
 */
class DefaultLabel extends LabelComponent
{
	final DiagramLabel label;

	DefaultLabel(DiagramLabel label)
	{
		this.label = label;
	}

	protected TextStyle createTextStyle()
	{
		return label.createTextStyle();
	}

	protected GlossaryLinker createRenderStyle()
	{
		return label.createRenderStyle();
	}

	protected Paint createPaint()
	{
		return label.createPaint();
	}
}
