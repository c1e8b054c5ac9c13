/*
 * Shows a Visio document's sheets in two side-by-side trees: a read-only one for the source and an
 * editable one (evneRen) for the import result. The user can switch each node's import flag, pick
 * a diagram type or shape for it, or rename it. The constructor builds the layout before adding
 * listeners, because addListeners reads the trees and scroll panes that the layout creates. Paired
 * TreeSyncListeners and ScrollSyncListeners link the two trees. A node change made through this
 * class's helpers goes through refreshNode, so both tree models fire a change event and the toggle
 * button is placed again. The combo box above switches both trees between all sheets and one
 * chosen sheet.
 */
package app.tree3;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import app.dialog.Dialogs;
import app.config2.ProductEnvironment;
import app.diagram6.ShapeRegistry;
import app.dialog.BaseDialog2;
import v.form.Document2;
import v.form.Flagged;
import v.form.Flags;
import v.form.Sheet;
import v.form.Values;
import v.form.Widget;
import app.format.panel.ButtonBar;
import app.glyph.GlyphIcon;
import app.glyph.IconStyle;
import app.i18n.LanguageManager;
import app.icons.MenuIcons;
import app.project.IconProvider;
import app.util.Logger;
import app.project.IconProvider;
import app.size.SizeBuilder;

/**
 * 选择从 Visio 文件导入哪些图表和形状的对话框。左侧树显示 Visio 中的内容，右侧树显示导入后的内容。
 * 
 */
public class ImportSelectionDialog extends BaseDialog2 {
	/**
	 * Computed once, when the class is initialised, so a later language change does not alter this
	 * text.
	 */
	static final String notImportLabel = LanguageManager.getInstance()
			.translate("<Not Import>");
	/**
	 * Sentinel first combo entry; applyDiagramSelection compares the selected item against it by
	 * identity to mean every sheet.
	 */
	private static final Object allItem = new AllDiagramsItem();
	/**
	 * Sheets of the document in the order getSheets returns them; they also follow allItem as the
	 * combo's entries.
	 */
	final Sheet[] diagrams;
	private ModelTree visioTree;
	/**
	 * Editable import-result tree; its selection drives the toggle button and the popup menu, and
	 * its paths are used to find the matching nodes in visioTree.
	 */
	ModelTree evneRen;
	private JScrollPane leftScroll;
	private JScrollPane rightScroll;
	private JComboBox diagramCombo;
	/**
	 * Small button laid over the selected evneRen row; when hidden it is also moved to
	 * (-100,-100).
	 */
	JButton toggleButton;
	final Document2 document;
	final Flags options;

	public ImportSelectionDialog(Document2 aDocument, Flags aFlags) {
		document = aDocument;
		// Read once here; both the combo entries and the tree contents come from this array.
		diagrams = aDocument.getSheets();
		options = aFlags;
		// Order matters: buildLayout creates the trees, scroll panes, combo and toggle button that
		// addListeners and expandRootRow dereference.
		buildLayout();
		configureFrame();
		addListeners();
		expandRootRow();
	}

	/**
	 * 展开图表树的第一行。
	 */
	private void expandRootRow() {
		// Row 0 is the root row, so this reveals the root's direct children; applyDiagramSelection
		// calls it again after every setNodes.
		evneRen.expandRow(0);
	}

	/**
	 * Turns a diagram type key into its display name for the diagram-type menu entries.
	 */
	private String localize(String aResourceKey) {
		return IconProvider.getInstance().formatName(aResourceKey);
	}

	/**
	 * Icon shown beside a diagram-type menu entry.
	 */
	private Icon lookupIcon(String aDiagramType) {
		return IconProvider.getInstance().iconFor(aDiagramType);
	}

