/*
 * Imports a DeploymentSpecification in two passes over its "childrens" block. prepare hands each
 * child to the repository's resolveElement. createCore then builds the element, copies its name
 * and three optional location attributes, and resolves each child again as an owned element of the
 * new specification. Both passes do nothing when the block or its iterator is missing, and
 * resolveReferences does nothing.
 */
package app.xmi.uml;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.lifeline.ModelElementImporter;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.model.DeploymentSpecificationElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import io.uml.xmi.XmiTagNames;

/**
 * XMI importer handler for DeploymentSpecification.
 */
public class DeploymentSpecificationHandler extends ModelElementImporter  implements XmiTagNames {

	protected void prepare(XmlElement element, DiagramContext context) {
		XmlElement childrens = element.getChild("childrens", 0);
		if(childrens != null ) {
			Iterator children = childrens.childElements();
			if(children != null ) {
				final XmiImporter repository = context.getRepository();
				while (children.hasNext()) {
					XmlElement next = (XmlElement) children.next();
					repository.resolveElement(next, context);
				}
			}
		}
	}

	protected ModelElement3 createCore(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
	   return buildDeploymentSpecification(handle, parent, feature, context);
   }
	
	protected void resolveReferences(DiagramContext ctx) {
   }

	private ModelElement3 buildDeploymentSpecification(XmlElement handle, ModelElement3 parent, ModelProperty feature, DiagramContext context) {
		context.getBindingId(handle);
		DeploymentSpecificationElement diaElement = (DeploymentSpecificationElement) createForHandle(handle, "DeploymentSpecification", UseCaseXmiReader.readName(handle), context, parent, feature, this);
		UseCaseXmiReader.importName(handle, diaElement, context);

		// Each optional attribute is set only when present, so an absent one leaves the element's
		// existing value; the filename variable is reused for all three attributes.
		String filename = handle.getAttribute("fileName", null);
		if(filename != null )
			diaElement.setFileName(filename);
		filename = handle.getAttribute("deploymentLocation", null);
		if(filename != null )
			diaElement.setDeploymentLocation(filename);
		filename = handle.getAttribute("executionLocation", null);
		if(filename != null )
			diaElement.setExecutionLocation(filename);

		XmlElement children = handle.getChild("childrens", 0);
		if(children != null ) {
			Iterator childs = children.childElements();
			if(childs != null ) {
				XmiImporter repository = context.getRepository();
				while (childs.hasNext()) {
					XmlElement next = (XmlElement) childs.next();
					// Children are attached with the new specification as parent and no explicit
					// feature, whereas prepare resolved them without any parent.
					repository.resolveOwnedElement(next, diaElement, null, context);
				}
			}
		}
	   return diaElement;
   }
   
}
