/*
 * Builds the line style management panel from three parts: a toolbar, a split pane, and an
 * OK/Cancel/Apply button bar. The split pane holds the reorderable style list on the left, with
 * the editor above the preview on the right. The panel edits a copy of the given list, and one
 * controller handles every change. The listeners built here route list selection and editor events
 * to that controller. The static showDialog wraps the panel in a dialog owned by the given frame.
 */
package ui.linestyle;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import app.dialog2.BaseOptionsPanel;
import app.dialog2.RotateDialog;
import app.stencil.dialog2.UiFactory;
import ui.stroke.LineStyleList;
import v.reorder.ListReorderPanel;

/**
 * Panel for managing a list of line styles. Edits are made on a copy and
 * committed to the original list on apply / OK.
 */
public class LineStyleDialog extends BaseOptionsPanel {

    private final LineStyleList originalStyles;
    private LineStyleList styles;

    LineStyleController controller;

    private StrokeList styleList;
    private StrokePreview previewPanel;
    private StrokeEditor editorPanel;

    public LineStyleDialog(LineStyleList originalStyles) {
        this.originalStyles = originalStyles;
        // This is the working copy, and the original stays unchanged until the controller commits.
        this.styles = originalStyles.copy();

        // The controller must exist before buildLayout runs, because the toolbar and the style
        // list both receive it there.
        this.controller = new LineStyleController(this);

        buildLayout();
        // Listeners are bound after layout because they attach to components created during
        // layout.
        bindListeners();

        // Selecting the first entry fires the selection listener bound above, which loads that
        // style into the editor and preview.
        styleList.setSelectedIndex(0);
    }

	public static void showDialog(JFrame owner, LineStyleList copy) {
		// Edits made in the dialog are committed back into the list passed here.
		LineStyleDialog dlg = new LineStyleDialog(copy);
        RotateDialog dialog = new RotateDialog(owner, "Manage Line Style", true, dlg);
        dialog.setSize(500, 450);
        dialog.layoutDialog();
        dialog.setVisible(true);
	}


    // ------------------------------------------------------------------
    // Layout construction — each concern in its own method
    // ------------------------------------------------------------------

    private void bindListeners() {
        styleList.addListSelectionListener(new DialogSelectionListener(this));
        editorPanel.setListeners(new StyleChangeListener(this),
                         new SelectedItemListener(this));
    }

    private void buildLayout() {
        LineStyleToolBar toolBar = new LineStyleToolBar(controller);
        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.NORTH);
        add(createSplitPane(), BorderLayout.CENTER);
        add(createButtonBar(), BorderLayout.SOUTH);
        toolBar.bindSelection(this); // wires the selection-enabler that needs dialog
    }

    private Component createSplitPane() {
        styleList = new StrokeList(styles, controller);
        JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
        splitPane.setContinuousLayout(true);
        splitPane.setLeftComponent(new ListReorderPanel(styleList));
        splitPane.setRightComponent(createRightPanel());
        return splitPane;
    }

    private Component createRightPanel() {
        previewPanel = new StrokePreview();
        editorPanel = new StrokeEditor();
        JPanel right = new JPanel(new BorderLayout());
        right.add(editorPanel, BorderLayout.CENTER);
        right.add(previewPanel, BorderLayout.SOUTH);
        return right;
    }

    private Component createButtonBar() {
        // ApplyListener commits, CancelListener commits and closes through ok, and ResetListener
        // closes without committing through cancel.
        return UiFactory.getInstance().createOkCancelApplyPanel(
            this, new ApplyListener(this), new CancelListener(this), new ResetListener(this));
    }

    // ------------------------------------------------------------------
    // Apply / OK / Cancel
    // ------------------------------------------------------------------

    protected void apply() {
        commitEdits();
    }

    protected void ok() {
        commitEdits();
        closeDialog();
    }

    /**
     * Closes without committing; edits already committed by an earlier apply stay in the original
     * list.
     */
    protected void cancel() {
        closeDialog();
    }

    /** Delegates to the controller, which commits only if there are changes. */
    private void commitEdits() {
        controller.commit();
    }

    // ------------------------------------------------------------------
    // Accessors (used by controller / listeners)
    // ------------------------------------------------------------------

    public StrokeList getStyleList()            { return styleList; }
    public StrokePreview getPreviewPanel()         { return previewPanel; }
    public StrokeEditor getEditorPanel()         { return editorPanel; }
    public LineStyleList getStyles()               { return styles; }
    public LineStyleList getOriginalStyles()       { return originalStyles; }


}
