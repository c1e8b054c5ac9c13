/*
 * Action listener for category choice items: if AccessControl allows the owner's element, it sets
 * that element's model category to the clicked item's choice.
 */
package app.ui.menu;

import app.model.CategoryValue;
import app.model.ModelElement3;
import app.access.AccessControl;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CategoryChoiceListener implements ActionListener  {
    
    final CategoryMenuListener owner; 
    
    CategoryChoiceListener(CategoryMenuListener owner) { 
        this.owner = owner; 
    }

    public void actionPerformed(ActionEvent e) {
        // Elements that are not allowed are left unchanged, with no message.
        if (AccessControl.isAllowed(owner.owner.element)) {
            ModelElement3 model = owner.owner.element.getModelElement(); 
            // The unspecified item yields a null choice, so setCategory receives null.
            owner.owner.setCategory(model, (CategoryValue) ((CategoryChoiceItem) e.getSource()).getChoice()); 
        }
    }
}
