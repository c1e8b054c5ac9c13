/*
 * Lays out and paints one cell per parameter of a parameter diagram, labelling each as "name :
 * type" from the nicknames of the parameter and its type. Before each paint it asks every cell
 * whether its parameter is required, then turns marker mode on for all cells if any parameter is.
 * The star therefore appears on required parameters, next to names kept in a layout wide enough
 * for it.
 */
package parameter.diagram;

import java.awt.Graphics;

import app.cellview.Cell2;
import app.cellview.CellsManager;
import app.model.DataType;
import app.model.ModelElement3;
import app.model.OperationParameter;

public class ParameterContainer extends CellsManager<ParameterDiagram, ParameterNameEditor, ParameterNode> {

    public ParameterContainer(ParameterDiagram parm) {
        super(parm);
    }

    @Override
    public int getLeftInset() {
        return 5;
    }

    @Override
    public int getRightInset() {
        return 5;
    }

    @Override
    public int getTopInset() {
        return 0;
    }

    @Override
    public int getBottomInset() {
        return 5;
    }

    @Override
    protected String getLabel(ModelElement3 elm) {
        OperationParameter parm = (OperationParameter) elm;
        String label = parm.getNickname();
        String type = null;
        DataType parmType = parm.getType();
        if (parmType != null) {
            type = parmType.getNickname();
        }
        // The type is appended only when it is not blank. For example, nickname id with type Long
        // gives "id : Long", and with no type just "id".
        return (type != null && type.trim().length() > 0) ? label + " : " + type : label;
    }

    protected ParameterNode createNode(ModelElement3 parm, String label) {
        return new ParameterNode(parm, label, this);
    }

    @Override
    public void paintCells(Graphics graphics) {
        ParameterNode[] parmCells = getCells();
        if (parmCells != null) {
            // Determine what parameters require attention.
            boolean anyRequired = false;
            // Every cell refreshes its own modified flag here, and the OR records whether any
            // parameter is required.
            for (ParameterNode parms : parmCells)
                anyRequired |= parms.refreshMark();

            // Mark if necessary
            for (ParameterNode node : parmCells)
                node.setMarked(anyRequired);
        }

        super.paintCells(graphics);
    }

    @Override
    protected ParameterNode createCell(ModelElement3 parm, String label) {
        return createNode(parm, label);
    }
}
