/*
 * Presents an array of model elements as a single read-only column of nicknames for a
 * MetaModelElementCollectionPropertyEditor. The array is held directly and replaced by setItems,
 * addItem and removeItem, which rebuild it one element longer or shorter, while the two move
 * methods swap neighbours in place. When sync is enabled at construction, setItems passes each new
 * array to ElementSorter.sortByNickname. A null array stands for no items and counts as zero rows.
 */
package app.classifier.ui;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.model.ModelElement3;

class ClassifierTableModel extends AbstractTableModel {
    public static final int NAME_COLUMN = 0;
    /**
     * Fixed at construction; when true, every array given to setItems is sorted by nickname.
     */
    private final boolean syncEnabled;
    private ModelElement3[] items;
    private int columnCount;
    final MetaModelElementCollectionPropertyEditor owner;

    /**
     * syncEnabled is set before setItems so the initial array is already sorted when sync is on.
     */
    public ClassifierTableModel(MetaModelElementCollectionPropertyEditor collectioneditor, ModelElement3[] amodelelement, boolean flag) {
        super();
        owner = collectioneditor;
        syncEnabled = flag;
        setItems(amodelelement);
        columnCount = 1;
    }

    /**
     * Keeps the caller's array itself, so later swaps by the move methods change that array too.
     */
    public void setItems(ModelElement3[] amodelelement) {
        items = amodelelement;
        if(syncEnabled)
            syncItems(items);
    }

    public ModelElement3[] getItems() {
        return items;
    }

    /**
     * Duplicates are not checked. A first element is stored directly, since one element needs no
     * sorting; otherwise it goes at the end of a copy one longer, and setItems may sort it into
     * place.
     */
    public void addItem(ModelElement3 modelelement3) {
        if(items == null) {
            items = (new ModelElement3[] {
                modelelement3
            });
        } else {
            int itemCount = items.length;
            ModelElement3[] elements = items;
            ModelElement3[] newElements = new ModelElement3[itemCount + 1];
            System.arraycopy(elements, 0, newElements, 0, itemCount);
            newElements[itemCount] = modelelement3;
            setItems(newElements);
        }
    }

    /**
     * Drops the first element equal to the argument; an absent element changes nothing and
     * removing the sole element leaves null, not an empty array. Example: removing index 2 of 5
     * copies 0..1, then 3..4 into 2..3. The result bypasses setItems, so the order stays as it
     * was.
     */
    public void removeItem(ModelElement3 modelelement3) {
        if(items != null) {
            int itemCount = items.length;
            ModelElement3[] elements = items;
            int index = indexOf(modelelement3);
            if(index != -1)
                if(itemCount == 1) {
                    items = null;
                } else {
                    ModelElement3[] newElements = new ModelElement3[itemCount - 1];
                    if(index == 0)
                        System.arraycopy(elements, 1, newElements, 0, itemCount - 1);
                    else if(index == itemCount - 1)
                        System.arraycopy(elements, 0, newElements, 0, itemCount - 1);
                    else {
                        System.arraycopy(elements, 0, newElements, 0, index);
                        System.arraycopy(elements, index + 1, newElements, index, itemCount - index - 1);
                    }
                    items = newElements;
                }
        }
    }

    /**
     * Compares with the argument's equals, so a null argument throws NullPointerException once any
     * item exists; returns the first match or -1.
     */
    public int indexOf(ModelElement3 modelelement3) {
        int itemCount = items != null ? items.length : 0;
        for(int i = 0; i < itemCount; i++)
            if(modelelement3.equals(items[i]))
                return i;

        return -1;
    }

    private int countItems() {
        return items != null ? items.length : 0;
    }

    /**
     * Returns null past the end or when there are no items.
     */
    private ModelElement3 getItem(int i) {
        int itemCount = countItems();
        return itemCount <= 0 || i >= itemCount ? null : items[i];
    }

    private void syncItems(ModelElement3[] amodelelement) {
        ElementSorter.sortByNickname(amodelelement);
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowCount() {
        return countItems();
    }

    @Override
    public boolean isCellEditable(int i, int j) {
        return false;
    }

    @Override
    public Class getColumnClass(int i) {
        return java.lang.String.class;
    }

    public Object getValueAt(int i, int j) {
        ModelElement3 item = getItem(i);
        if(item != null)
            switch(j) {
            case 0:
                return item.getNickname();

            default:
                return null;
            }
        else
            return null;
    }

    @Override
    public void setValueAt(Object obj, int i, int j) {
        ModelElement3 item = getItem(i);
        if(item != null)
            switch(j) {
            case 0:
                item.setNickname((String)obj);
                break;

            default:
                return;
            }
    }

    @Override
    public String getColumnName(int i) {
        LanguageManager languagemanager = LanguageManager.getInstance();
        switch(i) {
        case 0:
            return languagemanager.translate("Name");
        }
        return languagemanager.translate("Unknown");
    }

    public int itemCount() {
        return countItems();
    }

    /**
     * Swaps item i with the one after it; i must be from 0 to count minus 2. Example: [A, B, C]
     * with i = 0 gives [B, A, C].
     */
    public void moveItemUp(int i) {
        if(i > -1 && i < countItems() - 1) {
            ModelElement3 item = items[i];
            items[i] = items[i + 1];
            items[i + 1] = item;
        }
    }

    /**
     * Swaps item i with the one before it; i must be from 1 to count minus 1. Example: [A, B, C]
     * with i = 2 gives [A, C, B].
     */
    public void moveItemDown(int i) {
        if(i > 0 && i < countItems()) {
            ModelElement3 item = items[i];
            items[i] = items[i - 1];
            items[i - 1] = item;
        }
    }
}
