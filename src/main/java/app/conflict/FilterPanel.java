/*
 * Filter bar with two combos, each of which resets the selected tab's FilterProvider when its
 * selection changes. The elementCombo field holds the change filters, which in update mode are
 * three fixed strings and in commit mode seven. The filterCombo field holds the element names
 * gathered from the providers through setFilters. The constructor restores the change filter last
 * stored for the current mode, and saveFilterSelection writes it back. getSelectedElementFilter
 * returns null while the ALL_ITEM entry is chosen.
 */
package app.conflict;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;

/**
 * Filter bar with a change filter combo and an element filter combo whose names
 * are collected from the {@link FilterProvider}s.
 */
public class FilterPanel extends JPanel {

	/**
	 * These strings serve both as translation keys and as the values stored in the teamwork
	 * options.
	 */
	public static final String ALL_FILTER = "All";
	public static final String ALL_UPDATE_AND_CONFLICT = "All Update and Conflict";
	public static final String UPDATE_FROM_SERVER = "Update from Server";
	public static final String COMMIT_FILTER = "Commit";
	public static final String CONFLICT_FILTER = "Conflict";
	public static final String CREATED_ELEMENTS = "Created Elements";
	public static final String MODIFIED_ELEMENTS = "Modified Elements";
	public static final String DELETED_ELEMENTS = "Deleted Elements";
	public static final String AND_OPERATOR = "And";
	public static final String OR_OPERATOR = "Or";
	/**
	 * A non-String object, so getSelectedElementFilter can tell "no element filter" apart from any
	 * real element name.
	 */
	public static final Object ALL_ITEM = new AllFilterLabel();

	private JComboBox elementCombo;
	private JComboBox filterCombo;

	private FilterComboModel comboModel;
	private final CommitDialog host;

	public FilterPanel(CommitDialog host) {
		this.host = host;
		layoutControls();
		String filterName = null;
		// In update mode, when no filter was stored, the selection falls back to "All Update and
		// Conflict"; commit mode has no fallback.
		if (this.host.isUpdate()) {
			filterName = OptionsRegistry.getInstance().getTeamworkOptions().getUpdateFilter();
			if (filterName == null) {
				filterName = ALL_UPDATE_AND_CONFLICT;
			}
		} else {
			filterName = OptionsRegistry.getInstance().getTeamworkOptions().getCommitFilter();
		}
		if (filterName != null) {
			elementCombo.setSelectedItem(filterName);
		} else {
			elementCombo.setSelectedItem(0);
		}
		filterCombo.setSelectedItem(0);
	}

	private void layoutControls() {

		JLabel labelText = new JLabel(LanguageManager.getInstance().translate("Filter: "));
		JLabel labelText2 = new JLabel(LanguageManager.getInstance().translate("Element Filter:"));

		setLayout(new FlowLayout(FlowLayout.LEFT, 5, 0));
		add(labelText);
		add(createFilterCombo());
		add(labelText2);
		add(createElementFilterCombo());

	}

	/**
	 * Called by both combo listeners; when the selected tab has no provider, nothing happens.
	 */
	final void applyElementFilter() {
		FilterProvider provider = host.getTabs().getSelectedTab().getFilterProvider();
		if (provider != null) {
			provider.reset();
		}
	}

	/**
	 * Provider arrays that are null are skipped. Every provider is attached only after the combo
	 * model holds all names, and the element combo then returns to index 0, the "All" entry.
	 */
	public void setFilters(FilterProvider[] providers) {
		List items = new ArrayList();
		int count = providers.length;
		for (int i=0; i<count; i++) {
			String[] elements = providers[i].getElementNames();
			if (elements != null) {
				items.addAll(Arrays.asList(elements));
			}
		}
		comboModel.setItems(items);
		for (int i=0; i<count; i++) {
			providers[i].attach(this);
		}
		filterCombo.setSelectedIndex(0);
	}

	/**
	 * The list differs by mode: update mode offers only the all, server update and conflict
	 * filters.
	 */
	private Component createFilterCombo() {
		Object[] items = null;
		if (host.isUpdate()) {
			items = new Object[] {
					ALL_UPDATE_AND_CONFLICT, UPDATE_FROM_SERVER, CONFLICT_FILTER
			};
		} else {
			items = new Object[] {
					ALL_FILTER, UPDATE_FROM_SERVER, COMMIT_FILTER,
					CONFLICT_FILTER, CREATED_ELEMENTS, MODIFIED_ELEMENTS, DELETED_ELEMENTS
			};
		}
		JComboBox combo = new JComboBox(items);
		combo.addItemListener(new FilterChangeListener(this));
		combo.setRenderer(new FilterCellRenderer(this));
		// The change filter combo is stored in the elementCombo field, the one the constructor,
		// saveFilterSelection and getSelectedFilter read.
		elementCombo = combo;
		return combo;
	}

	private JComboBox createElementFilterCombo() {
		// The model field is assigned here, because setFilters fills it later.
		JComboBox elementCombo = new JComboBox(comboModel = new FilterComboModel(this));
		elementCombo.addItemListener(new FilterSelectionListener(this));
		filterCombo = elementCombo;
		return elementCombo;
	}


	/**
	 * Stores the selected change filter under the option that matches the current mode, so the
	 * next dialog of that mode restores it.
	 */
	public void saveFilterSelection() {
		String elementTypeFilter = (String) elementCombo.getSelectedItem();
		if (host.isUpdate()) {
			OptionsRegistry.getInstance().getTeamworkOptions().setUpdateFilter(elementTypeFilter);
		} else {
			OptionsRegistry.getInstance().getTeamworkOptions().setCommitFilter(elementTypeFilter);
		}
	}

	/**
	 * Both combos return to their first entry, which is the all-entry in each of them.
	 */
	public void resetFilters() {
		elementCombo.setSelectedIndex(0);
		filterCombo.setSelectedIndex(0);
	}

	public String getSelectedFilter() {
		return (String) elementCombo.getSelectedItem();
	}

	public String getSelectedElementFilter() {
		Object filter = filterCombo.getSelectedItem();
		if (filter instanceof String) {
			return (String) filter;
		} else {
			return null;
		}
	}

}
