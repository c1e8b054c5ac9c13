/*
 * Adapts how pseudostate kinds are read from tagged values: the raw kind attribute is corrected or
 * filled in from ea_stype and ea_ntype before PseudoStateHandler maps it to a model type.
 */
package ea.statemachine;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.uml.activity.PseudoStateHandler;
import app.xmi.ea.EaProfileMapping;
import app.xml.XmlElement;

public class EaPseudoStateHandler extends PseudoStateHandler{
    /**
     * Set once an ActivityDiagram context is seen, and never cleared afterwards.
     */
    private boolean isActivityDiagram = false;
    
    @Override
    protected void onHandlerAdded(DiagramElementBuilder context) {
        super.onHandlerAdded(context);
        String kindOfDiagram = context.getContext().getElementsByKey();
        if("ActivityDiagram".equals(kindOfDiagram)){
            isActivityDiagram = true;
        }
    }

    @Override
    protected String readKindAttribute(XmlElement modelHandle){
        String stype = EaProfileMapping.getTaggedValue(modelHandle, "ea_stype");
        String kind = super.readKindAttribute(modelHandle);
        // A join whose ea_stype is MergeNode is reported as merge, so the base mapping yields
        // MergeNode instead of JoinNode or Join.
        if("MergeNode".equals(stype) && "join".equals(kind)){
            return "merge";
        }
        if(kind == null){
            if(isActivityDiagram 
                || "StateNode".equals(
                    EaProfileMapping.getEaStype(getHandle()))){
                // map the node type codes written by the exporter
                String ntype = EaProfileMapping.getTaggedValue(modelHandle, "ea_ntype");
                // This applies only when there is no kind attribute: ea_ntype "3" or "100" maps to
                // initial, "4" to final and "11" to branch. Any other value leaves null, so the
                // base falls back to the UML:Pseudostate.kind child.
                if(ntype != null){
                    if(ntype.equals("3") || ntype.equals("100")){
                        return "initial";
                    }else if(ntype.equals("4")){
                        return "final";
                    }else if(ntype.equals("11")){
                        return "branch";
                    }
                }
            }
        }
        return kind;
    }

    @Override
    protected String resolvePseudoStateKind(XmlElement modelHandle, String id, DiagramContext importer){
         return super.resolvePseudoStateKind(modelHandle, id, importer);
    }
}
