package app.model;

/**
 * The user interface model types the sample data menus of app.ui.menu fill: a window ("UIFrame")
 * with its menu bar, menus, items and separators, and a table with its column model and columns.
 * Each is a PropertyModelElement holding every member as the property of that name; a menu bar, a
 * menu and a column model keep their elements in the collection property "elements".
 */
final class UIModelElements {

    private UIModelElements() {
    }

    /** The element held in the property name, made of the model type and put there when there is none. */
    static ModelElement3 part(PropertyModelElement owner, String name, String modelType) {
        ModelElement3 part = owner.getModelPropertyAsMetaModelElement(name);
        if (part == null) {
            part = owner.getModelRepository().createElement(modelType);
            owner.setModelPropertyAsMetaModelElement(name, part);
        }
        return part;
    }

    /** An element whose elements are kept, in order, in its "elements". */
    static class Container extends PropertyModelElement {
        Container(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElementCollection getElements() {
            return getModelPropertyAsMetaModelElementCollection("elements", true);
        }

        public boolean isMetaModelElementEmpty() {
            return getElements().isMetaModelElementEmpty();
        }

        public void addMetaModelElement(ModelElement3 element) {
            getElements().addMetaModelElement(element);
        }
    }

    static final class Window extends PropertyModelElement implements UIWindow {
        Window(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public UIMenuBar getMenuBar() {
            return (UIMenuBar) part(this, "menuBar", "UIMenuBar");
        }
    }

    static final class MenuBar extends Container implements UIMenuBar {
        MenuBar(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static final class Menu extends Container implements UIMenu {
        Menu(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static final class MenuItem extends PropertyModelElement implements UIMenuItem, UIMenuSeparator {
        MenuItem(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static final class Table extends PropertyModelElement implements UITable {
        Table(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public UITableModel getModel() {
            return (UITableModel) part(this, "model", "UITableModel");
        }

        public void setAutoResizeMode(int mode) {
            setModelPropertyAsInt("autoResizeMode", mode);
        }

        public void setShowHorizontalLines(boolean show) {
            setModelPropertyAsBoolean("showHorizontalLines", show);
        }

        public void setShowVerticalLines(boolean show) {
            setModelPropertyAsBoolean("showVerticalLines", show);
        }
    }

    static final class TableModel extends Container implements UITableModel {
        TableModel(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public void addColumn(UITableColumn column) {
            addMetaModelElement(column);
        }
    }

    static final class TableColumn extends PropertyModelElement implements UITableColumn {
        TableColumn(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getHeader() {
            return getModelPropertyAsString("headerValue");
        }

        public void setHeader(String header) {
            setModelPropertyAsString("headerValue", header);
        }

        public void setValues(String[] values) {
            setModelPropertyAsStringArray("values", values);
        }

        public void setPreferredWidth(int width) {
            setModelPropertyAsInt("preferredWidth", width);
        }

        public void setWidth(int width) {
            setModelPropertyAsInt("width", width);
        }
    }
}
