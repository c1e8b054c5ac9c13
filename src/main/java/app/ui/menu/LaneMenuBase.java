package app.ui.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import com.vp.plugin.action.VPContextActionController;

import app.format.panel.PropertyPanel;
import app.actions.ActionBase;
import app.config2.PlatformFlags;
import app.diagram.DiagramElement;
import app.dropdown.TitledSeparatorFactory;
import app.diagram.BusinessProcessDiagramUI;
import app.view.DiagramNode;
import app.diagram.Diagram2;
import app.i18n.LanguageManager;
import app.altalix.Icons;
import app.model.ModelElement3;
import app.shapes.LaneElement;
import app.shapes.LaneShape;
import app.util.LaneComparator;

/**
 * Shared menu building for pools and lanes: the hidden lane list and simulation items.
 */
abstract class LaneMenuBase extends AbstractMenuBuilder {
	private static final String LANE_PROPERTY = "lane";
	protected final void addLaneSubmenu(final LanguageManager lang, boolean separator) {
		// For a lane element, the submenu is shown only when every child is a lane.
		boolean shouldShow = true;
		if (this.element instanceof LaneElement) {
			final Iterator iter = this.element.childIterator();
			if (iter != null) {
				while (shouldShow && iter.hasNext()) {
					shouldShow = iter.next() instanceof LaneElement;
				}
			}
		}
		if (shouldShow) {
			ModelElement3 model = this.element.getModel();
			// Nothing is added when the model has no lanes.
			int count = model.childrenCount("BPLane");
			if (count > 0) {
				ArrayList children = null;
				final int childCount = this.element.getChildCount();
				if (childCount > 0) {
					children = new ArrayList(childCount);
					for (Iterator iter=this.element.childIterator();iter.hasNext();) {
						Object child = iter.next();
						if (child instanceof LaneElement) {
							children.add(((LaneElement)child).getModel());
						}
					}
				}
				final ArrayList<ModelElement3> items = new ArrayList<ModelElement3>(count);
				for (Iterator iter=model.childIterator("BPLane");iter.hasNext();) {
					ModelElement3 item = (ModelElement3) iter.next();
					// Lanes already shown as child shapes are skipped, leaving only hidden lanes.
					if (children != null && children.contains(item)) {
						continue;
					}
					items.add(item);
				}
				final int size = items.size();
				// An empty list adds no panel and no separator.
				if (size > 0) {
					JMenuItem item;
					final PropertyPanel panel;
					final LaneSelectListener listener = new LaneSelectListener(this);
					panel = new PropertyPanel(lang.translate("Show Lane"));
					panel.setIcon(Icons.DEFAULT_ICON);
					if (separator) {
						this.addSeparator();
					}
					this.add(panel);
					// Sorting needs at least two lanes.
					if (size >= 2) {
						Collections.sort(items, new LaneComparator());
					}
					for (ModelElement3 lane : items) {
						item = new JMenuItem(lane.getNickname());
						panel.add(item);
						item.addActionListener(listener);
						// Each item keeps its lane so the listener can tell which one was chosen.
						item.putClientProperty(LANE_PROPERTY, lane);
					}
					panel.finishItems();
				}
			}
		}
	}
	@Override
	protected void buildMenu(boolean above) {
		// The base menu is built first without the upper part; simulation items then go before the
		// upper part is built.
		super.buildMenu(false);
		if (above) {
			addSimulationItemsIfEnabled();
		}
		super.buildMenu(above);
	}
	private final void addSimulationItemsIfEnabled() {
		final Diagram2 de = this.element.getDiagram();
		if (de instanceof BusinessProcessDiagramUI) {
			// Simulation needs both show ID support on the diagram and the platform flag.
			if (((BusinessProcessDiagramUI)de).isShowIdAvailable() && PlatformFlags.simulationEnabled) {
				addSimulationItems();
			}
		}
	}
	protected final void addSimulationMenu() {
		addSubmenu(LanguageManager.getInstance().translate("Simulation"));
	}
	protected void addSimulationItems() {
		final DiagramNode node = (DiagramNode) this.element;
		// Simulation details are offered only for a pool or lane with no lanes inside it.
		if ((Object) node instanceof LaneShape) {
			if (node.getModel().childrenCount("BPLane") == 0) {
				addSimulationMenu();
				add(newItem("ConfigPoolLaneSimulacian", null, LanguageManager.getInstance().translate("Open Simulation Details..."), Icons.DEFAULT_ICON));
				findElement("ConfigPoolLaneSimulacian").setAction(new OpenPoolSimulationAction(this, node));
			}
		} else if (node instanceof LaneElement) {
			if (node.getModel().childrenCount("BPLane") == 0) {
				addSimulationMenu();
				add(newItem("ConfigPoolLaneSimulacian", null, LanguageManager.getInstance().translate("Open Simulation Details..."), Icons.DEFAULT_ICON));
				findElement("ConfigPoolLaneSimulacian").setAction(new OpenLaneSimulationAction(this, node));
			}
		}
	}
	/**
	 * The pool's or lane's own items after the shared ones: the model submenu (createModelMenu),
	 * shown where it holds items, then the format items.
	 */
	@Override
	protected void addCustomItems() {
		super.addCustomItems();
		LanguageManager lm = LanguageManager.getInstance();
		if (this.element.getModelElement() != null) {
			JMenu model = createModelMenu(lm);
			if (model.getItemCount() > 0) {
				add(model);
			}
		}
		addFormatItems(lm);
	}
	/** The Model submenu of the pool's or lane's model element, where a kind adds its items; empty here. */
	protected JMenu createModelMenu(LanguageManager lm) {
		return createSubMenu("Model", null, lm.translate("Model"));
	}
	/** Adds the items that convert the shape to another kind, each run by convert; none here. */
	protected void addConvertItems(LanguageManager lm, ActionBase convert) {
	}
	/** Adds the items of the shape's format (its layout on the diagram); none here. */
	protected void addFormatItems(LanguageManager lm) {
	}
	/** The presentation options of a pool or lane: its primitive items, then the kind's own. */
	@Override
	protected void addPresentationItems(JMenu menu, String prefix, LanguageManager languageManager) {
		super.addPresentationItems(menu, prefix, languageManager);
		addPrimitiveItems();
	}
	@Override
	protected void addShowIdMenuItems(JMenu menu, LanguageManager languageManager) {
		super.addShowIdMenuItems(menu, languageManager);
		addShowIdOptions(menu, menu.getName());
	}
	/** Adds the show ID options to menu, their help key actionGroup; none here. Answers whether it added any. */
	protected boolean addShowIdOptions(JMenu menu, String actionGroup) {
		return false;
	}
	/** Adds the items of the presentation options menu (getPrimitiveMenu) that a kind offers. */
	protected void addPrimitiveItems() {
		addDefaultPrimitiveItems();
	}
	/** The presentation items every pool and lane offers beside the shared ones; none here. */
	protected void addDefaultPrimitiveItems() {
	}
	/** The presentation options menu while its items are built. */
	protected JMenu getPrimitiveMenu() {
		return getMenu();
	}
	/** The id of the presentation options menu, the group of its items. */
	protected String getPrimitiveActionGroup() {
		return getMenuKey();
	}
	/** Adds a titled separator to the popup. */
	protected void addTitle(String title) {
		add(new TitledSeparatorFactory().createSeparator(title));
	}
	/** A menu item for the action id, enabled where enabled says so. */
	protected JMenuItem createMenuItemWithFlag(String id, String parentId, String title, Icon icon, boolean enabled) {
		JMenuItem item = createMenuItem(id, parentId, title, icon);
		item.setEnabled(enabled);
		return item;
	}
	/** The option item that follows the diagram's setting; the last argument is as for createRadioMenuItem. */
	protected JRadioButtonMenuItem createFollowDiagramChoice(int current, int value, String title, Icon icon,
			VPContextActionController controller, String helpKey, String id, boolean flag) {
		return createDefaultRadioItem(current, value, title, icon, controller, helpKey, id, flag);
	}
	protected JRadioButtonMenuItem createOptionChoice(int current, int value, String title, Icon icon,
			VPContextActionController controller, String helpKey, String id, boolean flag) {
		return createRadioMenuItem(current, value, title, icon, controller, helpKey, id, flag);
	}
	/** The shape the menu was opened on. */
	protected DiagramElement getSelectedElement() {
		return this.element;
	}
	protected LaneMenuBase(ApplicationContext ctx) throws Exception {
		super(ctx);
	}
}
