package app.uml.mapping2;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Strategy used by TransitionConverter to select the right way to import a transition.
 */
interface TransitionStrategy {

	/**
	 * Called from prepare, before the element exists; resolves child handles.
	 */
	void visitChildren(XmlElement handle, DiagramContext context);

	/**
	 * Builds the model element; builder is the converter, passed through to createForHandle.
	 */
	ModelElement3 createElement(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context, ElementBuilder builder);

	/**
	 * Called after all elements exist, so references by id can be looked up.
	 */
	void finish(DiagramContext context);

}
