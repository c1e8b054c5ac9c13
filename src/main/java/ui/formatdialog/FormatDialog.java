/*
 * Dialog panel for editing a BrushFormatCollection. The constructor clones the original into a
 * working copy, and a reorderable list and a preview show that copy, while an optional header
 * panel and a footer panel act on it. All edits go to the working copy, and commit copies it back
 * into the original, so closing without commit leaves the original untouched. DialogProxy is the
 * route from the footer and the preview back to this class.
 */
package ui.formatdialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import app.util.UiScale;

public class FormatDialog extends app.dialog2.BaseOptionsPanel {

    /**
     * Show the Dialog
     * @param frame
     * @param title
     * @param original
     * @param header
     * @param footer
     */
    public static void showDialog(JFrame frame, String title,
        app.brushes.BrushFormatCollection original, DialogPanel header, ButtonPanel footer) {
        // The panel is built before the dialog wraps it; the size of 650 by 400 is scaled by
        // UiScale.
        FormatDialog p = new FormatDialog(frame, original, header, footer);
        app.dialog2.RotateDialog dialog = new app.dialog2.RotateDialog(frame, title ,true, p);
        dialog.setSize(createSize(650, 400));
        dialog.layoutDialog();
        dialog.setVisible(true);
    }

    private static Dimension createSize(int width, int height) {
        return UiScale.instance().scale(width, height);
    }

    private final JFrame frame;

    private app.brushes.BrushFormatCollection original;
    private app.brushes.BrushFormatCollection working;
    BrushFormatList list;
    BrushPreviewHost preview;
    private DialogPanel header;
    private ButtonPanel footer;

    private BrushListActions editor;

    private DialogProxy adapter;

    public FormatDialog(JFrame frame, app.brushes.BrushFormatCollection original,
        DialogPanel header, ButtonPanel footer) {
        this.frame = frame;
        this.original = original;
        // edit a copy of the list.
        this.working = (app.brushes.BrushFormatCollection) original.clone();
        // The header's model edits the working copy, never the original.
        this.editor = new BrushListActions(this, working);
        this.adapter = new DialogProxy(this);
        this.header = header;

        this.footer = footer;

        // setup is delegated. ok and cancel buttons are setup
        if (this.footer == null) {
            this.footer = new OkCancelPanel();
        }
        // The controller is set before the buttons are taken, because the buttons' handlers call
        // it.
        this.footer.setController(adapter);

        setOkButton(this.footer.getOkButton());
        setCancelButton(this.footer.getCancelButton());

        // buildLayout must run before addSelectionListener and header.setDialog, because the list
        // is created inside createSplitPane and both register listeners on it.
        buildLayout();
        addSelectionListener();

        // add list selection listener.
        if (header != null) {
            header.setModel(editor);
            header.setDialog(this);
        }
    }

    private void addSelectionListener() {
        list.addListSelectionListener(new ListSelectionHandler(this));
    }

    private void buildLayout() {
        JPanel si = this;
        si.setLayout(new BorderLayout());

        Component headerC = headerComponent();
        if (headerC != null) {
            si.add(headerC, BorderLayout.NORTH);
        }
        si.add(createSplitPane(), BorderLayout.CENTER);
        si.add(footerComponent(), BorderLayout.SOUTH);
    }

    private Component footerComponent() {
        return footer;
    }

    private Component headerComponent() {
        return header;
    }

    private Component createSplitPane() {
        list = new BrushFormatList(working);
        preview = new BrushPreviewHost(adapter);
        JSplitPane splitPane = new JSplitPane();
        splitPane.setContinuousLayout(true);
        // The list sits inside a reorder panel on the left; the preview scrolls on the right and
        // receives the proxy rather than the dialog.
        splitPane.setLeftComponent(new v.reorder.ListReorderPanel(list));
        splitPane.setRightComponent(new JScrollPane(preview));

        // divider.
        splitPane.setDividerLocation(defaultDividerLocation(300));
        return splitPane;
    }

    private static int defaultDividerLocation(int width) {
        return UiScale.instance().scale(width);
    }

    public BrushFormatList getList() {
        return list;
    }

    public BrushPreviewHost getPreview() {
        return preview;
    }

    public JFrame getFrame() {
        return frame;
    }



// ========== actions. ==========

    public void refreshSelection() {
        // updateUI redraws the list rows after edits; the preview then shows the selected brush,
        // or null when nothing is selected.
        list.updateUI();
        preview.setBrush((app.brushes.BrushFormat) list.getSelectedValue());
    }

    public void commit() {
        // Copies the working collection into the original; the OK button calls this through
        // DialogProxy.
        original.copyFrom(working);
    }

// ========== changed.  ==========

    public app.brushes.BrushFormatCollection getWorking() {
        return working;
    }

    /**
     * Set by markChanged and never cleared in this class, so it records any change since the
     * dialog was built.
     */
    private boolean changed = false;

    public boolean isChanged() {
        return changed;
    }

    /**
     * Always returns true.
     */
    public boolean markChanged() {
        changed = true;

        return true;
    }
}
