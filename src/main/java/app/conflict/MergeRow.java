/*
 * Defines one merge-table row: name, property label, three compared values and backing element.
 */
package app.conflict;

interface MergeRow {

    String getName();

    String getLabel();

    Object getCurrentValue();

    Object getOriginalValue();

    Object getConflictValue();

    Object getElement();

}
