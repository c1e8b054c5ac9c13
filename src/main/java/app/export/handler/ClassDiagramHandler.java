/*
 * Class diagrams use the base handler unchanged, with no added shape types.
 */
package app.export.handler;

public class ClassDiagramHandler extends ElementExportHandler {

}
