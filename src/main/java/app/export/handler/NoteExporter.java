/*
 * Relies entirely on ScriptRows and declares no fields or methods of its own.
 */
package app.export.handler;

public class NoteExporter extends ScriptRows {

} // NoteExporter
