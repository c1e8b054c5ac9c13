/*
 * Popup menu for the diagram editor whose entries are driven by named actions from an
 * ActionRegistry. The constructor builds the layout once: the basic edit entries always, and the
 * Line, Order, Grouping, Operations, Convert and Alignment submenus only when the diagram already
 * holds shapes at that moment. Each call to show first recomputes which entries are enabled from
 * the edit session, the renderer and document flags, and syncs the edit-mode check box from
 * application options, then displays the popup. Fields for the shape submenus stay null when those
 * submenus were not built.
 */
package app.editor.menu;

import app.commands.ActionRegistry;
import v.align.AlignmentManager;
import app.editor.view.ShapeRenderer2;
import app.icons.IconResolver;
import geometry.Point2;
import app.session.EditSession;
import app.document.Document2;
import app.util.ListUtils;
import app.rules.ShapeRules;
import java.awt.Component;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import app.util.Logger;
import v.settings.ApplicationOptions;

public class ShapeContextMenu extends JPopupMenu {

	private final Document2 document;
	
	private final ActionRegistry view;
	
	private final AlignmentManager selection;
	
	private JMenuItem cutItem;
	
	private JMenuItem copyItem;
	
	private JMenuItem deleteItem;
	
	private JMenuItem toCurveItem;
	
	private JMenuItem toStraightItem;
	
	private JMenuItem deleteLineItem;
	
	private JCheckBoxMenuItem selectionEditModeItem;
	
	private JMenuItem bringToFrontItem;
	
	private JMenuItem sendToBackItem;
	
	private JMenuItem bringFrontwardItem;
	
	private JMenuItem sendBackwardItem;
	
	private JMenuItem pageGroupItem;
	
	private JMenuItem pageEditItem;
	
	private JMenuItem pageEditInPlaceItem;
	
	private JMenuItem pageBackItem;
	
	private JMenuItem groupShapeItem;
	
	private JMenuItem ungroupShapeItem;
	
	private JMenuItem unionItem;
	
	private JMenuItem subtractItem;
	
	private JMenuItem intersectItem;
	
	private JMenuItem exclusiveOrItem;
	
	private JMenuItem breakApartItem;
	
	private JMenuItem textToShapeItem;
	
	private JMenuItem curveShapeItem;
	
	private JMenuItem lineToShapeItem;
	
	private JMenuItem shadowToShapeItem;
	
	private List alignmentItems;
	
	private JMenuItem exportImageItem;
	
	public ShapeContextMenu(Document2 document, ActionRegistry view, AlignmentManager selection) {
		this.document = document;
		this.view = view;
		this.selection = selection;
		this.buildMenu();
	}

	/**
	 * Puts the empty placeholder icon on an item only when its action supplied none, so every
	 * entry carries an icon.
	 */
	private void applyDefaultIcon(JMenuItem menuItem) {
		if (menuItem.getIcon() == null)
			menuItem.setIcon(IconResolver.resolveIcon("icons/toolbar/empty.gif"));
	}

	/**
	 * Binds the given check box to the named action instead of creating a plain item, so it keeps
	 * check-box behaviour; unlike addItem it gets no placeholder icon. The tooltip is cleared
	 * after setAction because setting the action copies the action's properties, including its
	 * description, onto the item.
	 */
	private JMenuItem addCheckItem(JPopupMenu menu, String command, JCheckBoxMenuItem menuItem) {
		menuItem.setAction(this.view.getAction(command));
		menu.add(menuItem);
		menuItem.setToolTipText(null);
		return menuItem;
	}
	
	/**
	 * Adds an item for the named action to the popup and clears the tooltip the action gives it.
	 */
	private JMenuItem addItem(JPopupMenu menu, String command) {
		JMenuItem menuItem = menu.add(this.view.getAction(command));
		menuItem.setToolTipText(null);
		applyDefaultIcon(menuItem);
		return menuItem;
	}

	/**
	 * Same steps as addItem, for a submenu instead of the popup itself.
	 */
	private JMenuItem addSubItem(JMenu menu, String command) {
		JMenuItem menuItem = menu.add(this.view.getAction(command));
		menuItem.setToolTipText(null);
		applyDefaultIcon(menuItem);
		return menuItem;
	}

