/*
 * Runnable that later enables or disables all panels of the view's current view, using the flag
 * captured at construction.
 */
package app.logicalview;

/**
 * ビューのアクションの有効状態を後から設定する Runnable。
 */
class DeferredFlagSetter implements Runnable {
    final ProjectView view;
    final boolean enabled;

    DeferredFlagSetter(ProjectView view, boolean enabled) {
        this.view = view;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        view.currentView.setAllPanelsEnabled(enabled);
    }
}
