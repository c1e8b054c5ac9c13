/*
 * Popup menu builder that adds a Drawer Layout submenu and acts as that submenu's controller. The
 * submenu's populator calls back here to read the inherited element's layouts and to build items.
 * A selection ends in setLayout, which records a DrawerLayoutCommand carrying the chosen code
 * through the inherited addItem.
 */
package app.drawerlayout;

import com.vp.plugin.action.VPContextActionController;

import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;

import app.dependents.AnnotatedEntry;
import app.dependents.ElementHandler;
import app.i18n.LanguageManager;
import app.i18n.Translator;
import app.model.KeyBuilder;
import app.altalix.Icons;
import app.shapes.DrawerLayoutElement;
import app.ui.menu.AbstractMenuBuilder;
import app.ui.menu.ApplicationContext;

public class DrawerLayoutMenuProvider extends AbstractMenuBuilder implements DrawerLayoutController {

	public DrawerLayoutMenuProvider(ApplicationContext context) throws Exception {
		super(context);
	}
	
	@Override
	protected boolean addMenus(JMenu popup, String key) {
		popup.add(createLayoutMenu(key));
		// The layout submenu is added to the popup before the inherited menus are added.
		return super.addMenus(popup, key);
	}
	
	private JMenu createLayoutMenu(String key) {
		JMenu menu = createMenu("drawerLayout", key, Translator.translate("Drawer Layout"));
		menu.setIcon(Icons.DRAWER_LAYOUT);
		// The populator gets a key built from this popup's key and "drawerLayout", and it passes
		// that key on to each item it creates.
		menu.addMenuListener(new DrawerLayoutMenuPopulator(this, KeyBuilder.build(key, "drawerLayout")));
		return menu;
	}
	private DrawerLayoutElement getLayoutView() {
		// Yields null when the element is not a DrawerLayoutElement, so getDrawerLayout then throws
		// NullPointerException.
		return (DrawerLayoutElement) (element instanceof DrawerLayoutElement ? element : null);
	}
	
	// controller functions
	public int getDrawerLayout() {
		return getLayoutView().getLayout();
	}
	
	public JRadioButtonMenuItem createLayoutItem(int mode, int selector, String label, String arg2, 
			VPContextActionController actionController, String menuKey, String logKey) {
		// Every layout item is created with the final flag set to true.
		return createItem(mode, selector, label, arg2, actionController, menuKey, logKey, true);
	}
	
	public int getCurrentLayout() {
		// Unlike getDrawerLayout, this takes the element itself and works out the effective layout
		// for it.
		return DrawerLayoutElement.currentLayoutOf(element);
	}

	public void setLayout(int selector) {
		// The selector from the clicked item becomes the command's layout value, which is then
		// written to each accepting element.
		addItem(new AnnotatedEntry(element, 6, LanguageManager.getInstance().translate("Drawer Layout"), 1),
				createLayoutHandler(selector), "drawerLayout", int.class);
	}
	
	private static ElementHandler createLayoutHandler(int layout) {
		return new DrawerLayoutCommand(layout);
	}

}
