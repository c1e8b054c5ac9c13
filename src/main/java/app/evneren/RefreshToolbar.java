/*
 * Panel holding a single refresh button; a click calls refresh on the DocPanel given at
 * construction. The exactRefresh flag picks where the tooltip comes from: the menu's refresh label
 * with a RefreshTooltipCallback, or the translated "Refresh" text with a
 * RefreshLabelTooltipCallback. Either callback later resets the tooltip on the stored button.
 */
package app.evneren;

import com.jidesoft.swing.JideButton;

import java.awt.FlowLayout;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.galriza.MenuLabels;
import app.config.AppSettings;
import app.i18n.LanguageManager;
import app.icons.IconButton;
import app.altalix.IconLoader;

public class RefreshToolbar extends JPanel {
    public static final ImageIcon REFRESH_ICON = IconLoader.load("icons/toolbar/Refresh.png");
    protected JButton refreshButton;
    private final DocPanel controller;

    public RefreshToolbar(DocPanel docPanel, boolean exactRefresh) {
        this.controller = docPanel;
        buildLayout(exactRefresh);
    }

    private void buildLayout(boolean exactRefresh) {
        // Zero horizontal and vertical gaps.
        setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        JButton refreshBtn = createRefreshButton(exactRefresh);
        add(refreshBtn);
    }

    final void refresh() {
        this.controller.refresh();
    }

    public JButton createRefreshButton(boolean exactRefresh) {
        // The field is set before any callback is created, because both callbacks read
        // refreshButton when they run.
        this.refreshButton = createToolButton(REFRESH_ICON);
        if (exactRefresh) {
            this.refreshButton.setToolTipText(MenuLabels.getRefreshLabel(new RefreshTooltipCallback(this)));
        } else {
            this.refreshButton.setToolTipText(LanguageManager.getInstance().translate("Refresh", new RefreshLabelTooltipCallback(this)));
        }
        this.refreshButton.addActionListener(new RefreshActionListener(this));
        return this.refreshButton;
    }

    public JButton createToolButton(ImageIcon icon) {
        // When isVpActive, the button is an IconButton held at its preferred size; otherwise it is
        // a JideButton. Neither takes focus or paints its background.
        if (AppSettings.getInstance().isVpActive()) {
            JButton button = new IconButton(icon);
            button.setMaximumSize(button.getPreferredSize());
            button.setMinimumSize(button.getPreferredSize());
            button.setFocusable(false);
            button.setOpaque(false);
            button.setRequestFocusEnabled(false);
            return button;
        }
        JideButton b = new JideButton();
        b.setIcon(icon);
        b.setFocusable(false);
        b.setOpaque(false);
        b.setRequestFocusEnabled(false);
        return b;
    }
}
