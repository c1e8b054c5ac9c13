/*
 * An action that sets the active diagram view's zoom level to 1.0. canRun requires an opening
 * session, an editor component reported by both hasComponent and getComponent, and a non-null
 * DiagramView. It then returns DiagramView.isBusy() as the enabled state.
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

public class Zoom100Action2 extends MnemonicAction
{
    public Zoom100Action2()
    {
        super(LanguageManager.getInstance().translate("Zoom 100%"),
                IconLoader.loadIcon("icons/JALTATOR/toolbar/Zoom100.png"), true);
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
        if (dtc == null)
        {
            return false;
        }
        DiagramView gv = DiagramOpener.activateDiagram(dtc);

        if (gv == null)
        {
            return false;
        }

        return gv.isBusy();
    }

    @Override
    protected void performAction(ActionEvent e)
    {
        DiagramTopComponent dtc = EditorManager.getInstance().getComponent();
        if (dtc != null)
        {
            DiagramView gv = DiagramOpener.activateDiagram(dtc);
            // performAction repeats the lookup instead of reusing canRun's result, and a missing
            // view makes the call a no-op.
            if (gv == null)
            {
                return;
            }
            // An absolute value, so repeated runs give the same level.
            gv.setZoomLevel(1.0);
        }
    }
}
