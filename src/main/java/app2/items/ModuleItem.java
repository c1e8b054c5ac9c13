package app2.items;

/**
 * A module label in the changes tree; it carries nothing of its own.
 */
public class ModuleItem {
}
