/*
 * Fills the Category submenu on its first selection. It adds an unspecified item first, then one
 * item per value in the category collection of the repository's first
 * BMMInfluencerCategoryContainer. Every item is created against the current category so the
 * matching one is marked, and all items share one CategoryChoiceListener.
 */
package app.ui.menu;

import app.model.CategoryCollection;
import app.model.CategoryContainer;
import app.model.CategoryValue;
import app.model.ModelElement3;

import java.util.Iterator;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

class CategoryMenuListener implements MenuListener {
    
    final CategoryMenuBuilder owner; 
    
    CategoryMenuListener(CategoryMenuBuilder owner) {
        this.owner = owner; 
    }

    public void menuSelected(MenuEvent e) {
        JMenu parent = (JMenu) e.getSource();
        // Detaching here means later openings keep the existing items instead of adding them
        // again.
        parent.removeMenuListener(this);
        
        ModelElement3 model = owner.element.getModelElement(); 
        CategoryValue current = owner.getCategory(model);        
        CategoryChoiceListener listener = new CategoryChoiceListener(CategoryMenuListener.this); 
        JMenuItem item = null;
        JMenuItem currentItem = new CategoryChoiceItem(owner, null, current, listener);
        
        // The unspecified item is added before any lookup, so it stays even when the early returns
        // below fire.
        parent.add(currentItem);
        
        Iterator itor = model.getModelRepository().findModelElements("BMMInfluencerCategoryContainer");
        // A missing container, a null collection or a null item iterator leaves only the
        // unspecified item.
        if (itor == null || !itor.hasNext()) return;

        // only the first container found is used
        Object object = itor.next();
        // A first result of any other type adds nothing more.
        if (object instanceof CategoryContainer) {
            CategoryContainer ref = (CategoryContainer) object;
            CategoryCollection coll = owner.findCategoryItems(ref);
            if (coll == null) return;
            Iterator vals = coll.getItems(); 
            if (vals == null) return;
            while (vals.hasNext()) {
                object =  vals.next();
                // Each value is cast to ModelElement3 before its item is built.
                ModelElement3 value = (ModelElement3) object;
                item = new CategoryChoiceItem(owner, value, current, listener);  
                parent.add(item);
            }
        }        
    }

    public void menuDeselected(MenuEvent e) {
        
    }

    public void menuCanceled(MenuEvent e) {
        
    }
}
