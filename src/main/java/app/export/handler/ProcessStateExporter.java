package app.export.handler;

import java.util.Collection;
import java.util.List;

import app.export7.ExportOptions;
import app.model.ModelElement3;
import app.shapes.StateShape;

public class ProcessStateExporter extends ModelInfoBuilder {

    @Override
    protected void addEndpointInfo(ModelElement3 element, List<InfoItem> properties, Collection<String>
            modifiedAttributes, ExportOptions options) {
        super.addProperties(element, properties, modifiedAttributes, new String[]{"requiredForStart",
                "producedAtCompletion"}, null, options);
        // the state name is only known when a diagram shape is being exported
        if (this.currentEntity instanceof StateShape) {
            // Stays null when the shape has no state element, so an empty "State" row is still
            // written.
            String stateTitle = null;
            ModelElement3 operationalState = ((StateShape) this.currentEntity).getStateElement();
            if (operationalState != null) {
                stateTitle = operationalState.getNickname();
            } // fi
            // The row is only added for a StateShape, so model-only exports have no "State"
            // row.
            properties.add(new InfoItem("State", stateTitle));
        } // state
    } // addEndpointInfo

} // ProcessStateExporter
