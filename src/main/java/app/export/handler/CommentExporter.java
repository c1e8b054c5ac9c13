/*
 * Inherits all of its row-building behaviour from ScriptRows and overrides nothing.
 */
package app.export.handler;

public class CommentExporter extends ScriptRows {

} // CommentExporter
