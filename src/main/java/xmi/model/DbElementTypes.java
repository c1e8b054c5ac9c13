package xmi.model;

/**
 * The database element type names shared by the XMI readers of database elements. The readers that
 * implement it use the names as literals, so it holds none yet.
 */
public interface DbElementTypes {
}
