/*
 * Shows a viewpoint's properties in a list with rename, add and remove buttons, each wired to its
 * own listener that reads this panel's package-level fields. setViewpoint rebuilds the list model
 * from the viewpoint and decides whether editing is allowed. updateButtons runs after that and on
 * each selection change. promptPropertyName, shared by the add and rename listeners, returns a
 * non-empty name that no other property of the viewpoint holds.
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
import app.dialog.Dialogs;
import app.project.Project2;
import app.model.Property2;
import app.model.Viewpoint2;
import app.util.UiScale;

/**
    Shows the set of properties assigned to a viewpoint.
*/
public class PropertyListPanel
{
    final JList propertyList;
    final DefaultListModel propertyModel;
    private final JButton renameButton;
    final JButton addButton;
    private final JButton removeButton;
    private final JPanel panel;
    /**
     * Null until setViewpoint is called; the button listeners and promptPropertyName read it
     * directly.
     */
    Viewpoint2 viewpoint = null;
    private final Project2 project;
    /**
     * True only when a viewpoint is set and the caller allowed editing; it gates the list and
     * every button.
     */
    private boolean editable = false;
    
    public PropertyListPanel(Project2 project)
    {
        this.project = project;
        propertyModel = new DefaultListModel();
        propertyList = new JList(propertyModel);
        JScrollPane scrollPane = new JScrollPane(propertyList);
        renameButton = new JButton(Translator.translate("Rename"));
        addButton = new JButton(Translator.translate("Add"));
        removeButton = new JButton(Translator.translate("Remove"));
        
        propertyList.setFixedCellHeight(UiScale.getInstance().scale(18));
        
        JPanel propertyListPanel = new JPanel();
        GridBagLayout gbl = new GridBagLayout();
        propertyListPanel.setLayout(gbl);        
        
        GridBagBuilder builder = new GridBagBuilder();

        builder.setAnchor(GridBagConstraints.NORTH);
        builder.setFill(GridBagConstraints.HORIZONTAL);
        builder.setGridY(0);
        builder.insets.setLeft(UiScale.getInstance().scaleGap(LayoutConstants.FIRST_BUTTON_GAP));
        gbl.addLayoutComponent(renameButton, builder.next());        
        builder.insets.setLeft(UiScale.getInstance().scaleGap(LayoutConstants.BUTTON_GAP));
        gbl.addLayoutComponent(addButton, builder.next());        
        builder.setWeightX(1.0);
        gbl.addLayoutComponent(removeButton, builder.next());        
        
        // Row 1 holds the scroll pane across all three button columns, filling both ways and
        // taking the extra height.
        builder.setGridWidth(3);
        builder.setGridY(1);
        builder.setWeightY(1.0);
        builder.setFill(GridBagConstraints.BOTH);
        builder.insets.setLeft(0);
        builder.insets.setTop(5);
        gbl.addLayoutComponent(scrollPane, builder.next());

        propertyListPanel.add(scrollPane);
        propertyListPanel.add(renameButton);
        propertyListPanel.add(addButton);
        propertyListPanel.add(removeButton);
        propertyList.setCellRenderer(new PropertyRenderer());
        panel = propertyListPanel; 

        renameButton.addActionListener(new RenameListener (this));
        addButton.addActionListener(new AddPropertyListener (this));
        removeButton.addActionListener(new RemoveListener (this));
        propertyList.getSelectionModel().addListSelectionListener(new SelectionListener(this));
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
        propertyModel.clear();
        Property2[] properties = viewpoint == null ? null : viewpoint.getProperties();
        if(properties != null)
            for(Property2 next : properties)
            {
                PropertyItem item = new PropertyItem(next);
                propertyModel.addElement(item);
            }
        updateButtons();
    }
    
    void updateButtons()
    {
        propertyList.setEnabled(editable);
        int[] indices = propertyList.getSelectedIndices();
        // Rename needs exactly one selected row; remove accepts one or more.
        renameButton.setEnabled(editable && indices != null && indices.length == 1);
        addButton.setEnabled(editable);
        removeButton.setEnabled(editable && indices != null && indices.length > 0);
    }
    
    /**
        @param property the property being renamed.  Only used for renaming so
        a duplicate name can match against itself.
    */
    final String promptPropertyName(Property2 property)
    {
        String message = Translator.translate("Enter a new property name.");
        // Loops until a usable name or a cancel; an empty entry or a name held by another property
        // re-prompts with a matching message.
        while(true)
        {
            String name = Dialogs.promptString(propertyList, message, property == null ? null : property.getName());
            if(name == null)
                return null;
            else if(name.length() == 0)
            {
                message = Translator.translate("Empty name is not allowed, please enter a new property name.");
                continue;
            }
            
            // find duplicates
            Property2 duplicate = null;
            // Names are matched exactly and case-sensitively against the viewpoint's current
            // properties; a null property array means there are no duplicates.
            Property2[] properties = viewpoint.getProperties();
            if(properties != null)
            {
                for(Property2 next : properties)
                    if(name.equals(next.getName()))
                    {
                        duplicate = next;
                        break;
                    }
            }

            if(duplicate == null)
                return name;   // name is OK
            else if(property == duplicate)
                return null;    // name unchanged

            message = Translator.translate("Duplicate name is not allowed, please enter a new name.");
        }
    }
}
