/*
 * Shows how one diagram differs between the open project revision and an older teamwork revision,
 * with the current diagram in diagramView and the loaded revision in modelView side by side.
 * loadVersion loads a revision into otherRevision, and compareModels then opens transactions on
 * both sessions. compareModels fills the shared changes list and places overlay markers on both
 * views, in a pass over shapes, then model elements, then the diagram record and, for document
 * elements, the package tree. The Restore button is enabled only when changes is not empty, and
 * saveChanges copies those items from otherRevision into revision. refresh reloads the same
 * revision number and reopens the bubble that was active before.
 */
package app.buy;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import app.dialog.Dialogs;
import app.change.ChangeSet;
import app.diff.ChangeState;
import app.change.ContainmentRules;
import app.change.DiagramChange;
import app.change.ElementChange;
import app.model.ModelItem;
import app.model.ConnectorItem;
import app.change.MoveChange;
import app.change.ShapeChange;
import app.change.ShapeRemoval;
import app.sync2.ModelDiffMerger;
import app.sync2.ModelProvider;
import app.sync2.TeamworkManager;
import app.util.Logger;
import app.util.UiScale;
import app.model.ModelDefinition;
import app.model.ModelReference;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.DocumentElement;
import app.diagram.SettingElement;
import app.i18n.LanguageManager;
import app.ids.IdUtil;
import app.format.panel.Spacing;
import app.model.InteractionOperand;
import app.model.ModelElement3;
import app.loader.DefinitionLoader;
import app.codesync5.ModelException;
import app.project.IconRegistry;
import app.model.ModelTypes;
import app.project.Project2;
import app.host.HostException;
import app.ui.LayoutComboRenderer;
import app.model8.ChangeRecord;
import app.model8.ValueItem;
import app.model.ActorNode;
import app.shapes.ArtifactNode;
import app.shapes.CompartmentNode;
import app.shapes.CompartmentShape;
import app.shapes.ConstraintNode;
import app.shapes.ContainerNode;
import app.shapes.ExecutionNode;
import app.shapes.FrameNode;
import app.shapes.LabelNode;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.shapes.MessageNode;
import app.shapes.ModelRef;
import app.shape.NamedNode;
import app.shapes.NoteNode;
import app.shapes.OperationNode;
import app.util.PathUtil;
import app.shapes.StateNode;
import app.shapes.SwimLaneNode;
import app.db.ColumnInfo;
import app.diagram.DiagramElement2;
import app.project.ProjectFile;
import app.session.Session;
import app.store.ShapeRecord;
import app.session.TransactionHelper;
import teamwork.ui.ProjectItem;
import app.db.ModelUtils;
import app.db.TokenUtils;

public class TeamworkHistoryPanel extends IdMapper implements ModelProvider {
	/**
	 * Teamwork access used to look up the project item and the element history; it is fixed for
	 * the life of the panel.
	 */
	final TeamworkManager workspace;
	ProjectItem sourceFile;
	/**
	 * The open project revision. Its session is sessionA in every comparison, and getBaseModel and
	 * getResultModel both return it.
	 */
	Project2 revision;
	DiagramEditorPanel diagramView;
	DiagramEditorPanel modelView;
	Reloadable teamworkRepository;
	/**
	 * Revision number of the last loadVersion call. refresh reloads it, and addChangedShape hands
	 * it to each OverlayEntry, so it is set before compareModels runs.
	 */
	int versionIndex;
	/**
	 * The compared revision, which is null until the first loadVersion; getModel returns it and
	 * saveChanges copies from it.
	 */
	Project2 otherRevision;
	final Diagram2 element;
	/**
	 * Created only when closeOnly is false, so every use outside the constructor checks it for
	 * null or runs only on the restore path.
	 */
	JButton restoreButton;
	/**
	 * Items to copy for the current comparison. loadVersion clears it, the compare methods append
	 * to it, and an SQLException in compareModels empties it again.
	 */
	private List<ModelItem> changes = new ArrayList<ModelItem>();
	RevisionPreviewLoader updater;
	private boolean showModel = true;
	private boolean showDiagram = false;
	private SearchPanel summaryPanel;
	/**
	 * Set only for DocumentElement diagrams. When it is non-null, compareModels also compares the
	 * package tree under this id.
	 */
	private String packageName;
	/**
	 * True unless the diagram is a DocumentElement or a SettingElement.
	 */
	boolean readOnly;
	/**
	 * When true there is no Restore button and overlays get no save listener, so the panel can
	 * only be viewed and closed.
	 */
	private boolean closeOnly;


