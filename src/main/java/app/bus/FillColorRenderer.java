/*
 * Renders a changed fill color property as a 16 by 16 swatch. The change value holds the fill
 * settings as an array of model properties, which are copied into a FillStyle and painted by
 * ColorSwatchIcon. A single lazily created instance is shared by all callers.
 */
package app.bus;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;

import app.sync2.ModelProvider;
import app.model.ModelProperty;
import app.ui.importdialog.ModelSection;
import app.fill.FillStyle;
import teamwork.ui.ChangeRecord;

/**
 * A property renderer for fill color.
 */
public class FillColorRenderer extends PropertyRenderer {

	private static FillColorRenderer instance;

	public static FillColorRenderer getInstance() {
		if (instance == null)
			instance = new FillColorRenderer();
		return instance;
	}

	private FillColorRenderer() {
		// singleton
	}

	/* @see PropertyRenderer#accepts
	 *      (ModelProvider, String, ChangeRecord, Object) */
	@Override 
	public boolean accepts(ModelProvider provider, String modelPath, ChangeRecord change, Object value) {
		// Accepts only the _fillColor path with at least four entries and an owner on the change.
		// The change must be non-null, because its owner is read before the path is checked.
		return ((value instanceof Object[] && ((Object[]) value).length >= 4)
				&& (change.getOwner() != null)) &&
				"_fillColor".equals(modelPath);
	}

	/* @see PropertyRenderer#createComponent
	 *      (ModelProvider, String, ChangeRecord, Object, boolean) */
	@Override
	protected Component createComponent(ModelProvider provider, String modelPath, ChangeRecord change, Object value, boolean inline) {
		FillStyle style = new FillStyle();
		Object[] props = (Object[]) value;
		// Entries 0 to 3 are read as ato, rto, mode and the first color. A fifth entry, when
		// present, gives the second color, which otherwise stays null.
		int ato = ((ModelProperty) props[0]).getIntValue();
		int rto = ((ModelProperty) props[1]).getIntValue();
		int mode = ((ModelProperty) props[2]).getIntValue();
		Color c1 = ModelSection.toColor(((ModelProperty) props[3]).getValue());
		Color c2 = null;
		if (props.length > 4)
			c2 = ModelSection.toColor(((ModelProperty) props[4]).getValue());
		style.setMode(mode);
		style.setAto(ato);
		style.setRto(rto);
		style.setFirstColor(c1);
		style.setSecondColor(c2);
		return new JLabel(new ColorSwatchIcon(style), JLabel.LEFT);
	}
}
