/*
 * Radio menu item for one category choice, or for the unspecified choice when the value is null.
 * Its text is the choice's nickname, or the translated Unspecified in angle brackets.
 */
package app.ui.menu;

import app.i18n.LanguageManager;
import app.model.CategoryValue;
import app.model.ModelElement3;

import java.awt.event.ActionListener;

import javax.swing.JRadioButtonMenuItem;

class CategoryChoiceItem extends JRadioButtonMenuItem {
        
    /**
     * May be null to indicate (unspecified)
     */ 
    private ModelElement3 choice;  
    
    public ModelElement3 getChoice() {
        return choice;
    }

    private CategoryValue selected;
    
    final CategoryMenuBuilder owner; 

    public CategoryChoiceItem(CategoryMenuBuilder owner, ModelElement3 categoryItemValue, 
            CategoryValue current, ActionListener listener) {
        super();
        this.owner = owner; 
        this.choice = categoryItemValue; 
        this.selected = current;
        
        setText(choice == null ? new StringBuffer("<").
                append(LanguageManager.getInstance().translate("Unspecified")).
                    append('>').toString() : choice.getNickname());
                
        // disable listener for selected, otherwise attach listener to unselected
        if (choice == current) {
            // The test compares references, not equals. The item matching the current value is
            // marked and gets no listener, so clicking it changes nothing. When there is no
            // current category, the null item is the marked one.
            setSelected(true);                   
        } else {
            addActionListener(listener);                
        }
    }
    
}
