package app.menu.contrib;

import com.vp.vpsde.ec.VPSDEECLogger;
import com.vp.vpsde.ec.VPSDEECPlugin;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;

import app.action.ActionHandler;
import app.xml.XmlElement;

/**
 * Single action read from XML: label, tooltip, icon, key, style and a handler class loaded by
 * name.
 */
public class ActionDefinition extends ContributionDef {

	private String name, tooltip, runnable, id, replace;
	private int key, style;
	private ImageDescriptor icon;
	private boolean visibleOnStartup;
	/**
	 * runner of the action.
	 */
	private ActionHandler runner;

	private ContributionAction item;
	
	public ActionDefinition(XmlElement menu) {
		super(menu);
		name = readProperty(menu,"name");
		tooltip = readProperty(menu,"tooltip");
		String iconPath = readProperty(menu,"icon");
		if (iconPath != null) {
			icon = VPSDEECPlugin.getImageDescriptor(iconPath);
		}
		key = parseKey(readProperty(menu,"key"));
		runnable = readProperty(menu,"runnable");
		beforeId = readProperty(menu,"before");
		id = readProperty(menu,"id");
		style = parseStyle(readProperty(menu,"style"));
		replace = readProperty(menu,"replace");
		// Only the text "true", in any case, makes the item visible at start; anything else, or no
		// attribute, hides it.
		visibleOnStartup = "true".equalsIgnoreCase(readProperty(menu,"visibleOnStartup"));
		
		// A handler class that cannot be loaded is logged and the action is left without one,
		// which makes it always enabled and a no-op when run.
		if (runnable != null) {
			try {
				runner = (ActionHandler) getClass().getClassLoader().loadClass(runnable).newInstance();
			} catch (Throwable e) {
				VPSDEECLogger.logError("Cannot create runner :" + runnable);
				VPSDEECLogger.logException(e);
			}
		}
	}
	/**
	 * No style means push button; an unknown word gives AS_UNSPECIFIED.
	 */
	private int parseStyle(String style) {
		if (style == null || style.equalsIgnoreCase("push")) {
			return IAction.AS_PUSH_BUTTON;
		}
		if (style.equalsIgnoreCase("checkbox")) {
			return IAction.AS_CHECK_BOX;
		}
		if (style.equalsIgnoreCase("radio")) {
			return IAction.AS_RADIO_BUTTON;
		}
		if (style.equalsIgnoreCase("dropdown")) {
			return IAction.AS_DROP_DOWN_MENU;
		}
		return IAction.AS_UNSPECIFIED;
	}
	/**
	 * Parses a key sequence whose parts are separated by '+' or whitespace,
	 * such as CTRL+SHIFT+X.
	 */
	private int parseKey(String keys) {
		if (keys == null) return SWT.NULL;
		// Parts are split on '+' or a single whitespace, so "CTRL+SHIFT+X" gives three parts;
		// empty parts from doubled separators are skipped.
		String splits[] = keys.split("[\\+\\s]");
		int call = SWT.NULL;
		for (int i =0; i < splits.length; i++) {
			if ( splits[i].equalsIgnoreCase("CTRL")) {
				call |= SWT.CTRL;
			}
			else if ( splits[i].equalsIgnoreCase("ALT")) {
				call |= SWT.ALT;
			}
			else if ( splits[i].equalsIgnoreCase("SHIFT")) {
				call |= SWT.SHIFT;
			}	
			else if (splits[i].length() > 0) {
				// Only the first character of a non-modifier part is used, as typed, so "x" and
				// "X" give different codes and "F5" becomes just 'F'.
				call = call | splits[i].charAt(0);
			}
		}
		return call;
	}
	/**
	 * @return Returns the key.
	 */
	public int getKey() {
		return key;
	}
	/**
	 * @param key
	 *            The key to set.
	 */
	public void setKey(int key) {
		this.key = key;
	}
	/**
	 * @return Returns the icon.
	 */
	
	public ImageDescriptor getIcon() {
		return icon;
	}
	/**
	 * @param icon
	 *            The icon to set.
	 */
	
	public void setIcon(ImageDescriptor icon) {
		this.icon = icon;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return Returns the runner.
	 */
	public String getRunnable() {
		return runnable;
	}
	/**
	 * @param runner
	 *            The runner to set.
	 */
	public void setRunnable(String runner) {
		this.runnable = runner;
	}
	/**
	 * @return Returns the tooltip.
	 */
	public String getTooltip() {
		return tooltip;
	}
	/**
	 * @param tooltip
	 *            The tooltip to set.
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	

	@Override
	public void contribute(IContributionManager menu) {
		this.item = new ContributionAction(this);
		// afterId wins over beforeId; with neither, the item goes at the end.
		if (afterId != null) {
			menu.insertAfter(afterId, item);
		}
		else if (beforeId != null) {
			menu.insertBefore(beforeId, item);
		}
		else {
			menu.add(item);
		}
		//we need to get back the item
		IContributionItem ci = menu.find(item.getId());
		if (ci != null) {
			ci.setVisible(visibleOnStartup);
		}
		item.setContributionItem(ci);
	}
	/**
	 * @return Returns the handler.
	 */
	public ActionHandler getHandler() {
		return runner;
	}
	/**
	 * @return Returns the style.
	 */
	public int getStyle() {
		return style;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return Returns the item.
	 */
	public ContributionAction getItem() {
		return item;
	}
	@Override
	public void update(Object selection) {
		if (item != null) 
			item.update(selection);
	}
	@Override
	public String toString() {
		return getName() + "[" + getId() + "]"; 
	}
	/**
	 * @return Returns the replace.
	 */
	public String getReplace() {
		return replace;
	}
}
