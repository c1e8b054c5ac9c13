/*
 * Adds a Java "Code Detail" submenu for attributes with three check items. Each item's start state
 * is read from the element's "prineVio" composite, and each is bound to a boolean key there.
 */
package app.ui.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ModelElement3;
import model.property.ElementSelection;

public class JavaAttributeDetailMenu extends AbstractCodeDetailMenu {

    /**
     * Adds a "Code Detail" submenu with final, volatile and transient toggles that write into the
     * element's "prineVio" composite property.
     */
    @Override
    void addCodeDetailItems(JComponent popupMenu, LanguageManager languageManager, ModelElement3 element, ElementSelection context) {
        JMenu detailMenu = new JMenu(languageManager.translate("Code Detail"));
        detailMenu.setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

        boolean isFinal = false;
        boolean isVolatile = false;
        boolean isTransient = false;

        // With no "prineVio" composite yet, all three toggles start unchecked rather than
        // failing.
        ModelElement3 detailElement = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detailElement != null) {
            // Each flag is read as a primitive boolean from the composite, so an unset key yields
            // whatever getModelPropertyAsBoolean returns by default.
            isFinal = detailElement.getModelPropertyAsBoolean("javaFinal");
            isVolatile = detailElement.getModelPropertyAsBoolean("javaVolatile");
            isTransient = detailElement.getModelPropertyAsBoolean("javaTransient");
        }

        // The three items differ only in label, start state and boolean key; the category
        // "JavaAttributeCodeDetail", the composite name, the element and the context are shared.
        detailMenu.add(createModelDetailItem("final", languageManager, isFinal, false, "JavaAttributeCodeDetail", "prineVio", "javaFinal", element, context));
        detailMenu.add(createModelDetailItem("volatile", languageManager, isVolatile, false, "JavaAttributeCodeDetail", "prineVio", "javaVolatile", element, context));
        detailMenu.add(createModelDetailItem("transient", languageManager, isTransient, false, "JavaAttributeCodeDetail", "prineVio", "javaTransient", element, context));

        popupMenu.add(detailMenu);
    }
}
