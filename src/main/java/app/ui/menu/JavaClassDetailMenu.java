/*
 * Adds a Java "Code Detail" submenu for classes with interface, final and static check items.
 * Their start states come from the element's "prineVio" composite, and the items are tied to the
 * diagram shape.
 */
package app.ui.menu;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.model.ModelElement3;

public class JavaClassDetailMenu extends AbstractCodeDetailMenu {

    /**
     * Returns the submenu it added to the popup, so the caller can work further with it.
     */
    @Override
    JMenuItem addClassCodeDetailMenu(JComponent popupMenu, LanguageManager languageManager, ModelElement3 element, DiagramElement diagramElement) {
        JMenu detailMenu = new JMenu(languageManager.translate("Code Detail"));
        detailMenu.setIcon(IconLoader.getIcon("icons/toolbar/empty.gif"));

        boolean isInterface = false;
        boolean isFinal = false;
        boolean isStatic = false;

        // A class without a "prineVio" composite shows interface, final and static all
        // unchecked.
        ModelElement3 detailElement = element.getModelPropertyAsCompositeMetaModelElement("prineVio");
        if (detailElement != null) {
            isInterface = detailElement.getModelPropertyAsBoolean("javaInterface");
            isFinal = detailElement.getModelPropertyAsBoolean("javaFinal");
            isStatic = detailElement.getModelPropertyAsBoolean("javaStatic");
        }

        // Unlike the attribute and operation menus, these items are built from the diagram element
        // and the "Class" type, not from the model element and a selection context.
        detailMenu.add(createShapeDetailItem("interface", languageManager, isInterface, diagramElement, false, "JavaClassCodeDetail", "prineVio", "javaInterface", "Class"));
        detailMenu.add(createShapeDetailItem("final", languageManager, isFinal, diagramElement, false, "JavaClassCodeDetail", "prineVio", "javaFinal", "Class"));
        detailMenu.add(createShapeDetailItem("static", languageManager, isStatic, diagramElement, false, "JavaClassCodeDetail", "prineVio", "javaStatic", "Class"));

        popupMenu.add(detailMenu);
        return detailMenu;
    }
}
