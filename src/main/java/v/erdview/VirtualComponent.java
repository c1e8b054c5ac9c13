/*
 * Base class for a row in a diagram node that stands for one model element and is drawn on a host
 * Swing component. It hands its list of entries to an item model made by createItemModel, which
 * subclasses may override, and reads fonts, colors and sizes from the diagram node and the host
 * component. The renderer is created lazily through VirtualComponentFactory, while subclasses
 * supply the display, edit and plain text and the rename behavior.
 */
package v.erdview;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.List;

import app.view.DiagramNode;
import app.diagram.erd.CellRenderer;
import app.grid2.Dimensions;
import app.items.EntryQuery;
import app.items.ItemModel;
import app.items.ListItem2;
import app.items.Node2;
import app.model.ModelElement3;
import app.colors.ElementStyleResolver;

public abstract class VirtualComponent implements Node2 {
    private boolean selected;
    private boolean hidden;
    private DiagramNode modelContext;
    private ModelElement3 model;
    private Dimensions displayOptions;
    private Color invertedColor;
    private Color baseColor;
    /**
     * This initializer calls createItemModel before any constructor body runs, so an override must
     * not depend on subclass fields set in a constructor; ColumnTooltipSource only stores the
     * reference.
     */
    private ItemModel<VirtualComponentItem> itemModel = this.createItemModel();
    Component component;
    private CellRenderer renderer;
    /**
     * Every constructor overwrites this with its flag; the factory passes false for index
     * elements, and getAdapter and createRenderer read it.
     */
    private boolean primary = true;

    protected ItemModel<VirtualComponentItem> createItemModel() {
        return new VirtualComponentModel(this);
    }

    protected final ItemModel<VirtualComponentItem> getItemModel() {
        return this.itemModel;
    }

    public final List<Node2> getChildren() {
        return this.itemModel.getNodes();
    }

    public final List<ListItem2> getEntries(EntryQuery query) {
        return this.itemModel.queryEntries(query);
    }

    public final void setEntries(List<ListItem2> items) {
        this.itemModel.setEntries(items);
    }

    /**
     * expandAll and refresh both call refresh on the model, while collapseAll and reset both call
     * reset.
     */
    public final void expandAll() {
        this.itemModel.refresh();
    }

    public final boolean addEntry(ListItem2 item) {
        return this.itemModel.addEntry(item);
    }

    public final void collapseAll() {
        this.itemModel.reset();
    }

    /* Its item model's entries, as a Node2 of the rows gives them. */
    public final List<Node2> getNodes() {
        return this.itemModel.getNodes();
    }

    public final List<ListItem2> queryEntries(EntryQuery query) {
        return this.itemModel.queryEntries(query);
    }

    public final void reset() {
        this.itemModel.reset();
    }

    public final boolean removeEntry(ListItem2 item) {
        return this.itemModel.removeEntry(item);
    }

    public final void refresh() {
        this.itemModel.refresh();
    }

    public final List<VirtualComponentItem> getItemModelItems() {
        return this.itemModel.getItems();
    }

    public final VirtualComponentItem getFirstItem() {
        return (VirtualComponentItem)this.itemModel.getFirstItem();
    }

    VirtualComponent(ModelElement3 model, DiagramNode diagramInfo, Component component, Dimensions dimensions, boolean flag) {
        this.model = model;
        this.modelContext = diagramInfo;
        this.component = component;
        this.displayOptions = dimensions;
        this.primary = flag;
    }

    public boolean isEditable() {
        return true;
    }

    public abstract String getDisplayName();

    public abstract String getTextFor(boolean nickname, boolean prefix, boolean editing);

    public abstract String getText(boolean nickname);

    public abstract void rename(String newName, boolean isEditable);

    public int getWidth() {
        return this.component.getWidth();
    }

    public int getRowHeight() {
        return this.computeRowHeight();
    }

    boolean isPrimary() {
        return this.primary;
    }

    void setRenderer(CellRenderer renderer) {
        this.renderer = renderer;
    }

    public CellRenderer getRenderer(boolean create) {
        // A missing renderer is fetched from the factory only when create is set; a null result
        // leaves the field null, so later calls try again.
        if (this.renderer == null && create) {
            this.renderer = VirtualComponentFactory.getInstance().getAdapter(this);
            if (this.renderer != null) {
                this.setRenderer(this.renderer);
            }
        }
        return this.renderer;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public final ModelElement3 getModel() {
        return this.model;
    }

    public final DiagramNode getModelContext() {
        return this.modelContext;
    }

    public final int getDisplayWidth() {
        return this.displayOptions.getWidth2();
    }

    public final int getDisplayHeight() {
        return this.displayOptions.getWidth2();
    }

    public final Font getFont() {
        // The font depends on both the node and the element, so row height follows per-element
        // styling.
        return ElementStyleResolver.resolveFont(this.getModelContext(), this.getModel());
    }

    public final FontMetrics getElementFontMetrics() {
        return this.getFontMetrics(this.getFont());
    }

    public final FontMetrics getFontMetrics(Font font) {
        return this.component.getFontMetrics(font);
    }

    private final int computeRowHeight() {
        // Row height is the height of the host component's font metrics for the resolved font.
        return this.computeHeight(this.getFont());
    }

    private final int computeHeight(Font font) {
        return this.component.getFontMetrics(font).getHeight();
    }

    public final Color getTextColor() {
        return ((app.diagram.sort.TextStyle) this.getModelContext().getTextStyle()).getColor();
    }

    public final Color getSelectionColor() {
        return this.getBaseColor();
    }

    public final Color getBaseColor() {
        return this.getModelContext().getFillStyle().getColor();
    }

    public final Color getInvertedColor() {
        // Recomputed only when the base color changes
        if (this.invertedColor == null || this.baseColor == null || !this.baseColor.equals(this.getBaseColor())) {
            this.baseColor = this.getBaseColor();
            this.invertedColor = new Color(255 - this.baseColor.getRed(), 255 - this.baseColor.getGreen(), 255 - this.baseColor.getBlue());
        }
        return this.invertedColor;
    }
}
