/*
 * Shows a small dialog with a "Close Full Screen" button while an application frame is in
 * full-screen mode. With the enterprise flag set, enter and exit only notify EventDispatcher.
 * Otherwise enter adds a shared FullScreenWindowListener to the frame and opens the dialog, and
 * exit removes that listener and closes it. The static fullScreenFrame holds the latest dialog.
 * The static enabled flag is cleared when the user closes the dialog's window and set again by the
 * button, and it decides whether showFullScreen opens a new dialog.
 */
package app.diagram11;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.WindowListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.WindowConstants;

import app.events2.EventDispatcher;
import app.i18n.LanguageManager;
import app.util3.LicenseFlags;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.generated.AppFrame;
import app.util.UiScale;

public class FullScreenPanel extends BaseDialog2
{
    /**
     * One listener instance shared by every frame; it keeps the saved dialog location of each
     * frame.
     */
    private static WindowListener windowListener;
    AppFrame window;
    /**
     * The most recently created dialog; showFullScreen closes it before building the next one.
     */
    static DialogWindow fullScreenFrame;
    public static boolean enabled;
    
    static {
        FullScreenPanel.windowListener = new FullScreenWindowListener();
        FullScreenPanel.fullScreenFrame = null;
        FullScreenPanel.enabled = true;
    }
    
    /**
     * The listener is added only when the frame is also a Window; the dialog opens either way.
     */
    public static void enter(final AppFrame appFrame) {
        if (LicenseFlags.isEnterpriseEnabled()) {
            EventDispatcher.begin().notifyState(appFrame, true);
        } else {
            if (appFrame instanceof Window) {
                final Window window = (Window)appFrame;
                window.addWindowListener(FullScreenPanel.windowListener);
            }
            showFullScreen(appFrame);
        }
    }
    
    static void showFullScreen(final AppFrame appFrame) {
        // The old dialog is closed first, so at most one stays open, even when enabled is false
        // and no new one is made.
        if (FullScreenPanel.fullScreenFrame != null) {
            FullScreenPanel.fullScreenFrame.close();
        }
        if (!FullScreenPanel.enabled) {
            return;
        }
        final FullScreenPanel fullScreenPanel = new FullScreenPanel(appFrame);
        (FullScreenPanel.fullScreenFrame = DialogWindow.create((Component)appFrame, false)).addWindowListener(new FullScreenCloseListener());
        FullScreenPanel.fullScreenFrame.setTitle(LanguageManager.getInstance().translate("Full Screen"));
        // Do nothing on close, so closing goes through the close listener and the button.
        FullScreenPanel.fullScreenFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        ((JComponent)FullScreenPanel.fullScreenFrame.getContentPane()).setBorder(null);
        FullScreenPanel.fullScreenFrame.setContent(fullScreenPanel);
        FullScreenPanel.fullScreenFrame.setResizable(false);
        // Packing before the position is worked out gives the real width and height used below.
        FullScreenPanel.fullScreenFrame.pack();
        // place near the bottom right corner of the screen
        final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // On a 1920x1080 screen with a 200x60 dialog and scale(50) returning 50, the dialog is
        // placed at (1670, 970).
        final int n = screenSize.width - FullScreenPanel.fullScreenFrame.getWidth() - UiScale.getInstance().scale(50);
        final int n2 = screenSize.height - FullScreenPanel.fullScreenFrame.getHeight() - UiScale.getInstance().scale(50);
        FullScreenPanel.fullScreenFrame.setLocation(n, n2);
        FullScreenPanel.fullScreenFrame.show();
    }
    
    /**
     * On the direct path, nothing happens until a dialog has been created at least once.
     */
    public static void exit(final AppFrame appFrame) {
        if (LicenseFlags.isEnterpriseEnabled()) {
            EventDispatcher.begin().notifyState(appFrame, false);
        } else if (FullScreenPanel.fullScreenFrame != null) {
            if (appFrame instanceof Window) {
                final Window window = (Window)appFrame;
                window.removeWindowListener(FullScreenPanel.windowListener);
            }
            FullScreenPanel.fullScreenFrame.close();
        }
    }
    
    FullScreenPanel(final AppFrame window) {
        super();
        this.window = window;
        this.buildUi();
    }
	
	/**
	 * The only child is the close button, which reaches CloseButtonListener and so closes this
	 * dialog and unlocks the frame.
	 */
	private void buildUi() {
        this.setBorder(null);
        final JButton button = new JButton(LanguageManager.getInstance().translate("Close Full Screen"));
        button.addActionListener(new CloseButtonListener(this));
        this.add(button);
        this.styleButton(button);
        this.layoutButton(button);
    }
}
