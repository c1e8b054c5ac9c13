/*
 * Compares one model element in the open project with the same element in a chosen revision and
 * can restore it. The second grid, RightVersionPane, picks revisions and calls loadRevision. That
 * method diffs the element's definitions across both sessions, feeds both grids and keeps the diff
 * in summary. Restore runs refresh, which copies summary from selectedRevision into current, so it
 * depends on an earlier load. With archived set the panel only views: the first button reads Close
 * and no Restore button exists.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.SQLException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.diff.DetailItem;
import app.dialog.Dialogs;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.project.IconProvider;
import app.project.Project2;
import app.host.HostException;
import app.diagram.DiagramElement2;
import app.session.Session;
import app.session.TransactionHelper;
import app.sync2.ModelDiffMerger;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.util.UiScale;

public class VersionComparePanel extends IdMapper implements ModelProvider {

    /**
     * Holds the RightVersionPane, which is placed second and owns the revision slider.
     */
    private AbstractElementGrid left;
    /**
     * Holds the LeftVersionPane, which is placed first and shows the current element.
     */
    private AbstractElementGrid right;
    Reloadable                controller;
    /**
     * Revision project from the last openRevision call; refresh and getModel read it.
     */
    private Project2                  selectedRevision;
    Project2                  current;
    private ModelElement3                  item;
    /**
     * Diff of the element from the last loadRevision, or null after an SQL failure; refresh copies
     * it, and its canRestore gates the Restore button.
     */
    private DetailItem                summary;
    /**
     * Null when archived; refresh uses it without a check, which holds because refresh is reached
     * only from this button's own listener.
     */
    JButton                   restoreButton;
    /**
     * Revision number recorded by the last loadRevision that got past openRevision.
     */
    int                       index;

    /**
     * selected is the starting revision handed to the slider pane, and null starts at the newest
     * one; archived removes the Restore button.
     */
    public VersionComparePanel(TeamworkManager service, Project2 current, ModelElement3 item,
            boolean archived, Integer selected, Reloadable controller) {
        this.current = current;
        this.item = item;
        this.controller = controller;

        setLayout(new BorderLayout());

        JPanel container;
        JLabel label;
        JButton button;

        container = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        container.setOpaque(false);
        container.setBorder(Styles.TOP_PADDING_BORDER);

        label = new JLabel();
        label.setIcon(IconProvider.getInstance().getModelIcon(item.getModelType()));
        label.setText(item.getNickname());
        label.setForeground(Styles.PALE_GRAY);
        Font font = label.getFont();
        // Minimum is 18 scaled for the display; with a scale of 1, a 12-point default gives 18.
        label.setFont(font.deriveFont(Math.max(UiScale.getInstance().scale(18.0f), font.getSize() * 1.5f)));
        container.add(label, BorderLayout.NORTH);

        add(container, BorderLayout.NORTH);

        JPanel panel = new JPanel(new GridLayout(1, 2, Styles.SPACING, 0));
        panel.setOpaque(false);

        // hideActions follows archived for both grids, while only the first grid hides flags.
        panel.add(right = new LeftVersionPane(this, this, true, archived));
        panel.add(left = new RightVersionPane(this, this, false, archived, service, item, selected));
        left.reset();
        right.setParentGrid(left);
        left.setParentGrid(right);

        add(panel, BorderLayout.CENTER);

        container = new JPanel(new FlowLayout(FlowLayout.CENTER, Styles.SPACING, 0));
        container.setBorder(Styles.BOTTOM_PADDING_BORDER);
        container.setOpaque(false);

        if (archived) {
            button = new JButton(LanguageManager.getInstance().translate("Close"));
        }
        else {
            button = new JButton(LanguageManager.getInstance().translate(controller.canGoBack() ? "Back" : "Done"));
        }
        font = button.getFont();
        button.setFont(font.deriveFont(Math.max(UiScale.getInstance().scale(18.0f), font.getSize() * 1.5f)));
        button.setPreferredSize(Styles.BUTTON_SIZE);
        button.addActionListener(new VersionBackListener(this, controller));
        container.add(button);

        if (!archived) {
            restoreButton = new JButton(LanguageManager.getInstance().translate("Restore"));
            restoreButton.setFont(button.getFont());
            restoreButton.setPreferredSize(Styles.BUTTON_SIZE);
            restoreButton.addActionListener(new VersionRestoreListener(this));
            container.add(restoreButton);
        }

        add(container, BorderLayout.SOUTH);
    }

    /**
     * Copies summary from selectedRevision into current. On success it goes back to the previous
     * view; on failure it re-enables the Restore button that VersionRestoreListener disabled.
     */
    protected void refresh() {
        ModelCopier copier = new ModelCopier();
        if (copier.copyElement(SwingUtilities.getRoot(this), current, summary, selectedRevision)) {
            controller.goBack();
        }
        else {
            // Re-enable the restore button
            restoreButton.setEnabled(true);
        }
    }

    /**
     * Opens revision index, diffs this element's definition between that revision and the current
     * project, and fills both grids. It returns false only when a HostException escapes, after a
     * dialog. An SQL failure clears summary, which turns Restore off, yet still records index and
     * returns true.
     */
    final boolean loadRevision(int index) {
        // Try to load the selected revision. If it cannot be loaded return false.
        try {
            // Replaced before the diff, so it points at the new revision even when the diff fails.
            selectedRevision = controller.openRevision(index);
            Session session1 = current.getSession();
            Session session2 = selectedRevision.getSession();
            TransactionHelper.prepare(new Session[] { session1, session2 });
            try {
                // The nested try/finally blocks close the revision's session before the current
                // one, and still close the current session if opening the second one throws.
                session1.open();
                try {
                    session2.open();
                    try {
                        ModelDiffMerger diffMerger = ModelCopier.createDefaultOptions();

                        String p1 = item.getId();
                        DiagramElement2 cell1 = session1.getElementRows().find(p1);
                        DiagramElement2 cell2 = session2.getElementRows().find(item.getId());

                        DetailItem detailItem = new DetailItem(item.getId());
                        detailItem.setModelType(item.getModelType());
                        // The revision's definition is passed before the current one, and
                        // properties are cleaned before the grids see them.
                        diffMerger.diffElement(detailItem, cell2.getDefinition(), cell1.getDefinition());
                        new ModelCopier().cleanProperties(detailItem);
                        ModelElement3 element1 = current.getElementIndex().find(p1);
                        // The first grid gets the current element from the project index in both
                        // model slots; the second gets the revision's element with the current
                        // one. Both grids share detailItem.
                        right.setModels(element1, element1, detailItem, true);
                        left.setModels(selectedRevision.getElementIndex().find(p1), element1, detailItem, false);
                        // Assigned only after both grids are filled, so summary reflects a
                        // complete diff.
                        summary = detailItem;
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
                summary = null;
                Logger.logError(e);
            }

            // Archived panels have no Restore button; otherwise it is enabled only when summary is
            // non-null and reports canRestore.
            if (restoreButton != null) {
                // Determine which buttons should be active.
                restoreButton.setEnabled((summary != null && summary.canRestore()));
            }

            // Recorded even after an SQL failure; RightVersionSelectionTask reselects this value
            // when a later load returns false.
            this.index = index;
            return true;
        }
        catch (HostException e) {
            Dialogs.showMessage(this, e.getMessage(), LanguageManager.getInstance().translate("Teamwork History"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    /**
     * ModelProvider view: the opened revision is the model, and current serves as both the base
     * and the result.
     */
    public Project2 getModel() {
        return selectedRevision;
    }

    public Project2 getBaseModel() {
        return current;
    }

    public Project2 getResultModel() {
        return current;
    }

}
