package app.galriza;

/**
 * As SplitButtonToolTipUpdater, for the expand/collapse split button's tool tip where the tool
 * bar sets it in another place.
 */
class ToolTipFromActionUpdater extends SplitButtonToolTipUpdater {

    ToolTipFromActionUpdater(NavigatorToolBar owner) {
        super(owner);
    }
}
