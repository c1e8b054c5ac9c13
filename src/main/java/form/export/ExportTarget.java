/*
 * Declares no methods; ElementWriter and FormExporter implement it.
 */
package form.export;

public interface ExportTarget {
}
