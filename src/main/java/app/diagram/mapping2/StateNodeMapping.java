/*
 * Maps pseudostate and activity control nodes to model types by the source element's numeric
 * position. Positions that are not supported are logged and produce no model.
 */
package app.diagram.mapping2;

import app.diagram.importer.ImportContext;
import app.diagram.importer.ModelObjectBuilder;
import app.model.CallBehaviorProvider;
import app.model.ElementHandler;
import app.model.ModelElement3;
import app.model14.Element2;

public class StateNodeMapping extends ModelObjectBuilder implements ElementHandler, CallBehaviorProvider {

    @Override
    protected void init() {
        // Junctions in the "AlvoTor_Junction" language map to AlvoTor junctions instead of the
        // position switch.
        putHandler("AlvoTor_Junction", "AlvoTorJunction", "AlvoTorJunction"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }

    @Override
    protected void onBuild(ImportContext context) {
    }

    @Override
    protected ModelElement3 newModel(ImportContext context) {
        Element2 source = getData();
        String handler;
        // Each listed position code maps to one handler name; for example, 100 gives InitialNode
        // and 4 gives FinalState2. Any code not listed reaches the default branch.
        switch (source.getPosition()) {
        case 100:
            handler = "InitialNode";
            break;
        case 101:
            handler = "ActivityFinalNode";
            break;
        case 102:
            handler = "FlowFinalNode";
            break;
        case 11:
            handler = "Choice";
            break;
        case 5:
            handler = "ShallowHistory";
            break;
        case 15:
            handler = "DeepHistory";
            break;
        case 10:
            handler = "Junction";
            break;
        case 3:
            handler = "InitialPseudoState";
            break;
        case 4:
            handler = "FinalState2";
            break;
        case 12:
            handler = "Terminate";
            break;
        case 13:
            handler = "EntryPoint";
            break;
        case 14:
            handler = "ExitPoint";
            break;
        // Position 6 gets its own log message instead of the generic one, and like unknown codes
        // it leaves handler null.
        case 6:
            handler = null;
            context.logMessage("SynchState is not supported in UML 2.x spec.");
            break;
        default:
            handler = null;
            context.logMessage("Unknown StateNode: " + source.getPosition());
            break;
        }
        // A null handler returns null without calling createModel, so no model is created for that
        // element.
        return (handler == null) ? null : createModel(handler, source, context);
    }

    @Override
    protected void onFinish(ImportContext context) {
    }

}
