/*
 * Empty marker interface with no methods; ExportUtils implements it.
 */
package v.util;

public interface Exportable {
}
