/*
 * Renders the master view property, which holds an id. A null or empty id shows the translated
 * Model Explorer label, an id that resolves to an owned element shows that element's diagram
 * through ValueRenderer, and any other id is shown as raw text.
 */
package app.bus;

import java.awt.Component;

import javax.swing.JLabel;

import app.i18n.LanguageManager;
import app.sync2.ModelProvider;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import teamwork.ui.ChangeRecord;

/**
 * A property renderer for the Master View property.
 */
public class MasterViewRenderer extends PropertyRenderer {

	private static MasterViewRenderer instance;

	public static MasterViewRenderer getInstance() {
		if (instance == null)
			instance = new MasterViewRenderer();
		return instance;
	}

	private MasterViewRenderer() {
		// singleton
	}

	/* @see PropertyRenderer#accepts(ModelProvider,String,ChangeRecord,Object) */
	@Override
	public boolean accepts(ModelProvider provider, String modelPath, ChangeRecord change, Object value) {
		// Requires a change with a revision, the _masterViewId path and a String or null value,
		// which createComponent then casts without checking.
		return change != null && change.getRevision() != null
				&& "_masterViewId".equals(modelPath)
				&& (value instanceof String || value == null);
	}

	/* @see PropertyRenderer#createComponent(ModelProvider,String, ChangeRecord,Object,boolean) */
	@Override
	protected Component createComponent(ModelProvider provider, String modelPath, ChangeRecord change, Object value, boolean inline) {
		if (value == null || ((String) value).length() == 0) {
			String label = LanguageManager.getInstance().translate("Model Explorer");
			label = ValueRenderer.appendSpace(label);
			return new JLabel(label);
		}

		// The id is looked up as an owned element with no status. A missing element, or one
		// without a diagram, falls through to the raw id label.
		DiagramElement el = ValueRenderer.findOwnedElement(provider,
				(String) value, null);
		Diagram2 diagram = el == null ? null : el
				.getDiagram();
		if (diagram != null)
			return ValueRenderer.getInstance().createComponent(provider,
					modelPath, change, diagram, inline);
		else {
			String label = (String) value;
			label = ValueRenderer.appendSpace(label);
			return new JLabel(label);
		}
	}
}
