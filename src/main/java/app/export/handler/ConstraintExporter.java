/*
 * Uses ScriptRows as it stands and declares no members of its own.
 */
package app.export.handler;

public class ConstraintExporter extends ScriptRows {

} // ConstraintExporter
