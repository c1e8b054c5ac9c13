package app.model;

/**
 * The end event of a business process, as the model hands it out: its result (a link, message or
 * terminate result).
 */
public interface PlainActivity extends ModelElement3 {

    ModelElement3 getResult();

    void setResult(ModelElement3 result);
}
