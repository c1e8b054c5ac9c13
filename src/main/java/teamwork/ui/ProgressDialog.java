/*
 * Modal progress dialog that runs a ProgressCallbacks task on its own thread while it shows a
 * message, a progress bar and optional OK and Cancel buttons. show starts a TaskRunner thread and
 * opens the window only if the task has not already finished; when the task returns, TaskRunner
 * sets finished and AutoShowCheck closes the dialog on the event thread unless cancelPending is
 * set. A running task changes the display through ProgressHandleImpl, whose updates reach the
 * components through MessageUpdater, ProgressUpdater and IndeterminateUpdater. The button
 * listeners call onOk and onCancel, which consult the callbacks before closing.
 */
package teamwork.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.generated.AppFrame;
import app.util.Logger;
import app.util.UiScale;

/**
 * Progress Dialog utility
 *
 * Shows a message and a progress bar while a task runs on a worker thread,
 * with optional OK and Cancel buttons.
 */
public class ProgressDialog extends BaseDialog2 {

    /**
     * Package-visible so the updater runnables can write to it; setMessageLabel swaps the
     * reference without adding the new label to the layout.
     */
    JLabel messageLabel;
    JProgressBar progressBar;
    final ProgressCallbacks handler;



    /**
     * Set to false by show just before the worker starts and to true by TaskRunner after runTask
     * returns; show does not open the window when it is already true.
     */
    boolean finished;

    /**
     * Set by close and read by isClosed; the handle's setters stop working once it is true.
     */
    private boolean dismissed;

    /** The Cancel button, for the listeners that press it and the handles that hide it. */
    @Override
    public javax.swing.AbstractButton getCancelButton() {
        return super.getCancelButton();
    }


    /**
     * When false, Cancel does not close the dialog; it hides the buttons and the dialog waits for
     * the task to end.
     */
    private boolean cancellable = true;

    private JPanel buttonPanel;
    /**
     * Latched on the first Cancel of a non-cancellable dialog, so later clicks are ignored.
     */
    private boolean cancelRequested;
    /**
     * Set when canClose refuses a cancel; AutoShowCheck then leaves the dialog open after the task
     * ends.
     */
    boolean cancelPending = false;

    /**
     * Builds the components, including the buttons the callbacks ask for, then sets position mode,
     * modality and a size that depends on those buttons.
     */
    public ProgressDialog(ProgressCallbacks handler) {
        this.handler = handler;
        buildLayout();
        configure();
    }

    public void setMessageLabel(JLabel label) {
        messageLabel = label;
    }

    /**
     * Returning false keeps Escape from closing the dialog, so cancelling goes through the Cancel
     * button and the callbacks.
     */
    @Override
    protected boolean closesOnEscape() {
        return false;
    }

    /**
     * Displays the ProgressDialog in the current Swing thread.
     *
     * @param parent the parent Component for the dialog
     * @param indeterminate if true, display indeterminate progress display
     * @param hasDecoration if false, the dialog is undecorated and covers the
     * root component of the parent
     */
    public void show(Component parent, boolean indeterminate, boolean hasDecoration) {
        progressBar.setIndeterminate(indeterminate);
        DialogWindow win = DialogWindow.create(parent, true);
        // An undecorated dialog takes the bounds of the parent's root window in screen
        // coordinates, scaled by UiScale; with no root the bounds are left unchanged.
        if (!hasDecoration) {
            win.setUndecorated(true);

            Component rootComp = SwingUtilities.getRoot(parent);
            if (null != rootComp) {
                setPositionMode(1);
                // scale rect
                setDialogBounds(UiScale.getInstance().scaleBounds(getScreenBounds(rootComp)));
            }
        }
        try {
            Logger.log("setEDialogPane ---------------------------");
            win.setDialogPane(this);
        } catch (Exception e) {
            Logger.error("setEDialogPane throw exception");
            Logger.log(e);
        }
        // Reset before the worker starts, so a true value left by an earlier run cannot stop the
        // window from opening.
        finished = false;
        new Thread(new TaskRunner(this)).start();


        // A task that finished before this check means the window is never shown.
        if (!finished) {
            // Widens the window to its preferred width plus 10 scaled pixels when it came out
            // narrower.
            if (win.getWidth() < win.getPreferredSize().width) {
                win.setSize(win.getPreferredSize().width + UiScale.getInstance().scale(10), win.getHeight());
            }

            // A blank message is replaced by "Waiting...", which updateMessage sets without
            // translating.
            if (messageLabel.getText() == null || messageLabel.getText().trim().equals("")) {
                updateMessage("Waiting...");
            }
            try {
                Logger.log("showDialog ---------------------------");
                win.showDialog();
            } catch (Exception e) {
                Logger.error("showDialog exception " + isClosed());
                Logger.log(e);
            }
        }
    }

