package app.galriza;

/**
 * As FirstLabelTextUpdater, for the move up and move down labels where the tool bar sets it in
 * another place.
 */
class SecondLabelTextUpdater extends FirstLabelTextUpdater {

    SecondLabelTextUpdater(NavigatorToolBar owner) {
        super(owner);
    }
}
