package app.license.ui;

import javax.swing.JComponent;

/**
 * A page of the licence dialog: the title and subtitle the dialog shows over it, its buttons and
 * links, its view, and the transitions the dialog runs when the page is left and when it is
 * entered (none where null).
 */
public interface LicenseDialogPage {

    String getTitle();

    String getSubtitle();

    /** The page's buttons, right to left as the dialog lays them out; null for none. */
    DialogButton[] getButtons();

    /** Whether the page may be left for the community edition (the downgrade link). */
    boolean isCancellable();

    /** Whether the page offers the support team's contact link. */
    boolean isTrialAvailable();

    /** Brings the page back to its first state; the dialog calls it each time the page comes up. */
    void reset();

    JComponent getView();

    /** Called once the page is shown and the dialog has the focus. */
    void onShow();

    /** The transition the page runs as the dialog leaves it for the next one; null for none. */
    ProgressThread createPreviousPage(LicenseDialog dialog, LicenseDialogPage next);

    /** The transition the page runs as the dialog comes to it from the previous one; null for none. */
    ProgressThread createNextPage(LicenseDialog dialog, LicenseDialogPage previous);
}
