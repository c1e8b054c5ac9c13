/*
 * Imports elements whose ea_stype is Event as AcceptEventAction or SendSignalAction models,
 * bypassing TriggerEventHandler's prepare, createCore and resolveReferences for them. All other
 * elements go through TriggerEventHandler unchanged.
 */
package ea.statemachine;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.uml.activity.TriggerEventHandler;
import app.xmi.ea.EaProfileMapping;
import app.xmi.usecase.UseCaseXmiReader;
import app.xml.XmlElement;

public class SignalEventHandler extends TriggerEventHandler {
    private boolean isEvent = false;
    private boolean isSendSignal = false;

    @Override
    protected void prepare(XmlElement modelHandle, DiagramContext importer){
        String stype = EaProfileMapping.getEaStype(modelHandle);
        if("Event".equals(stype)){
            isEvent = true;
            String ntype = EaProfileMapping.getTaggedValue(modelHandle, "ea_ntype");
            // An ea_ntype of "0" selects SendSignalAction; any other value, or none, gives
            // AcceptEventAction.
            isSendSignal = "0".equals(ntype);
        }
        
        if(!isEvent){
            super.prepare(modelHandle, importer);
        }
    }

    @Override
    protected ModelElement3 createCore(XmlElement modelHandle,
            ModelElement3 importedBy,
            ModelProperty importedByProperty,
            DiagramContext importer) {
        if(!isEvent){
            return super.createCore(
                modelHandle, importedBy, importedByProperty, importer);
        }
        
        String stereotype =
            (isSendSignal) ? "SendSignalAction" : "AcceptEventAction";
        
        ModelElement3 model =
            createForHandle(
                modelHandle,
                stereotype,
                UseCaseXmiReader.readName(modelHandle),
                importer,
                importedBy,
                importedByProperty,
                this);
        
        // Only the name is imported for event actions; no visibility step follows.
        UseCaseXmiReader.importName(modelHandle, model, importer);
        
        return model;
    }
    
    @Override
    protected void resolveReferences(DiagramContext importer) {
        // The superclass resolves references only for non-event elements; event actions get no
        // further step here.
        if(!isEvent){
            super.resolveReferences(importer);
        }
    }
    
}
