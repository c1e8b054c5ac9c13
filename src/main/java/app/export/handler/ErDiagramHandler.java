/*
 * Entity-relationship and ORM diagrams both use the base handler behaviour unchanged.
 */
package app.export.handler;

public class ErDiagramHandler extends ElementExportHandler {

}
