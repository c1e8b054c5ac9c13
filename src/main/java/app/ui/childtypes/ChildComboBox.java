package app.ui.childtypes;

import app.model.ModelElement3;
import app2.typelist.ElementTypeModel;
import ui.autocomplete.AutoCompleteBox;

/**
 * Combo box for picking a child element type; its model holds ChildEntry rows mixed with plain
 * String section headers.
 */
public class ChildComboBox extends AutoCompleteBox {

    public ChildComboBox(String key, boolean flag, String s, ModelElement3 modelElement) {
        super();
        setModel(new ChildListModel(key, flag, s,modelElement));
        setItemRenderer(new ChildCellRenderer());
    }

    /**
     * Returns the type name of the selected entry, or the selected object's text when it is not a
     * ChildEntry, or null when nothing is selected.
     */
    public String initLayout() {
        Object obj = model.getSelectedItem();
        if (obj instanceof ChildEntry) {
            return ((ChildEntry) obj).typeName;
        } else {
            if (obj != null) {
                return obj.toString();
            } else {
                return null;
            }
        }
    }

    /**
     * Same as initLayout but returns the translated display name instead of the type name.
     */
    public String resizePopup() {
        Object obj = model.getSelectedItem();
        if (obj instanceof ChildEntry) {
            return ((ChildEntry) obj).displayName;
        } else {
            if (obj != null) {
                return obj.toString();
            } else {
                return null;
            }
        }
    }

    /** The type name of the selected entry (see initLayout). */
    public String getSelectedType() {
        return initLayout();
    }

    /** The display name of the selected entry (see resizePopup). */
    public String getSelectedName() {
        return resizePopup();
    }

    /** The text typed into the box. */
    public String getTypeText() {
        return getText();
    }

    /**
     * Whether the box's action (Enter) only picks a type: the list is open, so Enter takes its
     * highlighted row. With the list closed, Enter is the dialog's own action.
     */
    public boolean isSelectionValid() {
        return isPopupVisible();
    }

    @Override
    public ElementTypeModel getModel() {
        return (ElementTypeModel) model;
    }

    @Override
    public void setText(String str) {
        // These three strings match the headers that ChildListModel inserts into its entry list.
        if ((ChildListModel.PREFERRED_CHILD.equals(str)) || (ChildListModel.RECENT_CHILD.equals(str)) || (ChildListModel.OTHERS.equals(str))) {
            return; // Section headers are never taken as text
        } else {
            super.setText(str);
        }
    }

}
