/*
 * Builds a Swing panel for choosing which shape legends a viewpoint holds. A diagram combo picks a
 * diagram type, whose element types fill an available list, and a transfer button panel moves
 * items to and from a selected list whose items carry Legend objects. setViewpoint loads a
 * viewpoint and decides whether it may be edited. addToSelected and removeFromSelected, called by
 * the listener classes, change both list models and the viewpoint's legends together.
 * updateButtonStates runs on construction, on each viewpoint load and on each selection change in
 * either list, and enables controls only while the panel is editable.
 */
package app.viewpoint;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.classifier.ui.TransitButtonPanel;
import app.dialog.Dialogs;
import app.project.IconProvider;
import app.i18n.Translator;
import app.layout.GridBagBuilder;
import app.model.Legend;
import app.model.Viewpoint2;
import app.project.IconProvider;
import app.project.Project2;
import app.util.UiScale;

public class LegendEditorPanel {

    /**
     * Project passed to LineEditorDialog.newNamedStyle for every legend created by addToSelected.
     */
    private final Project2 diagram;
    /**
     * Viewpoint being edited; null until setViewpoint supplies one. The add and remove paths
     * dereference it, and their buttons stay disabled unless editable, which in turn requires a
     * non-null viewpoint.
     */
    private Viewpoint2 viewpoint = null;
    /**
     * True only when the caller owns the viewpoint and a viewpoint is set; the enabled state of
     * every control depends on it.
     */
    private boolean editable = false;
    private final JPanel panel;
    /**
     * These five are package-private so the listener classes in this package can read and change
     * the combo, the models and the lists directly.
     */
    final JComboBox diagramCombo;
    final DefaultListModel availableModel;
    final JList availableList;
    final DefaultListModel selectedModel;
    final JList selectedList;
    private final TransitButtonPanel transferButtons;
    private final JButton editButton;

    /**
     * Builds the components, lays them out, attaches listeners, then fills the combo with the
     * sorted diagram types. Listeners are attached before the combo is filled, so when the model
     * auto-selects its first element the combo listener can fill the available list for it.
     */
    public LegendEditorPanel(final Project2 diagram) {
        super();

        this.diagram = diagram;

        // Create components
        final JLabel diagramLabel = new JLabel(Translator.translate("Diagram:"));
        final DefaultComboBoxModel model = new DefaultComboBoxModel();
        diagramCombo = new JComboBox(model);

        final JLabel availableLabel = new JLabel(Translator.translate("Available:"));
        final JLabel selectedLabel = new JLabel(Translator.translate("Selected:"));
        availableModel = new DefaultListModel();
        selectedModel = new DefaultListModel();
        availableList = new JList(availableModel);
        selectedList = new JList(selectedModel);
        final JScrollPane availableScrollPane = new JScrollPane(availableList);
        final JScrollPane selectedScrollPane = new JScrollPane(selectedList);
        // Both lists get the same preferred size, 100 by 150 before scaling, so the two columns
        // start out equal.
        availableScrollPane.setPreferredSize(UiScale.getInstance().scale(new Dimension(100, 150)));
        selectedScrollPane.setPreferredSize(UiScale.getInstance().scale(new Dimension(100, 150)));
        transferButtons = new TransitButtonPanel();

        editButton = new JButton(Translator.translate("Edit"));

        // Create the panel to hold the lists
        final JPanel panel = new JPanel();
        final GridBagLayout layout = new GridBagLayout();
        panel.setLayout(layout);
        final GridBagBuilder builder = new GridBagBuilder();
        builder.anchor(GridBagConstraints.WEST);
        // Constraints are registered on the layout directly, ahead of panel.add, so the later add
        // calls need no constraint arguments; GridBagLayout keeps constraints already set when add
        // passes none.
        layout.addLayoutComponent(diagramLabel, builder.build());
        builder.weightX(1.0);
        builder.gridX(2);
        layout.addLayoutComponent(availableLabel, builder.build());
        builder.gridX(0);
        layout.addLayoutComponent(selectedLabel, builder.build());
        builder.weightX(0);
        builder.padding.setBottom(5);
        layout.addLayoutComponent(diagramCombo, builder.build());
        builder.padding.setBottom(0);
        builder.gridX(1);
        builder.weightY(1);
        builder.gridX(2);
        builder.gridY(1);
        layout.addLayoutComponent(availableScrollPane, builder.build());
        builder.gridX(0);
        layout.addLayoutComponent(selectedScrollPane, builder.build());
        builder.gridY(0);
        builder.gridX(1);
        builder.weightY(0);
        builder.anchor(GridBagConstraints.CENTER);
        layout.addLayoutComponent(transferButtons, builder.build());
        builder.anchor(GridBagConstraints.EAST);
        builder.gridX(0);
        layout.addLayoutComponent(editButton, builder.build());

        panel.add(diagramLabel);
        panel.add(diagramCombo);
        panel.add(availableLabel);
        // The glue is added with no constraints registered, so it takes GridBagLayout's defaults.
        panel.add(Box.createGlue());
        panel.add(selectedLabel);
        panel.add(availableScrollPane);
        panel.add(transferButtons);
        panel.add(selectedScrollPane);
        panel.add(editButton);

        // Each view gets its own renderer, because the renderer keeps the last swatch in a field
        // and so no two views share that state.
        this.diagramCombo.setRenderer(new LegendCellRenderer());
        this.availableList.setCellRenderer(new LegendCellRenderer());
        this.selectedList.setCellRenderer(new LegendCellRenderer());

        this.panel = panel;

        // Attach listeners
        transferButtons.getAddButton().addActionListener(new AddSelectedListener(this));
        // Each transfer button delegates to a small listener that calls back into addToSelected or
        // removeFromSelected, with either the highlighted items or the whole model.
        transferButtons.getAddAllButton().addActionListener(new AddAllListener(this));
        transferButtons.getRemoveButton().addActionListener(new RemoveSelectedListener(this));
        transferButtons.getRemoveAllButton().addActionListener(new RemoveAllListener(this));

        // The edit button opens the line editor on the single highlighted selected item's legend.
        this.editButton.addActionListener(new EditShapeLegendListener(this));

        // Selection changes in either list re-run updateButtonStates so add, remove and edit
        // follow what is highlighted.
        availableList.getSelectionModel().addListSelectionListener(new AvailableSelectionListener(this));
        selectedList.getSelectionModel().addListSelectionListener(new SelectedSelectionListener(this));

        diagramCombo.addItemListener(new DiagramComboListener(this));

        // Populate the diagram combo
        final NameFormatter formatter = IconProvider.getInstance();
        final IconProvider iconProvider = IconProvider.getInstance();
        // Types are sorted in place before insertion, so the combo lists them by type key, not by
        // translated name.
        final String[] types = ColorChecks.getDiagramTypes();
        Arrays.sort(types);
        for (final String type : types) {
            final String displayName = formatter.formatName(type);
            final ImageIcon icon = iconProvider.iconFor(type);
            model.addElement(new LegendItem(type, Translator.translate(displayName), icon));
        }

        // Leaves every control disabled at first, because editable stays false until setViewpoint
        // grants it.
        updateButtonStates();
    }

