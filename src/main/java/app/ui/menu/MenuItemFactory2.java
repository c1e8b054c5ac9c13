package app.ui.menu;

import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JMenuItem;

import app.actions.ActionBase;
import app.dependents.MenuKit;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * The items a shape's menu shares for the model element the shape shows: Open Specification...,
 * which opens the element's specification over the menu. The menu's adapter makes the items and
 * finds their actions, so they are the menu's own.
 */
abstract class MenuItemFactory2 {

    protected abstract JMenuItem createMenuItem(String name, String prefix, String label, Icon icon);

    protected abstract MenuKit findAction(String actionName);

    void buildItems(final ModelElement3 model, DiagramElement shape, final MenuBase menu) {
        if (model == null) {
            return;
        }
        menu.add(createMenuItem("OpenSpecification", null,
                LanguageManager.getInstance().translate("Open Specification..."), null));
        findAction("OpenSpecification").setAction(new ActionBase() {
            public void performAction(VPAction action, VPContext context, ActionEvent event) {
                MenuBase.openSpecification(model, null, menu.getInvoker());
            }
        });
    }
}
