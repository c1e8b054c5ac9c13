package app.model;

/**
 * A SysML part, which holds the properties an internal block diagram shows.
 */
public interface SysMLPart extends ModelElement3 {
}
