/*
 * Runs after a sub diagram is created: reveals and selects the new diagram in the model explorer
 * and applies a setting when the diagram is a SettingElement. Unless the simple view is on or the
 * type is "MindMapDiagram", it queues a ConfigUpdateRunnable.
 */
package app.menu5;

import javax.swing.SwingUtilities;

import app.config.AppSettings;
import app.diagram.Diagram2;
import app.diagram.SettingElement;

class SubDiagramRunnable implements Runnable
{
    final Diagram2 diagram;
    final NewSubDiagramAction action;

    SubDiagramRunnable(NewSubDiagramAction newSubDiagramAction, Diagram2 element)
    {
        action = newSubDiagramAction;
        diagram = element;
    }

    public void run()
    {
        action.item.owner.revealDiagram(diagram);
        action.item.owner.selectDiagram(action.item.model, diagram);
        if (diagram instanceof SettingElement)
        {
            diagram.applySetting("0PrfCfgForCrt");
        }
        if (!AppSettings.getInstance().isSimpleView()
                && !"MindMapDiagram".equals(action.item.diagramType))
        {
            // Queued again with invokeLater, so it runs after the events posted by the steps
            // above.
            SwingUtilities.invokeLater(new ConfigUpdateRunnable(this));
        }
    }
}
