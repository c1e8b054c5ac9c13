/*
 * Imports a qualifier together with the elements nested under it. prepare has the repository
 * resolve every child of the handle. createCore then creates or reuses the qualifier, resolves
 * those children as owned by it with no property, and remembers the handle's parent attribute.
 * resolveReferences later adds the qualifier as a child of that parent when the parent is a
 * PackageElement.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.model.AbstractionInterface;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.PackageElement;
import app.model.Qualifier;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;

public class QualifierImporter extends ModelElementImporter
	implements AbstractionInterface {

	/**
	 * Set through setQualifier before the import. createCore reuses it only when its id equals the
	 * handle's binding id, and otherwise creates a new Qualifier.
	 */
	private ModelElement3 qualifier;
	private String parentId;
	
	public void setQualifier(Qualifier qualifier) {
		this.qualifier = qualifier;
	}
	@Override
	protected void prepare(XmlElement handle, DiagramContext context) {
		Iterator children = handle.getChildren();
		XmiImporter repository = context.getRepository();
		while (children.hasNext()) 
			repository.resolveElement((XmlElement)children.next(), context);
	}
	@Override
	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent,
			ModelProperty property, DiagramContext context) {
		String id = context.getBindingId(handle);
		ModelElement3 newElement;
		
		// reuse the qualifier set beforehand when it has the same id
		if (qualifier != null && qualifier.getId().equals(id)) 
			newElement = qualifier;
		else 
			newElement = createForHandle(handle, "Qualifier", UseCaseXmiReader.readName(handle), context, 
				parent, property, this);
		UseCaseXmiReader.importName(handle, newElement, context);
		// Stored now and used only in resolveReferences, when the parent model can be looked up by
		// id.
		parentId = handle.getAttribute("parent", (String)null);
		
		Iterator children = handle.getChildren();
		XmiImporter repository = context.getRepository();
		while (children.hasNext()) {
			repository.resolveOwnedElement((XmlElement)children.next(), newElement, (ModelProperty)null, context);
		}
		return newElement;
	}
	// attach the qualifier to its parent package once all models exist
	@Override
	protected void resolveReferences(DiagramContext context) {
		if (parentId != null && getElement() != null) {
			ModelElement3 parent = context.findModel(parentId);
			if (parent instanceof PackageElement)
				parent.addChild(getElement());
		}
	}
}
