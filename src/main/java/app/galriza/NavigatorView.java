package app.galriza;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import app.diagram7.TreeState;

/**
 * A selectable view in the navigator, with tree state that can be saved and restored.
 */
public interface NavigatorView {
    ImageIcon getIcon();

    String getName();

    /** The views name their text under one of these names (getDescription, getTooltip, getTitle). */
    default String getDescription() {
        return getTooltip();
    }

    default String getTooltip() {
        return getTitle();
    }

    default String getTitle() {
        return getName();
    }

    default void refresh() {
    }

    /**
     * The controller of the view; the views take it under their own names (setSelectionFilter,
     * setSelectionModel, setListener), each handing on to the next.
     */
    default void setActionHandler(DiagramActionHandler diagramController) {
        setSelectionFilter(diagramController);
    }

    default void setSelectionFilter(DiagramActionHandler diagramController) {
        setSelectionModel(diagramController);
    }

    default void setSelectionModel(DiagramActionHandler diagramController) {
        setListener(diagramController);
    }

    default void setListener(DiagramActionHandler diagramController) {
    }

    /** The view's component (getTreeComponent, getView in the views). */
    default JComponent getComponent() {
        return getTreeComponent();
    }

    default JComponent getTreeComponent() {
        return getView();
    }

    default JComponent getView() {
        return null;
    }

    /** Puts the saved state back on the view (restoreViewState, setViewPosition, setViewState). */
    default void restoreState(TreeState data) {
        restoreViewState(data);
    }

    default void restoreViewState(TreeState data) {
        setViewPosition(data);
    }

    default void setViewPosition(TreeState data) {
        setViewState(data);
    }

    default void setViewState(TreeState data) {
    }

    /** Fills the state from the view (saveViewState, restoreViewPosition, setSelectionState). */
    default void saveState(TreeState data) {
        saveViewState(data);
    }

    default void saveViewState(TreeState data) {
        restoreViewPosition(data);
    }

    default void restoreViewPosition(TreeState data) {
        setSelectionState(data);
    }

    default void setSelectionState(TreeState data) {
    }

    /** The view is cleared, or shows another project. */
    default void reset() {
    }

    default void setModel(app.project.Project2 project) {
    }

    /** A project was selected in the navigator. */
    default void onElementSelected(app.project.Project2 project) {
    }

    /** The titles the view shows as a browser and as a tree view. */
    default String getBrowserTitle() {
        return getTitle();
    }

    default String getTreeViewTitle() {
        return getTitle();
    }

    /** The navigator's tree was rebuilt, and a stereotype node added or removed in it. */
    default void onTreeUpdated(DiagramActionHandler actionHandler) {
    }

    default void onStereotypeAdded(TreeState node) {
    }

    default void onStereotypeRemoved(TreeState node) {
    }

    /** The project browsers' panes: whether their trees take input, and whether they show a valid model. */
    default void setAllPanelsEnabled(boolean enabled) {
    }

    default boolean isAllPanelsValid() {
        return true;
    }

    /** The tree of a browser pane, and the selection and reveal requests a pane hands on to it. */
    default BaseTreeView getTreeView() {
        return null;
    }

    default void selectElement(app.model.ModelElement3 element) {
    }

    default void selectElements(app.model.ModelElement3[] elements) {
    }

    default void revealElement(app.model.ModelElement3 element, boolean hide) {
    }

    /** The pane is docked or shown (showTree), or hidden (hideTree). */
    default void showTree() {
    }

    default void hideTree() {
    }
}
