package app.galriza;

import javax.swing.AbstractButton;

/**
 * The "View as" tool tip of the view button, as ViewAsButtonToolTipUpdater gives it, for one of
 * the places the tool bar sets it.
 */
class ViewAsButtonToolTipUpdaterTwo extends ViewAsButtonToolTipUpdater {

    ViewAsButtonToolTipUpdaterTwo(NavigatorToolBar owner, AbstractButton button) {
        super(owner, button);
    }
}
