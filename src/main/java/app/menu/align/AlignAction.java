/*
 * Base for the Align Shapes menu actions. The constructor translates the label, loads the icon and
 * sets the mnemonic, and canRun and performAction are final, so subclasses supply only apply. Both
 * methods take the current editor from EditorManager and turn it into a DiagramView through
 * DiagramOpener.activateDiagram.
 */
package app.menu.align;

import java.awt.event.ActionEvent;

import actions2.MnemonicAction;
import app.i18n.LanguageManager;
import app.menu3.DiagramOpener;
import app.menu3.EditorManager;
import app.menu3.ProjectSession;
import app.util.Logger;
import app.altalix.IconLoader;
import app.view.DiagramView;
import diagram.component.DiagramTopComponent;

public abstract class AlignAction extends MnemonicAction
{
    public AlignAction(String s, char c, String imagePath)
    {
        super(LanguageManager.getInstance().translate(s),
                IconLoader.load(imagePath), true);
        setMnemonicKey(c);
    }

    @Override
    protected final boolean canRun()
    {
        // The action is runnable only when four things hold: the session reports isOpening, an
        // editor component exists, the activated view is non-null, and that view reports
        // isModified. Any exception on the way is logged and counts as not runnable.
        if (!ProjectSession.getInstance().isOpening())
        {
            return false;
        }
        if (EditorManager.getInstance().hasComponent())
        {
            try
            {
                DiagramTopComponent currentEditor =
                    EditorManager.getInstance().getComponent();

                if (currentEditor == null)
                {
                    return false;
                }
                DiagramView v = DiagramOpener.activateDiagram(currentEditor);

                if (v == null)
                {
                    return false;
                }
                return v.isModified();
            }
            catch (Exception e)
            {
                Logger.error(e);
            }
        }
        return false;
    }

    @Override
    protected final void performAction(ActionEvent actionevent1)
    {
        // The editor is looked up again here rather than reusing the one canRun saw, and nothing
        // happens if none is current.
        DiagramTopComponent currentEditor =
            EditorManager.getInstance().getComponent();

        if (currentEditor != null)
        {
            apply(DiagramOpener.activateDiagram(currentEditor));
        }
    }

    protected abstract void apply(DiagramView diagramview);
}
