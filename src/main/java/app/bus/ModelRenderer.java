/*
 * Turns element-like values into a form ValueRenderer can show and hands each one over for
 * display.
 */
package app.bus;

import java.awt.Component;

import app.sync2.ModelProvider;
import app.project.ElementLink;
import app.model.ModelElement3;
import app.diagram.DiagramElement;
import app.model.ModelReference;
import teamwork.ui.ChangeRecord;

/**
 * A property renderer for model elements.
 */
public class ModelRenderer extends PropertyRenderer {

	private static ModelRenderer instance;

	public static ModelRenderer getInstance() {
		if (instance == null)
			instance = new ModelRenderer();
		return instance;
	}

	private ModelRenderer() {
		// singleton
	}

	/* @see PropertyRenderer#accepts(ModelProvider, String, ChangeRecord, Object) */
	@Override
	public boolean accepts(ModelProvider provider, String modelPath, ChangeRecord change, Object value) {
		// Accepts element links, model elements and diagram elements by type alone, whatever the
		// path.
		if (value instanceof ElementLink || value instanceof ModelElement3
				|| value instanceof DiagramElement)
			return true;
		return false;
	}

	/* @see PropertyRenderer#createComponent(ModelProvider, String, ChangeRecord, Object, boolean) */
	@Override
	protected Component createComponent(ModelProvider provider, String modelPath, ChangeRecord change, Object value, boolean inline) {
		// A link shows its element when it has one, otherwise its element id.
		if (value instanceof ElementLink) {
			ElementLink link = (ElementLink) value;
			return ValueRenderer.getInstance()
					.createComponent(provider, modelPath, change,
							link.getElement() == null ? link.getElementId() : link.getElement(),
							inline);
		}
		// A String is treated as an element id and wrapped in a ModelReference before delegation;
		// every other value passes through unchanged.
		if (value instanceof String)
			return ValueRenderer.getInstance().createComponent(provider,
					modelPath, change, new ModelReference((String) value), inline);
		return ValueRenderer.getInstance().createComponent(provider,
				modelPath, change, value, inline);
	}
}
