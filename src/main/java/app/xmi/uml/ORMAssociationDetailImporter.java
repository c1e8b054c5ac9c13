/*
 * Imports an ORM association detail: createCore builds the element, imports its name and copies up
 * to five optional XML attributes into model properties. Each property is written only when its
 * attribute is present, so an absent attribute leaves that property as the element already has it.
 * prepare and resolveReferences do nothing.
 */
package app.xmi.uml;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelElementDetailReader;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

public class ORMAssociationDetailImporter extends ModelElementImporter implements ModelElementDetailReader, XmiTagNames {


	public ORMAssociationDetailImporter() {
		super();
	}

	@Override
	protected void prepare( XmlElement proxy, DiagramContext context ) {
	}

	@Override
	protected ModelElement3 createCore( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		// create THIS instance dude
		ModelElement3 target = createForHandle( proxy, "ORMAssociationDetail", UseCaseXmiReader.readName( proxy ), context, owner, mp, this );

		// import the name
		UseCaseXmiReader.importName( proxy, target, context );

		// The XML attribute spelled fromLazyInitialzationOptions is stored under the model
		// property fromLazyInitializationOptions, and the same pairing holds for the "to"
		// attribute below; changing either spelling changes which attribute is read or which
		// property is set.
		if( proxy.hasAttribute( "fromLazyInitialzationOptions" )) {
			target.setModelPropertyAsInt( "fromLazyInitializationOptions", proxy.intAttribute( "fromLazyInitialzationOptions" ));
		}

		if( proxy.hasAttribute( "toLazyInitialzationOptions" )) {
			target.setModelPropertyAsInt( "toLazyInitializationOptions", proxy.intAttribute( "toLazyInitialzationOptions" ));
		}

		if( proxy.hasAttribute( "cache" )) {
			target.setModelPropertyAsInt( "cache", proxy.intAttribute( "cache" ));
		}

		if( proxy.hasAttribute( "persistable" )) {
			target.setModelPropertyAsInt( "persistable", proxy.intAttribute( "persistable" ));
		}

		// collectionType is read as a selection, while the other four attributes are read as
		// integers.
		if( proxy.hasAttribute( "collectionType" )) {
			target.setModelPropertyAsStringSelection( "collectionType", proxy.selectionAttribute( "collectionType" ));
		}

		return target;
	}

	@Override
	protected void resolveReferences( DiagramContext context) {
	}
}
