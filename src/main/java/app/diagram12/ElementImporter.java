/*
 * Implements ElementBuilder with empty bodies for each hook it overrides: no element is applied,
 * linked, styled, tagged or restored, no diagram is loaded and no references are resolved.
 */
package app.diagram12;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

/**
 * Element builder that does nothing.
 */
public class ElementImporter extends ElementBuilder {

	@Override
	protected void applyElement(XmlElement element, ModelElement3 me, DiagramContext context) {
		
	}

	@Override
	protected void applyNotes(XmlElement element, ModelElement3 me, DiagramContext context) {
		
	}

	@Override
	protected void applyOwnership(XmlElement element, ModelElement3 me, DiagramContext context) {
		
	}

	@Override
	protected void applyStyle(XmlElement element, ModelElement3 me, DiagramContext context) {
		
	}

	@Override
	protected void applyTags(XmlElement element, ModelElement3 me, DiagramContext context) {
		
	}

	@Override
	protected void linkElement(XmlElement element, ModelElement3 me, DiagramContext context) {
		
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		
	}

	@Override
	public void loadDiagram(XmlElement element, DiagramContext context) {
		
	}

	@Override
	public void restore(XmlElement element, ModelElement3 me, DiagramContext context) {
		
	}

	/**
	 * Returns null whatever the node, parent and property, so no core model element is created
	 * here.
	 */
	@Override
	protected ModelElement3 createCore(XmlElement element, ModelElement3 parent, ModelProperty name, DiagramContext context) {
		return null;
	}

	/**
	 * Reports every node as not skipped, which changes nothing since the other hooks do nothing.
	 */
	@Override
	protected boolean isSkipped(XmlElement element) {
		return false;
	}

	@Override
	protected void postProcess(ModelElement3 me, XmlElement element, DiagramContext context) {
		
	}

	@Override
	protected void populate(ModelElement3 me, XmlElement xe, DiagramContext context) {
		
	}

	@Override
	protected void prepare(XmlElement element, DiagramContext context) {
		
	}
}
