/*
 * Imports an XMI Multiplicity element as a model element of type "Multiplicity": createCore builds
 * it, imports its name and copies the ordered and unique boolean flags from the XML onto the
 * like-named model properties. prepare and resolveReferences are empty, so all of the work happens
 * in the single createCore call.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class MultiplicityImporter extends ModelElementImporter implements XmiTagNames {

	public MultiplicityImporter() {
		super();
	}

	@Override
	protected void prepare(XmlElement proxy, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		// create THIS instance dude
		ModelElement3 target = createForHandle( proxy, "Multiplicity", UseCaseXmiReader.readName( proxy ), context, owner, mp, this );

		// import the name
		UseCaseXmiReader.importName( proxy, target, context );

		// get synchBooleans
		UseCaseXmiReader.syncBooleanFlag( proxy, target, "ordered", "ordered" );
		UseCaseXmiReader.syncBooleanFlag( proxy, target, "unique", "unique" );

		return target;
	}

	@Override
	protected void resolveReferences( DiagramContext context) {
	}



}
