/*
 * Imports a lifeline. prepare hands the ownedMember and packagedElement children to the importer.
 * createCore then creates a "LifeLine" element, imports its name and resolves the same children as
 * owned by it. resolveReferences has nothing left to bind.
 */
package app.uml.mapping2;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.xmi.importer.XmiImporter;
import app.mapping2.AbstractElementMapper;
import app2.model.ElementMappable;
import app.model.ModelElement3;
import app.model.ModelProperty;
import io.uml.xmi.UmlXmiTags;
import io.uml.xmi.XmiTagNames;
import app.xml.XmlElement;
import xmi.model2.XmiPropertyIo;

public class LifeLineConverter extends AbstractElementMapper 
	implements ElementMappable, XmiTagNames, UmlXmiTags
{

	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		XmiImporter importer = context.getRepository() ;

		// Resolve the owned members and packaged elements:
		String[] names = new String[] { "ownedMember", "packagedElement" } ;
		// Both child kinds are walked in turn; a kind with no children yields a null iterator and
		// is skipped.
		for( int i = 0 ; i < names.length ; i++ ) {
			Iterator it = handle.getChildren(names[i]) ;
			if( it == null )
				continue ;
			while( it.hasNext() ) {
				XmlElement kid = (XmlElement) it.next() ;
				importer.resolveElement(kid,  context) ;
			}
		}
	}

	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		ModelElement3 retval = createForHandle(
			handle,
			"LifeLine",
			XmiPropertyIo.readAnchorName(handle, context),
			context,
			owner,
			property,
			this) ;
		XmiPropertyIo.importName(handle, retval, context) ;
		
		XmiImporter importer = context.getRepository() ;

		// Resolve the owned members and packaged elements into the new element:
		String[] names = new String[] { "ownedMember", "packagedElement" } ;
		for( int i = 0 ; i < names.length ; i++ ) {
			Iterator it = handle.getChildren(names[i]) ;
			if( it == null )
				continue ;
			while( it.hasNext() ) {
				XmlElement kid = (XmlElement) it.next() ;
				// Each child is resolved with the new lifeline as its owner and no specific
				// property.
				importer.resolveOwnedElement(kid, retval, null, context) ;
			}
		}

		return retval ;
	}

	/**
	 * Left empty because every child is already attached in createCore.
	 */
	@Override
	protected void resolveReferences(DiagramContext context) {
	}

}
