/*
 * Lists state type names and finds or creates the XMI state machine region that state elements are
 * placed in. findOrCreateRegion returns the owner directly when it already is a region. Otherwise
 * it picks a diagram element for the model element, first the master view and then the first view
 * drawn on a DiagramFigureC, and bases the state machine and region ids on that diagram's id, or
 * on the owner's own xmi:id when no such view exists. It then reuses the ownedBehavior child with
 * the matching id, creating a uml:StateMachine if there is none, and returns its first region or a
 * newly created uml:Region. Repeated calls with the same owner therefore return the same elements
 * instead of adding duplicates.
 */
package app.convert2;

import app.xmi.export.ExportContext;
import app.xmi.XmiUmlTags;
import app.model.ModelElement3;
import app.model.ModelView;
import app.xml.XmlElement;
import app.diagram.DiagramElement;
import app.diagram.DiagramFigureC;
import io.uml.xmi.UmlXmiTags;

import java.util.Iterator;

public class StateMachineBuilder
          implements XmiUmlTags, UmlXmiTags {
    public static String[] getStateTypeNames() {
        // A new array is built on each call, so a caller may change its copy without affecting
        // other callers.
        return new String[]{
           "State", "State2", "ActionState", 
           "SynchState", "StubState", 
           
           "InitialState", 
           "InitialPseudoState", "DeepHistory", 
           "ShallowHistory", "Join", "Fork", 
           "Choice", "DynamicPoint", "Synchronizationbar", 
           "Junction", "JunctionPoint",
            
           "FinalState", "FinalState2", "SubmachineState", 
           "SubmachineState2",  
           "Terminate", "EntryPoint", "ExitPoint"};
    }

    
    public static XmlElement findOrCreateRegion(
           ModelElement3 anc,
           XmlElement owner, ExportContext ec) {
        if (owner.getName().equals("region")) {
            // An owner that is already a region is returned unchanged, and no state machine is
            // looked up or created.
            return owner;
        }
        
        // Get the info we need.
        DiagramElement dgr = anc.
            getMasterModelViewDiagramElement(
                  ec.getProject().getDiagrams());
        // Fallback when there is no master view: the loop keeps the first view whose diagram is a
        // DiagramFigureC and stops there.
        if (dgr == null) {
            ModelView[] dgs = anc.toModelViewArray();
            if (dgs != null) {
                for (ModelView mv : dgs) {
                    DiagramElement edg = (DiagramElement)
                                                             mv.getElement();
                    if (edg.getDiagram() instanceof DiagramFigureC) {
                        dgr = edg;
                        break;
                    }
                }
            }
        }
        String ownerId, ownerName;
        if (dgr != null) {
            ownerId = dgr.getDiagram().getId();
            ownerName = dgr.getDiagram().getXmiName();
        } else {
            // Without a diagram, the state machine takes the name "Default" and its ids are based
            // on the owner's xmi:id.
            ownerName = "Default";    
            ownerId = owner.getAttribute("xmi:id");
        }
        // For example, a diagram id "D1" gives the state machine id "D1_stateMachine_id" and the
        // region id "D1_stateMachine_region_id", so all elements on the same diagram share one
        // state machine.
        String smId = ownerId + "_stateMachine_id";
        String regionId = ownerId + 
                          "_stateMachine_region_id";         
        
        // First, do we have the state machine?
        XmlElement stateMachine = null;
        Iterator it = owner.getChildren(
              "ownedBehavior");  
        while(it.hasNext()) {
            XmlElement el = (XmlElement)it.next();
            // The lookup passes null as the default, so ownedBehavior children without an xmi:id
            // never match.
            if (smId.equals(el.getAttribute("xmi:id", 
                          (String)null))) {
                stateMachine = el;
                break;
            }
        }
        if (stateMachine == null) {
            stateMachine = owner.createChild(
                       "ownedBehavior");
            stateMachine.setAttribute("xmi:type", 
                       "uml:StateMachine");
            stateMachine.setAttribute("xmi:id", smId);
            stateMachine.setAttribute("name", ownerName);
        }
        
        // Reuse the first region if there is one.
        XmlElement region;
        // Any existing first region is reused, even when its xmi:id differs from regionId.
        if (stateMachine.countChildren(
                      "region") > 0) {
            region = stateMachine.getChild("region", 0);
        } else {
            // Create the region.
            region = stateMachine.createChild("region");
            region.setAttribute("xmi:type", 
                      "uml:Region");
            region.setAttribute("xmi:id", regionId);
        }    
        
        return region;
    }
}
