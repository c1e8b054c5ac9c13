package app2.model;

import app.model.ModelElement3;

/**
 * A viewpoint group as the project model holds it: a "ViewpointLookup" element whose children
 * are the group's stakeholders ("ViewpointStakeholder") and viewpoints ("Viewpoint").
 */
public interface LookupKey extends ModelElement3 {

    String MODEL_TYPE = "ViewpointLookup";
}
