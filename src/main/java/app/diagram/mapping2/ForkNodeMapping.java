/*
 * Builds the model for a fork element and picks between the "ForkNode" and "Fork" model types by
 * looking at the diagrams of the source element's connectors. onBuild and onFinish are empty, so
 * all of the work happens in newModel.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.ModelElement3;
import app.model14.DiagramObject;
import app.model14.Element2;

public class ForkNodeMapping extends ModelObjectBuilder {

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        Element2 source = getData();
        boolean inActivity = false;
        DiagramObject[] connectors = source.getConnectors();
        // A null connector array counts as zero connectors, so such an element becomes a "Fork".
        int count = connectors == null ? 0 : connectors.length;
        for (int i = 0; i < count; i++) {
            // One connector whose diagram GUID equals "Activity" is enough. The loop keeps going
            // after a match, but the flag only ever changes from false to true.
            if (connectors[i].getDiagram() != null && connectors[i].getDiagram().getGuid().equals("Activity")) {
                inActivity = true;
            }
        }
        String handler;
        if (inActivity) {
            handler = "ForkNode";
        } else {
            handler = "Fork";
        }
        return createModel(handler, source, context);
    }

    @Override
    protected void onFinish(ImportContext context) {
    }

}
