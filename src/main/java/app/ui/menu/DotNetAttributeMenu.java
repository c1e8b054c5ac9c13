/*
 * Adds a "Code Detail" submenu for an attribute to a context menu, holding a storage choice and
 * const and volatile check boxes. Their initial states come from the element's "dotnetCodeDetail"
 * composite. Each item is built with the detail type, composite and property names it edits, plus
 * the current selection.
 */
package app.ui.menu;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JMenu;

import app.dependents.TitledMenu;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import model.property.ElementSelection;
import app.altalix.IconLoader;

public class DotNetAttributeMenu
extends AbstractCodeDetailMenu
{
    @Override
    void addCodeDetailItems(
            JComponent contextMenu,
            LanguageManager lang,
            ModelElement3 element,
            ElementSelection selection
            )
    {
        final JMenu menu = new TitledMenu(lang.translate("Code Detail"));
        menu.setIcon(IconLoader.load("icons/toolbar/empty.gif"));

        // These defaults stand when the element has no code-detail composite: storage 0 and both
        // flags off.
        int storageClass = 0;
        boolean constValue = false;
        boolean volatileValue = false;

        final ModelElement3 codeDetail =
            element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
        if (codeDetail != null) {
            storageClass = codeDetail.getModelPropertyAsInt("storage");
            // The const box reads the "final" property and is built against it below, so const and
            // final share one stored value.
            constValue = codeDetail.getModelPropertyAsBoolean("final");
            volatileValue = codeDetail.getModelPropertyAsBoolean("volatile");
        }

        final JMenu storageMenu = createChoiceItem(
            lang,
            storageClass,
            "Storage",
            new String[]{"Unspecified", "mutable"},
            new int[]{0, 1},
            0,
            "DotNetAttributeCodeDetail",
            "dotnetCodeDetail",
            "storage",
            element,
            selection
        );
        menu.add(storageMenu);

        final JCheckBoxMenuItem constCheck = createCheckBoxItem(
            "const",
            lang,
            constValue,
            false,
            "DotNetAttributeCodeDetail",
            "dotnetCodeDetail",
            "final",
            element,
            selection
        );
        menu.add(constCheck);

        final JCheckBoxMenuItem volatileCheck = createCheckBoxItem(
            "volatile",
            lang,
            volatileValue,
            false,
            "DotNetAttributeCodeDetail",
            "dotnetCodeDetail",
            "volatile",
            element,
            selection
        );
        menu.add(volatileCheck);

        contextMenu.add(menu);
    }
}
