package alvotor.importer;

/**
 * List of AlvoTor element names.
 */
public interface ElementNames {
	/**
	 * Tag names as they appear in the AlvoTor XML file, including the namespace prefix for the
	 * root.
	 */
	String modelRoot = "alvotor:model";
	String folder = "folder";
	String element = "element";
	String documentation = "documentation";
	String property = "property";
	String child = "child";
	String bounds = "bounds";
	String sourceConnection = "sourceConnection";
	String bendpoint = "bendpoint";
	String content = "content";
}
