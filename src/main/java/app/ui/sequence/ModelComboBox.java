/*
 * A combo box that shows labels but holds model values. configure stores the label and value
 * arrays, a null choice, an owner and listeners, and rebuildItems then wraps each pair in a
 * ComboItem and selects the null choice. Each listener setter detaches the old listener before it
 * attaches a new one, which lets release drop them by passing null.
 */
package app.ui.sequence;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;

import app.config2.AppConfig;
import app.undo4.FocusUndoAware;

public class ModelComboBox extends JComboBox implements Releasable, FocusUndoAware {

	private String[] itemLabels;
	private Object[] itemValues;
	private String nullLabel;
	private Object nullValue;
	private FocusUndoAware owner;
	private ActionListener actionListener;
	private FocusListener focusListener;
	private ComboItem[] items;
	private ComboItem defaultItem;

	/**
	 * For choices which are enumerated values, this constructor provides labels which are presented to the user, whereas
	 * values are the internal model representations of choices.
	 */
	public ModelComboBox(String[] itemLabels, Object[] itemValues, String nullLabel, Object nullValue, FocusUndoAware owner, ActionListener actionListener, FocusListener focusListener) {
		super();

		configure(itemLabels, itemValues, nullLabel, nullValue, owner, actionListener, focusListener);
	}

	/**
	 * The arrays must be stored before rebuildItems reads them through the getters. Listeners are
	 * attached first, so adding items and selecting the default may already notify the action
	 * listener.
	 */
	protected void configure(String[] itemLabels, Object[] itemValues, String nullLabel, Object nullValue, FocusUndoAware owner, ActionListener actionListener, FocusListener focusListener) {
		setItemLabels(itemLabels);
		setItemValues(itemValues);
		setNullLabel(nullLabel);
		setNullValue(nullValue);
		setOwner(owner);
		setActionListener(actionListener);
		setFocusListener(focusListener);
		rebuildItems();
	}

	protected void rebuildItems() {
		String[] s = getItemLabels();
		Object[] o = getItemValues();
		String n = getNullLabel();
		Object v = getNullValue();

		// Labels and values are paired by index, so itemValues needs at least as many entries as
		// itemLabels; extra values are ignored, and a null label array fails here.
		ComboItem[] items = new ComboItem[s.length];

		// The default item is never added to the list. While the box is not editable, JComboBox
		// accepts only a selection equal to a list element, so this selects the listed item whose
		// value equals nullValue and is ignored if none matches.
		ComboItem defaultItem = new ComboItem(this, n, v);

		for(int i=0;i<items.length;i++) {
			items[i] = new ComboItem(this, s[i], o[i]);
		}

		setItems(items);
		setDefaultItem(defaultItem);
	}

	protected void setItemLabels(String[] itemLabels) {
		this.itemLabels = itemLabels;
	}

	public String[] getItemLabels() {
		return this.itemLabels;
	}

	protected void setItemValues(Object[] itemValues) {
		this.itemValues = itemValues;
	}

	public Object[] getItemValues() {
		return this.itemValues;
	}

	protected void setNullLabel(String nullLabel) {
		this.nullLabel = nullLabel;
	}

	public String getNullLabel() {
		return this.nullLabel;
	}

	protected void setNullValue(Object nullValue) {
		this.nullValue = nullValue;
	}

	public Object getNullValue() {
		return this.nullValue;
	}

	public void setOwner(FocusUndoAware owner) {
		this.owner = owner;
	}

	public FocusUndoAware getOwner() {
		return this.owner;
	}

	protected void setActionListener(ActionListener actionListener) {
		// The reference check makes a repeat call with the same listener do nothing, so a listener
		// is never registered twice; null only detaches the current one.
		if(this.actionListener != actionListener) {
			if(this.actionListener != null) {
				removeActionListener(this.actionListener);
			}

			this.actionListener = actionListener;

			if(actionListener != null) {
				addActionListener(actionListener);
			}
		}
	}

	public ActionListener getActionListener() {
		return this.actionListener;
	}

	protected void setFocusListener(FocusListener focusListener) {
		// Follows the same detach-then-attach rule as setActionListener.
		if(this.focusListener != focusListener) {
			if(this.focusListener != null) {
				removeFocusListener(this.focusListener);
			}

			this.focusListener = focusListener;

			if(focusListener != null) {
				addFocusListener(focusListener);
			}
		}
	}

	public FocusListener getFocusListener() {
		return this.focusListener;
	}

	protected void setItems(ComboItem[] items) {
		// Old items are removed before the new ones are added. Removal matches through
		// ComboItem.equals, so an entry with an equal value is the one taken out.
		if(this.items != items) {
			if(this.items != null) {
				for(int i=0;i<this.items.length;i++) {
					removeItem(this.items[i]);
				}
			}

			this.items = items;

			if(items != null) {
				for(int i=0;i<items.length;i++) {
					addItem(items[i]);
				}
			}
		}
	}

	protected ComboItem[] getItems() {
		return this.items;
	}

	protected void setDefaultItem(ComboItem defaultItem) {
		// Passing the current default again does not reselect it.
		if(this.defaultItem != defaultItem) {
			this.defaultItem = defaultItem;

			setSelectedItem(defaultItem);
		}
	}

	protected ComboItem getDefaultItem() {
		return this.defaultItem;
	}

	/**
	 * Paints with fractional metrics turned off when the configuration asks for it, then puts the previous hint back.
	 */
	@Override
	protected final void paintComponent(Graphics g) {
		Graphics2D g2d;
		Object metricsOff, metricsOn;

		// The setting is read on each paint, so a change takes effect at the next repaint.
		if(AppConfig.getInstance().getRenderSettings().isFractionalMetricsDisabled()) {
			g2d = (Graphics2D)g;
			metricsOff = RenderingHints.VALUE_FRACTIONALMETRICS_OFF;
			metricsOn = g2d.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS);
			// A missing previous hint is stored as DEFAULT, so the restore step always has a
			// concrete value to set.
			if (metricsOn == null) metricsOn = RenderingHints.VALUE_FRACTIONALMETRICS_DEFAULT;
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, metricsOff);

			super.paintComponent(g);

			// The hint is set back to what it was before painting.
			g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, metricsOn);
		}
		else {
			super.paintComponent(g);
		}
	}

	/* FocusUndoAware support. */

	public void onUndoFocus() {
		// Undo focus is passed on to the owner; with no owner the call does nothing.
		FocusUndoAware owner = getOwner();

		if(owner != null) {
			owner.onUndoFocus();
		}
	}

	/* Releasable support. */

	public void release() {
		// Only the listeners are dropped; the items, owner and selection stay, so the box still
		// shows its choice.
		setActionListener((ActionListener)null);
		setFocusListener((FocusListener)null);
	}
}
