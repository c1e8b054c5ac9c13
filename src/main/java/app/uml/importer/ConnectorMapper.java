/*
 * Chooses the model element for a connector node from its "_connectorType" and, failing that, from
 * its kind. Each connector type maps to an activity node when the owning diagram is an
 * ActivityDiagramUI and to a pseudo state otherwise. "Diagram" connectors are reported and
 * skipped, and anything that still maps to nothing is reported as unexpected; only a mapped
 * element gets a name and becomes the meta element.
 */
package app.uml.importer;

import app.xml.DataNode;
import app.view.ActivityDiagramUI;
import app.model.ModelElement3;
import app.report.LogMessage;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;

public class ConnectorMapper extends ModelImporter
{

    @Override
    protected void onPrepare(DataNode model, ImportContext context)
    {
    }

    @Override
    protected void onLoad(DataNode model, ImportItem item, ImportContext context)
    {
        // activity diagrams use activity nodes, state charts use pseudo states
        boolean isActivityDiagram = item.extra instanceof ActivityDiagramUI;
        ModelElement3 element;
        // A null or unrecognised type falls through to the final else with no element, which then
        // goes to the kind lookup below.
        String type = model.getString("_connectorType");
        if ("Condition".equals(type))
        {
            if (isActivityDiagram) element = context
                .resolveModelElement(model.getClassName(), "DecisionNode", item);
            else element = context.resolveModelElement(model
                .getClassName(), "Choice", item);
        }
        else if ("History".equals(type))
        {
            // History connectors map to ShallowHistory on either diagram kind.
            element = context.resolveModelElement(model
                .getClassName(), "ShallowHistory", item);
        }
        else if ("Termination".equals(type))
        {
            if (isActivityDiagram) element = context
                .resolveModelElement(model.getClassName(), "ActivityFinalNode", item);
            else element = context.resolveModelElement(model
                .getClassName(), "Terminate", item);
        }
        else if ("Junction".equals(type))
        {
            if (isActivityDiagram) element = context
                .resolveModelElement(model.getClassName(), "MergeNode", item);
            else element = context.resolveModelElement(model
                .getClassName(), "Junction", item);
        }
        else if ("Join".equals(type))
        {
            if (isActivityDiagram) element = context
                .resolveModelElement(model.getClassName(), "JoinNode", item);
            else element = context.resolveModelElement(model
                .getClassName(), "Join", item);
        }
        else if ("Fork".equals(type))
        {
            if (isActivityDiagram) element = context.
                resolveModelElement(model.getClassName(), "ForkNode", item);
            else element = context.resolveModelElement(model
                .getClassName(), "Fork", item);
        }
        else if ("Stub".equals(type))
        {
            // On an activity diagram a stub has no counterpart here, so it goes to the kind lookup
            // below; otherwise it becomes an EntryPoint.
            if (isActivityDiagram) element = null;
            else element = context.resolveModelElement(model
                .getClassName(), "EntryPoint", item);
        }
        else if ("Diagram".equals(type))
        {
            context.reportMessage(new LogMessage(2,
                "DiagramConnector \"" + model.getName() + "\" is not supported."));
            // Returning here leaves no meta element set and skips both the kind lookup and the
            // unexpected-type message.
            return;
        }
        else element = null;
        if (element == null)
        {
            // fall back to the connector's kind
            String kind = model.getKind();
            // For example a connector with no "_connectorType" and kind "IBranch" on an activity
            // diagram becomes a DecisionNode; kinds other than the three handled here leave the
            // element null.
            if ("IBranch".equals(kind))
            {
                if (isActivityDiagram) element = context
                    .resolveModelElement(model.getClassName(), "DecisionNode",
                        item);
                else element = context.resolveModelElement(model
                    .getClassName(), "Choice", item);
            }
            else if ("IHistoryConnector".equals(kind))
            {
                element = context.resolveModelElement(model
                    .getClassName(), "ShallowHistory", item);
            }
            else if ("IFork".equals(kind))
            {
                if (isActivityDiagram) element = context
                    .resolveModelElement(model.getClassName(), "ForkNode", item);
                else element = context.resolveModelElement(model
                    .getClassName(), "Fork", item);
            }
        }

        if (element != null)
        {
            element.setName(model.getName());
            setMetaElement(element);
        }
        else
        {
            // Reported at the same level as the unsupported-diagram message, and the meta element
            // is not set in this case.
            context.reportMessage(new LogMessage(2,
                "Unexcepted type of IConnector: "
                    + model.getClassName()
                    + ", "
                    + model.getKind()
                    + ", "
                    + model
                        .getString("_connectorType")));
        }
    }

    @Override
    protected void onPostLoad(ImportContext context)
    {
    }

}
