/*
 * Builds the right-click menu for a model repository, all from the constructor. Sections are added
 * in order: the debug element list, the editing dialogs, refresh, the repository submenu, the
 * profile items, the update items, the mode menu, the tree view checkboxes, the teamwork submenu
 * and the closing items. Each check box shows a ModelTree flag, and its listener calls the
 * matching apply method, which writes that flag back to the model. The static clipboard is shared
 * by every instance and remembers the element picked in the element list dialog.
 */
package app.ui.menu2;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import app.config2.FeatureFlags;
import app.config2.PlatformFlags;
import app.config2.ProductEnvironment;
import app.util.Logger;
import app.evneren.ModelExplorerTree;
import app.evneren.ModelTree;
import app.i18n.LanguageManager;
import app.altalix.Icons;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.model.NameUtil;
import app.model.ProfileNode;
import app.config.AppSettings;
import app.galriza.BaseTreeView;

/**
 * 对节点进行右键的请求结果
 *
 */
public class ModelTreeMenu2 extends TreeContextMenu2 {
	ModelRepository2 context;
	/**
	 * Shows ModelTree's show-subdiagrams flag; GroupCheckListener applies changes.
	 */
	JCheckBoxMenuItem groupCheck = new JCheckBoxMenuItem(ModelTreeMenu2.showRelationshipsText);
	/**
	 * Shows ModelTree's show-packages flag; OrderCheckListener applies changes.
	 */
	JCheckBoxMenuItem orderCheck = new JCheckBoxMenuItem(ModelTreeMenu2.showSubDiagramsText);
	/**
	 * Shows ModelTree's show-diagram-elements flag; added only for editions other than 'p'.
	 */
	JCheckBoxMenuItem lockCheck = new JCheckBoxMenuItem(ModelTreeMenu2.showDataTypesText);
	private JMenuItem refreshItem5 = new JMenuItem(ModelTreeMenu2.renameText);
	/**
	 * Static, so the value outlives each menu instance.
	 */
	static ModelElement3 clipboard = null;
	
	public ModelTreeMenu2(BaseTreeView tree, ModelRepository2 context) {
		super();
		// tree and context must be set before buildMenu, which reads both.
		this.tree = tree;
		this.context = context;
		buildMenu();
	}

