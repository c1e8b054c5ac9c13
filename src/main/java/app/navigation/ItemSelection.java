package app.navigation;

import java.util.ArrayList;

import app.launcher.ui.WizardPage;

/**
 *  Holds a list of items and one selected item.<br>
 */
public class ItemSelection {

    /**
     *  Holds all items.
     */
    ArrayList items = new ArrayList();

    /**
     *  The selected item.
     */
    WizardPage selected;


    /**
     *  Set the selected item.
     *
     *@param  newItem  The item to mark selected.
     */
    public void setSelected(WizardPage newItem) {
        // The selected item need not be one of the added items; nothing here checks it.
        selected = newItem;
    }


    /**
     *  Add another item.
     *
     *@param  item  The item.
     */
    public void addItem(WizardPage item) {
        items.add(item);
    }

}