	/**
	 * <br>
	 * 1.Visio 树与图表树的选择和展开同步<br>
	 * 2.图表树选择和展开事件监听，以更新弹出按钮<br>
	 * 3.滚动同步<br>
	 * 4.弹出菜单处理<br>
	 */
	private void addListeners() {
		// Each TreeSyncListener is built with one tree and registered on the other, so selection
		// and expansion events from either tree reach the opposite one.
		TreeSyncListener Listener1 = new TreeSyncListener(this, evneRen);
		TreeSyncListener Listener2 = new TreeSyncListener(this, visioTree);
		visioTree.addTreeSelectionListener(Listener1);
		evneRen.addTreeSelectionListener(Listener2);
		visioTree.addTreeExpansionListener(Listener1);
		evneRen.addTreeExpansionListener(Listener2);
		// Only evneRen gets these, because the toggle button sits over evneRen's rows; selection
		// changes call updateToggleButton.
		evneRen.addTreeSelectionListener(new TreeSelectionHandler(this));
		evneRen.addTreeExpansionListener(new TreeExpansionHandler(this));
		JScrollBar visioBar = leftScroll.getVerticalScrollBar();
		JScrollBar diagramBar = rightScroll.getVerticalScrollBar();
		JScrollBar visioQBar = leftScroll.getHorizontalScrollBar();
		JScrollBar diagramQBar = rightScroll.getHorizontalScrollBar();
		// The vertical bars and the horizontal bars are linked pairwise in both directions, so
		// moving either pane's bar also moves the other pane's matching bar.
		visioBar.addAdjustmentListener(new ScrollSyncListener(this, diagramBar));
		diagramBar.addAdjustmentListener(new ScrollSyncListener(this, visioBar));
		visioQBar
				.addAdjustmentListener(new ScrollSyncListener(this, diagramQBar));
		diagramQBar
				.addAdjustmentListener(new ScrollSyncListener(this, visioQBar));
		// Only evneRen gets the popup mouse handling; the read-only tree has none.
		evneRen.addMouseListener(new PopupMouseAdapter(this));
	}

	/**
	 * 设置指定节点是否导入
	 */
	void setNodeImported(LazyNode aNode, boolean aFlag) {
		Object lUserObject = aNode.getUserObject();
		// A node whose user object is not Flagged is left unchanged and triggers no refresh.
		if (lUserObject instanceof Flagged) {
			Flagged lFlagged = (Flagged) lUserObject;
			lFlagged.setEnabled(aFlag);
			refreshNode(aNode);
		}
	}

	/**
	 * 根据选中节点更新图表树上按钮的显示和位置
	 */
	final void updateToggleButton() {
		// The button shows only when the selection ends in a LazyNode that reports itself editable
		// and the row has bounds; in every other case it is hidden and parked at (-100,-100).
		TreePath lSelectionPath = evneRen.getSelectionPath();
		boolean lAllowedToImport = false;
		if (lSelectionPath != null) {
			Object lNode = lSelectionPath.getLastPathComponent();
			if (lNode instanceof LazyNode) {
				lAllowedToImport = ((LazyNode) lNode).isEditable();
			}
		}
		if (!lAllowedToImport) {
			toggleButton.setVisible(false);
			toggleButton.setLocation(-100, -100);
		} else {
			toggleButton.setVisible(true);
			// getPathBounds returns null when the row is not shown, for example under a collapsed
			// parent.
			Rectangle lBounds = evneRen.getPathBounds(lSelectionPath);
			if (lBounds == null) {
				toggleButton.setVisible(false);
				toggleButton.setLocation(-100, -100);
			} else {
				// Example: a row at x=40, y=60, width 120, height 18 puts the button at x=160,
				// y=60, with its preferred width and a height of 18.
				toggleButton.setBounds(lBounds.x + lBounds.width, lBounds.y,
						toggleButton.getPreferredSize().width, lBounds.height);
			}
		}
		// Repaints the parent pane so the button's old position is cleared as well.
		toggleButton.getParent().repaint();
	}

