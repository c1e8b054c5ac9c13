package app2.typelist;

import ui.autocomplete.FilterComboModel;

/**
 * The list of element types a type combo offers (app.ui.childtypes.ChildListModel): its rows are
 * the types, with the section headers between them, and its selected item is the chosen type.
 */
public abstract class ElementTypeModel extends FilterComboModel {
}
