package app.galriza;

/**
 * As FirstLabelTextUpdater, for the move up and move down labels where the tool bar sets it in
 * another place.
 */
class FourthLabelTextUpdater extends FirstLabelTextUpdater {

    FourthLabelTextUpdater(NavigatorToolBar owner) {
        super(owner);
    }
}
