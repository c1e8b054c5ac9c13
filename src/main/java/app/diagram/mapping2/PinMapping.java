/*
 * Maps a pin element to a pin model whose kind depends on the balance between its outgoing and
 * incoming connectors.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.CallBehaviorProvider;
import app.model.ModelElement3;
import app.model14.ClassNode;
import app.model14.Element2;

public class PinMapping extends ModelObjectBuilder implements CallBehaviorProvider {

    public PinMapping() {
        super();
    }

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        Element2 source = getData();
        ClassNode[] out = source.getOutgoingConnectors();
        int oc = (out == null) ? 0 : out.length;
        ClassNode[] in = source.getIncomingConnectors();
        int ic = (in == null) ? 0 : in.length;
        String type;
        // Null arrays count as zero. Equal counts, including none at all, give ValuePin, more
        // outgoing gives OutputPin and more incoming gives InputPin; for example, 2 out and 1 in
        // gives OutputPin.
        if (oc == ic) {
            type = "ValuePin";
        } else if (oc > ic) {
            type = "OutputPin";
        } else {
            type = "InputPin";
        }
        return createModel(type, source, context);
    }

    @Override
    protected void onFinish(ImportContext context) {
    }

}
