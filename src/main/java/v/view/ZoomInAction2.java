/*
 * An action that raises the active diagram view's zoom level by 0.1 per run. It is enabled under
 * the same checks as the other zoom actions: an opening session, an editor component, a non-null
 * DiagramView, and then whatever DiagramView.isBusy() returns.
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

public class ZoomInAction2 extends MnemonicAction
{
    public ZoomInAction2()
    {
        super(LanguageManager.getInstance().translate("Zoom In"),
                IconLoader.loadIcon("icons/JALTATOR/toolbar/ZoomIn.png"), true);
    }

//-----------------------------------------------------------------------------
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

        // A null view from activateDiagram disables the action even when a component exists.
        DiagramView gv = DiagramOpener.activateDiagram(dtc);
        if (gv == null)
        {
            return false;
        }

        return gv.isBusy();
    }

//-----------------------------------------------------------------------------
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
            // A relative step with no upper limit in this code: 1.0 becomes 1.1, then about 1.2.
            // Repeated double additions can drift slightly; for example, 1.0 + 0.1 + 0.1 gives
            // 1.2000000000000002.
            gv.setZoomLevel(gv.getZoomLevel() + 0.1);
        }
    }
}
