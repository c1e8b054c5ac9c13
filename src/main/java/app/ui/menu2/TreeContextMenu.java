/*
 * Builds the general project-tree popup in its constructor, choosing items by the kind of tree and
 * tree model. Filterable and ModelTree models get filter and visibility flags, every tree gets
 * option toggles backed by the shared project-tree options, and EvneRen trees get grouping
 * toggles. Shared teamwork, new, refresh and sync items follow. Item listeners hold this menu and
 * call back into its package-level methods, which change the tree model's filter or flags and in
 * most cases refresh the tree UI.
 */
package app.ui.menu2;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import app.model.ModelElement3;
import app.evneren.DataTypesNode;
import app.evneren.ModelTree;
import app.evneren.RelationshipContainerNode;
import app.evneren.TreeFilter;
import app.diagram.tree.ActivationFilter;
import app.diagram.tree.EvneRen;
import app.dialog.DialogWindow;
import app.diagram.types.BaseElementFilter;
import app.diagram.types.ElementFilter;
import app.diagram.types.FilterHolder;
import app.diagram.types.ModelFilterDialog;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.galriza.BaseTreeView;
import app.galriza.MenuLabels;

public class TreeContextMenu extends TreeContextMenu2 implements MenuMarker 
{
	private JMenu displayMenu = new JMenu(displayMenuLabel);
	private JMenuItem expandItem = new JMenuItem(expandLabel);
	private JMenuItem collapseItem = new JMenuItem(collapseLabel);

	/**
	 * Labelled through MenuLabels with a DocItemTextUpdater; getSelectedContainers adds it at the
	 * bottom, and only for EvneRen trees.
	 */
	JMenuItem createDocItem = new JMenuItem(MenuLabels.getShowDiagramViewLabel(new DocItemTextUpdater(this)));

	private JMenuItem editModelListItem = new JMenuItem(editModelListLabel);
	
	/**
	 * The three flag items are package-visible so their listeners can read isSelected; each one
	 * maps to a ModelTree setting through its own apply method.
	 */
	JCheckBoxMenuItem showFlagOne = new JCheckBoxMenuItem(showFlagOneLabel);
	JCheckBoxMenuItem showFlagTwo = new JCheckBoxMenuItem(showFlagTwoLabel);
	JCheckBoxMenuItem showFlagThree = new JCheckBoxMenuItem(showFlagThreeLabel);
	
	JCheckBoxMenuItem showCarriageReturnItem = new JCheckBoxMenuItem(
			app.i18n.LanguageManager.getInstance().translate("Show Carriage Return Character", 
			new CarriageReturnTextUpdater(this)));

	JCheckBoxMenuItem showParentDiagramItem = new JCheckBoxMenuItem(
			app.i18n.LanguageManager.getInstance().translate("Show Parent Model as Diagram", 
			new ParentDiagramTextUpdater(this)));

	/**
	 * All items are built once, right after the superclass constructor, so the menu reflects the
	 * tree and options as they were at construction time.
	 */
	public TreeContextMenu(BaseTreeView tree) {
		super(tree);
		buildMenu(tree);
	}

