package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.dependents.DiagramView2;
import app.dependents.ElementWindowManager;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * The slots item of an instance specification's menu in the model tree, as SlotsActionBuilder adds
 * it to the shape's menu: it opens the element's specification at its Slots page.
 */
public class ModelMenuBuilder {

    public void build(DiagramElement shape, JComponent parent, final ModelElement3 model, MenuFactory factory,
            final JPopupMenu menu) {
        if (model == null) {
            return;
        }
        JMenuItem item = factory.createMenuItem("Slots", null, LanguageManager.getInstance().translate("Slots..."), null);
        parent.add(item);
        factory.addMenuItemAction(item, "Slots", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ElementWindowManager manager = ElementWindowManager.getInstance();
                DiagramView2 view = manager.findOrOpenView(model.getModelRepository(), model, null);
                if (view != null) {
                    manager.openView(view, menu.getInvoker(), null, "Slots", null, false);
                }
            }
        });
    }
}
