/*
 * An action that lowers the active diagram view's zoom level by 0.1 per run. It is enabled only
 * while the session is opening, an editor component and a DiagramView are present, and
 * DiagramView.isBusy() is true.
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

public class ZoomOutAction2 extends MnemonicAction
{
    public ZoomOutAction2()
    {
        super(LanguageManager.getInstance().translate("Zoom Out"),
                IconLoader.loadIcon("icons/JALTATOR/toolbar/ZoomOut.png"), true);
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
            if (gv == null)
            {
                return;
            }
            // No lower limit is applied in this code. From 0.3, successive runs pass about 0.2,
            // 0.1 and then roughly 0.0 to setZoomLevel, and what it does with such values is up to
            // DiagramView.
            gv.setZoomLevel(gv.getZoomLevel() - 0.1);
        }
    }
}
