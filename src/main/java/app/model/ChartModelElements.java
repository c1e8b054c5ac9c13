package app.model;

/**
 * The chart diagrams' model as the memory repository makes it: a chart type ("ChartType") whose
 * "codes" hold its chart codes in their order; a chart code ("ChartCode") with its "code",
 * "label" and "color"; a chart relationship ("ChartRelationship") from its "from" element to its
 * "to" element, marked with its "code", a chart code.
 */
final class ChartModelElements {

    private ChartModelElements() {
    }

    static final class ChartType extends PropertyModelElement implements CodedChart {
        ChartType(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }
    }

    static final class ChartCode extends PropertyModelElement implements MatrixValue {
        ChartCode(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public String getCode() {
            return getModelPropertyAsString("code");
        }

        public String getLabel() {
            return getModelPropertyAsString("label");
        }

        public int getColor() {
            return getModelPropertyAsInt("color");
        }
    }

    static final class Relationship extends PropertyModelElement implements ChartRelationship {
        Relationship(MemoryModelRepository repository, String modelType, String id) {
            super(repository, modelType, id);
        }

        public ModelElement3 getFromElement() {
            return getModelPropertyAsMetaModelElement("from");
        }

        public ModelElement3 getToElement() {
            return getModelPropertyAsMetaModelElement("to");
        }

        public MatrixValue getCode() {
            Object code = getModelPropertyAsMetaModelElement("code");
            return code instanceof MatrixValue ? (MatrixValue) code : null;
        }
    }
}
