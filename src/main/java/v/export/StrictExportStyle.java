package v.export;

/**
 * A link of a report to an element of another project: the element's key (a) and its model
 * type (b), which the page shows as "key : type".
 */
public interface StrictExportStyle {

	String a();

	String b();

	/** The name shown for the element. */
	String getName();

	/** The kind of the element. */
	String getType();
}
