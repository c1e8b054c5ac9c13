package xmi.model;

import app.model.ModelElement3;

/**
 * The container of a table's database triggers (model type "DBTriggerContainer").
 */
public interface DBTriggerContainer extends ModelElement3 {
}
