/*
 * Returns the parent's child with the given name and type only when it is an ElementKey.
 * Otherwise, or when the parent is null, it returns null.
 */
package jaltator.chartsync;

import app.diagram12.DiagramContext;
import app.jaltator.export.ModelTags;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class ViewpointFinder implements ModelTags {

	public ModelElement3 find(String name, String type, XmlElement m,
			DiagramContext context, ModelElement3 parent) {
		if (parent != null) {
			ModelElement3 child = parent.getChildByName(name, type);
			if (child != null && (child instanceof ElementKey)) {
				return child;
			}
		}

		return null;
	}
}
