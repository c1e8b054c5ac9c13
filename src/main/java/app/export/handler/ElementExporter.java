/*
 * Uses ModelInfoBuilder as it stands and overrides none of its methods.
 */
package app.export.handler;

public class ElementExporter  extends ModelInfoBuilder {

} // ElementExporter
