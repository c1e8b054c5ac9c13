package app2.locate;

/** Brings an element of an editor into view, by its id. */
public interface ElementLocator {

	/** @return whether the editor holds the element. */
	boolean locate(String id);
}