    /**
     * Starts from the component's bounds, replaced by the union of its children's screen bounds
     * when it has any; an AppFrame with a content component keeps that component's top edge inside
     * a 1-pixel inset of the union. Example: a union of (0,0,800,600) with the content at screen y
     * 30 gives x 1, y 30, width 798 and height 569.
     */
    private static Rectangle getScreenBounds(Component c) {
        Rectangle rect = null;

        // get the bounds of the screen by combining all the children
        rect = c.getBounds();
        rect = computeBounds(c, rect);

        // adjust for situations in which child has been moved
        // out of the parent's bounds, such as the decoration border
        if (c instanceof AppFrame) {
            AppFrame appFrame = (AppFrame) c;
            JComponent parent = appFrame.getContentComponent();
            if (null != parent) {
                Rectangle adjustedRect = getParentScreenBounds(parent);
                Rectangle origRect = rect;
                rect = adjustedRect;

                int border = 1;
                rect.x = origRect.x + border;
                rect.width = origRect.width - (2 * border);

                rect.height = (origRect.y + origRect.height - border) - rect.y;
            }
        }

        return rect;
    }

    /**
     * A container with children yields their union and discards the given rectangle; any other
     * component returns the rectangle unchanged.
     */
    private static Rectangle computeBounds(Component c, Rectangle retval) {
        if (c instanceof Container) {
            Container parent = (Container) c;
            int ccount = parent.getComponentCount();
            if (ccount > 0) {
                retval = unionChildBounds(parent, ccount);
            }
        }

        return retval;
    }

    /**
     * Reached only with ccount above zero, so the result is not null; the first child's rectangle
     * is grown in place, and since getBounds returns a new Rectangle no component is affected.
     */
    private static Rectangle unionChildBounds(Container parent, int ccount) {
        Rectangle childrenUnion = null;
        for (int i = 0; i < ccount; i++) {
            Component child = parent.getComponent(i);

            // convert child's bounds to screen coordinates;
            // needed to ensure the same coordinate space for when we union
            // the rectangles together
            Rectangle childBounds = getComponentScreenBounds(parent, child);

            // form the union of this rect with those from its siblings;
            // this will be the bounds for the parent
            if (null == childrenUnion) {
                childrenUnion = childBounds;
            } else {
                childrenUnion.add(childBounds);
            }
        }

        return childrenUnion;
    }

    /**
     * getBounds is relative to the parent, so only the location is converted to screen
     * coordinates; the size is kept.
     */
    private static Rectangle getComponentScreenBounds(Container parent, Component child) {
        Rectangle childBounds = child.getBounds();
        Point p = childBounds.getLocation();
        SwingUtilities.convertPointToScreen(p, parent);
        childBounds.setLocation(p);
        return childBounds;
    }

    /**
     * Without a grandparent the bounds stay in the component's parent-relative coordinates.
     */
    private static Rectangle getParentScreenBounds(JComponent parent) {
        Rectangle parentBounds = parent.getBounds();
        Container grandParent = parent.getParent();
        if (null != grandParent) {
            Point p = parentBounds.getLocation();
            SwingUtilities.convertPointToScreen(p, grandParent);
            parentBounds.setLocation(p);
        }

        return parentBounds;
    }

    @Override
    public void close() {
        dismissed = true;
        super.close();

    }

    private void configure() {

        setPositionMode(4);
        setModalDialog(true);
        int height = 150;
        // A dialog without any button is 100 high instead of 150; the width stays 400.
        if (!handler.hasOkButton() && !handler.hasCancelButton()) {
            height = 100;
        }
        setDialogSize(400, height);
    }

