/*
 * Imports an XMI Node in two passes. prepare resolves the node's owned elements and any deployed
 * components that define their own xmi.id. createCore then builds the Node element, creates inline
 * components under it and records references to components defined elsewhere in
 * deployedComponentIds, a field it shares with resolveReferences. resolveReferences looks each
 * recorded id up in the context and adds the element as a child of this node only when its model
 * type is Component. Supplier dependency entries among the owned elements are skipped in both
 * passes.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.NodeComponentHolder;
import app.xml.XmlElement;
import importer.core.NameList;
import model.typeref.TypeReferenceHelper;

public class NodeImporter extends ModelElementImporter implements NodeComponentHolder {

	/**
	 * Holds the xmi.idref values of UML:Component children that are only references; createCore
	 * fills it and resolveReferences reads it, and it stays null when no UML:Component child
	 * exists.
	 */
	private NameList deployedComponentIds;

	public NodeImporter() {
		super();
	}

	@Override
	protected void prepare( XmlElement proxy, DiagramContext context ) {
		// resolve the owned child elements, except supplierDependency entries
		XmlElement clientDependencies = TypeReferenceHelper.getOwnedElements( proxy );
		if( clientDependencies != null ) {
			Iterator iterator = clientDependencies.children();
			if( iterator != null ) {
				if( iterator.hasNext()) {
					XmiImporter importer = context.getRepository();
					while( iterator.hasNext()) {
						XmlElement child = (XmlElement)iterator.next();
						if( !"UML:ModelElement.supplierDependency".equals( child.tagName())) {
							importer.resolveElement( child, context );
						}
					}
				}
			}
		}

		XmlElement deployedComponents = proxy.childNamed( "UML:Node.deployedComponent", 0 );
		if( deployedComponents != null ) {
			Iterator iterator = deployedComponents.children();
			if( iterator != null ) {
				if( iterator.hasNext()) {
					XmiImporter importer = context.getRepository();
					while( iterator.hasNext()) {
						XmlElement child = (XmlElement)iterator.next();
						// Only children that define their own xmi.id are resolved here; pure
						// references carry no xmi.id and are left for createCore to record.
						String idref = child.attribute( "xmi.id", (String)null );
						if( idref != null ) {
							importer.resolveElement( child, context );
						}
					}
				}
			}
		}
	}

	@Override
	protected ModelElement3 createCore( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		// The node is created first so that the components and owned elements below can be
		// attached to it as their owner.
		ModelElement3 target = createNode( proxy, owner, mp, context );

		// now lets deal with deployedComponents;
		XmlElement deployedComponents = proxy.childNamed( "UML:Node.deployedComponent", 0 );
		if( deployedComponents != null ) {
			// Only UML:Component children are examined. For example, a child with xmi.id="c1" is
			// created under this node now, while a child with only xmi.idref="c2" is recorded and
			// attached in resolveReferences once c2 exists.
			Iterator iterator = deployedComponents.childrenNamed( "UML:Component" );
			if( iterator != null ) {
				if( iterator.hasNext()) {
					// The list is created only when at least one UML:Component child is present,
					// so an empty deployedComponent element leaves the field null and makes
					// resolveReferences a no-op.
					deployedComponentIds = new NameList();
					XmiImporter importer = context.getRepository();
					while( iterator.hasNext()) {
						XmlElement child = (XmlElement)iterator.next();
						if( child.attribute( "xmi.id", (String)null ) != null ) {
							importer.resolveOwnedElement( child, target, null, context );
						} else {
							String idref = child.attribute( "xmi.idref", (String)null );
							if( idref != null ) {
								deployedComponentIds.addName( idref );
							}
						}
					}
				}
			}
		}

		// resolve the owned child elements under this node, except supplierDependency entries
		XmlElement clientDependencies = TypeReferenceHelper.getOwnedElements( proxy );
		if( clientDependencies != null ) {
			Iterator iterator = clientDependencies.children();
			if( iterator != null ) {
				if( iterator.hasNext()) {
					XmiImporter importer = context.getRepository();
					while( iterator.hasNext()) {
						XmlElement child = (XmlElement)iterator.next();
						if( !"UML:ModelElement.supplierDependency".equals( child.tagName())) {
							importer.resolveOwnedElement( child, target, null, context );
						}
					}
				}
			}
		}

		return target;
	}

	/**
	 * Builds the Node element, imports its name and maps the XML flags isAbstract, isRoot and
	 * isLeaf onto the model properties abstract, root and leaf.
	 */
	private ModelElement3 createNode( XmlElement proxy, ModelElement3 owner, ModelProperty mp, DiagramContext context ) {
		ModelElement3 target = createForHandle( proxy, "Node", UseCaseXmiReader.readName( proxy ), context, owner, mp, this );
		UseCaseXmiReader.importName( proxy, target, context );
		UseCaseXmiReader.syncBooleanFlag( proxy, target, "isAbstract", "abstract" );
		UseCaseXmiReader.syncBooleanFlag( proxy, target, "isRoot", "root" );
		UseCaseXmiReader.syncBooleanFlag( proxy, target, "isLeaf", "leaf" );

		return target;
	}

	@Override
	protected void resolveReferences( DiagramContext context) {
		if( deployedComponentIds != null ) {
			String ids[] = deployedComponentIds.getNames();
			// A null name array is treated as empty.
			int nElems = ids == null ? 0 : ids.length;
			for( int i = 0; i < nElems; i++ ) {
				ModelElement3 e = context.findModel( ids[i] );
				// An id that finds no element, or that names an element whose model type is not
				// Component, is ignored without error.
				if( e != null && "Component".equals( e.getModelType())) {
					// make this the direct owner of the dest
					getElement().addChild( e );
				}
			}
		}
	}
}
