package app.classifier.ui;

import app.model.ModelRepository2;
import model.property.ElementFilter;

/**
 * How a ModelTree is built: the repository and model types it lists, whether more than one
 * element can be checked, whether the folders are sorted by name and classes show their members,
 * the initial name filter (a glob), the filters of types and elements, the folder label decorator
 * and what runs when the checked elements change. Unset members leave that feature off.
 */
public class TreeOptions {
    public boolean multiSelect;
    public ModelRepository2 repository;
    public String[] modelTypeNames;
    public boolean sortByName;
    public boolean showChildren;
    public String initialFilter;
    public Runnable selectionCallback;
    public TypeFilter typeFilter;
    public ElementFilter itemFilter;
    public NameDecorator nameDecorator;
}
