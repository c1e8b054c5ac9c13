package app.model;

/**
 * A chart whose cells and relationships are marked with codes: its "codes" hold the chart codes
 * in their order.
 */
public interface CodedChart extends ModelElement3 {

    default CodeList getCodeList() {
        return new CodeList(getModelPropertyAsMetaModelElementCollection("codes"));
    }

    /** The chart's codes (getCodeList), as the chart diagram's page reads them. */
    default CodeList getMatrix() {
        return getCodeList();
    }

    /** The codes of a chart, by position. */
    final class CodeList {
        private final ModelElementCollection codes;

        CodeList(ModelElementCollection codes) {
            this.codes = codes;
        }

        public int metaModelElementCount() {
            return codes == null ? 0 : codes.metaModelElementCount();
        }

        public MatrixValue get(int index) {
            return (MatrixValue) codes.getMetaModelElementAt(index);
        }

        /** The codes in their order. */
        public MatrixValue[] getValues() {
            MatrixValue[] values = new MatrixValue[metaModelElementCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = get(i);
            }
            return values;
        }
    }
}
