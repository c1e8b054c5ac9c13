package app.model;

/** An expansion region of an activity (model type "ExpansionRegion"), whose mode is 0 (parallel), 1 (iterative) or 2 (stream). */
public interface ExpansionRegionElement extends ModelElement3 {

    int getMode();

    void setMode(int mode);
}