	private void buildMenu(BaseTreeView tree) {
		TreeModel model = tree.getModel();
		boolean hasItems0 = false;
		boolean hasItems1 = false;

		TreePath selected = tree.getSelectionPath();
		
		// Model element items appear only when EL2 is enabled, the tree is writable, and the tree
		// is a model explorer or class browser. A selected data types, stakeholder folder or
		// viewpoints folder node suppresses them, while no selection at all shows them.
		if (app.config2.PlatformFlags.enabledEL2 && !this.tree.isReadOnly())
			if (tree instanceof app.evneren.ModelExplorerTree || 
				tree instanceof app.browser3.ClassBrowser)
			{
				if (selected != null && 
					!(selected.getLastPathComponent() instanceof app.evneren.DataTypesNode) && 
					!(selected.getLastPathComponent() instanceof app.evneren.StakeholderFolderNode) &&
					!(selected.getLastPathComponent() instanceof app.evneren.ViewpointsFolderNode))
				{
					addModelElementItems((ModelElement3) null);
					addSeparator();
				}
				else if (selected == null)
				{
					addModelElementItems((ModelElement3) null);
					addSeparator();
				}
			}


		// Filterable models get the edit-list item. ModelTree models also get flags one and two,
		// preset from the model's current subdiagram and package settings.
		if (model instanceof FilterHolder) 
		{

			editModelListItem.setIcon(appIcon);
			editModelListItem.addActionListener(new EditModelListListener(this));
			add(editModelListItem);
			
			if (model instanceof ModelTree) {
				showFlagOne.setSelected(((ModelTree) model).isShowSubdiagrams());
				showFlagOne.addActionListener(new FlagOneListener(this));
				add(showFlagOne);

				showFlagTwo.setSelected(((ModelTree) model).isShowPackages());
				showFlagTwo.addActionListener(new FlagTwoListener(this));
				add(showFlagTwo);
			}
			hasItems0 = true;
		}

		if (model instanceof ModelTree) 
		{
			ModelTree mt = (ModelTree) model;
			
			showFlagThree.setSelected(mt.isShowDiagramElements());
			showFlagThree.addActionListener(new FlagThreeListener(this));
			add(showFlagThree);
			
			hasItems1 = true;
		}
		
		// Added for every tree kind and preset from the stored option.
		showCarriageReturnItem.setSelected(OptionsRegistry.getInstance().
				getProjectTreeOptions().isShowCarriageReturn());
		showCarriageReturnItem.addActionListener(new CarriageReturnListener(this));
		add(showCarriageReturnItem);
		
		if (model instanceof app.evneren.ModelTree)
		{
			showParentDiagramItem.setSelected(OptionsRegistry.getInstance().
					getProjectTreeOptions().isShowParentModel());
			
			// Disable menu item when there are no parent handlers
			if (!OptionsRegistry.getInstance().getProjectTreeOptions().isParentModelEnabled())
			{
				// When the option is not enabled, the item is shown disabled and unchecked even if
				// the stored show-parent value is true; the stored value itself is left unchanged.
				showParentDiagramItem.setEnabled(false);
				showParentDiagramItem.setSelected(false);
			}
			showParentDiagramItem.addActionListener(new ParentDiagramListener(this));
			add(showParentDiagramItem);
		}

		// One separator closes the model block when either the filter or the ModelTree section
		// added items; the always-present carriage-return item alone does not trigger it.
		if (hasItems0 || hasItems1) {
			addSeparator();
		}

		// addModeMenu reports whether it added anything, so the separator follows only real items.
		if (addModeMenu()) {
			addSeparator();
		}

		// Grouping toggles exist only for EvneRen trees; their text updaters receive the item
		// itself so they can relabel it.
		if (tree instanceof EvneRen) {
			JCheckBoxMenuItem groupByCategory = new JCheckBoxMenuItem();
			groupByCategory.setText(LanguageManager.getInstance().translate("Group by Category", 
					new GroupByCategoryTextUpdater(this, groupByCategory)));
			groupByCategory.setSelected(OptionsRegistry.getInstance().
					getProjectTreeOptions().isGroupByCategory());
			groupByCategory.addActionListener(new GroupByCategoryListener(this));
			add(groupByCategory);
			
			JCheckBoxMenuItem hideEmpty = new JCheckBoxMenuItem();
			hideEmpty.setText(LanguageManager.getInstance().translate("Hide Empty Diagram Types", 
					new HideEmptyTypesTextUpdater(this, hideEmpty)));
			hideEmpty.setSelected(OptionsRegistry.getInstance().
					getProjectTreeOptions().isHideEmptyTypes());
			hideEmpty.addActionListener(new HideEmptyTypesListener(this));
			add(hideEmpty);
			addSeparator();
		}

		JMenu teamworkMenu = buildTeamworkMenu();
		if (teamworkMenu != null) {
			add(teamworkMenu);
			addSeparator();
		}

		addNewItemsMenu();

		addRefreshItem();

		addSeparator();
		
		addSyncItems();
		
		// Runs last, so the document item ends up at the bottom of the menu.
		getSelectedContainers();
	}

