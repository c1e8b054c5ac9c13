/*
 * Takes all of its behaviour unchanged from VisibilityHandler and adds no members.
 */
package app.export.handler;

class BasicExporter extends VisibilityHandler {

} // BasicExporter
