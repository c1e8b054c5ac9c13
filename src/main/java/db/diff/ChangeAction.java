/*
 * Kinds of change a diff node records: added, changed or deleted.
 */
package db.diff;

public enum ChangeAction {
  Add,
  Change,
  Delete;
}