	/**
	 * 根据组合框中选择的图表更新两棵树
	 */
	final void applyDiagramSelection() {
		Object lSelectedItem = diagramCombo.getSelectedItem();
		// Identity comparison with the sentinel; a selected item that is neither allItem nor a
		// Sheet leaves both trees unchanged.
		if (lSelectedItem == allItem) {
			visioTree.setNodes(diagrams);
			evneRen.setNodes(diagrams);
			expandRootRow();
		} else {
			if (lSelectedItem instanceof Sheet) {
				Sheet lSelectedDiagram = (Sheet) lSelectedItem;
				// One-element array, so both trees go through the same setNodes call as in the
				// all-sheets case.
				Sheet[] lDiagrams = new Sheet[] { lSelectedDiagram };
				visioTree.setNodes(lDiagrams);
				evneRen.setNodes(lDiagrams);
				expandRootRow();
			}
		}
	}

	private void configureFrame() {
		setDialogTitle(LanguageManager.getInstance().translate("Import Visio"));
		setDialogSize(760, 500);
		setDefaultOption(4);
		setResizableFlag(true);
	}

	private void buildLayout() {
		// Three-pixel vertical gap between the selector, the tree panel and the info panel.
		setLayout(new BorderLayout(0, 3));
		// top
		add(createTopPanel(), BorderLayout.NORTH);
		// middle
		add(createTreePanel(), BorderLayout.CENTER);
		add(createInfoPanel(), BorderLayout.SOUTH);
	}

	private Component createInfoPanel() {
		LanguageManager b = LanguageManager.getInstance();
		String lPrefix = b.translate("File: ");
		// Calls getAbsolutePath on document.getFile(), so the document must already have a file
		// when the dialog is built.
		JLabel lDescription = new JLabel(lPrefix
				+ document.getFile().getAbsolutePath(), JLabel.LEFT);
		JPanel lPanel = new JPanel();
		lPanel.setLayout(new BoxLayout(lPanel, BoxLayout.Y_AXIS));
		// The glue fills the centre, which keeps the file label at the left edge.
		lPanel.add(labelledPanel(lDescription, Box.createHorizontalGlue()));
		lPanel.add(createButtonBar());
		return lPanel;
	}

	private Component labelledPanel(Component aLabel, Component aPanel) {
		JPanel lPanel = new JPanel(new BorderLayout());
		lPanel.add(aLabel, BorderLayout.WEST);
		lPanel.add(aPanel, BorderLayout.CENTER);
		return lPanel;
	}

	void handleTreeClick(MouseEvent e) {
		// The event source must be a PathTree, because of this cast.
		PathTree lTree = (PathTree) e.getSource();
		int mx = e.getX(), my = e.getY();
		TreePath lPopupPath = lTree.getPathForLocation(mx, my);
		if (lPopupPath != null) {
			// A click on a row that is not yet selected first makes it the only selection; a click
			// on a row already selected keeps the current selection. A click outside any row shows
			// nothing.
			if (!lTree.getSelectionModel().isPathSelected(lPopupPath)) {
				lTree.setSelectionPath(lPopupPath);
			}
			// The tree is both the menu target and the invoker, so the menu opens at the click
			// point.
			fillPopupMenu(lTree, lPopupPath, lTree, mx, my);
		}
	}

	void showPopupMenu(Component aSource, int aX, int aY) {
		// Works on evneRen's current selection and places the menu relative to aSource; with no
		// selection nothing is shown.
		TreePath lSelectedPath = evneRen.getSelectionPath();
		fillPopupMenu(evneRen, lSelectedPath, aSource, aX, aY);
	}

