package app.ui.label;

import java.awt.Graphics2D;

import app.items.PaintCallback;
import app.text.LinkedTextRenderer;
import app.image.PaintSource;
import app.text.TextStyle;
import app.text.TextVisitor;
import app.links.LinkMatch;
import app.diagram.LinkParser;
import app.glossary2.GlossaryLinker;
import app.report.export.ModelElementSource;

/**
 * Paint callback that draws one label's text at a fixed baseline position. If the label's text
 * style, linker and linker repository are all present, it parses links against that repository.
 * Found links go through a LinkedTextRenderer with hover and paint hooks; otherwise the text is
 * drawn plainly.
 */
class LabelPainter implements PaintCallback
{
	final Graphics2D graphics;
	final int textX;
	final int textY;
	final boolean opaque;
	final LabelComponent label;

	LabelPainter(LabelComponent label, Graphics2D g2, int x, int y, boolean opaque)
	{
		this.label = label;
		graphics = g2;
		textX = x;
		textY = y;
		this.opaque = opaque;
	}

	public void draw()
	{
		LinkMatch[] matches = null;

		TextStyle style = label.createTextStyle();

		GlossaryLinker linker = label.createRenderStyle();
		// The style is only checked for null here; the parse needs the linker's repository.
		if(style != null && linker != null && linker.getRepository() != null)
		{
			matches = LinkParser.parse(label.text, new ModelElementSource(linker.getRepository()));
		}

		// No repository or no matches falls back to plain drawString at the same position.
		if(matches != null && matches.length != 0)
		{
			TextVisitor visitor = new LabelTextRenderer(this);

			PaintSource source = new LabelPaintSource(this);

			// Only an opaque label passes its foreground colour; a transparent one passes null.
			new LinkedTextRenderer().render(visitor, graphics, matches, label.text, textX, textY, opaque ? label.getForeground() : null, source);
		}
		else
		{
			graphics.drawString(label.text, textX, textY);
		}
	}
}
