/*
 * Collects band items for one ribbon task in order and looks them up by string key, then turns
 * them into a single band and task. Items are appended through the add methods or inserted after
 * an existing key. createBand asks each item to add itself and passes it the next item, so a
 * separator can see what follows it. build or buildInto then wraps the band in a RibbonTask with a
 * collapse-from-last resize policy, the key tip and an id, and adds it to the ribbon at
 * insertIndex or at the end.
 */
package app.diagram11;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.pushingpixels.flamingo.api.common.JCommandToggleButton;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizeSequencingPolicies;

import app.i18n.LanguageManager;
import app.ribbon.menu.PopupCommandButton;

public class RibbonTaskBuilder {
	
	private final BandHolder bandHolder = new BandHolder();
	private final ArrayList<RibbonBandItem> elements = new ArrayList<RibbonBandItem>(60);
	/**
	 * Keys from the add methods are prefixed, e.g. prefix "home" and key "paste" give
	 * "home/paste". A repeated key replaces the map entry, but the earlier item stays in the
	 * elements list.
	 */
	private final Map<String, RibbonBandItem> elementsByKey = new HashMap<String, RibbonBandItem>(60);
	@Deprecated
	private final Map<RibbonBandItem, String> keysByElement = new HashMap<RibbonBandItem, String>(60);
	private final String title;
	private final ResizableIcon icon;
	private char			keyTip;
	private RibbonTask task;
	private final String keyPrefix;

	public RibbonTaskBuilder(String title, char keyTip, ResizableIcon icon, String keyPrefix) {
		this.title = title;
		this.keyTip = keyTip;
		this.icon = icon;
		// The slash is appended once here, so keys made by the add methods read prefix/key.
		this.keyPrefix = keyPrefix + "/";
	}

	public BandHolder getBandHolder() {
		return bandHolder;
	}

	public String getTitle() {
		return title;
	}

	public RibbonTask getTask() {
		return task;
	}

	public void addSeparator(String key) {
		String key1 = keyPrefix + key;
		
		GroupStartItem groupStart = new GroupStartItem();
		elements.add(groupStart);
		
		elementsByKey.put(key1, groupStart);
		keysByElement.put(groupStart, key1);
	}

	void addCommandButton(PopupCommandButton commandButton, RibbonElementPriority priority, String key) {
		String key1 = keyPrefix + key;
		
		CommandButtonItem commandButtonItem = new CommandButtonItem(commandButton, priority);
		elements.add(commandButtonItem);
		
		elementsByKey.put(key1, commandButtonItem);
		keysByElement.put(commandButtonItem, key1);
		// The button's own key gets one more slash, e.g. "home/paste/".
		commandButton.setKey(key1 + "/");
	}
	
	void addToggleButton(JCommandToggleButton toggleButton, RibbonElementPriority priority, String key) {
		String key1 = keyPrefix + key;
		
		ToggleButtonItem toggleButtonItem = new ToggleButtonItem(toggleButton, priority);
		elements.add(toggleButtonItem);
		
		elementsByKey.put(key1, toggleButtonItem);
		keysByElement.put(toggleButtonItem, key1);
	}

	public String[] getKeys() {
		// Key order follows the HashMap, not the band order.
		return elementsByKey.keySet().toArray(new String[elementsByKey.keySet().size()]);
	}

	public RibbonBandItem getElement(String key) {
		return elementsByKey.get(key);
	}

	/**
	 * Inserted buttons always get TOP priority. key must be a full stored key, such as one from
	 * getKeys, and newKey is stored as given, without the prefix.
	 */
	public void addCommandButtonAfter(String key, PopupCommandButton commandButton, String newKey) {
		insertElement(key, new CommandButtonItem(commandButton, RibbonElementPriority.TOP), newKey);
	}

	public void addSeparatorAfter(String key, String newKey) {
		insertElement(key, new GroupStartItem(), newKey);
	}

