/*
 * Represents a database table column as a row in a diagram node, reading display options from the
 * node's diagram and key state from the column model. Text for display, editing and nicknames is
 * formatted through the model facade's attribute facade, and rename applies edited text inside a
 * compound edit and the column's update block, with undo support. The ForeignKeyTest passed in
 * also serves as the ColumnListPanel that supplies the background color and gets repainted. The
 * key icon is cached by resource path, and the layout, renderer and cell state are held per row
 * until cleared.
 */
package v.erdview;

import java.awt.Color;
import java.awt.Component;
import java.util.List;

import javax.swing.ImageIcon;

import app.base.ModelFacade;
import app.classdiagram.StereotypeFormatter;
import v.diagram.ColumnOptions;
import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.undo.CompoundEdit;
import app.diagram.erd.CellState;
import app.diagram.erd.ColumnLayout;
import app.grid2.ColumnListPanel;
import app.grid2.Dimensions;
import app.altalix.IconLoader;
import app.items.ItemModel;
import v.items.ItemProvider2;
import v.items.KindedText;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.undo4.UndoItem;
import app.undo4.UndoManager2;
import app.diagram.ItemInfo;

public class DbColumnComponent extends VirtualComponent implements ItemProvider2 {
    private CellState cellState;
    private ForeignKeyTest keyTest;
    ColumnListPanel colorSource;
    private ImageIcon icon;
    private String iconPath;
    /** The widths the rows of its set share, kept on the first row until the next paint. */
    private ColumnLayout columnLayout;

    @Override
    protected ItemModel<VirtualComponentItem> createItemModel() {
        // Replaces the default model, so the rows come from ColumnTooltipSource's kinded entries
        // instead of the display name alone.
        return new ColumnTooltipSource(this);
    }

    public final List<KindedText> getItemList() {
        // May return null when no entry applies, as buildTooltipItems does.
        return this.getItemModel().buildTooltipItems();
    }

    public ColumnLayout getColumnLayout() {
        return columnLayout;
    }

    public void setRenderer(ColumnLayout layout) {
        this.columnLayout = layout;
    }

    /** Drops the renderer and the measured widths, so that the next paint makes them afresh. */
    public void clearRenderer() {
        this.columnLayout = null;
        // The cast null selects the CellRenderer overload, so this clears the renderer inherited
        // from VirtualComponent as well as the layout.
        setRenderer((app.diagram.erd.CellRenderer) null);
    }

    public DbColumnComponent(ModelElement3 column, DiagramNode node, Component component, Dimensions dimensions, ForeignKeyTest keyTest) {
        super(column, node, component, dimensions, true);
        this.keyTest = keyTest;
        // The cast throws ClassCastException unless the test object is also a ColumnListPanel.
        this.colorSource = (ColumnListPanel)keyTest;
    }

    @Override
    public int getRowHeight() {
        int baseH = super.getRowHeight();
        // The icon affects height only when the display type is 2; for example, a base height of
        // 14 with a 16-pixel icon gives 16.
        if (this.isDerivedKind()) {
            ImageIcon ii = this.getKeyIcon();
            if (ii != null) {
                return Math.max(baseH, ii.getIconHeight());
            }
            return baseH;
        }
        return baseH;
    }

    @Override
    public String getDisplayName() {
        ModelElement3 model = this.getModel();
        // getColumnKind may pass -1 here, unlike the edit and undo paths, which use
        // getColumnKindOrDefault.
        String name = ModelFacade.getInstance().getAttributeFacade().formatDisplayText(model, this.getColumnKind(), this.isAutoIncrement(), this.isNullable(), true, true);
        String label = StereotypeFormatter.buildStereotypeLabel(model);
        if (label != null) {
            // The stereotype label follows after one space; for example, name "id" and label
            // "<<pk>>" give "id <<pk>>".
            name = new StringBuffer(name).append(' ').append(label).toString();
        }
        return name;
    }

    @Override
    public String getTextFor(boolean nickname, boolean prefix, boolean editing) {
        ModelElement3 model = this.getModel();
        // Only a prefix cell outside editing shows the bare name or nickname; every other case
        // gets the full edit text with the kind defaulted to 0.
        if (prefix && !editing) {
            if (nickname) {
                return model.getNickname();
            }
            return model.getName();
        }
        return ModelFacade.getInstance().getAttributeFacade().formatEditText(model, this.getColumnKindOrDefault(), nickname);
    }

    @Override
    public String getText(boolean nickname) {
        ModelElement3 model = this.getModel();
        if (nickname) {
            return model.getNickname();
        }
        return model.getName();
    }

    protected void onSelected() {
    }

    @Override
    public void rename(String newName, boolean isEditable) {
        // The compound edit groups the undo steps made during the rename, so they can be handled
        // as one combined edit afterwards.
        CompoundEdit edit = new CompoundEdit();
        edit.begin(0);
        ModelElement3 model = this.getModel();
        if (!isEditable) {
            // For a non-editable rename, the current edit text is recorded before the change, so
            // undo can write it back.
            UndoManager2.addEdit(new NameRestoreEdit(model, this.getColumnKindOrDefault()));
        }
        Column column = (Column)model;
        // beginUpdate and endUpdate bracket the change, and the finally block makes endUpdate run
        // even if applying the text throws.
        column.beginUpdate();
        try {
            if (isEditable && model instanceof Column) {
                RenameCallback callback = new RenameCallback(this);
                // The last argument is true unless the repository's display-name mode equals
                // "Realname"; the same rule holds in the non-editable branch.
                ModelFacade.getInstance().getAttributeFacade().applyEditTextNotifying(newName, model, true, !"Realname".equals(model.getModelRepository().getDisplayNameMode()), callback);
                // The callback may already have resolved during the call; if it has not, it is
                // resolved here, so the refresh check runs once either way.
                if (!callback.isFlagSet()) {
                    callback.resolve(model);
                }
            } else {
                ModelFacade.getInstance().getAttributeFacade().applyEditText(newName, model, true, !"Realname".equals(model.getModelRepository().getDisplayNameMode()));
            }
        }
        finally {
            column.endUpdate();
        }
        edit.end();
        if (isEditable) {
            UndoItem chained = edit.getCombinedEdit();
            if (chained != null) {
                // Re-add the combined edit when it is still the latest undo action
                UndoManager2 undoMgr = UndoManager2.getCurrent();
                // The combined edit is swapped in only when undo is enabled, nothing is being
                // replayed, and that edit is still on top of the undo stack.
                if (undoMgr != null && undoMgr.isEnabled() && !undoMgr.isRunning() && undoMgr.peekUndo() == chained) {
                    undoMgr.discardActions(1);
                    undoMgr.addAction(chained, false);
                }
            }
        }
    }

