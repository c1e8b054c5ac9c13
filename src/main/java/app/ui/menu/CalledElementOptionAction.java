/*
 * Runs the called element option picked in the submenu. It wraps the owner's element in an
 * AnnotatedEntry labelled with the translated Show Called Element Name, and passes that entry with
 * a handler from createOptionAction to runOption.
 */
package app.ui.menu;

import app.actions.ActionBase;
import app.i18n.LanguageManager;
import app.dependents.AnnotatedEntry;
import com.vp.plugin.action.VPAction;
import com.vp.plugin.action.VPContext;

import java.awt.event.ActionEvent;

class CalledElementOptionAction extends ActionBase {
    
    final CalledElementMenuBuilder owner;
    
    CalledElementOptionAction(CalledElementMenuBuilder owner) {
        this.owner = owner;
    }
    
    public void performAction(VPAction action, VPContext context, ActionEvent e) {
        final AnnotatedEntry entry = new AnnotatedEntry(owner.element,
                6, LanguageManager.getInstance().translate(
                        "Show Called Element Name"), 1);

        // The clicked item's action command is parsed as the option; text that is not a decimal
        // integer makes parseInt throw NumberFormatException.
        final int selectedOption = Integer.parseInt(e.getActionCommand());
        owner.runOption(entry, owner.createOptionAction(selectedOption),
                "showCalledElementName", Integer.TYPE);
    }
}
