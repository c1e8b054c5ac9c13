/*
 * Represents a column of a database view as a read-only row, built on IndexComponent's name-only
 * text but with its own display name, icon and colors. The display name prefers the view column's
 * alias, then the underlying column's nickname, then "*". The ForeignKeyTest given at construction
 * answers isForeignKey and, cast to ColumnListPanel, supplies the background color. Cell state and
 * the group renderer are held per row until cleared or replaced.
 */
package v.erdview;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;

import app.diagram.Diagram2;
import app.view.DiagramNode;
import app.diagram.erd.CellState;
import app.diagram.erd.GroupRenderer;
import app.grid2.ColumnListPanel;
import app.grid2.Dimensions;
import app.altalix.IconLoader;
import app.model.Column;
import app.model.ModelElement3;
import app.model.ViewColumn;

public class ViewColumnComponent extends IndexComponent {
    private CellState cellState;
    private ForeignKeyTest colorSource;
    private ColumnListPanel colorSource2;
    private ImageIcon icon;
    private String iconPath;
    /** The layout of its set of rows, kept on the first row until the next paint. */
    private GroupRenderer groupRenderer;

    public ViewColumnComponent(ModelElement3 column, DiagramNode node, Component component, Dimensions dimensions, ForeignKeyTest tester) {
        super(column, node, component, dimensions, true);
        this.colorSource = tester;
        // The cast fails unless the tester is also a ColumnListPanel.
        this.colorSource2 = (ColumnListPanel)tester;
    }

    public GroupRenderer getGroupRenderer() {
        return groupRenderer;
    }

    public void setGroupRenderer(GroupRenderer groupRenderer) {
        this.groupRenderer = groupRenderer;
    }

    public ColumnListPanel getColorSource() {
        return this.colorSource2;
    }

    @Override
    public boolean isEditable() {
        // Always false, so these rows cannot be edited in place.
        return false;
    }

    @Override
    public String getDisplayName() {
        ViewColumn viewCol = (ViewColumn)this.getModel();
        String tableName = viewCol.getAlias();
        // An alias made only of spaces is ignored; for example, "  " falls through to the column's
        // nickname.
        if (tableName != null && tableName.trim().length() > 0) {
            return tableName;
        }
        Column col = viewCol.getColumn();
        return col != null ? col.getNickname() : "*";
    }

    public boolean isPrimaryKey() {
        DiagramNode diagramNode = this.getModelContext();
        if (diagramNode != null) {
            Diagram2 diagramInfo = diagramNode.getDiagram();
            if (diagramInfo != null) {
                // True only for display type 2, the same check DbColumnComponent makes in
                // isDerivedKind.
                return diagramInfo.getColumnDisplayType() == 2;
            }
        }
        return false;
    }

    public ImageIcon getColumnIcon() {
        String iconResource = "icons/JALTATOR/diagram/erdiagram/Column.png";
        // The path never changes, so the icon loads on the first call and is reused after that.
        if (!iconResource.equals(this.iconPath)) {
            this.iconPath = iconResource;
            this.icon = IconLoader.createImageIcon(iconResource, true);
        }
        return this.icon;
    }

    public int getIconSlotWidth() {
        return this.getColumnIcon().getIconWidth() + 2;
    }

    public int getIconWidth3() {
        return this.getColumnIcon().getIconWidth();
    }

    @Override
    public int getRowHeight() {
        int baseH = super.getRowHeight();
        // For example, a base height of 14 with a 16-pixel icon gives 16.
        if (this.isPrimaryKey()) {
            ImageIcon ii = this.getColumnIcon();
            if (ii != null) {
                return Math.max(baseH, ii.getIconHeight());
            }
            return baseH;
        }
        return baseH;
    }

    public boolean isForeignKey() {
        return this.colorSource.test(this.getModel());
    }

    public Color getBackgroundColor() {
        return this.colorSource2.getThemeColor();
    }

    public void setCellState(CellState cellState) {
        this.cellState = cellState;
    }

    public CellState getCellState() {
        return this.cellState;
    }

    public void clearCellState() {
        this.cellState = null;
    }
}
