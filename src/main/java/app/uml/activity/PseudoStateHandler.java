/*
 * Turns a UML pseudostate into a model whose type depends on both its XMI kind and whether it sits
 * in a state diagram or an activity diagram. onHandlerAdded sets the stateDiagram flag from the
 * diagram context, and prepare forces it to true when the element is nested under
 * UML:StateMachine. createCore then resolves the kind string and creates the model, or returns
 * null after reporting a missing or unknown kind. Subclasses can adjust the raw kind by overriding
 * readKindAttribute.
 */
package app.uml.activity;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.model.CallBehaviorProvider;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.lifeline.ModelElementImporter;
import model.typeref.TypeReferenceHelper;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;
import app.xml.XmlNode;
import xmi.tags.StateMachineTags;
import io.uml.xmi.XmiTagNames;

public class PseudoStateHandler
extends ModelElementImporter
implements
            ElementHandler,
            CallBehaviorProvider,
            XmiTagNames,
            StateMachineTags{
    /**
     * Chooses between state-machine type names (InitialPseudoState, Fork, Choice) and activity
     * type names (InitialNode, ForkNode, DecisionNode) for the same XMI kind.
     */
    private boolean stateDiagram;
    
    protected final boolean isStateDiagram() {
        return stateDiagram;
    }
    
    @Override
    protected void onHandlerAdded(DiagramElementBuilder context) {
        super.onHandlerAdded(context);
        String kindOfDiagram = context.getContext().getElementsByKey();
        if("StateDiagram".equals(kindOfDiagram))
            stateDiagram = true;
        else
            stateDiagram = false;
    }
    
    @Override
    protected void prepare(XmlElement handle, DiagramContext importer) {
        // a pseudostate nested in a state machine belongs to a state diagram
        for(XmlNode metaNode = handle.getParentNode();
            metaNode != null;
            metaNode = metaNode.getParentNode()){
            // Every ancestor is checked, and the first UML:StateMachine found is enough; without
            // one, the flag keeps whatever onHandlerAdded set.
            if(metaNode.getTagName().equals("UML:StateMachine")){
                stateDiagram = true;
                return;
            }
        }
    }
    
    @Override
    protected ModelElement3 createCore(
        XmlElement modelHandle,
        ModelElement3 importedBy,
        ModelProperty importedByProperty,
        DiagramContext importer) {
        return createPseudoState(modelHandle, importedBy, importedByProperty, importer);
    }
    
    private ModelElement3 createPseudoState(
        XmlElement modelHandle,
        ModelElement3 importedBy,
        ModelProperty importedByProperty,
        DiagramContext importer) {
        
        String id = importer.getBindingId(modelHandle);
        String metaElementType = resolvePseudoStateKind(modelHandle, id, importer);
        // A null kind means resolvePseudoStateKind has already reported the failure, so no model
        // is created and null is returned to the caller.
        if(metaElementType == null)
            return null;
        ModelElement3 model =
            createForHandle(
                modelHandle,
                metaElementType,
                UseCaseXmiReader.readName(modelHandle),
                importer,
                importedBy,
                importedByProperty,
                this);
        
        UseCaseXmiReader.importName(modelHandle, model, importer);
        UseCaseXmiReader.importVisibility(modelHandle, model);
        
        return model;
    }
    
    /**
     * The raw kind comes from readKindAttribute, falling back to the xmi.value of the first
     * UML:Pseudostate.kind child, and is then mapped to a model type. For example, "branch" gives
     * DecisionNode in an activity diagram and Choice in a state diagram, while deepHistory,
     * shallowHistory, merge and entryPoint map the same way in both.
     */
    protected String resolvePseudoStateKind(XmlElement modelHandle, String id, DiagramContext importer){
        String kind = null;
        String type = readKindAttribute(modelHandle);
        if(type == null){
            XmlElement kindNode = modelHandle.getChild("UML:Pseudostate.kind", 0);
            if(kindNode!= null)
            type = kindNode.getAttribute("xmi.value", (String)null);
        }
        if(type != null){
            if("initial".equals(type)){
                if(stateDiagram)
                    kind = "InitialPseudoState";
                else
                    kind = "InitialNode";
            }else if("deepHistory".equals(type)){
                kind = "DeepHistory";
            }else if("shallowHistory".equals(type)){
                kind = "ShallowHistory";
            }else if("join".equals(type)){
                if(stateDiagram)
                    kind = "Join";
                else
                    kind = "JoinNode";
            }else if("fork".equals(type)){
                if(stateDiagram)
                    kind = "Fork";
                else
                    kind = "ForkNode";
            }else if("choice".equals(type) || "branch".equals(type)){
                if(stateDiagram)
                    kind = "Choice";
                else
                    kind = "DecisionNode";
            }else if("final".equals(type)){
                if(stateDiagram){
                    kind = "FinalState2";
                }else{
                    // In an activity diagram a final pseudostate becomes FlowFinalNode only when
                    // its extension has a type child whose xmi.value is "flow"; otherwise it stays
                    // ActivityFinalNode.
                    kind = "ActivityFinalNode";
                    XmlElement pseudoStateExtension = TypeReferenceHelper.getExtension(modelHandle);
                    if(pseudoStateExtension != null){
                        XmlElement modelTypeElement = pseudoStateExtension.getChild("type", 0);
                        if(modelTypeElement != null){
                            String modelType = modelTypeElement.getAttribute("xmi.value", (String)null);
                            if("flow".equals(modelType)){
                                kind = "FlowFinalNode";
                            }
                        }
                    }
                }
            }else if("junction".equals(type)){
                if(stateDiagram){
                    kind = "Junction";
                }else{
                    // In an activity diagram a junction is a DecisionNode unless the extension's
                    // type child says "merge", which gives MergeNode.
                    kind = "DecisionNode";
                    XmlElement pseudoStateExtension = TypeReferenceHelper.getExtension(modelHandle);
                    if(pseudoStateExtension != null){
                        XmlElement modelTypeElement = pseudoStateExtension.getChild("type", 0);
                        if(modelTypeElement != null){
                            String modelType = modelTypeElement.getAttribute("xmi.value", (String)null);
                            if("merge".equals(modelType)){
                                kind = "MergeNode";
                            }
                        }
                    }
                }
            }else if("merge".equals(type)){
                kind = "MergeNode";
            }else if("entryPoint".equals(type)){
                kind = "EntryPoint";
            }
        }
        
        // An extension with a modelType child overrides whatever kind was derived above, taking
        // its value attribute as the model type even when the XMI kind was missing or unknown.
        XmlElement pseudoStateExtension = TypeReferenceHelper.getExtension(modelHandle);
        if(pseudoStateExtension != null){
            XmlElement modelTypeElement = pseudoStateExtension.getChild("modelType", 0);
            if(modelTypeElement != null){
                kind = modelTypeElement.getAttribute("value", (String)null);
            }
        }
        
        // The report tells a kind that was absent altogether apart from one that was present but
        // matched no branch, and both messages include the binding id.
        if(kind == null){
            if(type == null)
                importer.reserveName("PseudoState's kind not found. Failed to create the model, id: " + id);
            else
                importer.reserveName("Unknown PseudoState's kind: " + type + ". " + "Failed to create the model, id: " + id);
        }
        
        return kind;
    }
    
    @Override
    protected void resolveReferences(DiagramContext importer) {
    }
    
    /**
     * Overridable hook that returns the plain kind attribute, or null when it is absent, which
     * makes resolvePseudoStateKind fall back to the UML:Pseudostate.kind child.
     */
    protected String readKindAttribute(XmlElement modelHandle){
        return modelHandle.getAttribute("kind", (String)null);
    }
}
