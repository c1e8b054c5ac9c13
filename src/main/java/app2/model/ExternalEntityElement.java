package app2.model;

import app.model.ModelElement3;

/**
 * An external entity of a data flow diagram: its data flow id.
 */
public interface ExternalEntityElement extends ModelElement3 {

    String getDfid();

    void setDfid(String dfid);
}
