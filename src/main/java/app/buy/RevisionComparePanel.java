/*
 * Builds a side-by-side comparison of the local project against a project revision supplied by the
 * history object: a toolbar with a clickable ancestor path, a header naming the selected node or
 * root, two revision tables and a Back or Done button. loadDiff opens both sessions in one
 * transaction, compares the selected node's sub-diagrams and child elements, and fills both tables
 * with lists of RevisionItem entries flagged U, A, D or M. currentRevision changes only after a
 * successful load, and reload, the path listeners and the tab listener reuse it. As ModelProvider,
 * the panel exposes the remote project as the model and the local project as both base and result.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.diff.DetailItem;
import app.diff.XmlFileItem;
import app.db.ModelUtils;
import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.diagram.Diagram2;
import app.filter.ElementFilter;
import app.host.HostException;
import app.i18n.LanguageManager;
import app.model.ElementKinds;
import app.project.IconProvider;
import app.project.Project2;
import app.util.Logger;
import app.util.UiScale;
import app.altalix.IconLoader;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.session.Session;
import app.session.TransactionHelper;
import app.sync2.ModelDiffMerger;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;

/**
 * Panel for comparing the locally modified version of a diagram with a remote
 * revision from the Teamwork server (the left one being the locally modified
 * version).
 */
public class RevisionComparePanel extends IdMapper implements ModelProvider {

	/**
	 * Server connection that the remote pane uses for revision searches and project lookups.
	 */
	TeamworkManager server;
	Project2 localProject;
	/**
	 * Supplies projects per revision and handles the back and show-revision requests; its nested
	 * state decides whether the button reads Back or Done.
	 */
	Reloadable history;
	/** May be <code>null</code> for the root. */
	ModelElement3 selectedNode;
	/**
	 * loadDiff fills both tables through setItems, so it relies on both being assigned in
	 * createContentPanel.
	 */
	private RevisionTable localPanel;
	private RevisionTable remotePanel;
	/** The remote revision, gets reloaded after a revision selection occurres. */
	private Project2 remoteProject;
	/** Currently viewed revision. */
	int currentRevision;

	/**
	 * Initializes the panel.
	 * 
	 * @param server Used to retrieve information about model nodes and files.
	 * @param local The local project.
	 * @param selection The selected item, may be <code>null</code> for root.
	 * @param sourceList The instance to return back to.
	 */
	public RevisionComparePanel(TeamworkManager server, Project2 local, ModelElement3 selection, Reloadable sourceList) {
		// Fields are assigned before the toolbar and content are built, because both read
		// selectedNode, localProject and history.
		this.server = server;
		this.localProject = local;
		this.selectedNode = selection;
		this.history = sourceList;

		this.setLayout(new BorderLayout());
		this.add(createToolbar(), BorderLayout.NORTH);
		this.add(createContentPanel(), BorderLayout.CENTER);
	}

	/**
	 * Creates content.
	 */
	private Component createContentPanel() {
		JPanel ret = new JPanel(new BorderLayout(0, 0));
		ret.setOpaque(false);

		JPanel pathHeader = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		pathHeader.setOpaque(false);
		pathHeader.setBorder(Styles.TOP_PADDING_BORDER);
		{
			JLabel nameBtn = new JLabel();
			// With no selected node, the header shows the translated Root label in angle brackets
			// and no icon.
			if (selectedNode == null) {
				nameBtn.setIcon(null);
				nameBtn.setText("<" + LanguageManager.getInstance().translate("Root") + ">");
			} else {
				nameBtn.setIcon(IconProvider.getInstance().load(selectedNode.getModelType()));
				nameBtn.setText(selectedNode.getNickname());
			}
			Font font = nameBtn.getFont();
			// The font grows to 1.5 times its size but never below a scaled 18; with a 12pt font
			// and a scale of 2, max(36, 18) gives 36.
			nameBtn.setFont(font.deriveFont(Math.max(
					UiScale.getInstance().scale(18.0f), font.getSize() * 1.5f)));
			nameBtn.setForeground(Styles.PALE_GRAY);
			pathHeader.add(nameBtn);
		}
		ret.add(pathHeader, BorderLayout.NORTH);

		JPanel cardPanel = new JPanel(new GridLayout(1, 2, Styles.SPACING, 0));
		cardPanel.setOpaque(false);
		// This panel is passed as owner, model provider and parent of both tables; only the local
		// side is editable.
		cardPanel.add(localPanel = new LocalComparePane(this, this, this, history, true));
		cardPanel.add(remotePanel = new RemoteComparePane(this, this, this, history, false));

		// The two tables are linked as each other's parent only after both have been created and
		// assigned.
		remotePanel.refreshItems();
		localPanel.setParent(remotePanel);
		remotePanel.setParent(localPanel);
		
		ret.add(cardPanel, BorderLayout.CENTER);

		JPanel footer = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
		footer.setBorder(Styles.BOTTOM_PADDING_BORDER);
		footer.setOpaque(false);
		// Whatever the label, the button's listener calls the history's goBack.
		JButton btn = new JButton(LanguageManager.getInstance().translate(history.isNested() ? "Back" : "Done"));
		Font font = btn.getFont();
		btn.setFont(font.deriveFont(Math.max(UiScale.getInstance().scale(18.0f), font.getSize() * 1.5f)));
		btn.addActionListener(new BackButtonListener(this));
		btn.setPreferredSize(Styles.BUTTON_SIZE);
		footer.add(btn);
		ret.add(footer, BorderLayout.SOUTH);

		return ret;
	}

