package app.alvotor.importer;

/**
 * The names an exchange file gives its element names and property definitions: the element that
 * holds a name (<code>label</code> or <code>name</code>), the element that holds the property
 * definitions and the element of one definition.
 */
public class PropertyKeys {

	/** The element that holds an element's name; also read as {@link #value}. */
	public final String name;
	public final String value;
	public final String containerName;
	public final String itemName;

	public PropertyKeys(String name, String containerName, String itemName) {
		this.name = name;
		this.value = name;
		this.containerName = containerName;
		this.itemName = itemName;
	}
}
