/*
 * Adds a Java "Code Detail" submenu for operations with final, synchronized and native check
 * items. Their start states come from the element's "prineVio" composite.
 */
package app.ui.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ModelElement3;
import model.property.ElementSelection;

public class JavaOperationDetailMenu extends AbstractCodeDetailMenu {

    /**
     * Adds a "Code Detail" submenu with final, synchronized and native toggles stored under the
     * "prineVio" composite property.
     */
    @Override
    void addCodeDetailItems(JComponent popupMenu, LanguageManager languageManager, ModelElement3 element, ElementSelection context) {
        JMenu detailMenu = new JMenu(languageManager.translate("Code Detail"));
        detailMenu.setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

        boolean isFinal = false;
        boolean isSynchronized = false;
        boolean isNative = false;

        // With no composite, all three toggles start unchecked and no property is read.
        ModelElement3 detailElement = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detailElement != null) {
            isFinal = detailElement.getModelPropertyAsBoolean("javaFinal");
            isSynchronized = detailElement.getModelPropertyAsBoolean("javaSynchronized");
            isNative = detailElement.getModelPropertyAsBoolean("javaNative");
        }

        // The three items share the "JavaOperationCodeDetail" category and the composite name, and
        // differ in label, start state and boolean key.
        detailMenu.add(createModelDetailItem("final", languageManager, isFinal, false, "JavaOperationCodeDetail", "prineVio", "javaFinal", element, context));
        detailMenu.add(createModelDetailItem("synchronized", languageManager, isSynchronized, false, "JavaOperationCodeDetail", "prineVio", "javaSynchronized", element, context));
        detailMenu.add(createModelDetailItem("native", languageManager, isNative, false, "JavaOperationCodeDetail", "prineVio", "javaNative", element, context));

        popupMenu.add(detailMenu);
    }
}