	/**
	 * Loads a new diff set and stores this set.
	 * 
	 * @param revision The revision item to determine the diff point.
	 */
	boolean loadDiff(int revision) {
		try {
			// If fetching the revision throws a HostException, an error dialog is shown and false
			// is returned, leaving currentRevision unchanged.
			this.remoteProject = this.history.getProjectAt(revision);

			Session localSession = this.localProject.getSession(); 
			Session remoteSession = this.remoteProject.getSession();
			// Both sessions join one transaction and are opened local first, then remote; the
			// nested finally blocks close them in reverse order even when the comparison throws.
			TransactionHelper.begin(new Session[] {localSession, remoteSession});
			try {
				localSession.open();
				try {
					remoteSession.open();
					try {

						// diff collects value differences into a DetailItem, and
						// copier.applyDetail runs on each one before isChanged decides whether the
						// element is listed.
						ModelDiffMerger diff = ModelCopier.createDefaultOptions();
						ModelCopier copier = new ModelCopier();

						ArrayList<RevisionItem> localItems = new ArrayList<RevisionItem>();
						ArrayList<RevisionItem> remoteItems = new ArrayList<RevisionItem>();
						
						// 1. Compare the sub-diagrams of the selected node:

						String nodeId = selectedNode == null ? null : selectedNode.getId();
						// Sub-diagrams are compared only for a selected node; for the root, only
						// the child comparison below runs.
						if (nodeId != null) {
							// The nodes themselfs:
							DiagramElement2 localColumn = localSession.getElements().getById(nodeId);
							DiagramElement2 remoteColumn = remoteSession.getElements().getById(nodeId);

							// Sub-diagrams:

							final String[] localSubIds = ModelUtils.getSubDiagramIds(localColumn.getId());
							// If the node is missing remotely, the remote sub-ids stay null, so
							// every local sub-diagram takes the not-common branch.
							final String[] remoteSubIds = remoteColumn == null ? null : ModelUtils.getSubDiagramIds(remoteColumn.getId());

							final HashSet<String> commonIds = new HashSet<String>();
							// commonIds is the intersection of both id lists, and stays empty if
							// either side is null; for example, local {a,b} and remote {b,c} give
							// {b}.
							if (localSubIds != null && remoteSubIds != null) {
								commonIds.addAll(Arrays.asList(localSubIds));
								commonIds.retainAll(Arrays.asList(remoteSubIds));
							}

							int flag;

							if (localSubIds != null) {
								for (final String diagramId: localSubIds) {
									// A common sub-diagram is listed as U on both sides only when
									// its local column definition passes the element filter and
									// the copier finds differences against the remote one.
									if (commonIds.contains(diagramId)) {
										// Compare the column definitions of the sub-diagram:
										ColumnInfo localDef = localSession.getColumns().find(diagramId);
										if (localDef != null 
												&& ElementFilter.accepts(localDef.getType())) {

											ColumnInfo remoteDef = remoteSession.getColumns().find(diagramId);

											if (new ModelCopier().hasDifferences(
													localSession, localDef, remoteSession, remoteDef)) {
												Diagram2 localSubItem = this.localProject.getDiagrams().getById(diagramId); 
												Diagram2 remoteSubItem = this.remoteProject.getDiagrams().getById(diagramId);
												localItems.add(new RevisionItem(this.localPanel, diagramId,
														localSubItem.getDisplayName(), 
														localSubItem.getKind(), 
														localSubItem.getDocumentation(), 
														'U', localSubItem));
												remoteItems.add(new RevisionItem(this.remotePanel, diagramId,
														remoteSubItem.getDisplayName(), 
														remoteSubItem.getKind(), 
														remoteSubItem.getDocumentation(),
														'U', remoteSubItem));
											}
										}
									} else {
										// A local sub-diagram that is not common is flagged A when
										// the remote project lacks it entirely, and M when it
										// exists remotely but is not among this node's remote
										// sub-diagrams.
										Diagram2 localSubItem = this.localProject.getDiagrams().getById(diagramId);
										if (this.remoteProject.getDiagrams().getById(diagramId) == null) {
											flag = 'A';
										} else {
											flag = 'M';
										}
										localItems.add(new RevisionItem(this.localPanel, diagramId, 
												localSubItem.getDisplayName(), 
												localSubItem.getKind(), 
												localSubItem.getDocumentation(),
												(char) flag, 
												localSubItem));
									}
								}
							}
							if (remoteSubIds != null) {
								for (final String diagramId: remoteSubIds) {
									// Mirrors the local loop: a remote-only sub-diagram is flagged
									// D when the local project lacks it, and M otherwise.
									if (!commonIds.contains(diagramId)) {
										Diagram2 remoteSubItem = this.remoteProject.getDiagrams().getById(diagramId);
										if (this.localProject.getDiagrams().getById(diagramId) == null) {
											flag = 'D';
										} else {
											flag = 'M';
										}
										remoteItems.add(new RevisionItem(this.remotePanel, diagramId, 
												remoteSubItem.getDisplayName(), 
												remoteSubItem.getKind(), 
												remoteSubItem.getDocumentation(), 
												(char) flag, 
												remoteSubItem));
									}								}
							}

						}

						// 2. Compare children of the selected node:

						DiagramElement2[] localChildren;
						DiagramElement2[] remoteChildren;

						// A selected node has its direct children compared; for the root, each
						// session's root elements are compared instead.
						if (nodeId != null) {
							localChildren = localSession.getElements().getChildrenOf(nodeId);
							remoteChildren = remoteSession.getElements().getChildrenOf(nodeId);
						} else {
							localChildren = localSession.getElements().getElementsByIds(localSession.getElements().getRootIds());
							remoteChildren = remoteSession.getElements().getElementsByIds(remoteSession.getElements().getRootIds());
						}

						// Local children are keyed by getName, which this code also passes to
						// getById as the element id.
						Map<String, DiagramElement2> localDict = new HashMap<String, DiagramElement2>();
						for (DiagramElement2 child: localChildren) {
							localDict.put(child.getName(), child);
						}

						for (DiagramElement2 remote: remoteChildren) {
							// remove both finds the match and drops it from localDict, so only
							// unmatched local children remain after this loop.
							DiagramElement2 local = localDict.remove(remote.getName());
							// The remote model node with the same id supplies the documentation
							// text and is stored in every remote item built here.
							ModelElement3 remoteNode = this.remoteProject.getElements().getById(remote.getName());
							if (local == null) {
								if (localSession.getElements().getById(remote.getName()) == null) {
									// Exists only on remote side, get XML file item and add it as deleted item:
									XmlFileItem remoteXml = ItemPersistence.createFileItem(remote);
									remoteItems.add(new RevisionItem(this.remotePanel, remote.getName(), 
											remote.getDisplayName(), 
											remote.getKind(), 
											remoteNode.getModelPropertyAsString("documentation"),
											'D', 
											remoteNode, remoteXml, false));
								} else {
									// Not a child here locally anymore, but still exists elsewhere
									// in the local model, thus it was moved:
									remoteItems.add(new RevisionItem(this.remotePanel, remote.getName(), 
											remote.getDisplayName(), 
											remote.getKind(), 
											remoteNode.getModelPropertyAsString("documentation"),
											'M', 
											remoteNode, null, true));
								}
							} else if (ElementKinds.isModifiable(local.getKind())) {
								// A matched child of a modifiable kind is diffed remote against
								// local, and when changes exist both tables get a U entry that
								// shares the same DetailItem; unchanged or non-modifiable matches
								// are not listed.
								DetailItem changes = new DetailItem(local.getName());
								changes.setKind(local.getKind());
								diff.diffValues(changes, remote.getId(), local.getId());
								copier.applyDetail(changes);
								if (changes.isChanged()) {
									ModelElement3 localNode = this.localProject.getElements().getById(local.getName());
									localItems.add(new RevisionItem(this.localPanel, local.getName(),
											local.getDisplayName(), 
											local.getKind(),
											localNode.getModelPropertyAsString("documentation"),
											'U', 
											localNode, changes, false));
									remoteItems.add(new RevisionItem(this.remotePanel, remote.getName(), 
											remote.getDisplayName(), 
											remote.getKind(), 
											remoteNode.getModelPropertyAsString("documentation"), 
											'U', 
											remoteNode, changes, false));
								}
							}
						}

						// Leftover local children have no same-named remote child under this node:
						// A if the remote session lacks the element, otherwise, for modifiable
						// kinds, U when changed and M when not, both with the trailing flag true.
						for (DiagramElement2 local: localDict.values()) {
							ModelElement3 localNode = this.localProject.getElements().getById(local.getName());
							DiagramElement2 remote = remoteSession.getElements().getById(local.getName());
							if (remote == null) {
								// Does only exist locally:
								localItems.add(new RevisionItem(this.localPanel, local.getName(),
										local.getDisplayName(), 
										local.getKind(), 
										localNode.getModelPropertyAsString("documentation"),
										'A', 
										localNode, null, false));
							} else if (ElementKinds.isModifiable(local.getKind())) {
								DetailItem changes = new DetailItem(local.getName());
								changes.setKind(local.getKind());
								diff.diffValues(changes, remote.getId(), local.getId());
								copier.applyDetail(changes);
								if (changes.isChanged()) {
									localItems.add(new RevisionItem(this.localPanel, local.getName(),
											local.getDisplayName(), 
											local.getKind(), 
											localNode.getModelPropertyAsString("documentation"),
											'U', 
											localNode, changes, true));
								} else {
									localItems.add(new RevisionItem(this.localPanel, local.getName(),
											local.getDisplayName(), 
											local.getKind(), 
											localNode.getModelPropertyAsString("documentation"),
											'M', 
											localNode, null, true));
								}
							}
						}

						// Both tables are filled while the sessions are still open, with lists for
						// the same revision.
						this.localPanel.setItems(localItems, revision);
						this.remotePanel.setItems(remoteItems, revision);

					} finally {
						remoteSession.close();
					}
				} finally {
					localSession.close();
				}
			} catch (SQLException e) {
				// SQL failures are only logged; the false return lets the tab listener switch the
				// tab back to currentRevision.
				Logger.logError(e);
				return false;
			}
			// This is reached only after a successful load, so later reloads use this revision.
			this.currentRevision = revision;
		} catch (HostException e) {
			Dialogs.showError(this, e.getMessage(), LanguageManager.getInstance().translate("Teamwork History"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	private Component createToolbar() {
		JPanel ret = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
		ret.setOpaque(false);
		ret.setBorder(BorderFactory.createCompoundBorder(
				UiScale.getInstance().matteBorder(0, 0, 1, 0, Styles.MID_GRAY),
				UiScale.getInstance().emptyBorder(8, 0, 7, 0)));

		// Project label:
		JLabel lbl = new JLabel(this.localProject.getDisplayName());
		lbl.setIcon(IconLoader.load("icons/toolbar/Project.png"));
		lbl.setForeground(Styles.PALE_GRAY);
		ret.add(lbl);

		// Make the project label lead back to the root if a node is selected:
		if (this.selectedNode != null) {
			lbl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
			lbl.addMouseListener(new RootClickListener(this));
		}

		// The path walks up from the selected node's parent to the top, so the nearest ancestor
		// comes first; each is preceded by a separator icon and opens that ancestor at the current
		// revision when clicked.
		if (this.selectedNode != null) {
			ModelElement3 iter = this.selectedNode.getParent();
			while (iter != null) {
				ret.add(new JLabel(IconLoader.load("icons/teamworkserver/TWRevision/PathIcon.png")));
				JLabel parentLbl = new JLabel();
				parentLbl.setIcon(IconProvider.getInstance().load(iter.getModelType()));
				parentLbl.setText(iter.getNickname());
				parentLbl.setForeground(Styles.PALE_GRAY);
				parentLbl.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				final String id = iter.getId();
				parentLbl.addMouseListener(new ParentClickListener(this, id));
				ret.add(parentLbl);
				iter = iter.getParent();
			}
		}

		return ret;
	}

	/**
	 * Performs a reload of the content, optionally preserving the selection of
	 * the local tree panel.
	 */
	public void reload(boolean preserveSelection) {
		// The selection is read before loadDiff replaces the items and restored afterwards; the
		// reload reuses currentRevision, the last successfully loaded revision.
		String[] sel = this.localPanel.getSelectedIds();
		this.loadDiff(this.currentRevision);
		if (preserveSelection && sel != null) {
			this.localPanel.setSelectedIds(sel);
		}
	}

	/**
	 * A refresh through the provider interface always keeps the local selection.
	 */
	@Override
	public void refresh() {
		reload(true);
	}

	/**
	 * Stays null until loadDiff has fetched a revision; it is set even if the session comparison
	 * later fails.
	 */
	public Project2 getModel() {
		return this.remoteProject;
	}

	public Project2 getBaseModel() {
		return this.localProject;
	}

	/**
	 * Base and result return the same local project instance.
	 */
	public Project2 getResultModel() {
		return this.localProject;
	}
}