    public JPanel getPanel() {
        return this.panel;
    }

    /**
     * Replaces the panel's content with the given viewpoint's legends. Editability is set first;
     * then the available list is rebuilt for the combo's current diagram. Each of the viewpoint's
     * legends then goes into the selected list, reusing the matching available item when there is
     * one and building a new item otherwise.
     */
    public void setViewpoint(final Viewpoint2 viewpoint, final boolean isOwner) {
        this.viewpoint = viewpoint;
        this.editable = isOwner && (viewpoint != null);
        // Clearing the selected model first means the contains check below filters nothing, so
        // every element type of the diagram reaches the available list before legends are pulled
        // out of it.
        selectedModel.clear();

        // Populate the available list for the selected diagram
        final LegendItem item = (LegendItem) this.diagramCombo.getSelectedItem();
        if (item != null) {
            availableModel.clear();
            final String[] types = ColorChecks.getElementTypes(item.name);
            if (types != null) {
                final IconProvider iconProvider = IconProvider.getInstance();
                for (final String type : types) {
                    // Unlike the combo listener, this builds the display name from the raw type
                    // without consulting the concept type registry.
                    final String displayName = iconProvider.displayNameOf(type, true);
                    final ImageIcon icon = iconProvider.iconOf(type);
                    final LegendItem item2 = new LegendItem(type, Translator.translate(displayName), icon);
                    if (!selectedModel.contains(item2)) {
                        availableModel.addElement(item2);
                    }
                }
            }
        } else {
            availableModel.clear();
        }

        // Populate the selected list
        selectedModel.clear();
        // A null viewpoint, or one returning null legends, leaves the selected list empty.
        final Legend[] legends = viewpoint == null ? null : viewpoint.getLegends();
        if (legends != null) {
            // Maps a legend name to the available item moved across for it, so the second loop
            // below can reuse that item.
            final Map<String, LegendItem> items = new HashMap<>();
            final Object[] availItems = availableModel.toArray();
            if (availItems != null) {
                // Indexes the available items by name so that each legend finds its counterpart in
                // one lookup; if two items share a name, the later one wins.
                final Map<String, LegendItem> availMap = new HashMap<>();
                for (final Object obj : availItems) {
                    final LegendItem item2 = (LegendItem) obj;
                    availMap.put(item2.name, item2);
                }
                for (final Legend legend : legends) {
                    final LegendItem item2 = availMap.get(legend.getName());
                    if (item2 != null) {
                        // removeElement uses LegendItem.equals, which compares names, so the first
                        // item with this name leaves the available list.
                        availableModel.removeElement(item2);
                        items.put(item2.name, item2);
                    }
                }
            }

            // The selected list keeps the viewpoint's legend order. A legend whose name is not
            // among the current diagram's element types still appears, with a newly built item.
            for (final Legend legend : legends) {
                LegendItem item2 = items.get(legend.getName());
                if (item2 == null) {
                    final IconProvider iconProvider = IconProvider.getInstance();
                    final String displayName = iconProvider.displayNameOf(legend.getName(), true);
                    final ImageIcon icon = iconProvider.iconOf(legend.getName());
                    item2 = new LegendItem(legend.getName(), displayName, icon);
                }
                // Attaching the legend lets the renderer draw its swatch and lets the edit and
                // remove actions reach it.
                item2.setLegend(legend);
                selectedModel.addElement(item2);
            }
        }

        updateButtonStates();
    }

