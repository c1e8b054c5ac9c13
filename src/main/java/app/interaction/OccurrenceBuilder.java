/*
 * Element importer that builds an InteractionOccurrence for InteractionImporter, naming it from
 * the XML and then importing its name through the use-case reader.
 */
package app.interaction;

import java.util.Map;

import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.uml.ElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.AnnotationProperty;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;

class OccurrenceBuilder implements ElementImporter {
	
	public ModelElement3 createElement(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context, ElementBuilder handler) {
		ModelElement3 occurrence = ElementBuilder.createForHandle(xml, "InteractionOccurrence", UseCaseXmiReader.readName(xml), context, owner, property, handler);
		UseCaseXmiReader.importName(xml, occurrence, context);
		return occurrence;
	}
	
	/**
	 * Returns null rather than an empty map, so callers must handle a missing annotation-reference
	 * map.
	 */
	public Map<AnnotationProperty, String> getAnnotationRefs() {
		return null;
	}

}
