package app.license.ui;

import javax.swing.JComponent;
import javax.swing.JPanel;

import app.i18n.LanguageManager;

/**
 * The base of the licence dialog's pages: a transparent panel of the dialog that shows it, which
 * is its own view. A page has no title, buttons or transitions until it gives some; the back,
 * cancel and close buttons it may give go back a page or close the dialog.
 */
public abstract class LicensePage extends JPanel implements LicenseDialogPage {

    static final int BACK_BUTTON = 1;
    static final int CANCEL_BUTTON = 2;
    static final int CLOSE_BUTTON = 3;

    private final LicenseDialog context;

    public LicensePage(LicenseDialog context) {
        this.context = context;
        setOpaque(false);
    }

    /** The dialog that shows the page. */
    public LicenseDialog getContext() {
        return context;
    }

    public LicenseDialog getDialog() {
        return context;
    }

    /** Takes the page's options before it builds its components. */
    protected void configure(Object... options) {
    }

    public String getTitle() {
        return null;
    }

    public String getSubtitle() {
        return null;
    }

    public DialogButton[] getButtons() {
        return null;
    }

    public boolean isCancellable() {
        return false;
    }

    public boolean isTrialAvailable() {
        return true;
    }

    public void reset() {
    }

    public JComponent getView() {
        return this;
    }

    public void onShow() {
    }

    public ProgressThread createPreviousPage(LicenseDialog dialog, LicenseDialogPage next) {
        return null;
    }

    public ProgressThread createNextPage(LicenseDialog dialog, LicenseDialogPage previous) {
        return null;
    }

    /** Goes back to the page before, where there is one. */
    protected DialogButton createBackButton() {
        return new DialogButton(BACK_BUTTON, LanguageManager.getInstance().translate("Back"), new Runnable() {
            public void run() {
                if (context.canGoBack()) {
                    context.goBack();
                }
            }
        }, true);
    }

    /** The page's first button: back a page, as the pages that give back and close have it. */
    protected DialogButton getPrimaryButton() {
        return createBackButton();
    }

    protected DialogButton getSecondaryButton() {
        return createCloseButton();
    }

    protected DialogButton createCancelButton() {
        return new DialogButton(CANCEL_BUTTON, LanguageManager.getInstance().translate("Cancel"), new CloseAction(), true);
    }

    protected DialogButton createCloseButton() {
        return new DialogButton(CLOSE_BUTTON, LanguageManager.getInstance().translate("Close"), new CloseAction(), true);
    }

    /** Closes the dialog (an expired trial shuts the program down, as the dialog's close says). */
    private final class CloseAction implements Runnable {
        public void run() {
            context.close();
        }
    }
}
