/*
 * Renders model references, model elements, diagram elements and diagrams as a label with a name,
 * an icon and a type tooltip, each taken from ValueRenderer helpers. For a diagram element whose
 * Attribute2 has an element, that element's display name and icon are used instead.
 */
package app.bus;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;

import app.sync2.ModelProvider;
import app.model.Attribute2;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ModelReference;
import teamwork.ui.ChangeRecord;

/**
 * A property renderer for model elements.
 */
public class ModelElementRenderer extends PropertyRenderer {

	private static ModelElementRenderer instance;

	public static ModelElementRenderer getInstance() {
		if (instance == null)
			instance = new ModelElementRenderer();
		return instance;
	}

	private ModelElementRenderer() {
		// singleton
	}

	/* @see PropertyRenderer#accepts(ModelProvider, String,ChangeRecord,Object) */
	@Override
	public boolean accepts(ModelProvider provider, String modelPath, ChangeRecord change, Object value) {
		// Only the value's type decides; the path and the change are not checked.
		return (value instanceof ModelReference || value instanceof ModelElement3
				|| value instanceof DiagramElement || value instanceof Diagram2);
	}

	/* @see PropertyRenderer#createComponent(ModelProvider,String,ChangeRecord,Object,boolean) */
	@Override
	protected Component createComponent(ModelProvider provider, String modelPath, ChangeRecord change, Object value, boolean inline) {
		String label = null;
		Object element = value;
		if (value instanceof DiagramElement) {
			// When the attribute has an element, both the label and the icon switch to it, but the
			// tooltip is still computed from the original value.
			Attribute2 attr = Attribute2.of(value);
			if (attr.getElement() != null) {
				label = attr.getDisplayName();
				element = attr.getElement();
			}
		}
		if (label == null)
			label = ValueRenderer.nameOf(provider, modelPath, change, value);
		label = ValueRenderer.appendSpace(label);
		Icon icon = ValueRenderer.iconFor(provider, modelPath, change, element, inline);
		JLabel component = new JLabel(label, icon, JLabel.LEFT);
		String stype = ValueRenderer.modelTypeOf(provider, modelPath, change, value);
		// A type that is null or only whitespace sets no tooltip.
		if (stype != null && stype.trim().length() > 0)
			component.setToolTipText(stype);
		return component;
	}
}
