/*
 * Takes every behaviour from ScriptRows and adds or overrides nothing.
 */
package app.export.handler;

public class ReferenceExporter extends ScriptRows {

} // ReferenceExporter
