/*
 * Walks a UML:StateMachine or activity graph element and hands its substates, transitions and
 * partitions to the repository for import, producing no model of its own. prepare calls
 * importSubElements, which resolves each child through resolveElement. createCore then calls
 * importSubElementsDetached, which visits the same children but resolves them as owned elements
 * with no owner and no property, and it returns null. Both walks keep the same order: substates,
 * then transitions, then swimlanes from the partition's extension, then the partition's direct
 * children.
 */
package ea.statemachine;

import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.lifeline.ModelElementImporter;
import model.typeref.TypeReferenceHelper;
import app.xmi.importer.XmiImporter;
import app.xml.XmlElement;
import app.xmi.DiagramElementMarker;
import xmi.tags.ActivityNames;
import xmi.tags.StateMachineTags;
import xmi.tags.UmlModelTags;
import io.uml.xmi.XmiTagNames;

/*****************************************************************
 *
 * Imports the states, transitions and partitions of a
 * state machine or activity graph.
 *
 ******************************************************************/

public class StateMachineImporter extends ModelElementImporter
                                  implements DiagramElementMarker,
                                             ActivityNames, XmiTagNames,
                                             StateMachineTags, UmlModelTags{

    /**
     * The first pass over the sub-elements runs before any model is created.
     */
    @Override
    protected void prepare(XmlElement modelHandle, DiagramContext importer){
        importSubElements(modelHandle, importer);
    }
    
    @Override
    protected ModelElement3 createCore(XmlElement stateMachineHandle,
                                      ModelElement3 importedBy,
                                      ModelProperty importedByProperty,
                                      DiagramContext importer){
        // The sub-elements are resolved a second time, detached from any owner; the null return
        // means this handler adds no model for the state machine itself.
        importSubElementsDetached(stateMachineHandle, importer);
        return null;
    }
    
    @Override
    protected void resolveReferences(DiagramContext importer){
    }
    
    /**
     * Only the first UML:StateMachine.top, its first UML:CompositeState and that state's first
     * UML:CompositeState.substate are followed. If any of these is missing, substates are skipped,
     * but transitions and partitions are still visited.
     */
    public static void importSubElements(XmlElement stateMachineHandle,
                                         DiagramContext importer){
        XmlElement topNode = stateMachineHandle.getChild("UML:StateMachine.top", 0);
        if(topNode != null){
            XmlElement compositeStateNode = topNode.getChild("UML:CompositeState", 0);
            if(compositeStateNode != null){
                XmlElement substateNode = compositeStateNode.getChild("UML:CompositeState.substate", 0);
                if(substateNode != null){
                    Iterator iS = substateNode.getChildIterator();
                    if(iS != null){
                        XmiImporter resolver = importer.getRepository();
                        for(;iS.hasNext();){
                            XmlElement substate = (XmlElement)iS.next();
                            resolver.resolveElement(substate, importer);
                        }
                    }
                }
            }
        }
        
        // Transitions are resolved after every substate, so the states have already been handed to
        // the repository when the transitions that connect them are resolved.
        XmlElement transitionsNode = stateMachineHandle.getChild("UML:StateMachine.transitions", 0);
        if(transitionsNode != null){
            Iterator iT = transitionsNode.getChildIterator();
            XmiImporter resolver = importer.getRepository();
            for(;iT.hasNext();){
                XmlElement transition = (XmlElement)iT.next();
                resolver.resolveElement(transition, importer);
            }
        }
        
        // Partitions have two sources: activitySwimlane2 entries inside the partition's extension,
        // resolved first, and then every direct child of the partition element.
        XmlElement partitionNode = stateMachineHandle.getChild("UML:ActivityGraph.partition", 0);
        if(partitionNode != null){
            XmlElement extension = TypeReferenceHelper.getExtension(partitionNode);
            if(extension != null){
                // When the partition has no extension, swimlane entries are skipped and only the
                // direct children are resolved.
                Iterator iSS = extension.getChildrenByName("activitySwimlane2");
                if(iSS != null){
                    XmiImporter resolver = importer.getRepository();
                    for(;iSS.hasNext();){
                        XmlElement item = (XmlElement)iSS.next();
                        resolver.resolveElement(item, importer);
                    }
                }
            }
            
            Iterator iS = partitionNode.getChildIterator();
            if(iS != null){
                XmiImporter resolver = importer.getRepository();
                for(;iS.hasNext();){
                    XmlElement item = (XmlElement)iS.next();
                    resolver.resolveElement(item, importer);
                }
            }
        }
    }
    
    /*****************************************************************
     *
     * Import sub elements
     *
     ******************************************************************/
    
    public static void importSubElementsDetached(XmlElement stateMachineHandle,
                                         DiagramContext importer){
        // This mirrors importSubElements step for step; only the repository call differs, using
        // resolveOwnedElement with a null owner and property instead of resolveElement.
        XmlElement topNode = stateMachineHandle.getChild("UML:StateMachine.top", 0);
        if(topNode != null){
            XmlElement compositeStateNode = topNode.getChild("UML:CompositeState", 0);
            if(compositeStateNode != null){
                XmlElement substateNode = compositeStateNode.getChild("UML:CompositeState.substate", 0);
                if(substateNode != null){
                    Iterator iS = substateNode.getChildIterator();
                    if(iS != null){
                        XmiImporter resolver = importer.getRepository();
                        for(;iS.hasNext();){
                            XmlElement substate = (XmlElement)iS.next();
                            resolver.resolveOwnedElement(substate, (ModelElement3)null, (ModelProperty) null, importer);
                        }
                    }
                }
            }
        }
        
        // Transitions again follow the substates, in the same order as the first pass.
        XmlElement transitionsNode = stateMachineHandle.getChild("UML:StateMachine.transitions", 0);
        if(transitionsNode != null){
            Iterator iT = transitionsNode.getChildIterator();
            XmiImporter resolver = importer.getRepository();
            for(;iT.hasNext();){
                XmlElement transition = (XmlElement)iT.next();
                resolver.resolveOwnedElement(transition, (ModelElement3)null, (ModelProperty) null, importer);
            }
        }
        
        XmlElement partitionNode = stateMachineHandle.getChild("UML:ActivityGraph.partition", 0);
        if(partitionNode != null){
            XmlElement extension = TypeReferenceHelper.getExtension(partitionNode);
            if(extension != null){
                Iterator iSS = extension.getChildrenByName("activitySwimlane2");
                if(iSS != null){
                    XmiImporter resolver = importer.getRepository();
                    for(;iSS.hasNext();){
                        XmlElement item = (XmlElement)iSS.next();
                        resolver.resolveOwnedElement(item, (ModelElement3)null, (ModelProperty) null, importer);
                    }
                }
            }
            
            // Direct partition children are resolved after the extension's swimlanes, as in the
            // first pass.
            Iterator iS = partitionNode.getChildIterator();
            if(iS != null){
                XmiImporter resolver = importer.getRepository();
                for(;iS.hasNext();){
                    XmlElement item = (XmlElement)iS.next();
                    resolver.resolveOwnedElement(item, (ModelElement3)null, (ModelProperty) null, importer);
                }
            }
        }
    }
}
