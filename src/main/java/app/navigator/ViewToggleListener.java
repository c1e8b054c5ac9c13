package app.navigator;

/**
 * Told when the navigator's view is shown or hidden (its ViewToggle switched).
 */
interface ViewToggleListener {

    void viewToggled(boolean shown);
}
