/*
 * Toolbar strip for the project tree with two icon buttons whose listeners forward clicks to the
 * FolderActions controller. Show in Folder sits on the left in a compact, non-floating button bar,
 * and Refresh stands alone on the right. Tooltips are translated once, when the toolbar is built.
 */
package app.filebrowser;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.altalix.IconLoader;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.icons.IconButton;

public class ProjectToolBar extends JPanel {
    final FolderActions controller;

    public ProjectToolBar(FolderActions controller) {
        this.controller = controller;
        buildToolbar();
    }

    private void buildToolbar() {
        LanguageManager lm = LanguageManager.getInstance();
        ToolBarPanel toolBar = new ToolBarPanel();
        toolBar.setCompact(true);
        ButtonBar firstBar = new ButtonBar(toolBar);

        firstBar.setFloatable(false);
        firstBar.add(createButton(lm.translate("Show in Folder"), "icons/toolbar/CloseFolder.png", new ShowInFolderListener(this)));

        toolBar.add(firstBar);

        JButton cmdRefresh = createButton(lm.translate("Refresh"), "icons/toolbar/Refresh.png", new RefreshListener(this));

        // Horizontal glue in the centre keeps the refresh button against the right edge at any
        // panel width.
        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.WEST);
        add(Box.createHorizontalGlue(), BorderLayout.CENTER);
        add(cmdRefresh, BorderLayout.EAST);
    }

    /**
     * Makes an icon-only button whose tooltip carries its text and whose listener runs the
     * command.
     */
    private JButton createButton(String tip, String iconPath, ActionListener listener) {
        IconButton button = new IconButton(IconLoader.load(iconPath));
        button.setToolTipText(tip);
        button.addActionListener(listener);
        return button;
    }
}
