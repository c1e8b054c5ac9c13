package app.galriza;

import app.widgets.ToolbarSplitButton;

/**
 * The "View as" tool tip of the view button, as ViewAsButtonToolTipUpdater gives it, for one of
 * the places the tool bar sets it.
 */
class ViewAsToolTipUpdater extends ViewAsButtonToolTipUpdater {

    ViewAsToolTipUpdater(NavigatorToolBar owner, ToolbarSplitButton button) {
        super(owner, button);
    }
}
