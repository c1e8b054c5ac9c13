/*
 * Connector handler that adds nothing, so all of its behaviour comes from ConnectorHandler.
 */
package app.diagram.archimatebpmn;

public class EmptyMapper extends ConnectorHandler {

}