	/**
	 * 为指定节点构建并显示弹出菜单：导入/不导入、可选的类型以及重命名
	 */
	private void fillPopupMenu(PathTree aTree, TreePath lSelectedPath,
			Component aSource, int aX, int aY) {
		// Shows nothing unless the path ends in a LazyNode whose user object is Flagged.
		if (lSelectedPath != null) {
			Object lNode = lSelectedPath.getLastPathComponent();
			if (lNode instanceof LazyNode) {
				LazyNode lLazyNode = (LazyNode) lNode;
				Object lUserObject = lLazyNode.getUserObject();
				if (lUserObject instanceof Flagged) {
					Flagged lElement = (Flagged) lUserObject;
					JPopupMenu lMenu = new JPopupMenu();
					boolean lSelected = lElement.isEnabled();
					LanguageManager b = LanguageManager.getInstance();
					// The first item flips the current import flag: an imported node offers Not
					// Import, and a skipped one offers Import.
					if (lSelected) {
						lMenu.add(createImportMenuItem(b.translate("Not Import"),
								lLazyNode, false));
					} else {
						lMenu.add(createImportMenuItem(b.translate("Import"),
								lLazyNode, true));
					}
					// Ensures at most one separator goes before the choice list, and none when the
					// list is empty.
					boolean lSeparatorAdded = false;
					if (lUserObject instanceof Widget) {
						Widget lWidget = (Widget) lUserObject;
						// A shape looks up its alternatives by its keys; a null result or a null
						// value list gives no shape choices.
						Values lPresets = ShapeRegistry.getInstance()
								.findShape(lWidget.getKeys());
						String lCurrent = lWidget.getDescription();
						String[] lChoiceNames = null;
						if (lPresets != null) {
							lChoiceNames = lPresets.getValues();
						}
						if (lChoiceNames != null) {
							int lCount = lChoiceNames.length;
							for (int i = 0; i < lCount; i++) {
								String cs = lChoiceNames[i];
								JCheckBoxMenuItem mi = createCheckItem(
										lLazyNode, createShapeItem(cs));
								// Choices stay listed but are greyed out while the node is not
								// imported.
								mi.setEnabled(lSelected);
								if (!lSeparatorAdded) {
									lMenu.addSeparator();
									lSeparatorAdded = true;
								}
								lMenu.add(mi);
								// The entry equal to the current description is pre-checked; if
								// none matches, none is checked.
								if (lCurrent != null && lCurrent.equals(cs)) {
									mi.setSelected(true);
								}
							}
						}
					} else {
						if (lUserObject instanceof Sheet) {
							Sheet lDiagram = (Sheet) lUserObject;
							String lCurrent = lDiagram.getDescription();
							// A sheet is offered every registered diagram type, and the one equal
							// to the sheet's description is pre-checked.
							String[] lTypes = ShapeRegistry.getInstance()
									.getDiagramTypes();
							int lCount = lTypes.length;
							for (int i = 0; i < lCount; i++) {
								String lDiagramType = lTypes[i];
								JCheckBoxMenuItem mi = createCheckItem(
										lLazyNode,
										createDiagramItem(lDiagramType));
								mi.setEnabled(lSelected);
								if (!lSeparatorAdded) {
									lMenu.addSeparator();
									lSeparatorAdded = true;
								}
								lMenu.add(mi);
								if (lCurrent != null
										&& lCurrent.equals(lDiagramType)) {
									mi.setSelected(true);
								}
							}
						}
					}
					// Rename gets its own separator and appears only for imported, editable nodes.
					if (lSelected && lLazyNode.isEditable()) {
						lMenu.addSeparator();
						lMenu.add(createMenuItem("Rename", new EditPathAction(
								this, aTree, lSelectedPath)));
					}
					lMenu.show(aSource, aX, aY);
				}
			}
		}
	}

	private JMenuItem createMenuItem(String aTitle, ActionListener aAction) {
		return createIconMenuItem(aTitle, aAction, null);
	}

	private JMenuItem createIconMenuItem(String aTitle, ActionListener aAction,
			Icon aIcon) {
		JMenuItem lMenuItem = new JMenuItem(LanguageManager.getInstance()
				.translate(aTitle));
		// A null icon falls back to MenuIcons.DEFAULT, so every item built here carries an icon.
		if (aIcon == null) {
			aIcon = MenuIcons.DEFAULT;
		}
		lMenuItem.setIcon(aIcon);
		lMenuItem.addActionListener(aAction);
		return lMenuItem;
	}

