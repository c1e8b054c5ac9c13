package app.diagram11;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.WeakHashMap;

import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.RichTooltip;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

/**
 * What the served Flamingo lacks and the ribbon code uses: an id for each ribbon task, choosing a
 * task by its id, hiding a band, a button title given in lines, a button's action tooltip, and
 * whether the ribbon is drawn the Mac way.
 */
public final class RibbonSupport {

	private static final Map<RibbonTask, String> ids = new WeakHashMap<RibbonTask, String>();
	private static boolean mac;

	private RibbonSupport() {
	}

	public static synchronized void setId(RibbonTask task, String id) {
		ids.put(task, id);
	}

	public static synchronized String getId(RibbonTask task) {
		return ids.get(task);
	}

	/** Selects the ribbon's task of the id; an id no task has changes nothing. */
	public static void setSelectedTaskById(JRibbon ribbon, String id) {
		for (int i = 0; i < ribbon.getTaskCount(); i++) {
			RibbonTask task = ribbon.getTask(i);
			if (id != null && id.equals(getId(task))) {
				ribbon.setSelectedTask(task);
				return;
			}
		}
	}

	/** Adds the task at the index of the ribbon's tasks, moving the tasks from there after it. */
	public static void addTask(JRibbon ribbon, RibbonTask task, int index) {
		java.util.List<RibbonTask> after = new java.util.ArrayList<RibbonTask>();
		while (ribbon.getTaskCount() > index) {
			after.add(ribbon.getTask(index));
			ribbon.removeTask(index);
		}
		ribbon.addTask(task);
		for (RibbonTask moved : after) {
			ribbon.addTask(moved);
		}
	}

	public static void setMac(boolean isMac) {
		mac = isMac;
	}

	public static boolean isMac() {
		return mac;
	}

	/** Hides or shows the band; the ribbon lays its bands out again on refreshForBandVisibilityChanged. */
	public static void setHidden(AbstractRibbonBand<?> band, boolean hidden) {
		band.setVisible(!hidden);
	}

	/** Lays the ribbon's bands out again after some were hidden or shown. */
	public static void refreshForBandVisibilityChanged(JRibbon ribbon) {
		ribbon.revalidate();
		ribbon.repaint();
	}

	/**
	 * Sets the button's title, whose lines the newlines of the text split. Flamingo 7.3 takes no
	 * title parts: a big button breaks its text over two lines itself, so the lines are joined.
	 */
	public static void setTextForTitleParts(AbstractCommandButton button, String text) {
		button.setText(text == null ? null : text.replace('\n', ' '));
	}

	/** The rich tooltip of the button's action area that setActionRichTooltip gave it, or null. */
	public static RichTooltip getActionRichTooltip(AbstractCommandButton button) {
		try {
			Field field = AbstractCommandButton.class.getDeclaredField("actionRichTooltip");
			field.setAccessible(true);
			return (RichTooltip) field.get(button);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}
}
