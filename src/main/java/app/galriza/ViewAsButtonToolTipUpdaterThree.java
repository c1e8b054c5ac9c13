package app.galriza;

import javax.swing.AbstractButton;

/**
 * The "View as" tool tip of the view button, as ViewAsButtonToolTipUpdater gives it, for one of
 * the places the tool bar sets it.
 */
class ViewAsButtonToolTipUpdaterThree extends ViewAsButtonToolTipUpdater {

    ViewAsButtonToolTipUpdaterThree(NavigatorToolBar owner, AbstractButton button) {
        super(owner, button);
    }
}
