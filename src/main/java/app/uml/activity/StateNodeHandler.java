/*
 * Imports state-like XMI elements. In a state diagram it builds State2, AcceptEventAction or
 * SendSignalAction models together with their regions, invariant and internal transitions; in an
 * activity diagram it builds a plain ActivityAction. The stateDiagram flag, true by default and
 * set from the diagram context in onHandlerAdded, picks the branch in createCore and decides
 * whether resolveReferences links a redefined state. Nested regions are resolved once in prepare
 * and again in createState, as owned elements of the new state.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.diagram12.ElementBuilder;
import app.model.CompositeElement;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.RegionElement;
import app.uml.statemachine.ElementProperty;
import app.uml.statemachine.StateVertexReader;
import app.xmi.importer.XmiImporter;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;
import xmi.tags.ExtenderChecker;
import io.uml.xmi.XmiTagNames;

public class StateNodeHandler 
	extends StateVertexReader
	implements 
		XmiTagNames
{
    /**
     * Only "StateDiagram" and "ActivityDiagram" contexts change this flag; any other diagram kind
     * keeps the previous value, which starts as true.
     */
    private boolean stateDiagram = true;
    
    public StateNodeHandler(){super(null);}
    public boolean isStateDiagram(){return stateDiagram;}
    
    @Override
    protected void onHandlerAdded(DiagramElementBuilder context) {
        super.onHandlerAdded(context);
        String kindOfDiagram = context.getContext().getElementsByKey();
        if("StateDiagram".equals(kindOfDiagram))
            stateDiagram = true;
        else if("ActivityDiagram".equals(kindOfDiagram))
            stateDiagram = false;
    }
    
    @Override
    protected void prepare(XmlElement handle, DiagramContext importer) {
        super.prepare(handle, importer);
        // This runs after super.prepare: each child of the first regions element is handed to the
        // repository's resolveElement before any model is created.
        XmlElement regionsNode = handle.getChild("regions", 0);
        if(regionsNode != null){
            java.util.Iterator i = regionsNode.getChildIterator();
            if(i != null && i.hasNext()){
                XmiImporter resolver = importer.getRepository();
                
                for(;i.hasNext();){
                    XmlElement region = (XmlElement)i.next();
                    resolver.resolveElement(region, importer);
                }
            }
        }
    }
    
    @Override
    protected ModelElement3 createCore(
        XmlElement modelHandle,
        ModelElement3 importedBy,
        ModelProperty importedByProperty,
        DiagramContext importer) {
        if(stateDiagram){
            return createState(modelHandle, importedBy, importedByProperty, importer);
        }else{
            return buildActivityAction(modelHandle, importedBy, importedByProperty, importer);
        }
    }
    
    final protected ModelElement3 createState(
    XmlElement modelHandle,
    ModelElement3 importedBy,
    ModelProperty importedByProperty,
    DiagramContext importer){
        String stateType = resolveStateType(modelHandle);

        // The element type is chosen and set before super.createCore runs, so every call sets it
        // again for the current element.
        super.setElementType(stateType);
        
        ModelElement3 model = super.createCore(modelHandle, importedBy, importedByProperty, importer);
        
        XmlElement regionsNode = modelHandle.getChild("regions", 0);
        if(regionsNode != null){
            java.util.Iterator i = regionsNode.getChildIterator();
            XmiImporter resolver = importer.getRepository();
            for(;i != null && i.hasNext();){
                XmlElement subRegion = (XmlElement)i.next();
                // Unlike in prepare, each region child is now resolved as an owned element, with
                // the new state as owner and no owning property.
                resolver.resolveOwnedElement(subRegion, model, null, importer);
            }
        }
        
        // The invariant is copied as a string property only when the attribute is present;
        // otherwise the property is left untouched.
        if(modelHandle.hasAttribute("stateInvariant")){
            model.setModelPropertyAsString(
                "stateInvariant",
                modelHandle.getAttributeValue("stateInvariant"));
        }
        
        XmlElement internalTransNode = modelHandle.getChild("UML:State.internalTransition", 0);
        if(internalTransNode != null){
            RegionElement state2;
            // Internal transitions hang off the state's first Region, which is created on demand
            // if the state has none yet.
            if(model.childrenCount("Region")==0){
                state2 = (RegionElement) createNamedUnder("Region", importer, model);
            }else{
                state2 = (RegionElement) model.getChildAt("Region", 0);
            }
            
            ModelProperty propInternalTransitions = state2.getModelPropertyByName("internalTransitions");
            
            XmiImporter resolver = importer.getRepository();
            for(java.util.Iterator itr = internalTransNode.getChildrenByName("UML:Transition"); itr.hasNext();){
                XmlElement trans = (XmlElement)itr.next();
                // Each transition is resolved with no owner but with the region's
                // internalTransitions property. Only results whose element is a CompositeElement
                // are added to the region's transitions, and TransitionHandler results are first
                // marked source-only.
                ElementBuilder res = resolver.resolveOwnedElement(trans, null, propInternalTransitions, importer);
                if(res != null){
                    if(res.getElement() instanceof CompositeElement){
                        if(res instanceof TransitionHandler){
                            ((TransitionHandler)res).setSourceOnly(true);
                        }
                        state2.getTransitions().addMetaModelElement(res.getElement());
                    }
                }
            }
        }
        
        return model;
    }
    
    /**
     * Picks the model type from the tag name first, then from supported XMI.extension children.
     * For example, a UML:SimpleState whose supported extension holds signalReceipt yields
     * AcceptEventAction, and one with neither marker yields State2.
     */
    private String resolveStateType(XmlElement modelHandle){
        if("UML:SignalReceipt".equals(modelHandle.getTagName())){
            return "AcceptEventAction";
        }else if("UML:SignalSending".equals(modelHandle.getTagName())){
            return "SendSignalAction";
            
        }else{
            for(java.util.Iterator i = modelHandle.getChildrenByName("XMI.extension"); i!=null&&i.hasNext(); ){
                XmlElement xmiExtension = (XmlElement)i.next();
                // A supported extension that has neither marker does not stop the search; the next
                // XMI.extension is still checked.
                if(ExtenderChecker.isSupportedExtender(xmiExtension)){
                    // <XMI.extension>
                    // 	<signalSending/>
                    // </XMI.extension>
                    if(xmiExtension.hasChild("signalReceipt")){
                        return "AcceptEventAction";
                    }else if(xmiExtension.hasChild("signalSending")){
                        return "SendSignalAction";
                    }
                }
            }
        }
        return "State2";
    }
    
    @Override
    protected ElementProperty resolveElementProperty(
        ModelElement3 importedBy, 
        XmlElement modelHandle, 
        DiagramContext importer) {

        // Nested states are placed under the first Region of the importing element, created if
        // missing, while a UML:Region goes directly under the importing element; any other tag, or
        // a null importedBy, gives null.
        if(importedBy != null){
            if(modelHandle.getTagName().equals("UML:SimpleState") 
                || modelHandle.getTagName().equals("UML:CompositeState")){
                RegionElement state2;
                if(importedBy.childrenCount("Region")==0){
                    state2 = (RegionElement) this.createNamedUnder("Region", importer, importedBy);
                }else{
                    state2 = (RegionElement) importedBy.getChildAt("Region", 0);
                }
                
                return new ElementProperty(this, state2, null);
            }else if(modelHandle.getTagName().equals("UML:Region")){
                return new ElementProperty(this, importedBy, null);
            }
        }
        return null;
    }

    private void linkDeferrableTriggers(DiagramContext importer){
        ModelElement3 state = getElement();
        XmlElement handle = this.getHandle();
        
        // The redefinedState attribute's id is looked up in the importer, and the property is set
        // only when a model is found; an unresolved id is skipped without a message.
        if(handle.hasAttribute("redefinedState")){
            ModelElement3 redefinedState = importer.findModel(handle.getAttributeValue("redefinedState"));
            if(redefinedState != null)
                state.setModelPropertyAsMetaModelElement("redefinedState", redefinedState);
        }
    }
    
    /*****************************************************************
    *
    * Create a model
    *
    ******************************************************************/
    private ModelElement3 buildActivityAction(
        XmlElement modelHandle,
        ModelElement3 importedBy,
        ModelProperty importedByProperty,
        DiagramContext importer){

        // This is the activity-diagram branch: only the name is imported here, with no visibility
        // step.
        ModelElement3 model =
            createForHandle(
                modelHandle,
                "ActivityAction",
                UseCaseXmiReader.readName(modelHandle),
                importer,
                importedBy,
                importedByProperty,
                this);

        UseCaseXmiReader.importName(modelHandle, model, importer);

        return model;
    }
    
    @Override
    protected void resolveReferences(DiagramContext importer) {
        super.resolveReferences(importer);
        // The redefinedState link is made only for state diagrams, after the superclass has
        // resolved its own references.
        if(stateDiagram)
            linkDeferrableTriggers(importer);
    }
    
}
