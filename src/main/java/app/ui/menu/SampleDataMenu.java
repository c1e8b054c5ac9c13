/*
 * Contributes a "Sample Data" submenu to a window diagram's menu, offering a general menu bar that
 * ApplySampleDataAction builds. The submenu appears only while the window's menu bar has no
 * elements. Its package-private factory methods create menus, items and separators through the
 * project repository, recording each creation with the current undo manager so the action's
 * compound edit can include it.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.undo4.UndoManager2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.UIMenu;
import app.model.UIMenuBar;
import app.model.UIMenuItem;
import app.model.UIMenuSeparator;
import app.model.UIWindow;
import app.undo.ChangeEvent2;
import app.edit.RenameEdit;
import app.contrib.MenuContributor;
import app.view.WindowView;
import app.altalix.Icons;

public class SampleDataMenu extends AbstractMenuBuilder
        implements MenuContributor {

    public SampleDataMenu(ApplicationContext appContext) throws Exception {
        super(appContext);
    }

    @Override
    protected void addSampleDataMenu(ModelElement3 modelElement) {
        // Runs the inherited behaviour first, then appends the sample data submenu to this builder
        // itself, since no parent menu is passed.
        super.addSampleDataMenu(modelElement);
        buildSampleDataMenu(null, null, LanguageManager.getInstance());
    }

    private final void buildSampleDataMenu(JMenu menu, String menuSegment, LanguageManager lm) {
        WindowView wv = (WindowView) view;
        ModelRepository2 factory =
            wv.getDiagram().getProject().getRepository();
        UIWindow window = (UIWindow) wv.getModelElement();
        UIMenuBar bar = window.getMenuBar();
        // A menu bar that already has any element gets no Sample Data submenu, so sample menus are
        // never added on top of existing ones.
        if (!bar.isMetaModelElementEmpty()) {
            return;
        }
        JMenu subMenu = createMenu("sampleData", menuSegment, lm.translate("Sample Data"));
        subMenu.setIcon(Icons.SAMPLE_DATA);
        JMenuItem item = createMenuItem("GeneralMenubar", "sampleData", lm.translate("General Menubar"), Icons.SAMPLE_DATA);
        // The item is looked up again by its key to attach the action, which receives this builder
        // for element creation and the bar to fill.
        findMenuItem("GeneralMenubar").setAction(new ApplySampleDataAction(this, wv, factory, bar));
        subMenu.add(item);
        if (menu != null) {
            menu.add(subMenu);
        } else {
            add(subMenu);
        }
    }

    /**
     * Creation is remembered first and then the rename, both before setName runs, and only when
     * undo recording is active.
     */
    UIMenu createUIMenu(ModelRepository2 factory, String name) {
        UIMenu menu = null;
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
                && undoManager.isEnabled()
                && !undoManager.isRunning();
        // The repository builds the element from its type name, and the result is cast to the
        // expected class.
        menu = (UIMenu)factory.createElement("UIMenu");
        if (notifyUndo) {
            undoManager.remember(new ChangeEvent2(menu, true));
            undoManager.remember(new RenameEdit(menu));
        }
        menu.setName(name);
        return menu;
    }

    UIMenuItem createUIMenuItem(ModelRepository2 factory, String name) {
        UIMenuItem item = null;
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
                && undoManager.isEnabled()
                && !undoManager.isRunning();
        item = (UIMenuItem)factory.createElement("UIMenuItem");
        if (notifyUndo) {
            undoManager.remember(new ChangeEvent2(item, true));
            undoManager.remember(new RenameEdit(item));
        }
        item.setName(name);
        return item;
    }

    /**
     * Separators get no name, so only their creation is recorded for undo.
     */
    UIMenuSeparator createSeparator(ModelRepository2 factory) {
        UIMenuSeparator sep = null;
        UndoManager2 undoManager = UndoManager2.getCurrent();
        boolean notifyUndo = undoManager != null
            && undoManager.isEnabled()
            && !undoManager.isRunning();
        sep = (UIMenuSeparator) factory.createElement("UIMenuSeparator");
        if (notifyUndo) {
            undoManager.remember(new ChangeEvent2(sep, true));
        }
        return sep;
    }

}
