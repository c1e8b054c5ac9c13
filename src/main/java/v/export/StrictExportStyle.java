package v.export;

/**
 * A link of a report to an element of another project: the element's key and its model type,
 * which the page shows as "key : type".
 */
public interface StrictExportStyle {

	String getKey();

	/** The name shown for the element. */
	String getName();

	/** The kind of the element. */
	String getType();
}
