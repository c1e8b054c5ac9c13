/*
 * Empty subclass that inherits all behavior from ElementExportHandler unchanged.
 */
package app.export.handler;

public class BaseElementTable extends ElementExportHandler {

}
