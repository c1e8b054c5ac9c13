package app.navigator;

/**
 * Told when the navigator's view is shown or hidden (its ViewToggle switched).
 */
interface ImportKeyDialog {

    void viewToggled(boolean shown);
}
