/*
 * Kinds of database object a diff can cover.
 */
package db.diff;

public enum ObjectType {
  Table,
  View,
  Index,
  ForeignKey,
  CheckConstraint,
  Procedure,
  Trigger,
  Column;
}
