package v.callback;

/**
 * A link from the project being opened to a value outside it (a linked project's file, a
 * setting), named by its key.
 */
public interface Relation {

	String getKey();
}
