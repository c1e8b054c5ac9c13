package app.model7;

import app.model.merge.ViewBuilder;

/**
 * Sets the visibility flags of a view builder; hideAll clears all three.
 */
public class ViewToggles {

    public ViewToggles() {
    }

    public void showRoot(ViewBuilder builder) {
        builder.setRootShown(true);
    }

    public void showLeft(ViewBuilder builder) {
        builder.setLeftShown(true);
    }

    public void showRight(ViewBuilder builder) {
        builder.setRightShown(true);
    }

    public void hideAll(ViewBuilder builder) {
        builder.setRootShown(false);
        builder.setLeftShown(false);
        builder.setRightShown(false);
    }

    // The names ModelContext calls.

    public void apply(ViewBuilder builder) {
        showRoot(builder);
    }

    public void revert(ViewBuilder builder) {
        showLeft(builder);
    }

    public void discard(ViewBuilder builder) {
        hideAll(builder);
    }

    // The names the resolution panel calls: overwrite keeps the local side, revert takes the
    // remote side, merge keeps both, reset clears the choice.

    public void overwrite(ViewBuilder builder) {
        showRoot(builder);
    }

    public void merge(ViewBuilder builder) {
        showRight(builder);
    }

    public void reset(ViewBuilder builder) {
        hideAll(builder);
    }
}
