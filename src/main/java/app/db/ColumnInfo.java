package app.db;

import app.session.SessionRow;

/**
 * A diagram row of a project store (DIAGRAM): its id, type, parent model, name and definition.
 */
public class ColumnInfo extends SessionRow {
}