	private JMenuItem createImportMenuItem(String aTitle, LazyNode aNode,
			boolean aFlag) {
		JMenuItem lMenuItem = new JMenuItem(aTitle, MenuIcons.DEFAULT);
		lMenuItem.addActionListener(new ExpandSelectedAction(this, aFlag));
		return lMenuItem;
	}

	private JCheckBoxMenuItem createCheckItem(LazyNode aLazyNode, Choice aChoice) {
		// Labelled with the choice's display name; choosing it runs a NodeAction for this node and
		// choice.
		JCheckBoxMenuItem lCheckBoxMenuItem = new JCheckBoxMenuItem(
				aChoice.getName());
		Icon lIcon = aChoice.getIcon();
		if (lIcon == null) {
			lIcon = MenuIcons.DEFAULT;
		}
		lCheckBoxMenuItem.setIcon(lIcon);
		lCheckBoxMenuItem.addActionListener(new NodeAction(this, aLazyNode,
				aChoice));
		return lCheckBoxMenuItem;
	}

	final void renameNode(LazyNode aNode, Choice aChoice) {
		// Stores the choice's key, not its display name, as the node's description; choosing the
		// key that is already current does nothing, so there is no refresh and no prompt.
		Choice choice = aChoice;
		Object lUserObject = aNode.getUserObject();
		if (lUserObject instanceof Flagged) {
			String lKey = choice.getKey();
			Flagged lFlagged = (Flagged) lUserObject;
			String lDescription = lFlagged.getDescription();
			if (lDescription == null || !lDescription.equals(lKey)) {
				lFlagged.setDescription(lKey);
				LazyNode lNode = aNode;
				refreshNode(lNode);
				// Only a shape change leads to the convert-all prompt; a sheet's type change stays
				// local.
				if (lUserObject instanceof Widget) {
					confirmConvertAll((Widget) lUserObject, lKey);
				}
			}
		}
	}

