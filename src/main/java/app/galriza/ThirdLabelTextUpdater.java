package app.galriza;

/**
 * As FirstLabelTextUpdater, for the move up and move down labels where the tool bar sets it in
 * another place.
 */
class ThirdLabelTextUpdater extends FirstLabelTextUpdater {

    ThirdLabelTextUpdater(NavigatorToolBar owner) {
        super(owner);
    }
}