	// a key ending in "/#" inserts at the front, behind a leading group start
	private void insertElement(String key, RibbonBandItem element, String newKey) {
		if (key == null) {
			elements.add(element);
		} else if (key.endsWith("/#")) { //$NON-NLS-1$
			// A separator, or any item when the list is empty or does not start with a separator,
			// goes to index 0; otherwise it goes to index 1 so a leading separator stays first.
			// E.g. with [sep, A], an inserted button gives [sep, button, A].
			if (elements.size() == 0 || !(elements.get(0) instanceof GroupStartItem) || (element instanceof GroupStartItem))
				elements.add(0, element);
			else
				elements.add(1, element);
		} else {
			// An unknown key appends the item at the end instead of failing; a known key inserts
			// the item right after the item it names.
			RibbonBandItem ribbonBandItem = elementsByKey.get(key);
			if (ribbonBandItem == null)
				elements.add(element);
			else
				elements.add(elements.indexOf(ribbonBandItem) + 1, element);
		}
		elementsByKey.put(newKey, element);
		keysByElement.put(element, newKey);
	}
	
	/**
	 * When non-null, the task is inserted at this ribbon position instead of appended; it must be
	 * set before build or buildInto runs.
	 */
	private Integer insertIndex = null;
	public void setInsertIndex(Integer insertIndex)
	{
		this.insertIndex = insertIndex;
	}
	/**
	 * The id serves both as the translation key for the title and as the task id.
	 */
	public void build(JRibbon ribbon, String id) {
		buildInto(ribbon, LanguageManager.getInstance().translate(id), id, false);
	}
	
	/**
	 * isRemoved forces a band even with no items; when createBand returns null no task is made,
	 * and getTask keeps its previous value.
	 */
	public void buildInto(JRibbon ribbon, String title, String id, boolean isRemoved) {
		JRibbonBand ribbonBand = createBand(ribbon, isRemoved);
		if (ribbonBand != null)
		{
			task = createTaskAt(insertIndex, ribbon, title, id, keyTip, ribbonBand);
		}
	}
	
	public static RibbonTask createTask(JRibbon r, String t, String id, char kt,
			JRibbonBand... jrb
	) {
		return createTaskAt(null, r, t, id, kt, jrb);
	}
	
	public static RibbonTask createTaskAt(Integer insertIndex, JRibbon r, String t, String id, char kt,
			JRibbonBand... jrb) {
		// Null bands are dropped first, e.g. (b1, null, b2) becomes (b1, b2). The cast to
		// AbstractRibbonBand[] is valid because JRibbonBand extends AbstractRibbonBand.
		jrb = nonNullBands(jrb);
		RibbonTask ribbonTask = new RibbonTask(t, (AbstractRibbonBand[]) jrb);
		ribbonTask.setResizeSequencingPolicy(new CoreRibbonResizeSequencingPolicies.CollapseFromLast(ribbonTask));
		// The key tip is the single char as a string, e.g. 'H' gives "H".
		ribbonTask.setKeyTip(String.valueOf(kt));
		RibbonSupport.setId(ribbonTask, id);
		if (insertIndex != null)
		{
			RibbonSupport.addTask(r, ribbonTask, insertIndex);
		}
		else
		{
			r.addTask(ribbonTask);
		}
		return ribbonTask;
	}
	
	private static JRibbonBand[] nonNullBands(JRibbonBand[] jrb) {
		if (hasNullBand(jrb)) {
			// hasNullBand found at least one null, so length-1 is enough initial capacity.
			List<JRibbonBand> list = new ArrayList<JRibbonBand>(jrb.length-1);
			for (JRibbonBand band : jrb) {
				if (band != null)
					list.add(band);
			}
			jrb = list.toArray(new JRibbonBand[list.size()]);
		}
		return jrb;
	}

	private static boolean hasNullBand(JRibbonBand[] jrb) {
		boolean flag = false;
		int i=0;
		// The loop stops at the first null; an empty array gives false.
		for (int length = jrb.length; !flag && i < length; i++) {
			if (jrb[i] == null) {
				flag = true;
			}
		}
		return flag;
	}
	
	public JRibbonBand createBand(JRibbon ribbon, boolean isRemoved) {
		JRibbonBand ribbonBand = null;
		
		int size = elements.size();
		// With isRemoved set, an empty item list still yields a configured band that holds no
		// items.
		if (isRemoved || size > 0) {
			ribbonBand = RibbonBuilder.createBand(bandHolder, title, icon);
			// The list is copied to an array so each item can be handed its successor, with null
			// passed to the last item.
			RibbonBandItem[] elements = this.elements.toArray(new RibbonBandItem[size]);
			for (int i = 0; i < size; i++) {
				elements[i].addToBand(ribbonBand, i < size - 1 ? elements[i + 1] : null);
			}
			RibbonBuilder.configureBand(ribbonBand);
		}
		return ribbonBand;
	}
}
