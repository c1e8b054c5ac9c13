package app.model;

import app.diagram.link2.LinkStyle;

/**
 * A style of the project, held by its model repository as an element of model type "Style"
 * (StyleDialogs.MODEL_TYPE): its name, the look it gives the shapes and connectors it is applied
 * to, and whether the style lists leave it out. A diagram element names the style it takes by the
 * style's id.
 */
public interface StyleItem extends ModelElement3 {

	LinkStyle getStyleValues();

	void setStyleValues(LinkStyle values);

	boolean isHidden();

	void setHidden(boolean hidden);
}
