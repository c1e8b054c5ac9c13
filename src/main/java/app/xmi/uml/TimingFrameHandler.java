/*
 * Imports a TimingFrame together with its children. prepare passes every child XML element to the
 * repository's resolveElement. createCore then creates the frame, copies operatorType as a string,
 * and imports each child through resolveOwnedElement with the frame as owner and no property.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.TimedElement;
import app.xml.XmlElement;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

public class TimingFrameHandler extends ModelElementImporter implements
		TimedElement, XmiTagNames, UmlModelTags {
	@Override
	protected void prepare(XmlElement handler, DiagramContext context) {
		// Every child of the frame goes to resolveElement here, before the frame itself is
		// created.
		XmiImporter reader = context.getRepository();
		Iterator iter = handler.getChildren();
		if (iter != null) {
			while (iter.hasNext()) {
				reader.resolveElement((XmlElement) iter.next(), context);
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handler,
			ModelElement3 owner, ModelProperty property, DiagramContext context) {
		ModelElement3 timingFrame = createForHandle(handler, "TimingFrame", UseCaseXmiReader.readName(handler), context, owner, property, this);
		UseCaseXmiReader.importName(handler, timingFrame, context);
		
		if (handler.hasChild("operatorType")) {
			timingFrame.setModelPropertyAsString("operatorType", handler.getChildText("operatorType"));
		}
		
		// Create child elements
		XmiImporter reader = context.getRepository();
		Iterator iter = handler.getChildren();
		XmlElement xml;
		if (iter != null) {
			while (iter.hasNext()) {
				xml = (XmlElement)iter.next();
				reader.resolveOwnedElement(xml, timingFrame, null, context);
			}
		}
		return timingFrame;
	}

	/**
	 * Nothing is left to resolve, since all children were imported in createCore.
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
	}

}
