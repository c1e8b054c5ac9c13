/*
 * Imports an ORM association end detail in two steps. createCore builds the element, imports its
 * name and copies the optional columnName attribute. resolveReferences later turns the optional
 * foreignKeyModel id into a reference to the model element with that id. Waiting until then lets
 * the foreign key point at an element that was created after this one.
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

public class ORMAssociationEndDetailImporter extends ModelElementImporter implements ModelElementDetailReader, XmiTagNames  {

	public ORMAssociationEndDetailImporter() {
		super();
	}

	@Override
	protected void prepare( XmlElement proxy, DiagramContext context ) {
	}

	@Override
	protected ModelElement3 createCore( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		// create THIS instance dude
		ModelElement3 target = createForHandle( proxy, "ORMAssociationEndDetail", UseCaseXmiReader.readName( proxy ), context, owner, mp, this );

		// import the name
		UseCaseXmiReader.importName( proxy, target, context );

		if( proxy.hasAttribute( "columnName" )) {
			target.setModelPropertyAsString( "columnName", proxy.textAttribute( "columnName" ));
		}

		return target;
	}

	@Override
	protected void resolveReferences( DiagramContext context) {
		ModelElement3 thiz = getElement();
		XmlElement proxy = getHandle();
		String id;
		ModelElement3 target;

		if( proxy.hasAttribute( "foreignKeyModel" )) {
			id = proxy.textAttribute( "foreignKeyModel" );
			target = context.findModel( id );

			// An id that matches no element leaves foreignKeyModel unset, without error.
			if( target != null ) {
				thiz.setModelPropertyAsMetaModelElement( "foreignKeyModel", target );
			}
		}
	}

}
