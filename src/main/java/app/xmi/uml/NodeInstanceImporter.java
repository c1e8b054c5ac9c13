/*
 * Imports an XMI NodeInstance. createCore builds the element, imports its name and records the
 * xmi.idref of each child of UML:NodeInstance.resident. resolveReferences then looks each recorded
 * id up in the context and adds every element it finds as a child of this instance, with no check
 * on the element's model type. prepare does nothing.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NodeComponentHolder;
import app.xml.XmlElement;
import importer.core.NameList;

public class NodeInstanceImporter extends ModelElementImporter implements NodeComponentHolder {
	/**
	 * Holds the resident ids gathered in createCore; it is null when there is no resident child,
	 * which makes resolveReferences do nothing.
	 */
	private NameList residentIds;

	public NodeInstanceImporter() {
		super();
	}

	@Override
	protected void prepare(XmlElement proxy, DiagramContext context) {
	}

	@Override
	protected ModelElement3 createCore( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		ModelElement3 target = createNodeInstance( proxy, owner, mp, context );

		// now lets deal with residents;
		XmlElement residents = proxy.childNamed( "UML:NodeInstance.resident", 0 );
		if( residents != null ) {
			// All children are read, whatever their tag; a child without xmi.idref is skipped.
			Iterator iterator = residents.children();
			if( iterator != null ) {
				if( iterator.hasNext()) {
					residentIds = new NameList();
					while( iterator.hasNext()) {
						XmlElement child = (XmlElement)iterator.next();
						String idref = child.attribute( "xmi.idref", (String)null );
						if( idref != null ) {
							residentIds.addName( idref );
						}
					}
				}
			}
		}
		return target;
	}

	private ModelElement3 createNodeInstance( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		ModelElement3 target = createForHandle( proxy, "NodeInstance", UseCaseXmiReader.readName( proxy ), context, owner, mp, this );
		UseCaseXmiReader.importName( proxy, target, context );
		return target;
	}

	@Override
	protected void resolveReferences(DiagramContext context) {
		if( residentIds != null ) {
			String ids[] = residentIds.getNames();
			int nElems = ids == null ? 0 : ids.length;
			for( int i = 0; i < nElems; i++ ) {
				ModelElement3 e = context.findModel( ids[i] );
				// Any element that is found is attached, whatever its model type; ids that are not
				// found are ignored.
				if( e != null ) {
					// make this the direct owner of the dest
					getElement().addChild( e );
				}
			}
		}
	}
}
