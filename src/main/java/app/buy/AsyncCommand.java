/*
 * Shows one diagram as it stood in a fixed revision and can restore it into the open project. The
 * constructor lays out three rows: a title with the diagram's icon and name, an EmptyPane bound to
 * the diagram in the centre, and Back and Restore buttons at the bottom. Restoring goes through
 * execute or restore. It opens the revision by revisionIndex and collects the diagram and its
 * dependencies across the project's session and the revision's session. It then hands the
 * collected items to ModelCopier and asks the Reloadable to reload only when the copy succeeds.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.model.ModelItem;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.project.IconRegistry;
import app.project.Project2;
import app.host.HostException;
import app.session.Session;
import app.session.TransactionHelper;
import app.sync2.TeamworkManager;
import app.util.Logger;

public class AsyncCommand extends IdMapper {

    /**
     * Centre pane, created with this panel as its owner and given the diagram before it is added.
     */
    private DiagramEditorPanel revisionPanel;
    private Reloadable         reloadable;
    private Project2           project;
    private Diagram2           item;
    /**
     * Revision number passed to openRevision on every restore; it is fixed for the panel's life.
     */
    private int                revisionIndex;

    public AsyncCommand(Project2 project, TeamworkManager service, Diagram2 item, int revisionIndex, Reloadable reloadable) {
        this.project = project;
        this.item = item;
        this.revisionIndex = revisionIndex;
        this.reloadable = reloadable;

        setLayout(new BorderLayout());

        JPanel container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        container.setOpaque(false);
        container.setBorder(Styles.TOP_PADDING_BORDER);

        JLabel label = new JLabel();
        label.setIcon(IconRegistry.getInstance().getDiagramIcon(item.getDiagramType()));
        label.setText(item.getDisplayName());
        Font font = label.getFont();
        // The title grows by half but never drops below 18 points: a 12-point default gives 18,
        // and a 16-point default gives 24.
        label.setFont(font.deriveFont(Math.max(18.0f, font.getSize() * 1.5f)));
        label.setForeground(Styles.PALE_GRAY);
        container.add(label);

        add(container, BorderLayout.NORTH);

        this.revisionPanel = new EmptyPane(this);
        revisionPanel.setDiagram(item);
        add(revisionPanel, BorderLayout.CENTER);

        container = new JPanel(new FlowLayout(FlowLayout.CENTER, Styles.SPACING, 0));
        container.setBorder(Styles.BOTTOM_PADDING_BORDER);
        container.setOpaque(false);

        JButton button = new JButton(LanguageManager.getInstance().translate("Back"));
        font = button.getFont();
        button.setFont(font.deriveFont(Math.max(18.0f, font.getSize() * 1.5f)));
        button.addActionListener(new ButtonActionListener(this, reloadable));
        button.setPreferredSize(Styles.BUTTON_SIZE);
        container.add(button);

        JButton restoreButton = new JButton(LanguageManager.getInstance().translate("Restore"));
        // Reuses the Back button's already enlarged font so both buttons match.
        restoreButton.setFont(button.getFont());
        restoreButton.setPreferredSize(Styles.BUTTON_SIZE);
        restoreButton.addActionListener(new ForwardingActionListener(this));
        container.add(restoreButton);

        add(container, BorderLayout.SOUTH);
    }

    /** Runs the command: the Restore button's restore. */
    void execute() {
        restore();
    }

    /**
     * A HostException from opening the revision, collecting or copying is logged and leaves the
     * project untouched. An SQL failure returns before any copy.
     */
    protected void restore() {
        ModelItem[] rows = null;

        try {
            Project2 selected = reloadable.openRevision(revisionIndex);

            String p1 = item.getId();

            Session session1 = project.getSession();
            Session session2 = selected.getSession();
            // Both sessions are prepared together before either one is opened.
            TransactionHelper.prepare(new Session[] { session1, session2 });

            try {
                // The nested try/finally blocks close the revision's session before the project's
                // session. The project's session is still closed if opening the second session
                // throws.
                session1.open();
                try {
                    session2.open();
                    try {
                        DependencyCollector collector = new DependencyCollector(session1, session2);
                        collector.collectDiagram(p1);
                        rows = collector.toItems();
                    }
                    finally {
                        session2.close();
                    }
                }
                finally {
                    session1.close();
                }
            }
            catch (SQLException e) {
                // If the SQL step fails, nothing is copied.
                Logger.logError(e);
                return;
            }

            ModelCopier copier = new ModelCopier();
            // The window root is passed to the copier as the parent component, and rows holds the
            // items collected from both sessions.
            if (copier.copyElements(SwingUtilities.getRoot(this), project, rows, selected)) {
                reloadable.reload();
            }
        }
        catch (HostException e) {
            Logger.logError(e);
        }
    }

}
