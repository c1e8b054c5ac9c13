/*
 * Builds the panel where model element types are picked in a check-box tree backed by an
 * ElementTreeModel. A check box limits the tree to the types in use in the project. A combo box
 * switches between hierarchical and flat layout. Both choices are read from the project tree
 * options and written back to them. The chosen types pass through setFilterTypes and
 * getFilterTypes, and the space key toggles selected nodes through toggleSelected.
 */
package app.diagram.types;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.tree.TreePath;

import app.project.Project2;
import app.i18n.LanguageManager;
import app.settings2.OptionsRegistry;
import app.ui.LayoutComboRenderer;
import app.treeui.CheckBoxTree;

@SuppressWarnings("serial")
public class FilterPanel extends JPanel
{
    private static final int GAP = 5;

    /**
     * Package access lets InUseListener and ViewChangeListener read its state.
     */
    JCheckBox displayInUseBox = new JCheckBox();

    private JPanel optionsPanel = new JPanel();
    JComboBox viewCombo = new JComboBox();

    /**
     * Types in use in the project. They are computed on the first activation of the in-use filter
     * and kept for the panel's lifetime. The value stays null until that first activation.
     */
    String[] filterTypes = null;
    ElementTreeModel treeModel;
    CheckBoxTree tree;

    private Project2 model;
    
    public FilterPanel(byte viewMode, Project2 project)
    {
        model = project;
        treeModel = new ElementTreeModel(viewMode);
        tree = new CheckBoxTree(treeModel);
        buildUi();
    }

    private void buildUi()
    {
        LanguageManager lm = LanguageManager.getInstance();
        
        displayInUseBox.setText(lm.translate("Display model element types in-use"));
        displayInUseBox.addActionListener(new InUseListener(this));
        // Restores the stored choice and applies it at once, before the view mode below is chosen.
        // As a result, filterTypes is already set if the option was on.
        displayInUseBox.setSelected(OptionsRegistry.getInstance().getProjectTreeOptions().isDisplayTypesInUse());
        setInUseFilter(displayInUseBox.isSelected());
        setLayout(new BorderLayout());

        tree.setRootVisible(false);
        // Renderer and editor are two separate TreeCellHandler instances, so rendered and edited
        // cells never share one panel.
        tree.setCellRenderer(new TreeCellHandler());
        tree.setCellEditor(new TreeCellHandler());
        tree.setEditable(true);

        // Keyboard toggling works alongside the mouse editing enabled just above.
        tree.addKeyListener(new SpaceToggleListener(this));

        add(new JScrollPane(tree), BorderLayout.CENTER);

        optionsPanel.setLayout(new GridBagLayout());
        optionsPanel.add(displayInUseBox,
                new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 2, 0),
                                       0, 0));
        optionsPanel.add(new JLabel(lm.translate("Tree View:")),
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.EAST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 2, 0),
                                       0, 0));

        viewCombo.setRenderer(new LayoutComboRenderer());
        // The combo items are plain strings that ViewChangeListener compares against, so this text
        // must match the text used there.
        viewCombo.addItem("Hierarchial View");
        viewCombo.addItem("Flat View");
        viewCombo.addActionListener(new ViewChangeListener(this));

        optionsPanel.add(viewCombo,
                new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                                       GridBagConstraints.WEST,
                                       GridBagConstraints.NONE,
                                       new Insets(0, 0, 2, 0),
                                       0, 0));
        // Stored mode 1 means flat; any other value gives the hierarchical view. filterTypes is
        // null here unless the in-use option was on.
        if (OptionsRegistry.getInstance().getProjectTreeOptions().getTreeViewMode() == 1)
        {
            viewCombo.setSelectedItem("Flat View");
            treeModel.setViewMode(1, filterTypes);
        }
        else
        {
            viewCombo.setSelectedItem("Hierarchial View");
            treeModel.setViewMode(0, filterTypes);
        }
         
        add(optionsPanel, BorderLayout.NORTH);
        add(Box.createVerticalStrut(GAP), BorderLayout.SOUTH);
        add(Box.createHorizontalStrut(GAP), BorderLayout.WEST);
        add(Box.createHorizontalStrut(GAP), BorderLayout.EAST);
    }

    /**
     * Passing null to refreshTypes shows every type. The option is saved on every call, including
     * the call from buildUi.
     */
    protected void setInUseFilter(boolean active)
    {
        if (active)
        {
            if (filterTypes == null)
            {
                filterTypes = ModelTypes.listModelTypes(model);
            }
            treeModel.refreshTypes(filterTypes);
        }
        else
        {
            treeModel.refreshTypes(null);
        }
        OptionsRegistry.getInstance().getProjectTreeOptions().setDisplayTypesInUse(active);
    }

    public void setFilterTypes(String[] types)
    {
        treeModel.setTypes(types);
    }
    
    public String[] getFilterTypes()
    {
        return treeModel.getTypes();
    }

    /**
     * Each selected Selectable node is flipped on its own, so in a mixed selection checked and
     * unchecked nodes swap states rather than all taking one value. The new Boolean goes through
     * valueForPathChanged, the same route a finished cell edit takes.
     */
    protected void toggleSelected()
    {
        TreePath[] paths = tree.getSelectionPaths();

        if (paths != null)
        {
            for (int i = 0, n = paths.length; i < n; i++)
            {
                Object node = paths[i].getLastPathComponent();

                if (node instanceof Selectable)
                {
                    Selectable element = (Selectable)node;

                    treeModel.valueForPathChanged(paths[i], new Boolean(!element.isSelected()));
                }
            }
        }
    }

}