	public TeamworkHistoryPanel(TeamworkManager workspace,
			final Diagram2 element, boolean closeOnly, DiagramElement showDiagram, Integer showModel, ScrollState scrollState,
			Reloadable teamworkRepository) {
		this.closeOnly = closeOnly;
		this.element = element;
		this.teamworkRepository = teamworkRepository;
		this.workspace = workspace;
		revision = element.getProject();
		// The project item is looked up by the absolute path of the revision's file.
		sourceFile = workspace.getProjectItem(revision.getFile().getAbsolutePath());

		if (element instanceof DocumentElement) {
			packageName = IdUtil.lastPart(((DocumentElement) element).getModelId());
			readOnly = false;
		} else if (element instanceof SettingElement) {
			readOnly = false;
		} else {
			readOnly = true;
		}

		setLayout(new BorderLayout());

		JPanel header = new JPanel(new BorderLayout(0, 0));
		header.setOpaque(false);
		JLabel title = new JLabel();
		title.setBorder(Styles.TITLE_BORDER);
		title.setIcon(IconRegistry.getInstance().getIcon(element.getShapeType()));
		title.setText(element.getName());
		Font titleFont = title.getFont();
		// The title font is the larger of a scaled 18 pt and one and a half times the default
		// size; a 12 pt default gives 18 pt before scaling is compared.
		title.setFont(titleFont.deriveFont(Math.max(UiScale.getInstance().scale(18.0f),
				titleFont.getSize() * 1.5f)));
		title.setForeground(Styles.TITLE_COLOR);
		header.add(title, BorderLayout.WEST);

		JPanel toolbar = new JPanel(new GridBagLayout());
		toolbar.setOpaque(false);
		toolbar.add(
				Box.createVerticalStrut(UiScale.getInstance().scale(13)),
				new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
						0, 0, 0), 0, 0));

		JLabel showLabel = new JLabel(LanguageManager.getInstance().translate("Show:"));
		showLabel.setForeground(Styles.LABEL_COLOR);
		toolbar.add(
				showLabel,
				new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
						0, Spacing.GAP), 0, 0));

		// The item order of this combo (model, diagram, both) is what ComboFilterListener receives
		// when the user picks a filter.
		final JComboBox comboShow = new JComboBox(new String[] { LanguageManager.getInstance().translate("Model Only"),
				LanguageManager.getInstance().translate("Diagram Only"), LanguageManager.getInstance().translate("Diagram and Model") });
		comboShow.setRenderer(new LayoutComboRenderer());
		comboShow.addActionListener(new ComboFilterListener(this, comboShow));
		toolbar.add(
				comboShow,
				new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
						0, Spacing.GAP), 0, 0));

		summaryPanel = new SearchPanel(header, this);
		summaryPanel.setOpaque(false);
		toolbar.add(
				summaryPanel,
				new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0,
						0, 0), 0, 0));
		header.add(toolbar, BorderLayout.EAST);

		if (element instanceof DocumentElement)
			toolbar.setVisible(false); // no filter toolbar for document elements

		add(header, BorderLayout.NORTH);

		JPanel center = new JPanel();
		center.setOpaque(false);
		center.setLayout(new GridLayout(1, 2, Styles.GAP, 0));
		diagramView = new SimpleHistoryView(this);
		center.add(diagramView);
		diagramView.setElement(element);
		// Zoom and scroll are applied at once, and a ScrollPositionTask with the same state is
		// queued to run after the pending Swing events.
		diagramView.getCanvas().setZoom((float) scrollState.getZoom());
		diagramView.getCanvas().scrollTo(scrollState.getX(), scrollState.getY());
		SwingUtilities.invokeLater(new ScrollPositionTask(this, scrollState));

		modelView = new RevisionViewBuilder(this, element, showModel,
				showDiagram, scrollState);
		modelView.initialize();
		center.add(modelView);
		add(center, BorderLayout.CENTER);

		JPanel footer = new JPanel(new FlowLayout(FlowLayout.CENTER,
				Styles.GAP, 0));
		footer.setBorder(Styles.FOOTER_BORDER);
		footer.setOpaque(false);
		// The main button reads Close when closeOnly is set, otherwise Back when the repository
		// can go back, and Done when it cannot.
		JButton button = closeOnly ? new JButton(LanguageManager.getInstance()
				.translate("Close")) : new JButton(LanguageManager.getInstance().translate(
				teamworkRepository.canGoBack() ? "Back" : "Done"));
		Font font = button.getFont();
		button.setFont(font.deriveFont(Math.max(UiScale.getInstance().scale(18.0f),
				font.getSize() * 1.5f)));
		button.addActionListener(new RefreshActionListener(this, teamworkRepository));
		button.setPreferredSize(Styles.BUTTON_SIZE);
		footer.add(button);

		if (!closeOnly) {
			restoreButton = new JButton(LanguageManager.getInstance().translate("Restore"));
			// Restore stays disabled until compareModels finds at least one change.
			restoreButton.setEnabled(false);
			restoreButton.setFont(button.getFont());
			restoreButton.setPreferredSize(Styles.BUTTON_SIZE);
			restoreButton.addActionListener(new ReloadListener(this));
			footer.add(restoreButton);
		}
		add(footer, BorderLayout.SOUTH);

		// The preview loader is created last because it needs the finished modelView.
		updater = new RevisionPreviewLoader(workspace, modelView);
	}


	/**
	 * Picks which of the given versions to use for one diagram element. A null array gives 0, a
	 * one-entry array gives that entry, and an element with no model element, or one with no
	 * history, gives the last entry. Otherwise it walks the element's history from the end of the
	 * array. For each history version that is also in versions, it loads that revision and returns
	 * the version when the element is missing there, has another parent, or its data differs. It
	 * falls back to the last entry. Example: versions {3,5,7} with history {2,5,7} checks 7 first,
	 * then 5, and returns 7 when neither differs.
	 */
	protected int findMergeVersion(ChangeRecord[] versions,
			DiagramElement item) {
		if (versions == null)
			return 0;

		if (versions.length <= 1)
			return versions[0].getVersion();

		if (item.getModelElement() == null)
			return versions[versions.length - 1].getVersion();

		ValueItem result = workspace.findHistory(
				element.getProject(), null, item.getModelElement().getId(),
				null, null, true);
		if (result == null || result.getValue() == null || ((ChangeRecord[]) result.getValue()).length <= 0)
			return versions[versions.length - 1].getVersion();

		ChangeRecord[] localChanges = (ChangeRecord[]) result.getValue();
		ModelDiffMerger options = ModelCopier.createDefaultOptions();
		ModelCopier modifications = new ModelCopier();
		String elementId = item.getModelElement().getId();
		// History entries whose version is not among the given versions are skipped without
		// loading a revision.
		for (int i = localChanges.length - 1; i >= 0; --i) {
			int version = localChanges[i].getVersion();
			boolean conflict = false;
			for (ChangeRecord c : versions)
				if (version == c.getVersion()) {
					conflict = true;
					break;
				}

			if (!conflict)
				continue;

			Session sessionA = revision.getSession();
			try {
				Session sessionX = teamworkRepository.loadRevision(version)
						.getSession();
				// Both sessions are prepared together and begun in the order A then X. The nested
				// finally blocks end X before A, including on the early return and continue paths.
				TransactionHelper.prepare(new Session[] { sessionA, sessionX });
				try {
					sessionA.begin();
					try {
						sessionX.begin();
						try {
							DiagramElement2 elementA = sessionA.getElementRecords()
									.find(elementId);
							DiagramElement2 elementX = sessionX.getElementRecords()
									.find(elementId);
							if (elementX == null)
								return version;

							// The element is missing from the current revision but exists in the
							// history version, so that version gives no decision and the loop goes
							// on.
							if (elementA == null)
								continue;

							if (!TokenUtils.isSame(elementA.getParentId(),
									elementX.getParentId()))
								return version;

							ChangeSet difference = new ChangeSet();
							options.compare(difference, elementX.getData(),
									elementA.getData());
							modifications.record(difference);
							if (!difference.hasChanges())
								continue;

							// the element was changed since this version
							return version;
						} finally {
							sessionX.end();
						}
					} finally {
						sessionA.end();
					}
				} catch (SQLException e) {
					// A database failure on one version is logged and the walk moves to the next
					// history entry.
					Logger.error(e);
				}

			} catch (HostException e) {
				Logger.error(e);
			}
		}

		return versions[versions.length - 1].getVersion();
	}


	/**
	 * Stores the filter flags and resets both views' overlay state and selections. Only
	 * OverlayEntry overlays are told the new modes; other overlay types keep their look.
	 * compareModels calls this after adding overlays so new ones follow the current filter.
	 */
	protected void setDisplayModes(boolean showModel, boolean showDiagram) {
		this.showModel = showModel;
		this.showDiagram = showDiagram;
		diagramView.setOverlayActive(true, element, modelView);
		diagramView.clearSelection();
		modelView.setOverlayActive(true, null, null);
		modelView.clearSelection();
		for (IconLabel entry : diagramView.getOverlays()) {
			if (entry instanceof OverlayEntry)
				((OverlayEntry) entry).applyDisplayModes(showModel, showDiagram);
		}
	}


	/**
	 * When copying succeeds, the element is shown and the repository is closed. When it fails,
	 * Restore is enabled again so the user can retry.
	 */
	protected void saveChanges() {
		if (new ModelCopier().copyElements(
				SwingUtilities.getRoot(this), revision,
				changes
						.toArray(new ModelItem[changes.size()]),
				otherRevision)) {
			teamworkRepository.showElement(element);
			teamworkRepository.close();
		} else
			restoreButton.setEnabled(true);
	}


	/**
	 * Loads another revision into the given view and compares it with the
	 * current one.
	 * 
	 * @param parentView target view
	 * @param version revision number
	 * @param element root element
	 */
	boolean showRevision(DiagramEditorPanel parentView, int version, Diagram2 element) {
		// Loads without findTarget, so any bubble that was open stays closed after the reload.
		return loadVersion(parentView, version, element);
	}

	/**
	 * Same as showRevision, but findTarget lets the caller ask for the previous bubble to be
	 * reopened on the new comparison.
	 */
	boolean switchRevision(DiagramEditorPanel parentView, int version, Diagram2 element, boolean findTarget) {
		return loadVersion(parentView, version, element, findTarget);
	}

	/** Adds to the items to copy what moves along with the changed shape (collectRelatedShapes). */
	void addRelatedItems(ModelCopier copier, DiagramElement item, ConnectorItem shape, List<ModelItem> result) {
		// Only ShapeChange items can pull related shapes along; any other ConnectorItem adds
		// nothing to result.
		if (shape instanceof ShapeChange)
			collectRelatedShapes(copier, item, (ShapeChange) shape, result);
	}

	private boolean loadVersion(DiagramEditorPanel parentView, int version,
			Diagram2 element) {
		return loadVersion(parentView, version, element, false);
	}


	/**
	 * Disposes the current model view, loads the requested revision and rebuilds the change list
	 * from scratch. When findTarget is set, it reopens the bubble that was active before the
	 * reload: first on a matching overlay, and failing that, as a pair of bubbles in both views.
	 * It returns false only when the revision cannot be loaded or compared; a message is shown in that case.
	 */
	private boolean loadVersion(DiagramEditorPanel parentView, int version,
			Diagram2 element, boolean findTarget) {
		try {
			// The model view's current contents are disposed before the new revision is placed in
			// parentView.
			disposeModelView();

			otherRevision = teamworkRepository.loadRevision(version);
			changes.clear();

			// The active bubble is kept before closing it, so that its owner can be matched
			// against the overlays rebuilt by compareModels.
			BubblePanel contextItem = diagramView.getActiveBubble();
			diagramView.closeBubble();
			Diagram2 otherElement = otherRevision.getDiagrams()
					.getDiagram(element.getId());
			parentView.setElement(otherElement);
			// versionIndex is set before compareModels, because new overlays read it as they are
			// built.
			versionIndex = version;

			if (!compareModels(element, otherElement))
				return false;

			refreshSummary();

			// Only a DiffSummaryPanel bubble is reopened. The search matches overlays by owner
			// identity with the old bubble's owner.
			if (findTarget && contextItem instanceof DiffSummaryPanel) {
				boolean bubbleFound = false;
				for (IconLabel object : diagramView.getOverlays()) {
					if (!(object instanceof OverlayEntry)
							|| object.getOwner() != contextItem
									.getOwner())
						continue;

					OverlayEntry entry = (OverlayEntry) object;
					entry.openBubble();
					bubbleFound = true;
					break;
				}

				// No overlay matched, so two summary bubbles are opened directly: one on the
				// current owner in diagramView and one on the element with the same id in the
				// loaded revision in modelView.
				if (!bubbleFound) {
					diagramView.setOverlayActive(false, element, modelView);
					DiffSummaryPanel targetBubbleBubble = new DiffSummaryPanel(
							contextItem.getOwner(),
							null, null, this,
							teamworkRepository, version, true,
							null);
					diagramView.showBubble(targetBubbleBubble);

					DiagramElement targetElement = otherRevision
							.getDiagrams()
							.getDiagram(element.getId())
							.findElement(
									contextItem.getOwner()
											.getId());

					modelView.setOverlayActive(false, null, null);
					DiffSummaryPanel targetBubble = new DiffSummaryPanel(
							targetElement, null, null, this,
							teamworkRepository, version, false,
							null);
					modelView.showBubble(targetBubble);
				}
			}
		} catch (HostException e) {
			Dialogs.showMessage(this, e.getMessage(),
					LanguageManager.getInstance().translate("Teamwork History"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}


	private void refreshSummary() {
		// The summary compares the current diagram with the diagram of the same id in
		// otherRevision and uses both views.
		summaryPanel.update(element, otherRevision
				.getDiagrams().getDiagram(element.getId()), diagramView,
				modelView);
	}


	/**
	 * Compares the diagram and its model elements in both revisions and fills
	 * the views with the differences.
	 * 
	 * @param element element of the current revision
	 * @return false when the comparison failed; a message is shown in that case
	 */
	private boolean compareModels(final Diagram2 element,
			Diagram2 otherElement) {

		// Both revisions are matched by this diagram id, for shape lists, diagram records and
		// lookups.
		String pageId = element.getId();

		// sessionA is always the open revision and sessionB the loaded one. The compare calls pass
		// B's data before A's data.
		Session sessionA = revision.getSession();
		Session sessionB = otherRevision.getSession();

		// Transactions are prepared for both sessions together, begun in the order A then B, and
		// ended in reverse by the finally blocks.
		TransactionHelper.prepare(new Session[] { sessionA, sessionB });

		try {
			sessionA.begin();
			try {
				sessionB.begin();

				try {
					String[] shapeA = sessionA.getShapeRecords()
							.getShapeIds(pageId);
					String[] shapeB = sessionB.getShapeRecords()
							.getShapeIds(pageId);

					// collect ID of common shapes
					Set<String> idSet = new HashSet<String>(Arrays.asList(shapeA));
					idSet.retainAll(Arrays.asList(shapeB));

					// Maps each model element or field reference to the ids of the shapes that
					// show it, so a model change can be attached to every such shape.
					Map<ModelReference, List<String>> targetList = new HashMap<ModelReference, List<String>>();
					// Shapes with differing records that no model change has claimed yet. The
					// model pass removes the entries it uses, and the rest are added at the end.
					Map<String, ShapeChange> changedItems = new HashMap<String, ShapeChange>();

					ModelDiffMerger options = ModelCopier.createDefaultOptions();
					ModelCopier modCopy = new ModelCopier();

					// compare shape records for all common shapes
					for (String id : idSet) {
						ShapeChange shape = new ShapeChange(id, pageId);

						ShapeRecord elementA = sessionA.getShapeRecords()
								.find(id);
						shape.setType(elementA.getType());

						options.compare(shape, sessionB
								.getShapeRecords().find(id).getData(),
								elementA.getData(), 'c');

						if (shape.isChanged()) {
							// the shape changed, add shape update
							removeStaleAttributes(shape);
							if (shape.isChanged())
								changedItems.put(id, shape);
						}

						// collect target elements for compare
						ModelReference target = null;
						// A shape's model id is used first. Only a shape without one falls back to
						// its field reference, which becomes a field-type reference.
						if (elementA.getModelId() != null)
							target = new ModelReference(elementA.getModelId());
						else if (elementA.getFieldRef() != null)
							target = new ModelReference(elementA.getFieldRef())
									.toFieldReference();

						if (target != null) {
							List<String> list = targetList.get(target);
							if (list == null) {
								list = new ArrayList<String>();
								targetList.put(target, list);
							}
							list.add(id);
						}
					}

					// Shapes found only in the loaded revision are handed to addRestoredElement,
					// together with the model elements and files they need.
					for (String id : shapeB) {
						// items that exist only in the other revision
						if (!idSet.contains(id))
							addRestoredElement(otherElement, id, sessionA, sessionB);
					}

					ItemInfo[] elementsA = collectElements(sessionA, targetList.keySet());

					// This map is keyed by reference and holds the items of the current revision
					// (A), so each loaded item can find its counterpart.
					Map<ModelReference, ItemInfo> otherItemMap = new HashMap<ModelReference, ItemInfo>();
					for (ItemInfo i : elementsA)
						otherItemMap.put(i.getReference(), i);

					// walk through model elements
					for (ItemInfo i : collectElements(sessionB, targetList.keySet())) {
						ItemInfo infoA = otherItemMap.get(i.getReference());
						// A model element that is missing from the current revision gets no
						// ElementChange here.
						if (infoA == null)
							continue;

						ElementChange elementMod = new ElementChange(i.getId());
						elementMod.setName(infoA.getName());
						elementMod.setType(infoA.getType());

						// Properties are compared only for model types that ModelTypes accepts as
						// copyable; other types get an ElementChange with name and type only.
						if (ModelTypes.isCopyable(infoA.getType())) {
							options.compare(elementMod, i.getStatus(),
									infoA.getStatus());
							modCopy.record(elementMod);
						}

						// True when the element has a different parent in the two revisions, which
						// means it was moved.
						boolean validStatus = !TokenUtils.isSame(
								infoA.getParentId(), i.getParentId());
						List<String> laneItems = targetList.get(infoA
								.getReference());

						boolean needDetails = elementMod.hasPropertyChanges();

						ElementChange elementModInfo = elementMod;
						// For a field reference with property changes, the change is wrapped for
						// the field inside its owning record. elementModInfo keeps the unwrapped
						// change, which the overlay uses.
						if (needDetails && infoA.getReference().isField()) {
							elementMod = NodeFactory.forField(infoA.getRecord(),
									infoA.getReference().getPath(),
									elementMod);
						}

						// Each shape of the element follows one of three paths. Property changes
						// add the element change together with any pending shape change. A move
						// alone adds the shape change, or a MoveChange when the shape itself did
						// not change. Otherwise the shape change stays in changedItems.
						for (String shapeID : laneItems) {
							if (needDetails)
								addChangedShape(element, shapeID,
										otherElement, changedItems
												.remove(shapeID),
										elementMod,
										elementModInfo,
										validStatus);
							else if (validStatus) {
								ShapeChange shapeMod = changedItems
										.remove(shapeID);
								if (shapeMod != null)
									addChangedShape(element, shapeID,
											otherElement,
											shapeMod, null, null,
											true);
								else // assume element was moved to another owner
									addMovedElement(element, shapeID,
											elementMod, i.getParentId());
							}
						}
					}

					// Shape changes that no model element claimed are added last, without an
					// element change and without reasons.
					for (Map.Entry<String, ShapeChange> changed : changedItems
							.entrySet()) {
						addChangedShape(element, changed.getKey(),
								otherElement, changed.getValue(), null, null,
								false);
					}

					// Shapes found only in the current revision are recorded as ShapeRemoval
					// items.
					for (String id : shapeA) {
						// check items that were created
						if (!idSet.contains(id))
							addDeletedElement(element, id, sessionA);
					}

					ColumnInfo colA = sessionA.getDiagramRecords()
							.find(pageId);
					ColumnInfo colB = sessionB.getDiagramRecords()
							.find(pageId);
					DiagramChange design = new DiagramChange(pageId);
					design.setType(colA.getType());
					design.setLabel(colA.getLabel());
					options.compare(design, colB.getData(),
							colA.getData(), 'b');

					modCopy.record(design);
					// The diagram record is added only when at least one of its attributes
					// differs.
					if (design.getAttributes().length > 0)
						changes.add(design);

					if (packageName != null)
						compareSubtree(sessionA, sessionB, packageName);

					setDisplayModes(showModel, showDiagram);
					// Restore is enabled exactly when this comparison produced any change.
					if (restoreButton != null)
						restoreButton.setEnabled(!changes.isEmpty());
				} finally {
					sessionB.end();
				}
			} finally {
				sessionA.end();
			}
		} catch (SQLException e) {
			// On a database failure, the partial results, both views' overlays and the Restore
			// button are all reset before the message is shown.
			Logger.error(e);
			changes.clear();
			diagramView.clearOverlays();
			modelView.clearOverlays();
			if (restoreButton != null)
				restoreButton.setEnabled(false);
			Dialogs.showMessage(this, e.getMessage(),
					LanguageManager.getInstance().translate("Teamwork History"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}


	/**
	 * Works only on the attributes present when called; a null attribute array means there is
	 * nothing to prune.
	 */
	private void removeStaleAttributes(ShapeChange shape) {
		ChangeState[] attributes = shape.getAttributes();
		if (attributes != null) {
			for (ChangeState a : attributes) {
				if (ModelDiffMerger.isEquivalent(a.getOldValue(), a.getNewValue()))
					shape.removeAttribute(a);
			}
		}
	}


	private ItemInfo[] collectElements(Session session,
			Set<ModelReference> targets) {

		// A field reference queries its owning element, the first part of its path, so many fields
		// of one element cause a single lookup; the set also merges duplicate ids.
		Set<String> queryNames = new HashSet<String>();
		for (ModelReference m : targets) {
			if (m.isField())
				queryNames.add(IdUtil.firstPart(m.getPath()));
			else
				queryNames.add(m.getId());
		}

		Map<String, DiagramElement2> baseElements = new HashMap<String, DiagramElement2>();
		// All owning elements are fetched in one findAll call and indexed by id. A null result
		// leaves the index empty, and every target is then skipped.
		DiagramElement2[] baseResult = session.getElementRecords().findAll(
				queryNames.toArray(new String[queryNames.size()]));

		if (baseResult != null)
			for (DiagramElement2 e : baseResult)
				baseElements.put(e.getId(), e);

		ArrayList<ItemInfo> result = new ArrayList<ItemInfo>();
		for (ModelReference m : targets) {
			DiagramElement2 elem;
			if (m.isField()) {
				elem = baseElements.get(IdUtil.firstPart(m.getPath()));
				if (elem == null)
					continue;

				// For a field reference the id names the field inside the owner's data. The
				// resulting ItemInfo has a null parent id, and a missing field adds nothing.
				String fieldName = m.getId();
				ModelDefinition field = ModelUtils.findField(elem.getData(),
						fieldName);
				if (field != null) {
					ItemInfo info = new ItemInfo(
							m, null, elem);
					info.setStatus(field);
					result.add(info);
				}
			} else {
				elem = baseElements.get(m.getId());
				if (elem == null)
					continue;

				ItemInfo info = new ItemInfo(m,
						elem.getParentId(), elem);
				try {
					// When the definition fails to load, the error is logged and the item is still
					// added without a status.
					info.setStatus(DefinitionLoader.load(elem.getData()));
				} catch (ModelException e) {
					Logger.error(e);
				}
				result.add(info);
			}
		}

		return result.toArray(new ItemInfo[result.size()]);
	}


	/**
	 * Compares the package with id packageID in both sessions and adds an ElementChange when it
	 * differs. It then recurses into child references found in both, and records whole subtrees
	 * for children found in only one. It returns without recording anything when the package is
	 * missing from either session.
	 */
	private void compareSubtree(Session sessionA, Session sessionB,
			String packageID) {
		DiagramElement2 elementA = sessionA.getElementRecords().find(packageID);
		DiagramElement2 elementB = sessionB.getElementRecords().find(packageID);
		if (elementA == null || elementB == null)
			return;

		ModelDiffMerger options = ModelCopier.createDefaultOptions();

		try {
			ModelDefinition packageA = DefinitionLoader
					.load(elementA.getData());
			ModelDefinition packageB = DefinitionLoader
					.load(elementB.getData());

			ElementChange mi = new ElementChange(elementB.getId());
			mi.setName(elementA.getName());
			mi.setType(elementA.getType());
			options.compare(mi,
					packageB, packageA);
			new ModelCopier().record(mi);
			if (mi.hasChanges()) // add record only if there is any change
				changes.add(mi);

			Set<String> idsA = new HashSet<String>();
			Set<String> idsB = new HashSet<String>();

			Object[] children = packageA.getChildren();
			if (children != null) {
				for (Object mr : children) {
					if (mr instanceof ModelReference)
						idsA.add(((ModelReference) mr).getId());
				}
			}

			children = packageB.getChildren();
			if (children != null) {
				for (Object mr : children) {
					if (mr instanceof ModelReference)
						idsB.add(((ModelReference) mr).getId());
				}
			}

			// A child only in the current revision gives deletion items for its whole subtree,
			// read from sessionA.
			for (String id : idsA) {
				if (idsB.contains(id))
					compareSubtree(sessionA, sessionB, id);
				else
					addRemovedTree(sessionA, sessionA.getElementRecords()
							.find(id));
			}

			// A child only in the loaded revision gives creation items for its whole subtree, read
			// from sessionB.
			for (String id : idsB) {
				if (!idsA.contains(id))
					addAddedTree(sessionB, sessionB.getElementRecords()
							.find(id));
			}
		} catch (ModelException e) {
			Logger.error(e);
		}
	}


	/**
	 * Depth first: each element's deletion item is added before its children's, and the children
	 * are found by parent id in the same session.
	 */
	private void addRemovedTree(Session session, DiagramElement2 element) {
		changes.add(NodeFactory.deleteElement(element));

		DiagramElement2[] children = session.getElementRecords()
				.findChildren(element.getId());
		if (children == null)
			return;

		for (DiagramElement2 child : children)
			addRemovedTree(session, child);
	}


	/**
	 * Depth first: each element's creation item is added before its children's, so a parent always
	 * comes before its children in changes.
	 */
	private void addAddedTree(Session session, DiagramElement2 element) {
		changes.add(NodeFactory.createElement(element));

		DiagramElement2[] children = session.getElementRecords()
				.findChildren(element.getId());
		if (children == null)
			return;

		for (DiagramElement2 child : children)
			addAddedTree(session, child);
	}


	/**
	 * The MoveChange with the new owner comes before the element change in changes, and the moved
	 * shape is marked in the current diagram view.
	 */
	private void addMovedElement(Diagram2 element, String id,
			ElementChange fromElement, String owner) {
		MoveChange item = new MoveChange(fromElement.getElementId(),
				owner);
		item.setName(fromElement.getName());
		item.setType(fromElement.getType());
		((List) changes).add(item);
		changes.add(fromElement);
		DiagramElement shape = element.findElement(id);
		diagramView.addOverlay(new MovedFlag(shape));
	}


	/**
	 * Label and type are taken from the current revision's record, because the shape is missing
	 * from the loaded revision. The overlay marks the shape in diagramView.
	 */
	private void addDeletedElement(Diagram2 pageObject, String id,
			Session sessionA) {
		ShapeRecord record = sessionA.getShapeRecords().find(id);
		ShapeRemoval item = new ShapeRemoval(id);
		item.setLabel(record.getLabel());
		item.setType(record.getType());
		((List) changes).add(item);
		DiagramElement shape = pageObject.findElement(id);
		diagramView.addOverlay(new FlagAddedLabel(shape));
	}


	/**
	 * Adds what is needed to bring a shape from the loaded revision back. For a shape with no
	 * parent shape, it first adds the model element, or the field, when the current revision lacks
	 * it. An image shape also brings its resource file when the current revision lacks it. The
	 * shape itself is added last, so its dependencies come first in changes.
	 */
	private void addRestoredElement(Diagram2 element, String id,
			Session sessionA, Session sessionB) {
		ShapeRecord other = sessionB.getShapeRecords().find(id);
		if (other.getParentId() == null) {
			String owner = other.getModelId();
			String field = null, group = null;

			if (owner == null) {
				field = other.getFieldRef();
				if (field != null) {
					owner = IdUtil.firstPart(field);
					group = IdUtil.lastPart(field);
				}
			}

			if (owner != null) {
				DiagramElement2 elemB = sessionA.getElementRecords().find(owner);
				boolean modelIsRemoved = false;
				// When the owning element is missing entirely, the field is cleared, so the whole
				// element is created instead of only the field.
				if (elemB == null) {
					modelIsRemoved = true;
					if (field != null)
						field = null;
				} else if (field != null && ModelUtils.findField(elemB.getData(), group) == null)
					modelIsRemoved = true;

				if (modelIsRemoved) {
					// The missing element is read from the loaded revision. If it is missing there
					// too, a warning is logged and only the shape is restored.
					elemB = sessionB.getElementRecords().find(owner);
					if (elemB != null) {
						if (field == null)
							changes.add(NodeFactory.createElement(elemB));
						else
							changes.add(NodeFactory.createField(elemB, field));
					} else
						Logger.warn("Visual history restore diagram element, model element not found : "
								+ owner);
				}
			}
		}

		if ("ImageShape".equals(other.getType())) {
			// ensure model resource is also restored
			String resId = PathUtil.toResourceId(id);
			ProjectFile res = sessionB.getFileRecords().find(resId);
			if (res != null && sessionA.getFileRecords().find(resId) == null)
				changes.add(NodeFactory.createFile(res));
		}

		changes.add(NodeFactory.createShape(other));

		DiagramElement shapeElement = element.findElement(id);
		java.awt.event.ActionListener saveListener = null;
		if (!closeOnly)
			saveListener = new QualifierCheckListener(this, shapeElement);

		// The marker goes on the loaded revision's view, since only that view has the shape. Its
		// save listener is omitted when closeOnly is set.
		modelView.addOverlay(new RemovedFlag(shapeElement,
				diagramView, modelView, saveListener));
	}


	private void addChangedShape(Diagram2 element, String id,
			Diagram2 otherElement, ShapeChange shapeMod, ElementChange rectMod, ElementChange modInfo,
			boolean addReasons) {

		// The element change comes before the shape change in changes.
		if (rectMod != null)
			changes.add(rectMod);
		if (shapeMod != null)
			changes.add(shapeMod);

		// a shape change alone is shown only if some attribute differs
		boolean showChange = true;
		// When there is an element change, or both are null, the overlay is always added. A shape
		// change alone is shown only if some attribute fails ModelCopier.isSameValue.
		if (rectMod == null && shapeMod != null) {
			showChange = false;
			ChangeState[] items = shapeMod.getAttributes();
			for (ChangeState item : items) {
				if (!ModelCopier.isSameValue(item.getName(), shapeMod)) {
					showChange = true;
					break;
				}
			}
		}

		if (showChange) {
			DiagramElement shapeElement = element.findElement(id);

			SaveListener saveListener = null;
			if (!closeOnly)
				saveListener = new SaveListener(this,
						shapeElement, rectMod, shapeMod);

			diagramView.addOverlay(new OverlayEntry(shapeElement,
					diagramView, modelView, otherElement, shapeMod,
					modInfo, addReasons, this, teamworkRepository,
					versionIndex, saveListener));
		}
	}


	/**
	 * Decides how a changed shape's geometry moves with its container. A contained shape whose
	 * container also changed, or that sits in a container in some way other than ContainmentRules
	 * nesting, loses its x, y, width, height and caption layout, and nothing more is added. Any
	 * other shape gets geometry-only copies of the pending shape changes of all its contained
	 * descendants, which are appended to result.
	 */
	private void collectRelatedShapes(ModelCopier copier,
			DiagramElement item, ShapeChange shape, List<ModelItem> result) {
		if (!(item instanceof DiagramNode))
			return;

		DiagramNode parent = (DiagramNode) item;
		boolean changed = isContainedShape(parent);
		if (changed) {
			changed = false;
			// For nested containment, the container counts as changed only if changes already
			// holds a ShapeChange for the container's id.
			if (ContainmentRules.isNested(parent, parent.getParentNode())) {
				// check whether containing element is also changed
				for (ModelItem mi : changes) {
					if (!(mi instanceof ShapeChange))
						continue;

					ShapeChange otherShape = (ShapeChange) mi;
					if (otherShape.getShapeId().equals(parent.getParentNode().getId())) {
						changed = true;
						break;
					}
				}
			} else {
				changed = true;
			}

			if (changed) {
				// the containing shape changed too, position and size are not copied
				copier.clearProperties(shape, "x", "y", "width", "height",
						"_captionUIModel");
			}
		}

		if (changed)
			return;

		Set<String> groupedElems = new HashSet<String>();
		collectChildIds(parent, groupedElems);

		for (ModelItem mi : changes) {
			if (mi instanceof ShapeChange) {
				ShapeChange otherShape = (ShapeChange) mi;
				if (groupedElems.contains(otherShape.getShapeId())) {
					// Only geometry and caption layout are copied into a new ShapeChange, so a
					// child follows its container without taking its other attributes.
					ShapeChange item2 = new ShapeChange(otherShape.getShapeId(),
							otherShape.getDiagramId());
					item2.setType(otherShape.getType());
					copier.copyProperties(otherShape, item2, "x", "y",
							"width", "height", "_captionUIModel");
					result.add(item2);
				}
			}
		}
	}


	/**
	 * Collects, recursively, the child nodes that canContain accepts. Swim lanes also take every
	 * other CollaborationSwimLane on the diagram, and operation nodes take the shapes of their
	 * InteractionOperand model children. These extra ids are not searched further.
	 */
	private void collectChildIds(DiagramNode parent, Set<String> result) {
		DiagramNode[] children = parent.getChildNodes();
		if (children != null) {
			for (DiagramNode e : children) {
				if (canContain(parent, e)) {
					result.add(e.getId());
					collectChildIds(e, result);
				}
			}
		}

		if ((Object) parent instanceof SwimLaneNode) {
			DiagramElement[] elements = parent.getDiagram().findByType(
					"CollaborationSwimLane");
			if (elements != null) {
				for (DiagramElement e : elements) {
					if (e == parent)
						continue;

					result.add(e.getId());
				}
			}
		} else if (parent instanceof OperationNode) {
			ModelElement3[] children2 = parent.getModelElement()
					.toChildrenArray();
			if (children2 != null) {
				for (ModelElement3 me : children2) {
					if (me instanceof InteractionOperand) {
						DiagramElement e = parent
								.getDiagram().findFor(me);
						if (e != null)
							result.add(e.getId());
					}
				}
			}
		}
	}


	/**
	 * True when the direct parent can contain the node under canContain, or when the node is a
	 * compartment node, whatever its parent.
	 */
	private boolean isContainedShape(DiagramNode element) {
		DiagramNode parent = element;
		DiagramElement owner = parent.getParentNode();
		if (owner instanceof DiagramNode
				&& canContain((DiagramNode) owner, parent))
			return true;

		if ((Object) parent instanceof CompartmentNode)
			return true;

		return false;
	}


	/**
	 * Each rule is an owner/item pairing checked in turn, and the first match returns true.
	 * ContainmentRules nesting comes first, then lanes, notes in artifacts or actors, model
	 * references, labels in containers, and states or messages in executions, constraints or
	 * frames.
	 */
	private boolean canContain(DiagramNode owner, DiagramNode item) {
		if (ContainmentRules.isNested(item, owner))
			return true;

		if (item instanceof LaneElement
				&& (owner instanceof LaneElement || (Object) owner instanceof LaneShape))
			return true;

		if ((Object) item instanceof NoteNode
				&& ((Object) owner instanceof ArtifactNode || (Object) owner instanceof ActorNode))
			return true;

		if ((Object) owner instanceof ModelRef
				&& (item instanceof NamedNode || item instanceof CompartmentShape))
			return true;

		if (owner instanceof ContainerNode && (item instanceof LabelNode))
			return true;

		if (((Object) owner instanceof ExecutionNode
				|| (Object) owner instanceof ConstraintNode || (Object) owner instanceof FrameNode)
				&& ((Object) item instanceof StateNode || (Object) item instanceof MessageNode))
			return true;

		return false;
	}


	@Override
	public void dispose() {
		super.dispose();
		// The preview loader is stopped before the views are disposed, because it was built with
		// modelView.
		updater.stop();
		disposeModelView();
		diagramView.dispose();
	}


	private void disposeModelView() {
		if (modelView != null)
			modelView.dispose();
	}


	@Override
	public void refresh() {
		super.refresh();
		// Reloads the same revision into modelView with findTarget set, so the open summary bubble
		// is reopened after the compare.
		loadVersion(modelView, versionIndex, element, true);
	}


	public Project2 getModel() {
		return otherRevision;
	}


	public Project2 getBaseModel() {
		return revision;
	}


	public Project2 getResultModel() {
		// Changes are copied into the open revision, so the result model is the same as the base
		// model.
		return revision;
	}


	public void highlightElement(String elementID) {
		// Overlays in the current diagram view are searched first. The first overlay whose owner
		// has this id ends the search, and its bubble opens only if it is a visible OverlayEntry.
		for (IconLabel entry : diagramView.getOverlays()) {
			if (entry.getOwner().getId().equals(elementID)) {
				if ((entry instanceof OverlayEntry)
						&& entry.isVisible())
					((OverlayEntry) entry).openBubble();
				return;
			}
		}

		// The loaded revision's view is searched second, and only RemovedFlag markers there can
		// open a bubble.
		for (IconLabel entry : modelView.getOverlays()) {
			if (entry.getOwner().getId().equals(elementID)) {
				if (entry instanceof RemovedFlag)
					((RemovedFlag) entry).openBubble();
				return;
			}
		}
	}
}
