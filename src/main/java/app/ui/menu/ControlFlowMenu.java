/*
 * Builds the context menu for a control flow on a diagram. After the inherited items it adds two
 * split commands, shown only when the diagram's selection is exactly two elements whose type name
 * is "ControlFlow". Each split item gets an action that runs the element's command inside an
 * undoable edit. Presentation options follow a separator. The public create and find methods
 * forward to the inherited builders so other code can reach them through MenuContributor.
 */
package app.ui.menu;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import app.dependents.MenuKit;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;

public class ControlFlowMenu
extends AbstractMenuBuilder
implements MenuContributor
{
    public ControlFlowMenu(ApplicationContext context)
    {
        super(context);
    }

    @Override
    protected void addCustomItems()
    {
        // Inherited items are added first, so the early returns below still leave them in place
        // and the split items always come after them.
        super.addCustomItems();

        // Split actions are offered only when exactly two control flows are selected
        final DiagramElement[] selected = this.element.getDiagram().getSelectedElements();
        // A null selection or any count other than two, such as one or three elements, adds no
        // split items.
        if (selected == null || selected.length != 2) {
            return;
        }

        final DiagramElement first = selected[0];
        final DiagramElement second = selected[1];

        // Both elements must be control flows; a control flow selected with a node adds nothing.
        if (!"ControlFlow".equals(first.getTypeName()) || !"ControlFlow".equals(second.getTypeName())) {
            return;
        } 

        final ImageIcon icon = IconLoader.load("icons/toolbar/empty.gif");

        final LanguageManager lang = LanguageManager.getInstance();

        final JMenuItem splitDecision = createItem(
            "SplitWithDecisionNode",
            null,
            lang.translate("Split with Decision Node"),
            icon
        );
        splitDecision.setActionCommand("0SptWhDcNd");

        final JMenuItem splitFork = createItem(
            "SplitWithForkNode",
            null, 
            lang.translate("Split with Fork Node"),
            icon
        );
        splitFork.setActionCommand("1SptWhFkNd");

        // The actions are attached through getItem by the names given to createItem, so those
        // names must match exactly.
        getItem("SplitWithDecisionNode").setAction(new SplitDecisionAction(this));
        getItem("SplitWithForkNode").setAction(new SplitForkAction(this));

        add(splitDecision);
        add(splitFork);
    }

    @Override
    protected void buildMenu(final JMenu menu, final LanguageManager lang)
    {
        super.buildMenu(menu, lang);

        menu.addSeparator();
        // Presentation options for this menu's element come after the separator, below the
        // inherited items.
        PresentationOptions.addOptionItems(menu, this, "presentationOption", this.element);
    }

    @Override
    public JMenu createMenu(final String name, final String command, final String label)
    {
        return super.createMenu(name, command, label);
    }

    @Override
    public MenuKit findItem(final String name)
    {
        // Lookups go through getItem, the same lookup used above to attach the split actions.
        return getItem(name);
    }

    @Override
    public JRadioButtonMenuItem createRadioItem(final String name, final String command, final String label)
    {
        return super.createRadioMenuItem(name, command, label);
    }
}