	/**
	 * For a FilterHolder model, shows the type-filter dialog and, on OK, writes the chosen types
	 * back; for other models it does nothing.
	 */
	final void getSelectedClassPackages() {
		TreeModel model = tree.getModel();
		if (model instanceof FilterHolder) {
			FilterHolder fh = (FilterHolder) model;
			// The dialog is parented on the top-level container of the component that opened the
			// popup.
			Component parent = SwingUtilities.getRoot(getInvoker());

			ElementFilter filter = fh.getFilter();
			if (filter instanceof BaseElementFilter) 
			{
				DialogWindow dialog = DialogWindow.create(parent, 4);

				// The dialog mode byte depends only on whether the tree is an EvneRen.
				ModelFilterDialog filterTypes = new ModelFilterDialog(
					tree instanceof EvneRen ? (byte) 1 : (byte) 0,
					tree.getProject());

				filterTypes.setFilterTypes(((BaseElementFilter) filter).getTypes());

				// Activations are filtered out unless the option shows them
				if (tree instanceof EvneRen &&
					!OptionsRegistry.getInstance().getProjectTreeOptions().isShowActivation())
				{
					// The current types are copied into a list and Activation is appended; for
					// example, {Class, Actor} becomes {Class, Actor, Activation} before the dialog
					// opens.
					String[] types = filterTypes.getFilterTypes();

					ArrayList al = new ArrayList<>();

					for (int i = 0; i < types.length; i++)
						al.add(types[i]);
					al.add("Activation");

					types = new String[al.size()];
					al.toArray(types);
					filterTypes.setFilterTypes(types);
				}

				dialog.showDialog(filterTypes);

				// Only OK applies the selection; any other result leaves the filter
				// untouched.
				if (dialog.getResult() == DialogWindow.OK) 
				{
					// The filter is read again after the dialog closes and updated by its concrete
					// type. TreeFilter and ActivationFilter keep their object and receive the new
					// types; anything else is replaced by a fresh BaseElementFilter.
					filter = fh.getFilter();
					if (filter instanceof TreeFilter) {
						TreeFilter tf = (TreeFilter) filter;
						tf.setTypes(filterTypes.getFilterTypes());
						fh.setFilter(filter);
					} 
					else if (filter instanceof ActivationFilter) 
					{
						((ActivationFilter)filter).setTypes(filterTypes.getFilterTypes());
						fh.setFilter(filter);
					}
					else {
						fh.setFilter(new BaseElementFilter(filterTypes.getFilterTypes()));
					}
					// Redraws the tree so the new filter takes visible effect.
					tree.updateUI();
				}
			} 
			else 
			{
				// Without a BaseElementFilter, the dialog starts with no preset types.
				DialogWindow dialog = DialogWindow.create(parent, 4);

				ModelFilterDialog filterTypes = new ModelFilterDialog(
					tree instanceof EvneRen ? (byte) 1 : (byte) 0, 
					tree.getProject());

				filterTypes.setFilterTypes((String[]) null);

				if (tree instanceof EvneRen &&
					!OptionsRegistry.getInstance().getProjectTreeOptions().isShowActivation())
				{
					// Here Activation is removed instead: for example, {Class, Activation, Actor}
					// becomes {Class, Actor}. Calling equals on the literal tolerates null
					// entries.
					String[] types = filterTypes.getFilterTypes();

					ArrayList al = new ArrayList<>();

					for (int i = 0; i < types.length; i++)
						if (!("Activation".equals(types[i])))
							al.add(types[i]);
					
					types = new String[al.size()];
					al.toArray(types);

					filterTypes.setFilterTypes(types);
				}

				dialog.showDialog(filterTypes);

				if (dialog.getResult() == DialogWindow.OK) {
					// Whatever filter was there is replaced by a new BaseElementFilter holding the
					// chosen types.
					fh.setFilter(new BaseElementFilter(filterTypes.getFilterTypes()));
					tree.updateUI();
				}
			}
		}
	}
	
	/**
	 * The change applies only to ModelTree models; any other model ignores the flag.
	 */
	private void applyFlagOne(boolean enabled) {
		TreeModel tm = tree.getModel();
		if (tm instanceof ModelTree) {
			ModelTree mt = (ModelTree) tm;
			mt.setShowSubdiagrams(enabled);
			tree.updateUI();
		}
	}
	
	private void applyFlagTwo(boolean enabled) {
		TreeModel tm = tree.getModel();
		if (tm instanceof ModelTree) {
			ModelTree mt = (ModelTree) tm;
			mt.setShowPackages(enabled);
			tree.updateUI();
		}
		
		// While the parent model is shown, the package flag also rebuilds the root's children
		// through getSelectedGlossaries.
		if (OptionsRegistry.getInstance().getProjectTreeOptions().isShowParentModel())
			getSelectedGlossaries();
	}
	
	/**
	 * Sets the model flag only; no tree refresh is made here.
	 */
	private void applyFlagThree(boolean enabled) {
		TreeModel tm = tree.getModel();
		if (tm instanceof ModelTree) {
			ModelTree mt = (ModelTree) tm;
			mt.setShowDiagramElements(enabled);
		}
	}
	
	private void getSelectedContainers() {
		if (tree instanceof EvneRen) {
			createDocItem.setIcon(diagramViewIcon);
			// A listener is added on each call; as a private method called only from buildMenu,
			// this runs once per menu.
			createDocItem.addActionListener(new GenerateDocListener(this));
			add(createDocItem);
		}
	}

	/**
	 * Used by the document item's listener; calls collapseAll on an EvneRen tree and does nothing
	 * for other trees.
	 */
	final void getSelectedDbTables() {
		if (tree instanceof EvneRen) {
			((EvneRen) tree).collapseAll();
		}
	}

	// Removes every root child except the data types nodes, then rebuilds the root
	final void getSelectedGlossaries() 
	{
		// The root must be a RelationshipContainerNode, or the cast throws ClassCastException.
		// Walking backward keeps the unvisited indices valid during removal: children [A,
		// DataTypes, B] lose B at index 2, keep index 1, then lose A at index 0.
		RelationshipContainerNode root = (RelationshipContainerNode) tree.getModel().getRoot();
		for (int i = root.getChildCount() - 1; i >= 0; i--)
			if (!(root.getChildAt(i) instanceof DataTypesNode))
				root.remove(i);
		
		root.createChildren();
		tree.updateUI();
	}

	/**
	 * These static package entry points let the flag listeners reach the private apply methods.
	 */
	static void setFlagOne(TreeContextMenu menu, boolean enabled) {
		menu.applyFlagOne(enabled);
	}

	static void setFlagTwo(TreeContextMenu menu, boolean enabled) {
		menu.applyFlagTwo(enabled);
	}

	static void setFlagThree(TreeContextMenu menu, boolean enabled) {
		menu.applyFlagThree(enabled);
	}
}
