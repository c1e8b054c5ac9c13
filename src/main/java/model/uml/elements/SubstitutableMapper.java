package model.uml.elements;

import app.uml.mapping2.GeneralizationMapper;
import app.xmi.XmiUmlTags;
import app.xmi.util.XmiUtil;
import app.model.Generalization;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;

/**
 * A helper that creates the instances of {@link app2.metamodel.Generalization generalizations}.
 */
public class SubstitutableMapper extends GeneralizationMapper implements XmiUmlTags {

	/**
	 * Creates a new instance of this mapper.
	 */
	public SubstitutableMapper() {
	}

	/** {@inheritDoc} */
	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 owner, ModelProperty property, DiagramContext project) {
		// The cast assumes the super mapper always returns a Generalization; a null result would
		// throw on the set call below.
		Generalization generalization = (Generalization) super.createCore(element, owner, property, project);

		// A missing attribute reads as false, so the substitutable flag is only ever set, never
		// cleared.
		if (XmiUtil.readBoolean(element, "isSubstitutable", Boolean.FALSE)) {
			generalization.setSubstitutable(true);
		}
		return generalization;
	}
}
