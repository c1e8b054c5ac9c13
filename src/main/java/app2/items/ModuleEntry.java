package app2.items;

/**
 * An entry listed under a changed element in the version control tree: one of the changed items
 * that the element holds.
 */
public interface ModuleEntry {
}
