/*
 * Menu builder that adds a Delete View Only item for elements that have a model element, wires the
 * item's action to DeleteViewOnlyAction, and then lets the base builder add its own items.
 */
package app.ui.menu;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import app.i18n.LanguageManager;
import app.altalix.Icons;

public class DeleteViewOnlyMenuBuilder extends AbstractMenuBuilder {
    
    public DeleteViewOnlyMenuBuilder(ApplicationContext applicationContext)
                                                     throws Exception {
        super(applicationContext);
    }
    
    @Override
    protected boolean addMenuItems(JMenu toplevel,
                      String elementName) {
        LanguageManager pm = LanguageManager.getInstance();
        
        // Elements without a model element get no item from here; only the base items are added.
        if (element.getModelElement() != null) {
      
            JMenuItem item = createMenuItem("DeleteViewOnly", 
                    elementName,
                    pm.translate("Delete View Only"), 
                    Icons.DELETE);
                    
            toplevel.add(item);
            
            getAction("DeleteViewOnly")
                    .setActionHandler(new DeleteViewOnlyAction(this));

            // This command string is what DeleteViewOnlyAction forwards unchanged to the element's
            // executeCommand.
            item.setActionCommand("9DlVwOl");
        }
        return super.addMenuItems(toplevel, elementName);
    }
}
