/*
 * Abstract base for importing lifeline-like elements. prepare resolves every concurrents,
 * activations and attributeLinks child of the XML extension through the repository, before the
 * lifeline itself is created. onHandlerAdded records the diagram type, which createCore uses to
 * choose a populator: ComponentObjectPopulator for component and deployment diagrams,
 * LifeLinePopulator otherwise. That choice fixes both the element type and how the element is
 * filled. createCore also stores the base reference from the XML, and resolveReferences later sets
 * it as the element's base classifier.
 */
package app.lifeline;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.comment.CommentHelper;
import app.model.ModelElement3;
import app.model.ModelLink;
import app.model.ModelProperty;
import app.xml.XmlElement;
import model.typeref.TypeReferenceHelper;
import io.uml.xmi.XmiTagNames;

public abstract class LifelineImporter extends ModelElementImporter implements ModelLink, XmiTagNames {
	
	private boolean isInteractionDiagram;
	private boolean isComponentDiagram;
	/**
	 * Base classifier reference, written by createCore or by subclasses through setSourceId and
	 * read in resolveReferences; while null, no base classifier is set.
	 */
	private String sourceId;
	
	@Override
	protected void prepare(XmlElement xml, DiagramContext context) {
		// No superclass prepare is called; preparation consists only of these two resolution
		// passes.
		importConcurrentsAndActivations(xml, context);
		importAttributeLinks(xml, context);
	}
	
	private void importConcurrentsAndActivations(XmlElement xml, DiagramContext context) {
		XmlElement extension = TypeReferenceHelper.getExtension(xml);
		if (extension != null) {
			XmlElement conc = extension.getChild("concurrents", 0);
			if (conc != null) {
				Iterator iter = conc.getChildren();
				if (iter != null && iter.hasNext()) {
					XmiImporter repository = context.getRepository();
					while (iter.hasNext()) {
						XmlElement ref = (XmlElement) iter.next();
						// Results are discarded here; LifeLinePopulator resolves the same children
						// again later to attach them to the lifeline.
						repository.resolveElement(ref, context);
					}
				}
			}
			XmlElement act = extension.getChild("activations", 0);
			if (act != null) {
				Iterator iter = act.getChildren();
				if (iter != null && iter.hasNext()) {
					XmiImporter repository = context.getRepository();
					while (iter.hasNext()) {
						XmlElement ref = (XmlElement) iter.next();
						repository.resolveElement(ref, context);
					}
				}
			}
		}
	}
	
	private void importAttributeLinks(XmlElement xml, DiagramContext context) {
		XmlElement extension = TypeReferenceHelper.getExtension(xml);
		if (extension != null) {
			XmlElement attLinks = extension.getChild("attributeLinks", 0);
			if (attLinks != null) {
				Iterator iter = attLinks.getChildren();
				if (iter != null && iter.hasNext()) {
					XmiImporter repository = context.getRepository();
					while (iter.hasNext()) {
						XmlElement ref = (XmlElement) iter.next();
						repository.resolveElement(ref, context);
					}
				}
			}
		}
	}
	
	@Override
	protected void onHandlerAdded(DiagramElementBuilder elementBuilder) {
		super.onHandlerAdded(elementBuilder);
		String type = elementBuilder.getContext().getTypeKey();
		// Both flags are reassigned for each added handler, so the most recently added handler
		// decides which populator the next createCore uses.
		isComponentDiagram = "ComponentDiagram".equals(type) ||
			"DeploymentDiagram".equals(type);
		isInteractionDiagram = "InteractionDiagram".equals(type);
	}

	@Override
	protected ModelElement3 createCore(XmlElement xml, ModelElement3 owner, ModelProperty property, DiagramContext context) {
		ModelElement3 element = makeElement(xml, owner, property, context);
		// Replaces any earlier value, including one set through setSourceId before createCore ran.
		sourceId = TypeReferenceHelper.readBaseRef(xml);
		return element;
	}
	
    private ModelElement3 makeElement(XmlElement xml, final ModelElement3 owner, final ModelProperty property, final DiagramContext context) {
    	
        // Component and deployment diagrams get a ComponentObject; every other diagram type,
        // interaction diagrams included, gets an InteractionLifeLine.
        final ElementPopulator populator = 
        	(isComponentDiagram) ? 
        			(ElementPopulator) new ComponentObjectPopulator(this) : new LifeLinePopulator(this);
        
        ModelElement3 element = createForHandle(xml, populator.getElementType(), UseCaseXmiReader.readName(xml),
        		context, owner, property, this);
        
        // A null result from importName leads to an explicit empty comment on the element.
        if (UseCaseXmiReader.importName(xml, element, context) == null) {
            CommentHelper.setComment(element, "");
        }
        
        UseCaseXmiReader.importMultiplicityOf(xml, element, null, context);
            
        // Population runs last, after the name and multiplicity have been imported onto the
        // element.
        populator.populate(element, xml, context);
        
        return element;
    }
	
	protected final void setSourceId(String id) {
		sourceId = id;
	}
	
	protected final String getSourceId() {
		return sourceId;
	}
	
	@Override
	protected void resolveReferences(DiagramContext context) {
		// Nothing is resolved when no element was created or no base reference was found.
		if (getElement() != null && sourceId != null) {
			TypeReferenceHelper.setBaseClassifier(getElement(), sourceId, context);
		}
	}


}
