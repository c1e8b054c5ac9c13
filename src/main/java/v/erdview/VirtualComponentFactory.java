/*
 * Builds row components by model type through one lazily created shared instance, and picks their
 * renderers and editors. A custom creator, once installed, is tried first, and a null result from
 * it falls through to the built-in choice. The renderer and editor are chosen by the component's
 * class first, then by its primary flag.
 */
package v.erdview;

import java.awt.Component;

import app.view.DiagramNode;
import app.diagram.erd.CellRenderer;
import app.diagram.erd.ColumnRenderer;
import app.diagram.erd.EditableCell;
import app.diagram.erd.RowRenderer;
import app.diagram.erd.TextFieldCell;
import app.diagram.erd.TextFieldPart;
import app.diagram.erd.TextRenderer;
import app.grid2.Dimensions;
import app.util.Logger;
import app.model.ModelElement3;

public class VirtualComponentFactory {
    private static VirtualComponentFactory instance;
    private VirtualComponentCreator customFactory;

    public static VirtualComponentFactory getInstance() {
        if (instance == null) {
            instance = new VirtualComponentFactory();
        }
        return instance;
    }

    private VirtualComponentFactory() {
    }

    public void setCustomFactory(VirtualComponentCreator customFactory) {
        this.customFactory = customFactory;
    }

    public VirtualComponentCreator getCustomFactory() {
        return this.customFactory;
    }

    public VirtualComponent createComponent(ModelElement3 column, DiagramNode node, Component component, Dimensions dimensions, ForeignKeyTest keyTest) {
        VirtualComponentCreator creator = this.getCustomFactory();
        if (creator != null) {
            VirtualComponent result = creator.createComponent(column, node, component, dimensions, keyTest);
            if (result != null) {
                return result;
            }
        }
        // DBColumn, DBViewColumn and DBIndex are matched exactly; any other type is logged and
        // null is returned, so callers must handle null.
        String modelType = column.getModelType();
        if ("DBColumn".equals(modelType)) {
            return new DbColumnComponent(column, node, component, dimensions, keyTest);
        }
        if ("DBViewColumn".equals(modelType)) {
            return new ViewColumnComponent(column, node, component, dimensions, keyTest);
        }
        if ("DBIndex".equals(modelType)) {
            // Indexes are built with the primary flag false, so getAdapter and createRenderer
            // return null for them.
            return new IndexComponent(column, node, component, dimensions, false);
        }
        Logger.warn("Failed to create VirtualComponent, unknown model type: " + modelType);
        return null;
    }

    public CellRenderer getAdapter(VirtualComponent component) {
        // The class checks come before the primary flag, so a view column, whose flag is true,
        // still gets RowRenderer rather than TextRenderer.
        if (component instanceof DbColumnComponent) {
            return ColumnRenderer.getInstance();
        }
        if (component instanceof ViewColumnComponent) {
            return RowRenderer.getInstance();
        }
        if (component.isPrimary()) {
            return TextRenderer.getInstance();
        }
        return null;
    }

    public EditableCell createRenderer(VirtualComponent component, boolean flexible, boolean fixed) {
        // View columns have no case of their own here, so their true primary flag gives them a
        // TextFieldCell.
        if (component instanceof DbColumnComponent) {
            return new TextFieldPart(component, flexible, fixed);
        }
        if (component.isPrimary()) {
            return new TextFieldCell(component, flexible, fixed);
        }
        return null;
    }
}