	private void buildMenu() {
		JPopupMenu menu = this;
		this.cutItem = addItem(menu, "cmd.edit.cut");
		this.copyItem = addItem(menu, "cmd.edit.copy");
		addItem(menu, "CMD_EDIT_PASTE_TO_CURRENT_POINT");
		menu.addSeparator();
		addItem(menu, "cmd.edit.selectall");
		this.deleteItem = addItem(menu, "cmd.edit.delete");
		menu.addSeparator();
		// The shape count is read only here, at construction; a menu built for an empty diagram
		// never gains these submenus, and their item fields stay null.
		if (this.document.getDiagramModel().getShapeCount() > 0) {
			JMenu submenu = new JMenu("Line");
			
			applyDefaultIcon(submenu);
			
			this.toCurveItem = addSubItem(submenu, "cmd.graph.tocurve");
			this.toStraightItem = addSubItem(submenu, "cmd.graph.tostraight");
			this.deleteLineItem = addSubItem(submenu, "cmd.graph.deleteline");
			menu.add(submenu);
			submenu = createSubMenu("Order");
			
			this.bringToFrontItem = addSubItem(submenu, "cmd.graph.bringtofront");
			this.sendToBackItem = addSubItem(submenu, "cmd.graph.sendtoback");
			this.bringFrontwardItem = addSubItem(submenu, "cmd.graph.bringfrontward");
			this.sendBackwardItem = addSubItem(submenu, "cmd.graph.sendbackward");
			
			menu.add(submenu);
			submenu = createSubMenu("Grouping");
			
			this.groupShapeItem = addSubItem(submenu, "cmd.graph.groupshape");
			this.ungroupShapeItem = addSubItem(submenu, "cmd.graph.ungroupshape");
			submenu.addSeparator();
			this.pageGroupItem = addSubItem(submenu, "CMD_PAGE_GROUP");
			this.pageEditItem = addSubItem(submenu, "CMD_PAGE_EDIT");
			this.pageEditInPlaceItem = addSubItem(submenu, "CMD_PAGE_EDIT_IN_PLACE");
			this.pageBackItem = addSubItem(submenu, "CMD_PAGE_BACK");
			
			menu.add(submenu);
			submenu = createSubMenu("Operations");
			
			this.unionItem = addSubItem(submenu, "cmd.graph.union");
			this.subtractItem = addSubItem(submenu, "cmd.graph.subtract");
			this.intersectItem = addSubItem(submenu, "cmd.graph.intersect");
			this.exclusiveOrItem = addSubItem(submenu, "cmd.graph.exclusiveor");
			this.breakApartItem = addSubItem(submenu, "cmd.graph.break.apart");
			menu.add(submenu);
			submenu = createSubMenu("Convert");
			
			this.textToShapeItem = addSubItem(submenu, "cmd.shape.convert.text.to.shape");
			this.curveShapeItem = addSubItem(submenu, "cmd.shape.convert.to.curve.shape");
			this.lineToShapeItem = addSubItem(submenu, "CMD_SHAPE_CONVERT_LINE_TO_SHAPE");
			this.shadowToShapeItem = addSubItem(submenu, "CMD_SHAPE_CONVERT_SHADOW_TO_SHAPE");
			
			menu.add(submenu);
			submenu = createSubMenu("Alignment");
			
			AlignmentManager alignment = this.selection;
			this.alignmentItems = new ViewMenuBuilder().populateMenu(submenu, alignment);
			
			menu.add(submenu);
			menu.addSeparator();
		}
		// The check box's selected state is overwritten from application options on every show.
		this.selectionEditModeItem = (JCheckBoxMenuItem) addCheckItem(menu, "cmd_selection_edit_mode", new JCheckBoxMenuItem());
		menu.addSeparator();
		
		this.exportImageItem = addItem(menu, "CMD_EXPORT_IMAGE_FILE");
	}

	private JMenu createSubMenu(String label) {
		JMenu submenu = new JMenu(label);
		
		submenu.setIcon(IconResolver.resolveIcon("icons/toolbar/empty.gif"));
		return submenu;
	}