    /**
     * Derives every control's enabled flag from editable and the current selections. Add needs at
     * least one highlighted available item, add-all a non-empty available list, edit exactly one
     * highlighted selected item, remove at least one, and remove-all a non-empty selected list.
     * For example, with two selected items highlighted, remove is enabled but edit is not.
     */
    final void updateButtonStates() {
        this.diagramCombo.setEnabled(this.editable);
        this.availableList.setEnabled(this.editable);
        this.selectedList.setEnabled(this.editable);
        int[] indices = this.availableList.getSelectedIndices();
        this.transferButtons.getAddButton().setEnabled(editable && indices != null && indices.length > 0);
        this.transferButtons.getAddAllButton().setEnabled(editable && this.availableModel.getSize() > 0);
        indices = this.selectedList.getSelectedIndices();
        this.editButton.setEnabled(editable && indices != null && (indices.length == 1));
        this.transferButtons.getRemoveButton().setEnabled(editable && indices != null && indices.length > 0);
        this.transferButtons.getRemoveAllButton().setEnabled(editable && this.selectedModel.getSize() > 0);
    }

    /**
     * Moves each given item from the available list to the selected list and gives it a new Legend
     * for the project. The legend is named after the item's type key and described as the
     * viewpoint name, a dash and the display name, for example "Sales - Actor". The legend is then
     * added to the viewpoint and linked back to it. A null or empty array changes nothing;
     * viewpoint must be non-null otherwise.
     */
    final void addToSelected(final Object[] items) {
        final DefaultListModel availModel = this.availableModel;
        final DefaultListModel selectModel = this.selectedModel;
        if (items != null && items.length > 0) {
            for (final Object itob : items) {
                final LegendItem item = (LegendItem) itob;
                availModel.removeElement(item);
                selectModel.addElement(item);
                // A new legend is made on every add, so an item that was removed and added again
                // does not get its earlier legend back.
                final Legend legend = LineEditorDialog.newNamedStyle(item.name, diagram);
                legend.setName(item.name);
                legend.setDisplayName(item.displayName);
                legend.setDescription(viewpoint.getName() + " - " + item.displayName);
                item.setLegend(legend);
                viewpoint.addLegend(legend);
                legend.setViewpoint(viewpoint);
            }

        }
    }

    /**
     * Asks for confirmation first; any answer but Yes returns with nothing changed. Each item then
     * goes back to the end of the available list rather than to its earlier position, and its
     * legend, if any, is removed from the viewpoint. The item keeps its legend reference
     * afterwards.
     */
    final void removeFromSelected(final Object[] items) {
        // Confirm with user
        final String title = Translator.translate("Remove Shape Legend from Viewpoint");
        // The viewpoint's name replaces the {0} placeholder in the translated message.
        final String msg = Translator.format("Are you sure you want to remove the selected shape legends from \"{0}\"?",
                                             viewpoint.getName());
        if (Dialogs.confirm(selectedList, msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }

        final DefaultListModel selectModel = this.selectedModel;
        final DefaultListModel availModel = this.availableModel;
        if (items != null && items.length > 0) {
            for (final Object itob : items) {
                final LegendItem item = (LegendItem) itob;
                selectModel.removeElement(item);
                availModel.addElement(item);
                final Legend legend = item.getLegend();
                if (legend != null) {
                    viewpoint.removeLegend(legend);
                }
            }
        }
    }
}
