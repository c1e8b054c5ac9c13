package app.model;

/**
 * A reference to an element by its address: the ids from the outermost owner down to the element,
 * '/' between them. The element's referencedByIterator hands references out.
 */
public class ModelReference {

	private final String address;

	public ModelReference(String address) {
		this.address = address;
	}

	public String getAddress() {
		return address;
	}

	/** The ids of the address, the outermost first and the element's own last. */
	public String[] getIdPath() {
		return address == null || address.isEmpty() ? new String[0] : address.split("/");
	}

	/** The element's own id: the last of the address. */
	public String getId() {
		String[] path = getIdPath();
		return path.length == 0 ? null : path[path.length - 1];
	}

	@Override
	public String toString() {
		return address;
	}
}
