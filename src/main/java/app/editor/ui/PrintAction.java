/*
 * Prints the editor host's content. It detaches the window's focus listeners and marks the host
 * popup-active. Then it runs the page setup dialog and builds a read-only panel sized to the
 * chosen page. That panel is paginated, and the print dialog decides whether to print. The finally
 * block restores the popup flag and editor focus, and posts RestorePrintFocusTask to reattach the
 * listeners.
 */
package app.editor.ui;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.WindowFocusListener;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.plaf.basic.BasicTextUI;
import javax.swing.text.JTextComponent;
import javax.swing.text.View;

import app.i18n.LanguageManager;
import app.print.TextPageable;
import app.text.BasePanel;
import app.util.Logger;

class PrintAction extends AbstractAction {
    final RichTextToolBar owner;

    public PrintAction(RichTextToolBar toolbar) {
        super(LanguageManager.getInstance().translate("Print"));
        this.owner = toolbar;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        WindowFocusListener[] lWindowFocusListeners = null;
        Component lRoot = SwingUtilities.getRoot(this.owner.editorHost);
        Window lWindow = null;
        // If the root is not a Window, no listeners are removed, and the restore task later finds
        // nothing to re-add.
        if (lRoot instanceof Window) {
            lWindow = (Window) lRoot;
            lWindowFocusListeners = lWindow.getWindowFocusListeners();
        }

        // detach the window's focus listeners while the print dialogs are open
        if (lWindow != null && lWindowFocusListeners != null) {
            for (int i = 0; i < lWindowFocusListeners.length; ++i) {
                lWindow.removeWindowFocusListener(lWindowFocusListeners[i]);
            }
        }

        // The earlier flag is saved so the finally block can restore it exactly.
        boolean lWasPopupActive = this.owner.editorHost.isPopupActive();

        try {
            this.owner.editorHost.setPopupActive(true);
            PrinterJob lPrinterJob = PrinterJob.getPrinterJob();
            PageFormat lPageFormat = lPrinterJob.defaultPage();
            PageFormat lPageDialog = lPrinterJob.pageDialog(lPageFormat);
            // PrinterJob.pageDialog returns the same object when the user cancels. The return
            // still runs the finally block, so the flag, focus and listeners are restored on
            // cancel too.
            if (lPageDialog == lPageFormat) {
                return;
            }

            PageFormat lChosenFormat = lPageDialog;
            // Printing uses a separate non-editable panel set up from the host's model, context,
            // style sheet, editor kit and document, not the on-screen editor.
            BasePanel lReadOnlyModelPanel = new BasePanel(this.owner.editorHost.getModel(), this.owner.editorHost.getContext());
            lReadOnlyModelPanel.configure(this.owner.editorHost.getStyleSheet());
            lReadOnlyModelPanel.configure(this.owner.editorHost.getEditorKit());
            lReadOnlyModelPanel.setEditable(false);
            lReadOnlyModelPanel.configure(this.owner.editorHost.getDocument());
            JTextComponent lJTextComponent = lReadOnlyModelPanel.getTextComponent();
            // The root view comes from BasicTextUI, so this cast needs the text component's UI to
            // be a BasicTextUI.
            View lView = ((BasicTextUI) lJTextComponent.getUI()).getRootView(lJTextComponent);
            int lImageableWidth = (int) lChosenFormat.getImageableWidth();
            int lHeight = (int) lChosenFormat.getImageableHeight();
            // The width is the larger of the page's printable width and the component's minimum
            // width plus 10. For example, a printable width of 468 and a minimum of 500 give 510.
            int lWidth = Math.max(lImageableWidth, lJTextComponent.getMinimumSize().width + 10);
            // Setting the view's size first lays the text out at the print width, so the preferred
            // span on axis 1 (View.Y_AXIS) gives the wrapped height.
            lView.setSize(lWidth, lHeight);
            // The height grows to fit the content. For example, a page height of 648 and content
            // of 1500 give 1500.
            lHeight = Math.max(lHeight, (int) lView.getPreferredSpan(1));
            // The component covers the full content height, so the pageable can divide it into
            // pages.
            lJTextComponent.setSize(lWidth, lHeight);
            TextPageable lPageable = new TextPageable(lJTextComponent, lChosenFormat);
            lPageable.paginate();
            lPrinterJob.setPageable(lPageable);
            // If the print dialog is cancelled it returns false, and nothing is printed.
            if (lPrinterJob.printDialog()) {
                lPrinterJob.print();
            }
        } catch (Exception lException) {
            // Page setup, layout and printing errors are logged, not rethrown.
            Logger.error(lException);
        } finally {
            this.owner.editorHost.setPopupActive(lWasPopupActive);
            this.owner.editorHost.requestFocus();
            // Re-adding is posted to the event queue, so events already queued, such as focus
            // changes from the closing dialogs, are dispatched while the listeners are still
            // detached.
            SwingUtilities.invokeLater(new RestorePrintFocusTask(this, lWindow, lWindowFocusListeners));
        }

    }
}
