/*
 * Sets up the generic diagram pane for a model element's parameters. It names the parameters
 * property and the RestResourceParameter child type, and returns the string keys the base class
 * asks for. It also creates the container, inline editor, filter and node arrays that the base
 * class wires together. Changes to a parameter's type or required flag refresh every cell; other
 * properties go to the base handling.
 */
package parameter.diagram;

import java.beans.PropertyChangeEvent;

import javax.swing.JLayeredPane;

import app.cellview.Cell2;
import app.cellview.CellFilter;
import app.cellview.CellsManager;
import app.cellview.DiagramPane;
import app.cellview.InlineEditor;
import app.model.ModelElement3;
import app.split.PaneEventHandler;

public class ParameterDiagram extends DiagramPane<ParameterContainer, ParameterNameEditor, ParameterNode> {
    public ParameterDiagram(PaneEventHandler events, JLayeredPane pane) {
        super(events, pane);
    }

    @Override
    public String getElementTypeName() {
        return "Parameter";
    }

    @Override
    public String getPropertyName() {
        return "parameters";
    }

    @Override
    public String getChildType() {
        return "RestResourceParameter";
    }

    @Override
    public String getEditMode() {
        return "1BgCrCd";
    }

    @Override
    public String getViewMode() {
        return "2EdCrCd";
    }

    @Override
    public String getDiagramType() {
        return "0CrPm";
    }

    @Override
    public String getPaletteName() {
        return "3StEdPm";
    }

    @Override
    public String getTitle() {
        return "5StEdDpPm";
    }

    @Override
    public String getPrefix() {
        return "6PsEdPm";
    }

    @Override
    public String getNodeTypeName() {
        return "4GtSlPm";
    }

    @Override
    public String getSymbol() {
        return "";
    }

    @Override
    public int getCellLimit() {
        return 1348;
    }

    /**
     * Calls are ignored, so this pane's editable state does not change.
     */
    @Override
    public void setEditable(boolean editable) {
        // No-op.
    }

    public ParameterNode[] newNodeArray(int length) {
        return new ParameterNode[length];
    }

    @Override
    protected CellFilter createCellFilter() {
        return new ParameterFilter(this);
    }

    /**
     * Called by createCellsManager; each call builds a new ParameterContainer for this diagram.
     */
    protected ParameterContainer moveSelectedCells() {
        return new ParameterContainer(this);
    }

    protected ParameterNameEditor createEditor(JLayeredPane pane, ParameterContainer cont) {
        return new ParameterNameEditor(this, pane, cont);
    }

    /**
     * Left empty, so this pane adds no step when a new element is linked.
     */
    @Override
    protected void linkNewElement(ModelElement3 parm, ModelElement3 elm) {
        // No-op.
    }

    @Override
    protected void onPropertyChange(PropertyChangeEvent pce) {
        String property = pce.getPropertyName();
        // A type change alters the "name : type" label, and a required change can switch marker
        // mode for every cell, so both refresh all cells.
        if ("type".equals(property)) {
            refreshAll();
        } else if ("required".equals(property)) {
            refreshAll();
        } else
            super.onPropertyChange(pce);
    }

    @Override
    public ParameterNode[] newCellArray(int length) {
        return newNodeArray(length);
    }

    @Override
    protected ParameterNameEditor createEditingManager(JLayeredPane pane, ParameterContainer managr) {
        return createEditor(pane, managr);
    }

    @Override
    protected ParameterContainer createCellsManager() {
        return moveSelectedCells();
    }
}