	private void confirmConvertAll(Widget aWidget, String aKey) {
		// The prompt shows the widget's primary key and the display name of the new key;
		// renameAllShapes matches shapes by that primary key.
		String lPrimaryKey = aWidget.getPrimaryKey();
		String lDisplayName = IconProvider.getInstance().getDisplayName(aKey);
		LanguageManager b = LanguageManager.getInstance();
		String lPrompt = b.format("Do you want to convert all \"{0}\"" +
				" to \"{1}\"?", new String[] { lPrimaryKey, lDisplayName });
		int result = Dialogs.showQuestion(SwingUtilities.getRoot(this),
				lPrompt, b.translate(this.getDialogTitle()),
				JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes converts the others; No or closing the question keeps the single
		// change.
		if (JOptionPane.YES_OPTION == result) {
			renameAllShapes(lPrimaryKey, aKey);
		}
	}

	private void renameAllShapes(String aOldKey, String aNewKey) {
		// Walks only two levels: each child of the root, then that child's own children; deeper
		// nodes are not visited. Example: with aOldKey "Box", every second-level widget whose
		// primary key is "Box" gets aNewKey as its description and is refreshed.
		DefaultMutableTreeNode lRoot = (DefaultMutableTreeNode) evneRen
				.getModel().getRoot();
		int lCount = lRoot.getChildCount();
		for (int i = 0; i < lCount; i++) {
			DefaultMutableTreeNode lDiagramNode = (DefaultMutableTreeNode) lRoot
					.getChildAt(i);
			int lLayerCount = lDiagramNode.getChildCount();
			for (int j = 0; j < lLayerCount; j++) {
				TreeNode lLayerNode = lDiagramNode.getChildAt(j);
				if (lLayerNode instanceof LazyNode) {
					LazyNode lNode = (LazyNode) lLayerNode;
					Object lUserObject = lNode.getUserObject();
					if (lUserObject instanceof Widget) {
						Widget lWidget = (Widget) lUserObject;
						if (aOldKey.equals(lWidget.getPrimaryKey())) {
							lWidget.setDescription(aNewKey);
							refreshNode(lNode);
						}
					}
				}
			}
		}
	}

	/**
	 * 通知两棵树指定节点已更改，并刷新相关组件
	 */
	void refreshNode(LazyNode aNode) {
		// A null node is ignored; for any other node the parent must be a LazyNode, because it is
		// cast below.
		if (aNode != null) {
			LazyNode lNode = aNode;
			DefaultMutableTreeNode lParent = (DefaultMutableTreeNode) lNode
					.getParent();
			// The parent's path from evneRen's root serves both for evneRen's change event and for
			// finding the same parent in visioTree.
			TreeNode[] lParentPath = lParent.getPath();
			int[] lChildIndices = new int[] { ((LazyNode) lNode.getParent())
					.getIndex(lNode) };
			Object[] lChildren = new Object[] { lNode };
			((NodeTreeModel) evneRen.getModel()).fireTreeNodesChanged(
					evneRen, lParentPath, lChildIndices, lChildren);
			TreePath lXDiagramPath = new TreePath(lParentPath);
			// The parent path is turned into user objects so that visioTree can be searched for
			// the same parent by the objects its nodes carry.
			Object[] lUserObjects = evneRen.toUserObjects(lXDiagramPath);
			TreePath lVDiagramPath = visioTree.findPath(lUserObjects);
			// The same child index is reused for visioTree, which relies on both trees ordering
			// the children the same way.
			if (lVDiagramPath != null) {
				((NodeTreeModel) visioTree.getModel()).fireTreeNodesChanged(
						visioTree, lVDiagramPath.getPath(), lChildIndices,
						lChildren);
			} else {
				// No match in visioTree is only logged; evneRen has already been notified.
				Logger.warn("tree path null , lUserObjects " + lUserObjects);
			}
			// The changed row's label may differ in width, so the toggle button is placed again
			// before repainting.
			updateToggleButton();
			visioTree.repaint();
			evneRen.repaint();
			diagramCombo.repaint();
		}
	}

	/**
	 * 创建图表树上选中节点旁的按钮
	 */
	private Component createToggleButton() {
		// Starts hidden; updateToggleButton later shows it and places it beside the selected row.
		toggleButton = new JButton(new GlyphIcon(18, IconStyle.PLAIN));
		Dimension lPreferredSize = new SizeBuilder(20, 20).build();
		toggleButton.setPreferredSize(lPreferredSize);
		toggleButton.addActionListener(new ShowPopupAction(this));
		toggleButton.setSize(toggleButton.getPreferredSize());
		toggleButton.setVisible(false);
		return toggleButton;
	}

	private Component createTopPanel() {
		return createDiagramSelector();
	}

	private Component createDiagramSelector() {
		LanguageManager b = LanguageManager.getInstance();
		Vector<Object> lDiagrams = new Vector<Object>();
		// allItem comes first, so it is the combo's initial selection.
		lDiagrams.add(allItem);
		lDiagrams.addAll(Arrays.asList(diagrams));
		JComboBox lBox = new JComboBox<>(lDiagrams);
		lBox.addActionListener(new RefreshAction(this));
		IconListCellRenderer lRenderer = new IconListCellRenderer(this);
		lBox.setRenderer(lRenderer);
		diagramCombo = lBox;
		JLabel lLabel = new JLabel(b.translate("Diagram:"));
		lLabel.setLabelFor(lBox);
		JPanel lPanel = new JPanel(new BorderLayout());
		lPanel.add(lLabel, BorderLayout.WEST);
		lPanel.add(lBox, BorderLayout.CENTER);
		return lPanel;
	}

	private Component createTreePanel() {
		JPanel lContainer = new JPanel(new GridBagLayout());
		GridBagConstraints lGbc = new GridBagConstraints();
		// Two columns of equal horizontal weight: row 0 holds the captions and row 1 the trees.
		// Only row 1 has vertical weight, so the trees take any extra height.
		lGbc.gridx = 0;
		lGbc.gridy = 0;
		lGbc.weightx = 1.0;
		lGbc.fill = GridBagConstraints.NONE;
		lGbc.anchor = GridBagConstraints.WEST;
		JLabel lLeftLabel = new JLabel("Visio");
		lContainer.add(lLeftLabel, lGbc);
		lGbc.gridx = 1;
		// The right caption is the product key, naming the side that receives the import.
		String lProductKey = ProductEnvironment.getProductKey();
		JLabel lRightLabel = new JLabel(lProductKey);
		lContainer.add(lRightLabel, lGbc);
		lGbc.fill = GridBagConstraints.BOTH;
		lGbc.gridx = 0;
		lGbc.gridy = 1;
		lGbc.weighty = 1.0;
		leftScroll = new ScrollPane(this, createVisioTree());
		lContainer.add(leftScroll, lGbc);
		lGbc.gridx = 1;
		PathTree lEvneRen = createEvneRen();
		// evneRen sits in a layered pane so the toggle button can float above its rows; the scroll
		// pane then wraps the layered pane, not the tree.
		JLayeredPane lPane = new PreviewLayer(this,lEvneRen);
		// A JLayeredPane has no layout manager by default, so this listener stretches evneRen to
		// the pane's size.
		lPane
				.addComponentListener(new PreviewResizeListener(this,
						lEvneRen, lPane));
		lPane.add(createToggleButton(), 1);
		lPane.add(lEvneRen, 2);
		rightScroll = new ScrollPane(this, lPane);
		lContainer.add(rightScroll, lGbc);
		return lContainer;
	}

	private JButton createButton(String aTitle, char aMnemonic,
			ActionListener aAction) {
		JButton lButton = new JButton(LanguageManager.getInstance().translate(
				aTitle));
		lButton.setMnemonic(aMnemonic);
		lButton.addActionListener(aAction);
		return lButton;
	}

	/**
	 * 确认选择并关闭当前对话框。
	 */
	final void confirm() {
		// Result 0 comes from confirm and 2 from cancel, so the caller can tell them apart after
		// closeDialog.
		setResult(0);
		closeDialog();
	}

	final void cancel() {
		setResult(2);
		closeDialog();
	}

	private Component createButtonBar() {
		JButton lOkButton = createButton("OK", 'o', new OkButtonListener(this));
		setOkButton(lOkButton);
		JButton lCancelButton = createButton("Cancel", 'c',
				new CancelButtonListener(this));
		setCancelButton(lCancelButton);
		ButtonBar lBar = new ButtonBar();
		lBar.setButtons(new JComponent[] { lOkButton, lCancelButton });
		lBar.setButtonWidth(75);
		JPanel lPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		lPane.add(lOkButton);
		lPane.add(lCancelButton);
		return lPane;
	}

	private PathTree createVisioTree() {
		// The source side is read-only; only evneRen takes edits.
		ReadOnlyTree readOnlyTree = new ReadOnlyTree(this);
		visioTree = readOnlyTree;
		return readOnlyTree;
	}

	private PathTree createEvneRen() {
		EditableTree editableTree = new EditableTree(this);
		evneRen = editableTree;
		return editableTree;
	}

	private Choice createShapeItem(String aShape) {
		String lName = IconProvider.getInstance().getDisplayName(aShape);
		// Without a display name the raw shape key is shown instead, for example key "X" is
		// labelled "X".
		if (lName == null) {
			lName = aShape;
		}
		// The Choice keeps both the display name and the raw key; renameNode stores the key.
		return new Choice(this,lName, aShape, IconProvider.getInstance().getIcon(
				aShape));
	}

	private Choice createDiagramItem(String aDiagramType) {
		return new Choice(this,localize(aDiagramType), aDiagramType,
				lookupIcon(aDiagramType));
	}
}