	@Override
	public void show(Component parent, int x, int y) {
		// States are refreshed before super.show, so the popup opens with values computed for the
		// current session and options.
		updateEnabledState();
		syncEditMode();
		super.show(parent, x, y);
	}
	
    private void syncEditMode() {
    	// The option must hold a Boolean; if it is absent, booleanValue throws a
    	// NullPointerException.
    	boolean wasSelected = ((Boolean) ApplicationOptions.getInstance().get("KEY_BOOLEAN_SHOW_EDIT_MODE_WHEN_SELECT_SHAPE")).booleanValue();
    	
        this.selectionEditModeItem.setSelected(wasSelected);
    }

	private void updateEnabledState() {
		ShapeRenderer2 mainIframe = this.document.getAltaLix().getController();
		EditSession sel = this.document.getEditSession();
		// Cut, copy and delete depend only on the session holding at least one element.
		boolean isEnabled = sel.size() > 0;
		
		this.cutItem.setEnabled(isEnabled);
		this.copyItem.setEnabled(isEnabled);
		this.deleteItem.setEnabled(isEnabled);
		// Checking toCurveItem alone covers all submenu items, since buildMenu assigns them
		// together. With an empty session the submenu items keep whatever state they had from the
		// previous show.
		if (isEnabled && this.toCurveItem != null) {
			Point2 point = this.document.getCurrentPoint();
			// Line entries need the document's current point to pass the renderer's containsPoint
			// test.
			boolean containedItem = mainIframe.containsPoint(point.getX(), point.getY());

			this.toCurveItem.setEnabled(containedItem);
			this.toStraightItem.setEnabled(containedItem);
			this.deleteLineItem.setEnabled(containedItem);

			boolean antialiasedShape = mainIframe.isAntialiased();
			
			this.bringToFrontItem.setEnabled(antialiasedShape);
			this.sendToBackItem.setEnabled(antialiasedShape);
			this.bringFrontwardItem.setEnabled(antialiasedShape);
			this.sendBackwardItem.setEnabled(antialiasedShape);

			ShapeRules rules = this.document.getShapeRules();
	
			boolean groupable = rules.canGroup(sel);
			this.groupShapeItem.setEnabled(groupable);
			
	
			boolean ungroupable = rules.canUngroup(sel);
			this.ungroupShapeItem.setEnabled(ungroupable);
			
			final boolean singlePageSelected = this.document.isPageEditable();

			this.pageEditItem.setEnabled(singlePageSelected);
			this.pageEditInPlaceItem.setEnabled(singlePageSelected);

			// Page group and page back follow the document's style-lock and text-lock flags
			// respectively.
			this.pageGroupItem.setEnabled(this.document.isStyleLocked());
			this.pageBackItem.setEnabled(this.document.isTextLocked());
	
			boolean opsEnabled = mainIframe.isVisible();
			this.unionItem.setEnabled(opsEnabled);
			this.subtractItem.setEnabled(opsEnabled);
			this.intersectItem.setEnabled(opsEnabled);
			this.exclusiveOrItem.setEnabled(opsEnabled);
			boolean hasLines = mainIframe.isClipped();
			this.breakApartItem.setEnabled(hasLines);
			
			// Both flags start equal to selected; when selected is false they stay false, and when
			// it is true each is replaced by a search of the group's children.
			boolean selected = mainIframe.isEmpty2();
			boolean textSelected = selected;
			boolean shadowSelected = selected;
			
			try {
				if (selected) {
					List items = sel.getGroup().getChildren();
					textSelected = ListUtils.findFirst(items, new TextNotEmptyFilter(this)) != null;
					shadowSelected = ListUtils.findFirst(items, new NonZeroFilter(this)) != null;
				}
			} catch (Exception e) {
				Logger.logException(e);
			}
			
			// Text and shadow conversions need a matching child as well as selected; the curve and
			// line conversions need only selected.
			this.textToShapeItem.setEnabled(selected && textSelected);
			this.curveShapeItem.setEnabled(selected);
			this.lineToShapeItem.setEnabled(selected);
			this.shadowToShapeItem.setEnabled(selected && shadowSelected);
		}
		// Export is refreshed on every show, even with an empty session, from whether the diagram
		// has shapes.
		this.exportImageItem.setEnabled(this.document.getDiagramModel().hasShapes());
	}

}
