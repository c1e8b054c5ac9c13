/*
 * Maps a connector-style node, such as a choice, fork, join, history, final or decision node, to
 * the matching small shape. onLoad resolves the model object and picks the shape type from its
 * class through a fixed instanceof chain. An unlisted class is logged at level 2 and gets no
 * shape. A known type gets a shape linked to the model, styled, and placed from m_position rather
 * than m_polygon. The prepare and post-load passes are empty.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import rhapsody.importer.ModelImporter;
import app.model.ActivityFinalNodeElement;
import app.model.ChoiceElement;
import app.model.DecisionNodeElement;
import app.model.EntryPointElement;
import app.model.FinalStateElement;
import app.model.ForkElement;
import app.model.ForkNodeElement;
import app.model.JoinElement;
import app.model.JoinNodeElement;
import app.model.JunctionElement;
import app.model.MergeNodeElement;
import app.model.ModelElement3;
import app.model.ShallowHistoryElement;
import app.model.TerminateElement;
import app.report.LogMessage;
import app.rhapsody.task.ImportContext;
import app.rhapsody.task.ImportItem;
import app.diagram.DiagramElement;

public class NodeMapper extends ModelImporter
{
    @Override
    protected void onPrepare(DataNode node, ImportContext importer)
    {
    }

    @Override
    protected void onLoad(DataNode node, ImportItem parent, ImportContext importer)
    {
        ModelElement3 me = ModelDiagramImporter.resolveModelObject(node, this, importer);
        if (me == null)
            return;

        String type = null;
        // The checks run in order and the first match wins, so a model class that is an instance
        // of more than one listed type gets the earliest listed shape.
        if (me instanceof ChoiceElement)
            type = "Choice";
        else if (me instanceof ShallowHistoryElement)
            type = "ShallowHistory";
        else if (me instanceof TerminateElement)
            type = "Terminate";
        else if (me instanceof JunctionElement)
            type = "Junction";
        else if (me instanceof ForkElement)
            type = "Fork";
        else if (me instanceof JoinElement)
            type = "Join";
        else if (me instanceof FinalStateElement)
            type = "FinalState2";
        else if (me instanceof EntryPointElement)
            type = "EntryPoint";
        else if (me instanceof DecisionNodeElement)
            type = "DecisionNode";
        else if (me instanceof MergeNodeElement)
            type = "MergeNode";
        else if (me instanceof JoinNodeElement)
            type = "JoinNode";
        else if (me instanceof ForkNodeElement)
            type = "ForkNode";
        else if (me instanceof ActivityFinalNodeElement)
            type = "ActivityFinalNode";
        else
        {
            importer.reportMessage(new LogMessage(2, "Unexpected model represented by CGIConnector: "
                    + node.getId() + ", " + me));
            return;
        }

        DiagramElement de = importer.resolveElement(node.getId(), type, parent);
        attach(de, me, importer);
        ModelDiagramImporter.applyStyleProperties(node, de, this, importer);
        // These shapes take their bounds from the m_position entry, unlike the m_polygon used by
        // the larger shapes.
        ModelDiagramImporter.applyBounds(getModel(), "m_position", de, this, importer);

        setParent(de);
    }

    @Override
    protected void onPostLoad(ImportContext importer)
    {
    }
}
