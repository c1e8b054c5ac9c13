/*
 * Renders icon path properties as a thumbnail of the loaded image, or as formatted text when no
 * image loads.
 */
package app.bus;

import java.awt.Component;
import java.awt.Image;

import javax.swing.JLabel;

import app.sync2.ModelProvider;
import app.model.ModelProperty;
import teamwork.ui.ChangeRecord;
import teamwork.ui.PropertyNames;

/**
 * A property renderer for tile icons.
 */
public class TileIconRenderer extends PropertyRenderer {

	private static TileIconRenderer instance;

	public static TileIconRenderer getInstance() {
		if (instance == null)
			instance = new TileIconRenderer();
		return instance;
	}

	private TileIconRenderer() {
		// singleton
	}

	/* @see PropertyRenderer#accepts(ModelProvider,String,ChangeRecord,Object) */
	@Override
	public boolean accepts(ModelProvider provider, String modelPath, ChangeRecord change, Object value) {
		// Two cases match. The first is a String or null iconPath value on a change whose revision
		// is Stereotype. The second is a ModelProperty with a String value on an owned change,
		// where the path, a dot and the property name together give _borderModel.tileIconPath, as
		// with path _borderModel and name tileIconPath. The change must be non-null, because every
		// branch reads it.
		return (((value instanceof String || value == null)
				&& "iconPath".equals(modelPath)
				&& "Stereotype"
						.equals(change.getRevision())) ||
				(change.getOwner() != null && value instanceof ModelProperty
						&& ((ModelProperty) value)
								.getValue() instanceof String &&
						("_borderModel.tileIconPath".equals(modelPath + "."
								+ ((ModelProperty) value).getName()))));
	}

	/* @see PropertyRenderer#createComponent( ModelProvider,String,ChangeRecord,Object,boolean) */
	@Override
	protected Component createComponent(ModelProvider provider, String modelPath, ChangeRecord change, Object value, boolean inline) {
		String label = null;
		Image img;
		// A null value loads nothing and falls to the text branch, while a ModelProperty also sets
		// a display-name prefix for the image label.
		if (value instanceof String)
			img = ValueRenderer.loadImage(provider, (String) value);
		else if (value instanceof ModelProperty) {
			label = PropertyNames.toDisplayName(((ModelProperty) value)
					.getName()) + ": ";
			img = ValueRenderer.loadImage(provider, ((ModelProperty) value)
					.getStringValue());
		} else
			img = null;
		JLabel component;
		// Without an image, any prefix is replaced by the formatted value plus a space.
		if (img == null) {
			label = ValueRenderer.appendSpace(ValueRenderer.getInstance().formatValue(provider, modelPath, change, value));
			component = new JLabel(label);
		} else {
			component = new JLabel(new ScaledImageIcon(img));
			component.setHorizontalAlignment(JLabel.LEFT);
			// For a plain String value the label is still null here.
			ColorRenderer.setLabelText(component, label);
		}
		return component;
	}
}