    /**
     * The message fills the center; below it sit the progress bar, a scaled 10-pixel gap and the
     * button row, all inside 20-pixel side borders.
     */
    private void buildLayout() {
        messageLabel = new JLabel("Waiting...");
        progressBar = new JProgressBar();
        progressBar.setIndeterminate(true);

        JComponent buttonPanel = buildButtons();

        JPanel bottom = new JPanel(new BorderLayout());
        bottom.add(progressBar, BorderLayout.NORTH);
        bottom.add(Box.createVerticalStrut(UiScale.getInstance().scale(10)), BorderLayout.CENTER);
        bottom.add(buttonPanel, BorderLayout.SOUTH);

        JPanel content = new JPanel();
        content.setLayout(new BorderLayout());
        content.add(messageLabel, BorderLayout.CENTER);
        content.add(bottom, BorderLayout.SOUTH);
        content.setBorder(UiScale.getInstance().createBorder(0, 20, 0, 20));

        setLayout(new BorderLayout());
        add(content);
    }

    private JComponent buildButtons() {
        LanguageManager lang = LanguageManager.getInstance();

        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, UiScale.getInstance().scale(5), 0));
        ButtonBar bar = new ButtonBar();

        JButton button;
        // setOkButton and setCancelButton register the buttons with the base dialog, which is
        // where the handle and the listeners look them up through getOkButton and getCancelButton.
        if (handler.hasOkButton()) {
            button = createButton(lang.translate(handler.getOkButtonText()), handler.getOkMnemonic(), new OkButtonListener2(this));
            setOkButton(button);

            buttonPanel.add(button);
            bar.addButton(button);
        }
        if (handler.hasCancelButton()) {
            button = createButton(lang.translate("Cancel"), 'C', new CancelButtonListener2(this));
            setCancelButton(button);
            
            buttonPanel.add(button);
            bar.addButton(button);
        }

        bar.setButtonWidth(UiScale.getInstance().scale(75));

        // Kept so onCancel can hide the button row and shrink the dialog by its height.
        this.buttonPanel = buttonPanel;
        return buttonPanel;
    }

    private JButton createButton(String label, char mnemonic, ActionListener listener) {
        return SwingUtil.createButton(label, mnemonic, null, listener);
    }

    
    // event handlers

    final void onOk() {
        // The callback runs before close, so it still sees the dialog open.
        handler.onOkPressed();
        Logger.log("okPressed ");

        close();

    }

    final void onCancel() {
        // Ignores clicks once a non-cancellable cancel has been requested; otherwise
        // onCancelPressed runs on every click.
        if (cancelRequested) {
            return;
        }

        handler.onCancelPressed();
        Logger.log("cancelPressed ");
        if (cancellable) {
            // 还需要询问是否真的cancel？
            if (handler.canClose(this)) {
                forceClose();
            } else {
                cancelPending = true;
            }

        } else {

            // A non-cancellable task keeps running: the buttons disappear, the dialog shrinks by
            // their height, and AutoShowCheck closes it once the task returns.
            updateMessage("Canceling...");
            int buttonPanelHeight = buttonPanel.getSize().height;
            buttonPanel.setVisible(false);
            setDialogSize(getDialogWidth(), getDialogHeight() - buttonPanelHeight);
            cancelRequested = true;
        }
    }

    /**
     * Closes through the base class directly, so the dismissed flag is not set and isClosed still
     * returns false afterward.
     */
    public void forceClose() {
        super.close();

    }
    public void setMessage(String message) {
        updateMessage(message);
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public ProgressHandle createHandle(Component component) {
        return new ProgressHandleImpl(this, component);
    }

    /**
     * Runs the label update at once on the event thread and queues it from any other thread, so a
     * worker can call it directly.
     */
    protected void updateMessage(final String message) {

        Runnable updateMessageX = new MessageUpdater(this, message);
        if (SwingUtilities.isEventDispatchThread()) {
            updateMessageX.run();
        } else {
            SwingUtilities.invokeLater(updateMessageX);
        }
    }
    /**
     * Uses the same thread handling as updateMessage, for the bar value.
     */
    protected void updateProgress(final int value) {
        Runnable update = new ProgressUpdater(this, value);
        if (SwingUtilities.isEventDispatchThread()) {
            update.run();
        } else {
            SwingUtilities.invokeLater(update);
        }
    }
    public boolean isClosed() {
        return dismissed;
    }
}
