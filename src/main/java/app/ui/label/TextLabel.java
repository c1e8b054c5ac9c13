package app.ui.label;

import java.awt.Color;
import java.awt.Paint;

import app.glossary2.GlossaryLinker;
import app.text.TextStyle;
import app.model.ModelElement3;
import app.view.DiagramNode;

/**
 * Label whose text style and glossary linker come from the provider's view. Its paint is the fill
 * colour of the provider's model node.
 */
public class TextLabel extends DiagramLabel
{
	private int index;
	private ProcedureList provider;

	public TextLabel(ModelElement3 model, String text, ProcedureList prov)
	{
		super(model, text);

		// Assigned after the superclass constructor, so the provider is unavailable while the
		// component is created.
		provider = prov;
	}

	protected TextStyle createTextStyle()
	{
		return provider.getView().getTextStyle();
	}

	protected GlossaryLinker createRenderStyle()
	{
		return provider.getView().getGlossaryLinker();
	}

	/**
	 * Returns null when the provider has no model node.
	 */
	protected Paint createPaint()
	{
		Color c = null;

		DiagramNode node = provider.getModel();

		if(node != null)
		{
			c = node.getFillStyle().getColor();
		}

		return c;
	}
}
