package jaltator.model;

import app.model.ModelElement3;

/**
 * A stakeholder of a viewpoint.
 */
public interface ViewpointStakeholder extends ModelElement3 {
}
