/*
 * Builds a row of two combo boxes, one for layer and one for aspect, whose selections narrow the
 * names listed by a DualListPanel. Each box starts with an "All" entry whose value is null,
 * followed by one entry per name from LayerNames. Each such entry shows the translated name and
 * keeps the raw name as its value. A change in either box calls applyFilter, which reads both
 * values and gives the host a ViewpointMatcher, or no filter at all when both are null.
 */
package app.viewpoint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.i18n.Translator;
import app.tree.CellStyler;
import app.tree.TreeItem;
import app.layout.LayoutConstants;
import app.model.LayerNames;

public class ViewpointFilterPanel extends JPanel {
	
	private final DualListPanel filterHost;
	private final JComboBox viewpointBox;
	private final JComboBox aspectBox;
	
	public ViewpointFilterPanel(DualListPanel filterHost) {
		this.filterHost = filterHost;
		
		// set up the layer controls
		JLabel viewpointLabel = new JLabel("Layer: ");
		this.viewpointBox = new JComboBox();
		viewpointLabel.setLabelFor(this.viewpointBox);
		this.viewpointBox.setRenderer(new CellStyler());
		// This entry sits at index 0, and its null value tells applyFilter not to constrain the
		// layer.
		this.viewpointBox.addItem(new TreeItem(Translator.translate("All Layers"), null, null));
		// The value keeps the untranslated name, so matching compares against LayerNames.layerOf
		// rather than against the displayed text.
		for (String viewpoint : (ArrayList<String>) LayerNames.layers()) {
			this.viewpointBox.addItem(
					new TreeItem(Translator.translate(viewpoint), null, viewpoint));
		}

		JLabel aspectLabel = new JLabel("Aspect: ");
		this.aspectBox = new JComboBox();
		aspectLabel.setLabelFor(this.aspectBox);
		this.aspectBox.setRenderer(new CellStyler());
		this.aspectBox.addItem(new TreeItem(Translator.translate("All Aspects"), null, null));
		for (String aspect : (ArrayList<String>) LayerNames.aspects()) {
			this.aspectBox.addItem(
					new TreeItem(Translator.translate(aspect), null, aspect));
		}
		
		// configure selection
		resetSelection();
		
		// register event handlers
		this.viewpointBox.addItemListener(new LayerFilterListener(this));
		// Both listeners are attached after resetSelection, so setting the initial index during
		// construction does not run applyFilter.
		this.aspectBox.addItemListener(new AspectFilterListener(this));
		
		// build the layout
		setLayout(new GridBagLayout());
		add(viewpointLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.VERTICAL,
				new Insets(0, 0, LayoutConstants.SMALL_GAP, 0), 0, 0));
		add(this.viewpointBox, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.VERTICAL,
				new Insets(0, LayoutConstants.SMALL_GAP, LayoutConstants.SMALL_GAP, 0), 0, 0));
		// This blank label fills column 2 to separate the layer group from the aspect group.
		add(new JLabel("   "), new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.VERTICAL,
				new Insets(0, 0, 0, 0), 0, 0));
		add(aspectLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.VERTICAL,
				new Insets(0, 0, LayoutConstants.SMALL_GAP, 0), 0, 0));
		add(this.aspectBox, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.VERTICAL,
				new Insets(0, LayoutConstants.SMALL_GAP, LayoutConstants.SMALL_GAP, 0), 0, 0));
		// The empty label in column 5 has weightx 1.0 and takes all extra width, which keeps the
		// controls packed to the left.
		add(new JLabel(), new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST,
				GridBagConstraints.BOTH,
				new Insets(0, 0, 0, 0), 0, 0));
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// The boxes are child components, so they must be enabled or disabled explicitly.
		this.viewpointBox.setEnabled(enabled);
		this.aspectBox.setEnabled(enabled);
	}
	
	/**
	 * Index 0 is the "All" entry in both boxes, so this restores the unfiltered state and fires
	 * applyFilter for any box whose selection changes.
	 */
	public void resetSelection() {
		this.viewpointBox.setSelectedIndex(0);
		this.aspectBox.setSelectedIndex(0);
	}
	
	final void applyFilter() {
		// determine the names to which to filter
		String viewpoint = (String) ((TreeItem) this.viewpointBox.getSelectedItem()).getValue();
		String aspect = (String) ((TreeItem) this.aspectBox.getSelectedItem()).getValue();
		// For example, a chosen layer with "All Aspects" builds a matcher holding that layer and a
		// null aspect, so only the layer is tested. The second filter slot is always null here.
		if (viewpoint == null && aspect == null) {
			this.filterHost.setFilters((NameFilter) null, (NameFilter) null);
		} else {
			// construct and apply the new filter
			this.filterHost.setFilters(new ViewpointMatcher(this, viewpoint, aspect), null);
		}
	}
}
