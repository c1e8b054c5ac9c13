package app.model;

/**
 * A property of a business process (model type "BPProperty"): its type name and whether it takes
 * part in message correlation.
 */
public interface ProcessProperty extends ModelElement3 {

    String getType();

    void setType(String type);

    boolean getCorrelation();

    void setCorrelation(boolean correlation);
}
