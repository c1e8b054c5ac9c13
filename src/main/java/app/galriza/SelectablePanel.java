package app.galriza;

/**
 * Marks the trees, tree models and panels of the project browsers whose selection the user can
 * move; no caller reaches them through this type, so it names no members.
 */
public interface SelectablePanel {
}
