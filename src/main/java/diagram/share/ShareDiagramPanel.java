/*
 * Dialog content for a shared diagram: two scrollable tables built from the same shareTask, title,
 * message and note, in tabs drawn by ShareTabbedPaneUI, with an OK action that closes the dialog.
 * showDialog wraps it in a titled DialogWindow and shows it.
 */
package diagram.share;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import app.i18n.LanguageManager;
import app.sync2.TeamworkManager;
import app.dialog.BaseDialog2;
import app.dialog.DialogWindow;
import app.util.UiScale;

public class ShareDiagramPanel extends BaseDialog2
{
    private TeamworkManager shareTask;

    private String title;
    private String message;
    private String note;

    public ShareDiagramPanel(TeamworkManager shareTask, String title, String message, String note)
    {
        this.shareTask = shareTask;
        this.title = title;
        this.message = message;
        this.note = note;

        setLayout(new BorderLayout());
        setBorder(UiScale.getInstance().scaledEmptyBorder(15, 15, 15, 15));

        JTabbedPane tabs = new JTabbedPane();

        tabs.setUI(new ShareTabbedPaneUI(this));

        // The tab labelled Viewer's List holds the SharedViewersTable from createLinksTab, and
        // Shared Links holds the SharedLinksTable from createViewersTab.
        tabs.add(LanguageManager.getInstance().translate("Viewer's List"), createLinksTab());
        tabs.add(LanguageManager.getInstance().translate("Shared Links"), createViewersTab());

        add(tabs, BorderLayout.CENTER);

        setPreferredSize(UiScale.getInstance().scale(new Dimension(920, 300)));

        setOkAction(new ShareDialogListener(this));
    }

    private Component createViewersTab()
    {
        return new JScrollPane(new SharedLinksTable(shareTask, title, message, note));
    }

    private Component createLinksTab()
    {
        return new JScrollPane(new SharedViewersTable(shareTask, title, message, note));
    }

    public static void showDialog(Component parent, TeamworkManager shareTask, String title, String message, String note)
    {
        DialogWindow dialog = DialogWindow.createDialog(parent, true, 2);
        dialog.setContent(new ShareDiagramPanel(shareTask, title, message, note));
        dialog.setTitle(LanguageManager.getInstance().translate("Diagram Viewers"));
        dialog.prepareLayout();
        dialog.showDialog();
    }
}
