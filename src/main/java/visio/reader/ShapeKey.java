package visio.reader;

import java.util.Objects;

/**
 * Looks a shape up by the master it belongs to (its namespace, null for page shapes) and its ID.
 */
public class ShapeKey {

	private final String namespace;
	private final String id;

	public ShapeKey(String namespace, String id) {
		this.namespace = namespace;
		this.id = id;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ShapeKey)) {
			return false;
		}
		ShapeKey key = (ShapeKey) other;
		return Objects.equals(namespace, key.namespace) && Objects.equals(id, key.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(namespace, id);
	}

	@Override
	public String toString() {
		return namespace + ":" + id;
	}
}
