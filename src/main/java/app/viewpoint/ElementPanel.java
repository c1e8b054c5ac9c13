/*
 * Shows a viewpoint's color elements in a list, with edit, add and remove buttons in a row above
 * it. setViewpoint replaces the list contents with one item per element and decides whether
 * editing is allowed. updateButtons then enables the list and buttons from that flag and the
 * current selection. The selection listener and the three button listeners each receive this
 * panel.
 */
package app.viewpoint;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import app.i18n.Translator;
import app.layout.LayoutConstants;
import app.layout.GridBagBuilder;
import app.project.Project2;
import app.model.Color2;
import app.model.Viewpoint2;
import app.util.UiScale;

/**
    Shows the elements of a viewpoint with buttons to edit, add and remove them.
*/
public class ElementPanel
{
    final JList elementList;
    final DefaultListModel elementModel;
    private final JButton editButton;
    private final JButton addButton;
    private final JButton removeButton;
    private final JPanel panel;
    final Project2 project;
    Viewpoint2 viewpoint = null;
    /**
     * Forced to false when no viewpoint is set, so every control is disabled then.
     */
    private boolean editable = false;
    
    public ElementPanel(Project2 project)
    {
        this.project = project;
        elementModel = new DefaultListModel();
        elementList = new JList(elementModel);
        JScrollPane scrollPane = new JScrollPane(elementList);
        editButton = new JButton(Translator.translate("Edit"));
        addButton = new JButton(Translator.translate("Add"));
        removeButton = new JButton(Translator.translate("Remove"));
        
        // A fixed, display-scaled row height of 18 means the list does not measure each cell.
        elementList.setFixedCellHeight(UiScale.getInstance().scale(18));
        
        JPanel elementPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        elementPanel.setLayout(gbl);        
        
        GridBagBuilder builder = new GridBagBuilder();
        builder.setAnchor(GridBagConstraints.EAST);
        builder.setGridY(0);

        builder.setAnchor(GridBagConstraints.NORTH);
        builder.setFill(GridBagConstraints.HORIZONTAL);
        // The first button gets its own left gap, separate from the gap used before the next two;
        // both are scaled for the display.
        builder.insets.setLeft(UiScale.getInstance().scaleGap(LayoutConstants.FIRST_BUTTON_GAP));
        gbl.addLayoutComponent(editButton, builder.next());        
        builder.insets.setLeft(UiScale.getInstance().scaleGap(LayoutConstants.BUTTON_GAP));
        gbl.addLayoutComponent(addButton, builder.next());        
        builder.setWeightX(1.0);
        gbl.addLayoutComponent(removeButton, builder.next());        
        
        // Row 1 holds the scroll pane across all three button columns. It fills both ways, takes
        // the extra height, and has no left inset and a top inset of 5.
        builder.setGridWidth(3);
        builder.setGridY(1);
        builder.setWeightY(1.0);
        builder.setFill(GridBagConstraints.BOTH);
        builder.insets.setLeft(0);
        builder.insets.setTop(5);
        gbl.addLayoutComponent(scrollPane, builder.next());

        elementPanel.add(scrollPane);
        elementPanel.add(editButton);
        elementPanel.add(addButton);
        elementPanel.add(removeButton);
        elementList.setCellRenderer(new ColorListCellRenderer());
        panel = elementPanel; 

        editButton.addActionListener(new EditColorElementListener (this));
        addButton.addActionListener(new AddColorListener (this));
        removeButton.addActionListener(new ColorRemoveListener (this));
        elementList.getSelectionModel().addListSelectionListener(new ColorSelectionListener(this));
        updateButtons();
    }
    
    public JPanel getPanel()
    {
        return panel;
    }
        
    public void setViewpoint(Viewpoint2 viewpoint, boolean editable)
    {
        this.viewpoint = viewpoint;
        this.editable = editable && viewpoint != null;
        elementModel.clear();
        // A null viewpoint or a null element array leaves the list empty.
        Color2[] elements = viewpoint == null ? null : viewpoint.getElements();
        if(elements != null)
            for(Color2 color : elements)
            {
                ColorItem item = new ColorItem(color);
                elementModel.addElement(item);
            }
        updateButtons();
    }
    
    void updateButtons()
    {
        elementList.setEnabled(editable);
        int[] indices = elementList.getSelectedIndices();
        // Edit needs exactly one selected element; remove needs at least one.
        editButton.setEnabled(editable && indices != null && indices.length == 1);
        addButton.setEnabled(editable);
        removeButton.setEnabled(editable && indices != null && indices.length > 0);
    }
}
