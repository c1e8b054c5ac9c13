/*
 * Extends the classifier import with diagram-specific changes in a fixed order. First,
 * onHandlerAdded picks a class type override from the node's elementClass attribute. The base
 * createCore then builds the classifier. Class results get the Java static modifier applied, and
 * uml:AssociationClass nodes also get a linked Association and AssociationClass pair stored on
 * this mapper. Component results get an Interface stereotype. Later, resolveInContext hands those
 * stored association parts to connections whose start node asks for them.
 */
package app.uml.sequence;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementBuilder;
import app.model.Association4;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.model.PackageElement;
import app.model.StereotypeProperty;
import diagram.properties2.ElementBooleanPropertySetter;
import diagram.properties2.PropertyHandler;
import diagram.properties2.PropertyManagerDispatcher;
import app.uml.mapping2.ClassifierMapper;
import app.xmi.ModelXmiNames;
import app.xml.XmlElement;

public class ClassMapper extends ClassifierMapper implements ModelXmiNames {
    
    @Override
    protected void onHandlerAdded(DiagramElementBuilder o) {
    	super.onHandlerAdded(o);
    	
    	// A missing elementClass leaves the base class type choice untouched, and so does any
    	// value other than NNaryAssociation or Interface.
    	String elementClass = o.getNode().getAttribute("elementClass", (String) null);
		if (elementClass != null) {
			// change to Nary if ternary...
			if (elementClass.equals("NNaryAssociation")) {
				super.setClassTypeOverride("NARY");
			}
			// change Interface to Component if component or deployment diagram
			else if (elementClass.equals("Interface")) {
				// Only Interface nodes in a ComponentDiagram or DeploymentDiagram become
				// Components. The same node in any other diagram keeps its base type.
				String diagramKey = o.getContext().getElementsByKey();
				if (diagramKey.equals("ComponentDiagram") ||
					diagramKey.equals("DeploymentDiagram")) {
					super.setClassTypeOverride("Component");
				}
			}
		}
	}

	@Override
	public ModelElement3 createCore(XmlElement node, ModelElement3 annonContainer, ModelProperty owner,
			DiagramContext context) {

		// The base result may be null, in which case nothing further is done and null is returned.
		ModelElement3 classifier = super.createCore(node, annonContainer, owner, context);
		
		if (classifier != null) {
			if (classifier.getModelType().equals("Class")) {
				// The dispatcher has a single boolean setter registered under "Java", so the
				// static modifier is the only property mapped into JavaClassCodeDetail here.
				PropertyManagerDispatcher dispatcher = new PropertyManagerDispatcher();
				dispatcher.registerHandlers("Java", new PropertyHandler[] {
					new ElementBooleanPropertySetter("JavaClassCodeDetail", "prineVio", "javaStatic", "STATIC_MODIFIER", "static")
				});
				dispatcher.applyProperties(node, classifier, context);
				
	            // An association class needs both an Association and an AssociationClass, linked
	            // to each other and to the classifier; connections use them later in
	            // resolveInContext.
	            if ("uml:AssociationClass".equals(node.getAttribute("xmi:type", (String) null))) {
					// Both new elements are kept through setAssociation and setAssociationClass so
					// that resolveInContext can return them later. The AssociationClass points at
					// both the classifier and the new Association.
					AssociationLink association = (AssociationLink) context.getProject().getRepository().createElement("Association");
	                context.markDirty(association);
	                setAssociation(association);
	
					Association4 associationClass = (Association4) context.getProject().getRepository().createElement("AssociationClass");
					context.markDirty(associationClass);
	                setAssociationClass(associationClass);
	                // connect the class part to the class
	                associationClass.setClassifier((PackageElement) classifier);
					associationClass.setAssociation(association);
	            }
	        } else if (classifier.getModelType().equals("Component")) {
	        	// Every Component result gets the Interface stereotype, including those produced
	        	// by the Interface override in onHandlerAdded.
	        	StereotypeProperty stereotypeProperty = (StereotypeProperty) classifier.getModelPropertyByName("stereotypes");
	        	stereotypeProperty.addStereotype("Interface", classifier.getModelRepository());
	        }
		}			

		return classifier;
    }

    @Override
	public ModelElement3 resolveElement(ElementBuilder builder, Relationship2 ancestorIn) {
    	// Adds nothing to the inherited resolution.
    	return super.resolveElement(builder, ancestorIn);
	}

	@Override
	public ModelElement3 resolveInContext(DiagramImporter connection, DiagramElementBuilder start, DiagramContext context) {
		XmlElement currentElement = start.getNode();
		if (currentElement != null) {
			String elementClass = currentElement.getAttribute("elementClass", (String) null);
			// A stored part is returned only when it has been set. Otherwise, or when the start
			// node has no node or no matching elementClass, resolution falls through to the base
			// class.
			if ("AssociationClass".equals(elementClass) && getAssociationClass() != null) {
				return getAssociationClass();
			} else if ("LinkAttribute".equals(elementClass) && getLinkAttribute() != null) {
				return getLinkAttribute();
			}
		}
		return super.resolveInContext(connection, start, context);
	}

}
