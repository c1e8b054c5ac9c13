package app.ui.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * Adds the slots item of an instance specification's menu: it opens the specification of the
 * shape's model element at its Slots page, where the slots' values are edited. The diagram's
 * menu and the model tree's menu of an instance specification both build it.
 */
public class ModelMenuBuilder {

    public void build(DiagramElement element, JComponent parent, final ModelElement3 model, MenuFactory factory,
            final JPopupMenu menu) {
        if (model == null) {
            return;
        }
        JMenuItem item = factory.createMenuItem("Slots", null, LanguageManager.getInstance().translate("Slots..."), null);
        parent.add(item);
        factory.addMenuItemAction(item, "Slots", new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                MenuBase.openSpecification(model, "Slots", menu.getInvoker());
            }
        });
    }
}
