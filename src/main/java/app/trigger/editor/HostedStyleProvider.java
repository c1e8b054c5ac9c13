/*
 * A diagram label that takes its text style, glossary linker and fill paint from the TriggerList
 * it is given, so its styling follows the host's styling rather than its own.
 */
package app.trigger.editor;

import java.awt.Color;
import java.awt.Paint;

import app.model.ModelElement3;
import app.glossary2.GlossaryLinker;
import app.text.TextStyle;
import app.ui.label.DiagramLabel;
import app.view.DiagramNode;

public class HostedStyleProvider extends DiagramLabel {

	private TriggerList host;

	/**
	 * host must not be null, since every create method dereferences it and the object returned by
	 * its getHost().
	 */
	public HostedStyleProvider(ModelElement3 model, String text, TriggerList host) {
		super(model, text);

		this.host = host;
	}

	@Override
	protected TextStyle createTextStyle() {
		return this.host.getHost().getTextStyle();
	}

	@Override
	protected GlossaryLinker createRenderStyle() {
		return this.host.getHost().getGlossaryLinker();
	}

	@Override
	protected Paint createPaint() {
		Color color = null;
		DiagramNode settings = this.host.getSettings();

		if(settings != null) {
			// Without settings the paint is null; with them it is the diagram's fill colour.
			color = settings.getFillStyle().getColor();
		}

		return color;
	}
}
