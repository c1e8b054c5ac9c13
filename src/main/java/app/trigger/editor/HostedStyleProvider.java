package app.trigger.editor;

import java.awt.Color;
import java.awt.Paint;

import app.model.ModelElement3;
import app.generated.TriggerListInstance;
import app.glossary2.GlossaryLinker;
import app.style.TextStyle;
import app.ui.label.DiagramLabel;

public class HostedStyleProvider extends DiagramLabel {

	private TriggerList host;

	public HostedStyleProvider(ModelElement3 model, String text, TriggerList host) {
		super(model, text);

		this.host = host;
	}

	@Override
	protected TextStyle createTextStyle() {
		// Style and glossary linking come from the host list's host, so the host must be set
		// before the superclass asks for them.
		return this.host.getHost().getTextStyle();
	}

	@Override
	protected GlossaryLinker createRenderStyle() {
		return this.host.getHost().getGlossaryLinker();
	}

	@Override
	protected Paint createPaint() {
		Color color = null;
		TriggerListInstance settings = this.host.getSettings();

		if(settings != null) {
			// Without settings the paint is null, and getAppearance is assumed non-null whenever
			// settings exist.
			color = settings.getAppearance().getColor();
		}

		return color;
	}
}
