package app.diagram;

import app.model.ModelElement3;

/**
 * A chart diagram of the in-memory diagram model ("ChartDiagram"): a matrix of the model elements
 * of its row and column types whose cells hold the codes of its notation, listed comma separated
 * in its property "codes"; a cell's code is its property "code:" + the row's id + ":" + the
 * column's id. A RACI diagram is a chart diagram in RACI notation (DiagramEditorPart's raci hint): the codes R, A, C
 * and I.
 */
public class MemoryChartDiagram extends MemoryMatrixDiagram implements ChartDiagramUI {

    public static final String TYPE = "ChartDiagram";

    /** The codes of the RACI notation: responsible, accountable, consulted, informed. */
    public static final String RACI_CODES = "R,A,C,I";

    public MemoryChartDiagram() {
        super(TYPE);
    }

    /** A new chart diagram in RACI notation, as app.raci.RaciDiagrams makes the RACI diagram. */
    public static MemoryChartDiagram raci() {
        MemoryChartDiagram chart = new MemoryChartDiagram();
        chart.setStringProperty("codes", RACI_CODES);
        return chart;
    }

    /** The codes a cell may hold, in their order. */
    public String[] getCodes() {
        String codes = getStringProperty("codes");
        return codes == null || codes.length() == 0 ? new String[0] : codes.split(",");
    }

    /** The code of the row's and the column's cell; null where it holds none. */
    public String getCode(ModelElement3 row, ModelElement3 column) {
        return getStringProperty("code:" + row.getId() + ":" + column.getId());
    }

    public void setCode(ModelElement3 row, ModelElement3 column, String code) {
        setStringProperty("code:" + row.getId() + ":" + column.getId(), code);
    }

    public String getRowFilterText() {
        return getStringProperty("rowFilterText");
    }

    public String getColumnFilterText() {
        return getStringProperty("columnFilterText");
    }
}
