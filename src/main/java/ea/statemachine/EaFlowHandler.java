/*
 * Imports transitions whose ea_type tagged value marks them as StateFlow or InterruptFlow, setting
 * kind 'T' or 'E' before the base TransitionHandler prepares them.
 */
package ea.statemachine;

import app.diagram12.DiagramContext;
import app.diagram12.DiagramElementBuilder;
import app.uml.activity.TransitionHandler;
import app.xmi.ea.EaProfileMapping;
import app.xml.XmlElement;

public class EaFlowHandler extends TransitionHandler{
    private boolean isFlowTransition = false;
    
    @Override
    protected void prepare(XmlElement modelHandle, DiagramContext importer){
        String type = EaProfileMapping.getTaggedValue(modelHandle, "ea_type");
        if("StateFlow".equals(type)){
            isFlowTransition = true;
            setKind('T');
        }else if("InterruptFlow".equals(type)){
            isFlowTransition = true;
            setKind('E');
        }
        
        super.prepare(modelHandle, importer);
    }
    
	@Override
    protected void onHandlerAdded(DiagramElementBuilder context) {
        // For these flow transitions the base onHandlerAdded step is skipped; all other
        // transitions go through it unchanged.
        if(!isFlowTransition){
            super.onHandlerAdded(context);
        }
	}
}
