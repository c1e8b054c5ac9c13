package app2.cez;

import app.model.DataSource;

/** A testing procedure container of a scenario (model type "TestingProcedureContainer"). */
public interface ContainerItem extends DataSource {
}
