package app.records;

import app.model.ModelElement3;

/**
 * One member of a listed use case, as the list loads it in the background: the member and the
 * label shown for it.
 */
public class ResultRecord {

    private final ModelElement3 element;
    private String label;

    public ResultRecord(ModelElement3 element) {
        this.element = element;
    }

    public ModelElement3 getElement() {
        return element;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
