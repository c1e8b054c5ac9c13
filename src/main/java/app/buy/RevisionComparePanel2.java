/*
 * Compares the entries under one path in the local project with the same path in a server
 * revision, showing them as two side-by-side history panes. The constructor builds a toolbar with
 * the project name and matching category, and a body holding a LocalHistoryPanel and a
 * ServerHistoryPanel that are set as each other's parent. loadRevisions fetches the revision's
 * project from the store and opens sessions on both projects. It matches schema columns by name
 * and gives each pane a row list tagged with a status char. refresh reloads the stored revision,
 * and the ModelProvider getters return the server project as model and the local project as base
 * and result.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.border.Border;

import app.db.ColumnInfo;
import app.session.Session;
import app.session.TransactionHelper;
import app.diagram7.DiagramCategory;
import app.diagram.Diagram2;
import app.project.IconProvider;
import app.host.HostException;
import app.i18n.LanguageManager;
import app.dialog.Dialogs;
import app.project.IconRegistry;
import app.project.Project2;
import app.settings2.OptionsRegistry;
import app.altalix.IconLoader;
import app.sync2.ModelDiffMerger;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.util.UiScale;

public class RevisionComparePanel2 extends IdMapper implements ModelProvider {
    /**
     * Supplies a project for a revision number and is also handed to both panes as their
     * Reloadable.
     */
    Reloadable store;
    TeamworkManager server;
    Project2 localProject;
    String projectPath;
    private HistoryTreeTable leftPanel;
    private HistoryTreeTable rightPanel;
    /**
     * Replaced at the start of each loadRevisions call once the store returns, so it can change
     * even when the rest of that load fails.
     */
    private Project2 serverProject;
    /**
     * Revision of the last load that finished; refresh reloads this number, and it stays 0 until a
     * load succeeds.
     */
    int revision;

    public RevisionComparePanel2(TeamworkManager server, Project2 project, String path, Reloadable store) {
        super();
        this.server = server;
        this.localProject = project;
        this.projectPath = path;
        this.store = store;
        // Fields must be assigned before buildToolbar and buildBody run, since both read
        // localProject, projectPath and store.
        setLayout(new BorderLayout());
        add(buildToolbar(), BorderLayout.NORTH);
        add(buildBody(),BorderLayout.CENTER);
    }

    private Component buildBody() {
        JPanel body = new JPanel(new BorderLayout(0,0));
        body.setOpaque(false);
        JPanel namePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        namePanel.setOpaque(false);
        namePanel.setBorder(Styles.TOP_PADDING_BORDER);
        JLabel nameLabel = new JLabel();
        Icon iconx = IconRegistry.getInstance().getIcon(projectPath, true);
        nameLabel.setIcon(iconx);
        nameLabel.setText(IconProvider.getInstance().formatName(projectPath));
        Font labelFont2 = nameLabel.getFont();
        // Font size becomes the larger of a scaled 18 and one and a half times the default, e.g. a
        // 14-point default gives 21 unless the scaled 18 is larger.
        labelFont2 = labelFont2.deriveFont(Math.max(UiScale.getInstance().scale(18.0F), labelFont2.getSize() * 1.5F));
        nameLabel.setFont(labelFont2);
        nameLabel.setForeground(Styles.PALE_GRAY);
        namePanel.add(nameLabel);
        body.add(namePanel, BorderLayout.NORTH);
        JPanel buttonPanel = new JPanel(new GridLayout(1, 2, Styles.SPACING, 0));
        buttonPanel.setOpaque(false);
        // Each pane receives this panel twice, as its owner and as its ModelProvider.
        leftPanel = new LocalHistoryPanel(this,this, store, true);
        buttonPanel.add(leftPanel);
        rightPanel = new ServerHistoryPanel(this,this, store, false);
        buttonPanel.add(rightPanel);
        // The right pane is built before setParent links the two panes to each other.
        rightPanel.build();
        leftPanel.setParent(rightPanel);
        rightPanel.setParent(leftPanel);
        body.add(buttonPanel, BorderLayout.CENTER);
        JPanel donePanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        donePanel.setBorder(Styles.BOTTOM_PADDING_BORDER);
        donePanel.setOpaque(false);
        JButton doneButton = new JButton("Done");
        Font labelFont = doneButton.getFont();
        labelFont = labelFont.deriveFont(Math.max(UiScale.getInstance().scale(18.0F), labelFont.getSize() * 1.5F));
        doneButton.setFont(labelFont);
        // The Done button is wired to a RetryListener bound to this panel.
        doneButton.addActionListener(new RetryListener(this));
        doneButton.setPreferredSize(Styles.BUTTON_SIZE);
        donePanel.add(doneButton);
        body.add(donePanel, BorderLayout.SOUTH);
        return body;
    }

    private Component buildToolbar() {
        JPanel toolbar = new JPanel(new FlowLayout(FlowLayout.LEFT,  UiScale.getInstance().scale(8), 0));
        toolbar.setOpaque(false);
        Border bottomBorder = BorderFactory.createMatteBorder(0, 0, UiScale.getInstance().scale(1), 0, Styles.MID_GRAY);
        Border innerBorder = UiScale.getInstance().scaleBorder(8, 0, 7, 0);
        Border border = BorderFactory.createCompoundBorder(bottomBorder,innerBorder);
        toolbar.setBorder(border);
        JLabel pathLabel = new JLabel(localProject.getDisplayName());
        pathLabel.setIcon(IconLoader.load("icons/toolbar/Project.png"));
        pathLabel.setForeground(Styles.PALE_GRAY);
        toolbar.add(pathLabel);
        toolbar.add(new JLabel(IconLoader.load("icons/teamworkserver/TWRevision/PathIcon.png")));
        String name = null;
        // Looks for a category, other than the one titled "All", whose diagram types include
        // projectPath. The break only leaves the inner loop, so if several categories match, the
        // last one wins.
        for (DiagramCategory c:OptionsRegistry.getInstance().getUiOptions().getCategories()) {
            if (!"All".equals(c.getTitle())) {
                for (String t:c.getDiagramTypes()) {
                    if (projectPath.equals(t)) {
                        name = c.getTitle();
                        break;
                    }
                }
            }
        }
        // With no matching category, the folder label is left out of the toolbar.
        if (name!=null) {
            JLabel label3 = new JLabel(name);
            label3.setIcon(IconLoader.load("icons/toolbar/OpenFolder.png"));
            label3.setForeground(Styles.PALE_GRAY);
            toolbar.add(label3);
        }
        return toolbar;
    }
    /**
     * Returns false on HostException, after showing a dialog, and on an SQLException, which is
     * logged; the revision is stored only after a successful load.
     */
    final boolean loadRevisions(int revision) {
        try {
            serverProject = store.getProject(revision);
            final Session localSession = localProject.openSession();
            final Session serverSession = serverProject.openSession();
            // Both sessions are begun together, then opened one at a time. The nested finally
            // blocks close the server session first and the local one second, even when the
            // comparison throws.
            TransactionHelper.begin(new Session[]{localSession, serverSession});
            try {
                localSession.open();
                try {
                    serverSession.open();
                    try {
                        new ModelDiffMerger();
                        // Base entries come from the local schema and mine entries from the server
                        // schema, each keyed by column name; a repeated name keeps the later
                        // entry.
                        ColumnInfo[] baseEntries = localSession.getSchema().getColumns(this.projectPath);
                        ColumnInfo[] mineEntries = serverSession.getSchema().getColumns(this.projectPath);
                        Map<String, ColumnInfo> baseMap = new HashMap();
                        Map<String, ColumnInfo> mineMap = new HashMap();
                        for (ColumnInfo e : baseEntries) {
                            baseMap.put(e.getName(), e);
                        }
                        for (ColumnInfo e : mineEntries) {
                            mineMap.put(e.getName(), e);
                        }
                        List<ElementPropertyBase> leftRows = new ArrayList();
                        List<ElementPropertyBase> rightRows = new ArrayList();
                        // status char: 32 = unchanged, 85 ('U') = differs, 'A' / 'D' = present on one side only
                        for (Map.Entry<String, ColumnInfo> entry : baseMap.entrySet()) {
                            String key = entry.getKey();
                            ColumnInfo baseEntry = entry.getValue();
                            // Removing each match from mineMap leaves only server-only names for
                            // the loop that follows.
                            ColumnInfo mineEntry = mineMap.remove(key);
                            // A name present on both sides gives one row in each pane; only the
                            // left row can carry the differs mark, and the right row is blank.
                            if (mineEntry != null) {
                                int conflict = 32;
                                ModelCopier copier = new ModelCopier();
                                boolean differs = copier.hasDifferences(localSession, baseEntry, serverSession, mineEntry);
                                Diagram2 localDiagram = localProject.getIndex().lookup(key);
                                Diagram2 serverDiagram = serverProject.getIndex().lookup(key);
                                if (differs) {
                                    conflict = 85;
                                }
                                leftRows.add(new ElementPropertyBase(this.leftPanel, key, localDiagram.getDisplayName(), localDiagram.getTypeName(), localDiagram.getPath(), (char) conflict));
                                rightRows.add(new ElementPropertyBase(this.rightPanel, key, serverDiagram.getDisplayName(), serverDiagram.getTypeName(), serverDiagram.getPath(), (char) 32));
                            } else {
                                // A local-only name gets a left row and no right row, so the two
                                // lists can differ in length. For example, local a, b and server
                                // b, c give left rows a(A), b and right rows b, c(D).
                                Diagram2 localDiagram = localProject.getIndex().lookup(key);
                                leftRows.add(new ElementPropertyBase(this.leftPanel, key, localDiagram.getDisplayName(), localDiagram.getTypeName(), localDiagram.getPath(), (char) 65));
                            }
                        }
                        // Row order follows HashMap iteration, so neither list is sorted by name.
                        for (String key : mineMap.keySet()) {
                            Diagram2 serverDiagram = serverProject.getIndex().lookup(key);
                            rightRows.add(new ElementPropertyBase(this.rightPanel, key, serverDiagram.getDisplayName(), serverDiagram.getTypeName(), serverDiagram.getPath(), (char) 68));
                        }
                        // Both panes receive their rows together with the requested revision
                        // number.
                        this.leftPanel.setRevisions(leftRows, revision);
                        this.rightPanel.setRevisions(rightRows, revision);
                    } finally {
                        serverSession.close();
                    }
                } finally {
                    localSession.close();
                }
            } catch (SQLException e) {
                Logger.error(e);
                return false;
            }
            this.revision = revision;
            return true;
        } catch (HostException e) {
            Dialogs.showMessage(this, e.getMessage(), LanguageManager.getInstance().translate("Teamwork History"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        // The left pane's selected keys are captured before the reload replaces its rows, and they
        // are reapplied afterward even if loadRevisions returned false.
        String[] selectedKeys = leftPanel.getSelectedKeys();
        this.loadRevisions(this.revision);
        leftPanel.selectKeys(selectedKeys);
    }
    @Override
    public Project2 getModel() {
        // Null until a loadRevisions call has fetched a project from the store.
        return serverProject;
    }

    @Override
    public Project2 getBaseModel() {
        return localProject;
    }

    @Override
    public Project2 getResultModel() {
        // Base and result both resolve to the local project.
        return localProject;
    }
}
