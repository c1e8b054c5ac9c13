/*
 * Builds the panel's toolbar: a flat ToolBarPanel on the left holding a non-floatable ButtonBar
 * with a Show in Folder button, and a Refresh button on the right. Each button forwards its click
 * through a small listener that reaches the ExplorerController kept in the project field. The
 * button labels are translated and shown only as tooltips.
 */
package app.filetree2;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import app.icons.IconButton;
import app.i18n.LanguageManager;
import app.format.panel.ButtonBar;
import app.toolbar.ToolBarPanel;
import app.altalix.IconLoader;

public class ProjectToolBar extends JPanel {

    final ExplorerController project;

    public ProjectToolBar(final ExplorerController project) {
        this.project = project;
        buildToolBar();
    }

    private void buildToolBar() {

        final LanguageManager languages = LanguageManager.getInstance();

        final ToolBarPanel tbp = new ToolBarPanel();
        tbp.setFlat(true);

        ButtonBar showInFolderBar = new ButtonBar(tbp);
        showInFolderBar.setFloatable(false);
        // The listeners keep this toolbar and read its project field when clicked, so that field
        // has to be set before buildToolBar runs.
        final JButton showInFolderButton = createButton(languages.translate("Show in Folder"), "icons/toolbar/CloseFolder.png", new ShowInFolderListener(this));
        showInFolderBar.add(showInFolderButton);

        tbp.add(showInFolderBar);

        final JButton refreshButton = createButton(languages.translate("Refresh"), "icons/toolbar/Refresh.png", new RefreshListener(this));

        setLayout(new BorderLayout());
        add(tbp, BorderLayout.WEST);
        // The glue takes up the centre, which keeps the Refresh button pinned to the right edge.
        add(Box.createHorizontalGlue(), BorderLayout.CENTER);
        add(refreshButton, BorderLayout.EAST);
    }

    /**
     * Every button is icon-only; the translated text is set as its tooltip.
     */
    private JButton createButton(final String alt, final String iconPath, final ActionListener actionListener) {
        final JButton showInFolderButton = new IconButton(IconLoader.load(iconPath));
        showInFolderButton.setToolTipText(alt);
        showInFolderButton.addActionListener(actionListener);
        return showInFolderButton;
    }
}
