package ui.formatdialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Base class for idividual panels that appear in the tool header.<br>
 * Toolbar panel. Appears in the top of header options dialog.
 */
public abstract class DialogPanel extends JPanel {

    protected BrushListActions model;
    private Container buttonArea;
    protected FormatDialog dialog;

    /**
     * The toolbar returned by the UI factory fills the whole panel, and createButton later adds
     * buttons to it.
     */
    public DialogPanel() {
        setLayout(new BorderLayout());
        add(buttonArea = app.stencil.dialog2.UiFactory.getInstance().createToolBar());
    }

    public void setModel(BrushListActions model) {
        this.model = model;
    }

    public BrushListActions getModel() {
        return model;
    }

    /**
     * Create a user action.
     * @param toolTip
     * @param image
     * @param listener
     * @return Action
     */
    protected Action createAction(String toolTip, String image, ActionListener listener) {
        ActionWrapper a = new ActionWrapper(this, toolTip, listener);
        a.putValue(Action.SHORT_DESCRIPTION, toolTip);
        if (image != null) {
            a.putValue(Action.SMALL_ICON, app.icons.IconResolver.resolveIcon(image));
        }
        return a;
    }

    /**
     * Create button that represents the action.
     * @param action
     */
    protected JButton createButton(Action action) {
        JButton b = app.stencil.dialog2.UiFactory.getInstance().createToolBarButton();
        b.setAction(action);
        // Clears the text the action supplied, so the button shows only its icon.
        b.setText(null);
        buttonArea.add(b);
        return b;
    }

    /**
     * Must be called after the dialog's list exists, because it adds a listener to that list
     * straight away.
     */
    public void setDialog(FormatDialog dialog) {
        this.dialog = dialog;
        dialog.getList().addListSelectionListener(new EditorSelectionListener(this));
    }

    /**
     * update controls from model.
     * @param list
     */
    protected void updateFromSelection(BrushFormatList list) {
    }
}
