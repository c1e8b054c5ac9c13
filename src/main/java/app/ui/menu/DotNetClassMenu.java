/*
 * Builds the class "Code Detail" submenu, adds it to the context menu and returns it. The manage
 * type choice and the sealed and interface boxes start from the element's "dotnetCodeDetail"
 * composite, defaulting to 0 and false when it is absent. Which boxes appear, and whether they can
 * be edited, depends on the interface flag and on the element's stereotypes.
 */
package app.ui.menu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.dependents.TitledMenu;
import app.diagram.DiagramElement;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.model.StereotypeProperty;
import app.altalix.IconLoader;

public class DotNetClassMenu
extends AbstractCodeDetailMenu
{
    @Override
    JMenuItem addClassCodeDetailMenu(
            JComponent contextMenu,
            LanguageManager lang,
            ModelElement3 element,
            DiagramElement diagramElement
            )
    {
        final JMenu menu = new TitledMenu(lang.translate("Code Detail"));
        menu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));

        final ModelElement3 codeDetail =
            element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        int manageType = 0;
        boolean finalValue = false;
        boolean interfaceValue = false;
        if (codeDetail != null) {
            manageType = codeDetail.getModelPropertyAsInt("manageType");
            finalValue = codeDetail.getModelPropertyAsBoolean("final");
            interfaceValue = codeDetail.getModelPropertyAsBoolean("interface");
        }

        // Manage type maps the labels Unmanaged, GC and Value to 0, 1 and 2, so a class with no
        // code detail shows Unmanaged.
        menu.add(createClassChoiceItem(
            lang,
            diagramElement,
            manageType,
            "Manage Type",
            new String[]{"Unmanaged", "GC", "Value"},
            new int[]{0, 1, 2},
            0,
            "DotNetClassCodeDetail",
            "dotnetCodeDetail",
            "manageType",
            "Class"
        ));

        // The sealed option is hidden for interfaces
        if (!interfaceValue) {
            // The "__sealed" label edits the "final" property; it is added only when interface is
            // off, so an interface class offers no sealed box.
            menu.add(createClassCheckBoxItem(
                "__sealed",
                lang,
                finalValue,
                diagramElement,
                false,
                "DotNetClassCodeDetail",
                "dotnetCodeDetail",
                "final",
                "Class"
            ));
        }

        // For structs the interface option is shown read-only
        if (!((StereotypeProperty) element.getModelPropertyByName("stereotypes")).contains("Struct")) {
            // Classes without the "Struct" stereotype get an editable interface box bound to the
            // "interface" property.
            menu.add(createClassCheckBoxItem(
                "interface",
                lang,
                interfaceValue,
                diagramElement,
                false,
                "DotNetClassCodeDetail",
                "dotnetCodeDetail",
                "interface",
                "Class"
            ));
        } else {
            // A struct gets a plain disabled box that only shows the stored interface value; no
            // property is attached to it, so it cannot be changed from here.
            final JCheckBoxMenuItem interfaceCheck = new CheckBoxMenuItem(
                lang.translate("interface"),
                IconLoader.load("icons/toolbar/empty.gif"),
                interfaceValue
            );
            interfaceCheck.setEnabled(false);
            menu.add(interfaceCheck);
        }

        contextMenu.add(menu);
        return menu;
    }
}
