/*
 * An action that calls beginEdit on the active diagram view. It uses the same enabling checks as
 * the other zoom actions, written as a nested if: an opening session, an editor component, a
 * non-null DiagramView, then DiagramView.isBusy().
 */
package v.view;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.view.DiagramView;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import diagram.component.DiagramTopComponent;

public class ZoomToRegionAction extends MnemonicAction
{
    public ZoomToRegionAction()
    {
        super(LanguageManager.getInstance().translate("Zoom to Region"),
                IconLoader.loadIcon("icons/JALTATOR/toolbar/ZoomToRegion.png"), true);
    }

    @Override
    protected boolean canRun()
    {
        if (!ProjectSession.getInstance().isOpening())
        {
            return false;
        }

        // check, if an editor component is available
        EditorManager em = EditorManager.getInstance();
        if (!em.hasComponent())
        {
            return false;
        }

        DiagramTopComponent dtc = em.getComponent();
        // A null component here falls through to the final return false, as does a null view
        // below.
        if (dtc != null)
        {
            DiagramView gv = DiagramOpener.activateDiagram(dtc);
            if (gv == null)
            {
                return false;
            }
            return gv.isBusy();
        }
        return false;
    }
    
      @Override
    protected void performAction(ActionEvent e)
    {
        DiagramTopComponent dtc = EditorManager.getInstance().getComponent();
        if (dtc != null)
        {
            DiagramView gv = DiagramOpener.activateDiagram(dtc);
            // The lookup is repeated here rather than reusing canRun's result, and a missing view
            // ends the run without effect.
            if (gv == null)
            {
                return;
            }
            gv.beginEdit();
        }
    }
}
