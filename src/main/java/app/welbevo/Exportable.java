/*
 * Empty marker interface with no methods; ExportContext implements it.
 */
package app.welbevo;

public interface Exportable {
}
