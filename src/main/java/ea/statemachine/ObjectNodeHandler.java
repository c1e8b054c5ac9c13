/*
 * Imports activity graph elements according to their ea_stype. A Boundary is rejected with a
 * logged error, an ObjectNode becomes an InputPin that is moved under the model named by its owner
 * tagged value, and everything else goes through ActivityGraphElement. When the model is an
 * InteractionLifeLine, resolveElement and resolveInContext hand out one lifeline per diagram
 * title, copying the imported lifeline on demand and caching the copies.
 */
package ea.statemachine;

import java.util.HashMap;
import java.util.Map;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.DiagramImporter;
import app.diagram12.ElementBuilder;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelProperty2;
import app.model.ModelRelationship;
import app.model.Relationship2;
import app.uml.activity.ActivityGraphElement;
import app.comment.CommentHelper;
import app.xmi.ea.EaProfileMapping;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class ObjectNodeHandler 
	extends ActivityGraphElement
{
	private String stereotype;
	private boolean isBoundary = false;
	private boolean isObjectNode = false;
	private Map lifelineCache;
	
	@Override
    protected void prepare(XmlElement modelHandle, DiagramContext importer) {
		// isBoundary is assigned only after super.prepare, so during that call it still holds the
		// previous element's value.
		boolean boundary = false;
		isObjectNode = false;
		stereotype = EaProfileMapping.getEaStype(modelHandle);

		if("Boundary".equals(stereotype)){
			boundary = true;
		}else if("ObjectNode".equals(stereotype)){
			isObjectNode = true;
		}

		if(!boundary){
			super.prepare(modelHandle, importer);
		}
		isBoundary = boundary;
	}
	
	@Override
	protected void onHandlerAdded(DiagramElementBuilder context) {
		// Boundaries and object nodes skip the base onHandlerAdded step.
		if(isBoundary || isObjectNode){
		}else{
			super.onHandlerAdded(context);
		}
	}
	
	@Override
	protected ModelElement3 createCore(
		XmlElement modelHandle,
		ModelElement3 importedBy,
		ModelProperty importedByProperty,
		DiagramContext importer) {

		if(isBoundary){
			// Boundary elements produce no model; the logged error names the stereotype and the
			// raw xmi.id.
			String id = modelHandle.readAttribute("xmi.id");
			importer.getRepository().logError("Model \"" + stereotype + "\" is not supported in importing, id: " + id);
			
			return null;
		}
		
		if(isObjectNode){
			ModelElement3 model =
				createForHandle(
					modelHandle,
					"InputPin",
					UseCaseXmiReader.readName(modelHandle),
					importer,
					importedBy,
					importedByProperty,
					this);
			
			UseCaseXmiReader.importName(modelHandle, model, importer);
			UseCaseXmiReader.importVisibility(modelHandle, model);
			
			return model;
		}else{
			return super.createCore(modelHandle, importedBy, importedByProperty, importer);
		}
	}
	
	@Override
	protected void resolveReferences(DiagramContext importer) {
		if(isBoundary){
		}else if(isObjectNode){
			// Object-node pins are attached once models exist: the owner tagged value is looked up
			// through findModel, and a missing tag or an unknown owner leaves the pin where
			// createCore put it.
			ModelElement3 pinModel =getElement();
			if(pinModel != null){
				String ownerName = EaProfileMapping.getTaggedValue(getHandle(), "owner");
				if(ownerName != null){
					ModelElement3 owner = importer.findModel(ownerName);
					if(owner != null){
						owner.addChild(pinModel);
					}
				}
			}
		}else{
			super.resolveReferences(importer);
		}
	}
	
	@Override
	public ModelElement3 resolveElement(ElementBuilder targetElement, Relationship2 rel){
		ModelElement3 model = getElement(); 
		if(model != null && model.getModelType().equals("InteractionLifeLine")){
			DiagramElementBuilder[] title = targetElement.getHandlers();
			if(title != null && title.length > 0){
				// The title comes from the first handler's context; when there are no handlers, a
				// fixed empty title is used, so all such calls share one lifeline.
				return getLifelineFor((title[0].getContext()).getListsByKey());
			}else{
				return getLifelineFor("");
			}
		}else{
			return model;
		}
	}

    @Override
    public ModelElement3 resolveInContext(
        DiagramImporter resolver,
        DiagramElementBuilder elementBuilder,
        DiagramContext context) {
        
		ModelElement3 model = getElement(); 
		if(model != null && model.getModelType().equals("InteractionLifeLine")){
			return getLifelineFor(resolver.getDiagramName());
		}else{
			return model;
		}
    }	
	// one lifeline per diagram title, copied from the imported one
	private ModelElement3 getLifelineFor(String title){
		// The first title ever requested claims the imported lifeline itself. For example, titles
		// A, then B, then A give the original, then a new copy, then the cached original.
		if(lifelineCache == null){
			lifelineCache = new HashMap();
	        lifelineCache.put(title, getElement());
	        return getElement();
		}
		ModelElement3 member = (ModelElement3)lifelineCache.get(title);
		if(member == null){
			ModelElement3 existingLiftline = getElement();
	        ModelElement3 parent = existingLiftline.getParent();
	        if(parent == null){
	        	// The copy is created at the same level as the original: under its parent if it
	        	// has one, otherwise as a top-level model of its repository.
	        	member = existingLiftline.getModelRepository().createModel(existingLiftline.getModelType());
	        }else{
	        	member = parent.createChild(existingLiftline.getModelType()); 
	        }
	        
	        CommentHelper.setComment(member, CommentHelper.getComment(existingLiftline));
            
	        ModelProperty2 prop = (ModelProperty2)member.getModelPropertyByName("baseClassifier");
	        ModelProperty2 src = (ModelProperty2)existingLiftline.getModelPropertyByName("baseClassifier");
            // baseClassifier is copied as a model reference when one is set, otherwise as its
            // string value; if neither is set, the copy leaves it unset.
            if(src.getMetaModelElementValue() != null){
            	prop.setValue(src.getMetaModelElementValue());
            }else if(src.getValueAsString() != null){
				prop.setValue(src.getValueAsString());
            }

            lifelineCache.put(title, member);
		}
		return member;
	}
	@Override
    protected String getBaseName(){
		// When present, the classifier tagged value replaces the base name that the superclass
		// would give.
		String classifier = EaProfileMapping.getTaggedValue(getHandle(), "classifier");
		if(classifier != null){
			return classifier;
		}else{
			return super.getBaseName();
		}
	}
}
