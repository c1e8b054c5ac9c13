/*
 * Records the name of an XMI element in the context under its xmi:id and creates no model element.
 * createCore returns null after storing the pair.
 */
package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.mapping2.AbstractElementMapper;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.xmi.util.XmiUtil;

public class IdNameRegistrar extends AbstractElementMapper {

	@Override
	protected void prepare(XmlElement e, DiagramContext context) {
		// Nothing yet.
	}

	@Override
	public ModelElement3 createCore(XmlElement e, ModelElement3 parent,
                                    ModelProperty parentProperty, DiagramContext context) {

		// The value stored may be null when the element has no name.
		String bid = e.getString("xmi:id");
		context.putValue(bid, XmiUtil.readString(e, "name", null, context));
		return null;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		// Nothing to resolve.
	}
}
