package app.model;

/**
 * A SysML structure, which holds the properties an internal block diagram shows.
 */
public interface SysMLStructure extends ModelElement3 {
}