    public boolean isPrimaryKey() {
        ModelElement3 column = this.getModel();
        if (column != null) {
            // A null model counts as not a primary key.
            return column.getModelPropertyAsBoolean("primaryKey");
        }
        return false;
    }

    public boolean isForeignKey() {
        ModelElement3 column = this.getModel();
        if (column != null) {
            ModelElementCollection fkRefs = column.getModelPropertyAsCompositeMetaModelElementCollection("foreignKeyConstraints");
            // A column counts as a foreign key when its constraint collection exists and is not
            // empty; a null collection counts as none.
            return fkRefs != null && !fkRefs.isMetaModelElementEmpty();
        }
        return false;
    }

    public boolean isDerivedKind() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo != null) {
                // True only for display type 2; with no node or no diagram it is false.
                return diagramInfo.getColumnDisplayType() == 2;
            }
        }
        return false;
    }

    public ImageIcon getKeyIcon() {
        String iconResource;
        boolean primary = this.isPrimaryKey();
        boolean foreign = this.isForeignKey();
        // Both flags together pick the combined icon, and neither flag picks the plain column
        // icon.
        if (primary && foreign) {
            iconResource = "icons/JALTATOR/diagram/erdiagram/PrimaryForeignKey.png";
        } else if (primary) {
            iconResource = "icons/JALTATOR/diagram/erdiagram/PrimaryKey.png";
        } else if (foreign) {
            iconResource = "icons/JALTATOR/diagram/erdiagram/ForeignKey.png";
        } else {
            iconResource = "icons/JALTATOR/diagram/erdiagram/Column.png";
        }
        // The icon is loaded only when the resource path differs from the last one, so repeated
        // calls with the same key state reuse it.
        if (!iconResource.equals(this.iconPath)) {
            this.iconPath = iconResource;
            this.icon = IconLoader.getImageIcon(iconResource, true);
        }
        return this.icon;
    }

    public int getIconSlotWidth() {
        // Adds 2 pixels to the icon width; for example, a 16-pixel icon gives 18.
        return this.getKeyIcon().getIconWidth() + 2;
    }

    public int getIconWidth2() {
        return this.getKeyIcon().getIconWidth();
    }

    public boolean isNullable() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            // Only a diagram that implements ColumnOptions supplies this flag; otherwise the
            // result is false.
            if (diagramInfo instanceof ColumnOptions) {
                return ((ColumnOptions)diagramInfo).isNullableFlag();
            }
        }
        return false;
    }

    public boolean isSortable() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo instanceof ColumnOptions) {
                return ((ColumnOptions)diagramInfo).isSortableFlag();
            }
        }
        // Unlike the other flags, sortable defaults to true when no ColumnOptions diagram is
        // found.
        return true;
    }

    public boolean isAutoIncrement() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo != null) {
                return diagramInfo.isAutoIncrementFlag();
            }
        }
        return false;
    }

    public short getColumnKind() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo != null) {
                // Display types 0 and 1 map to themselves; any other type, including 2, and a
                // missing node or diagram give -1.
                switch (diagramInfo.getColumnDisplayType()) {
                    case 0: {
                        return 0;
                    }
                    case 1: {
                        return 1;
                    }
                }
            }
        }
        return -1;
    }

    public boolean isHiddenFlag() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo != null) {
                return diagramInfo.isHiddenFlag();
            }
        }
        return false;
    }

    public boolean isDefaultFlag() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo != null) {
                return diagramInfo.isDefaultFlag();
            }
        }
        return false;
    }

    public boolean isIndexedFlag() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo != null) {
                return diagramInfo.isIndexedFlag();
            }
        }
        return false;
    }

    public boolean isCollapsible() {
        DiagramNode diagramNode = this.getModelContext();
        // Collapsible only when the node is an ItemInfo whose collapse state is 1.
        if ((Object)diagramNode instanceof ItemInfo) {
            return ((ItemInfo)(Object)diagramNode).getCollapseState() == 1;
        }
        return false;
    }

    private short getColumnKindOrDefault() {
        short kind = this.getColumnKind();
        // -1 becomes 0, so formatting and undo always get a defined kind.
        if (kind == -1) {
            kind = 0;
        }
        return kind;
    }

    public boolean matchesFilter() {
        // Delegates to the test object given at construction.
        return this.keyTest.test(this.getModel());
    }

    public Color getBackgroundColor() {
        return this.colorSource.getThemeColor();
    }

    public ColumnListPanel getColorSource() {
        return this.colorSource;
    }

    public CellState getCellState() {
        return this.cellState;
    }

    public void setCellState(CellState cellState) {
        this.cellState = cellState;
    }

    public void clearCellState() {
        this.cellState = null;
    }
}
