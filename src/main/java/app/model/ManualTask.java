package app.model;

/**
 * A manual task of a business process, with the performers who carry it out.
 */
public interface ManualTask extends ModelElement3 {

    String[] getPerformers();

    void setPerformers(String[] performers);
}
