package app.ui.menu2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import app.galriza.BaseTreeView;
import app.i18n.LanguageManager;
import app.model.ModelElement3;

/**
 * The first item of a model element's menu in the model tree: Open Specification..., which opens
 * the element's specification from the tree.
 */
public final class ElementItemFactory {

    private ElementItemFactory() {
    }

    public static JMenuItem create(final ModelElement3 element, final BaseTreeView tree) {
        JMenuItem item = new JMenuItem(LanguageManager.getInstance().translate("Open Specification..."),
                ModelTreeResources.openSpecificationIcon);
        item.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                tree.showSpecification(element);
            }
        });
        return item;
    }
}
