package app.ast2;

/**
 * The root of a parsed Java source, as its readers walk it: from its first token on.
 */
public interface RootNode {

	Token getFirstToken();
}
