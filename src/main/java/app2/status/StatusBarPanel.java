package app2.status;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

import app.startpage.AltaLix;

/**
 * The status bar of a shape editor window, with the bar that shows that the window is busy (while
 * it reloads what it keeps between runs).
 */
public class StatusBarPanel extends JPanel {

    private final AltaLix host;
    private final ActivityBar progressBar = new ActivityBar();

    public StatusBarPanel(AltaLix host) {
        super(new BorderLayout());
        this.host = host;
        add(progressBar, BorderLayout.EAST);
    }

    public AltaLix getHost() {
        return host;
    }

    public ActivityBar getProgressBar() {
        return progressBar;
    }

    /** A progress bar that runs without a known end while active. */
    public static class ActivityBar extends JProgressBar {

        public void setActive(boolean active) {
            setIndeterminate(active);
        }

        public boolean isActive() {
            return isIndeterminate();
        }
    }
}
