/*
 * Imports a TimeUnit element by creating it with its imported name; it refers to nothing else, so
 * resolveReferences has no work to do.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimedElement;
import app.xml.XmlElement;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

public class TimeUnitHandler extends ModelElementImporter implements
		TimedElement, XmiTagNames, UmlModelTags {
	@Override
	protected void prepare(XmlElement handler, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore(XmlElement handler,
			ModelElement3 owner, ModelProperty property, DiagramContext context) {
		ModelElement3 timeUnit = createForHandle(handler, "TimeUnit", UseCaseXmiReader.readName(handler), context, owner, property, this);
		UseCaseXmiReader.importName(handler, timeUnit, context);
		return timeUnit;
	}

	/**
	 * Empty because a TimeUnit holds no references of its own; TimeInstanceHandler links time
	 * units to instances by id.
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
	}

}