	private void buildMenu() {
		
		boolean referenced = tree.isReferencedProject();

		if ( Logger.isDebugEnabled()) {
			JMenuItem item = new JMenuItem();
			item.setIcon(Icons.menuIcon);
			item.setText("Model Element List...");
			item.addActionListener(new OpenElementListListener(this));
			add(item);
		}

		boolean editable = (PlatformFlags.modelingEnabled && !tree.isReferencedProject());
		if (editable) {
			JMenuItem miViewless = new JMenuItem();
			miViewless.setIcon(Icons.menuIcon);
			miViewless.setText(LanguageManager.getInstance().translate("Viewless Model Elements..."));
			miViewless.addActionListener(new ViewlessElementsListener(this));
			add(miViewless);
			
			JMenuItem miRels = new JMenuItem();
			miRels.setIcon(Icons.menuIcon);
			miRels.setText(LanguageManager.getInstance().translate("Hidden Relationships..."));
			miRels.addActionListener(new HiddenRelationshipsListener(this));
			add(miRels);			
		}
		
		if (editable) {
			JMenuItem miMerge = new JMenuItem(
					LanguageManager.getInstance().translate("Merge Model Elements..."),
					Icons.menuIcon);
			miMerge.addActionListener(new MergeElementsListener(this));
			add(miMerge);			
		}

		ModelRepository2 rep = this.context;
		
		if (!referenced) {
			// Refresh is offered only when the tree allows it for its root window.
			boolean refreshAllowed = tree.isRefreshAllowed(SwingUtilities.getRoot(tree), false);
			if (refreshAllowed) {
				refreshItem5.setIcon(appIcon);
				refreshItem5.addActionListener(new RefreshListener3(this));
				add(refreshItem5);
			}			
		}
		
		if (!referenced) {
			JMenu projectSubmenu = buildRepositoryMenu(this.context);
			if (projectSubmenu != null) {
				add(projectSubmenu);

			}
			
			// A separator is added only after existing items, so the menu never starts with one.
			if (getComponentCount() > 0) {
				addSeparator();
			}
			if (PlatformFlags.modelingEnabled) {
				if (tree instanceof ModelExplorerTree && PlatformFlags.profilesEnabled) {
					JMenuItem miCreateProfile = new JMenuItem(LanguageManager.getInstance().translate("New Profile"));
					miCreateProfile.setIcon(Icons.menuIcon);
					miCreateProfile.addActionListener(new NewProfileListener(this));
					add(miCreateProfile);
					// The profile is looked up with no tree and false. When the result is null,
					// New Default Profile is added, and its listener makes the same call with the
					// tree and true.
					ProfileNode prof = NameUtil.findOrCreateProfile(null, rep.getRoot(), false);
					if (prof == null) {
						miCreateProfile = new JMenuItem(LanguageManager.getInstance().translate("New Default Profile"));
						miCreateProfile.setIcon(Icons.menuIcon);
						miCreateProfile.addActionListener(new NewDefaultProfileListener(this));
						add(miCreateProfile);
					}
				}
				addModelElementItems((ModelElement3) null);
				if (FeatureFlags.supportsTeamFeatures) {
					JMenuItem miConfigLang = new JMenuItem();
					miConfigLang.setText(LanguageManager.getInstance().translate("Configure Programming Language..."));
					miConfigLang.setIcon(Icons.menuIcon);
					miConfigLang.addActionListener(new ConfigureLanguageListener(this));
					add(miConfigLang);
				}				
			}
		}
		
		if (AppSettings.getInstance().isEnabled()) {
			if (getComponentCount() > 0) {
				addSeparator();
			}
			addUpdateAllMenuItem();
			addForceUpdateAllMenu();
		}

		if (getComponentCount() > 0) {
			addSeparator();
		}
		
		boolean added = addModeMenu();
		if (added) {
			addSeparator();
		}
		
		TreeModel model = this.tree.getModel();
		// The check boxes appear only when the tree's model is a ModelTree, since their state and
		// effect live there.
		if (model instanceof app.evneren.ModelTree) {
			app.evneren.ModelTree mdlTree = (app.evneren.ModelTree)model;
			
			groupCheck.setSelected(((app.evneren.ModelTree)model).isShowSubdiagrams());
			groupCheck.addActionListener(new GroupCheckListener(this));
			this.add(groupCheck);

			orderCheck.setSelected(((ModelTree)model).isShowPackages());
			orderCheck.addActionListener(new OrderCheckListener(this));
			this.add(orderCheck);
			
			if (ProductEnvironment.editionChar != 'p') {
				lockCheck.addActionListener(new LockCheckListener(this));
				this.add(lockCheck);				
				lockCheck.setSelected(mdlTree.isShowDiagramElements());
			}

			addSeparator();
		}
		
		if (!referenced) {
			JMenu wpItem = buildTeamworkMenu();
			if (wpItem != null) {
				add(wpItem);
				addSeparator();
			}
		}
		
		addNewItemsMenu();
		addRefreshItem();
		addSyncItems();

	}

	/**
	 * Each apply method checks the model type again, so it does nothing on a tree whose model is
	 * not a ModelTree.
	 */
	void applyShowSubdiagrams(boolean b) {
		TreeModel model = this.tree.getModel();
		if (model instanceof app.evneren.ModelTree) {
			((ModelTree)model).setShowSubdiagrams(b);
			this.tree.updateUI();
		}
	}
	
	void applyShowPackages(boolean b) {
		TreeModel model = this.tree.getModel();
		if (model instanceof ModelTree) {
			((ModelTree)model).setShowPackages(b);
			this.tree.updateUI();
		}
	}
	
	void applyShowDiagramElements(boolean b) {
		TreeModel model = this.tree.getModel();
		if (model instanceof ModelTree) {
			((ModelTree)model).setShowDiagramElements(b);
		}
	}

	/**
	 * Called by RefreshListener3 to refresh the tree.
	 */
	final void getSelectedDbTables() {
		this.tree.refreshTree();
	}

}
