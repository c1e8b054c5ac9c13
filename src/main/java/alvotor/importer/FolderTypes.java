package alvotor.importer;

/**
 * List of well-known AlvoTor folder types.
 */
public interface FolderTypes {
	/**
	 * A folder of this type gets no model container; its children are collected under the
	 * enclosing parent.
	 */
	String diagrams = "diagrams";
}
