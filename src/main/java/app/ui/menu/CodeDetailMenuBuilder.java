/*
 * Adds a Code Detail submenu holding one const item for association ends. The item is checked when
 * the end's ActionScript code detail reports const.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.AssociationEnd;
import model.elements.ActionScriptCodeDetail;
import model.property.ElementSelection;
import app.model.ModelElement3;
import app.altalix.IconLoader;
import app.dependents.TitledMenu;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class CodeDetailMenuBuilder extends AbstractCodeDetailMenu { 

    @Override
    void addCodeDetailItems(final JComponent menu, final LanguageManager languageManager, 
            final ModelElement3 element, final ElementSelection args) {
        
        final JMenu codeDetailMenu = new TitledMenu(languageManager.translate("Code Detail")); 
        codeDetailMenu.setIcon(IconLoader.load("icons/toolbar/empty.gif")); 

        boolean codeDetailSelected = false;
        // The cast assumes the element is an AssociationEnd.
        final AssociationEnd associationEnd = (AssociationEnd) element;
        final ActionScriptCodeDetail codeDetail = associationEnd.getConstInfo(); 
        // Without a code detail, the item starts unchecked.
        if (codeDetail != null) {
            codeDetailSelected = codeDetail.isConst(); 
        }

        // The element and selection arguments pass through to createItem unchanged.
        final JMenuItem item = this.createItem("const", languageManager, codeDetailSelected, false, 
                "ActionScriptAttributeCodeDetail", "actionScriptCodeDetail", "const",  
                element, args); 
        
        codeDetailMenu.add(item);

        menu.add(codeDetailMenu); 
    }
}
