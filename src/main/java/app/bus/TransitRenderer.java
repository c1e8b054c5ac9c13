/*
 * Renders transition end properties, whose value is a string of element ids, as the list of
 * elements it names.
 */
package app.bus;

import java.awt.Component;

import app.sync2.ModelProvider;
import app.project.ElementLink;
import app.project.LinkUtil;
import teamwork.ui.ChangeRecord;

/**
 * A property renderer for transition connections.
 */
public class TransitRenderer extends PropertyRenderer {

	private static TransitRenderer instance;

	public static TransitRenderer getInstance() {
		if (instance == null)
			instance = new TransitRenderer();
		return instance;
	}

	private TransitRenderer() {
		// singleton
	}

	/* @see PropertyRenderer#accepts(ModelProvider, String, ChangeRecord, Object) */
	@Override
	public boolean accepts(ModelProvider provider, String modelPath, ChangeRecord changeRecord, Object changeValue) {
		// Only String values on the transitFrom or transitTo paths match.
		if (changeValue instanceof String
				&& ("transitFrom".equals(modelPath) || "transitTo"
						.equals(modelPath)))
			return true;
		return false;
	}

	/* @see PropertyRenderer#createComponent(ModelProvider, String, ChangeRecord, Object, boolean) */
	@Override
	protected Component createComponent(ModelProvider provider, String modelPath, ChangeRecord changeRecord, Object changeValue, boolean inList) {
		String guids = (String) changeValue;
		// The id string is parsed into element links against the result model's index, and the
		// whole array goes to ValueRenderer for display.
		ElementLink[] links = LinkUtil.parseLinks(guids, provider
				.getResultModel().getModelIndex());
		return ValueRenderer.getInstance().createComponent(
				provider, modelPath, changeRecord, links, inList);
	}
}
