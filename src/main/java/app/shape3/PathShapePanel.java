/*
 * Edits a path shape's connector flag and winding rule. The checkbox is built on a
 * ConnectorAction, so its label and click handling come from that action. The combo box holds the
 * integers 0 and 1, drawn as Even Odd and Non Zero, and a WindingRuleListener handles its changes.
 * setShape loads both controls from the shape with updating set, so the winding listener ignores
 * the combo events this causes.
 */
package app.shape3;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import app.shape.Shape2;
import app.path.PathShape;
import app.stencil.dialog2.UiFactory;

public class PathShapePanel extends AltaLix {
    
    public PathShapePanel() {
        buildUi();
        addListeners();
    }

    private void addListeners() {
        windingCombo.addItemListener(new WindingRuleListener(this));
    }

    private void buildUi() {
        
        final int CHECKBOX_WIDTH = 80;
        
        windingCheckBox = new JCheckBox(new ConnectorAction( this ));
        
        JPanel gluePanel = new JPanel(new BorderLayout());
        gluePanel.add(Box.createHorizontalStrut(CHECKBOX_WIDTH), BorderLayout.WEST);
        gluePanel.add(windingCheckBox, BorderLayout.CENTER);
       
        Integer[] windingValues = { 
                new Integer(0), 
                new Integer(1) };
        // Names pair with values by position, so 0 shows as Even Odd and 1 as Non Zero.
        String[] windingNames = { 
                "Even Odd", 
                "Non Zero" };
        windingCombo = new JComboBox(new DefaultComboBoxModel(windingValues));
        windingCombo.setRenderer(UiFactory.getInstance().createListCellRenderer(windingValues, windingNames));
        
        JPanel windingPanel = new JPanel(new BorderLayout());
        JLabel windingLabel = new JLabel("Winding Rule:");
        UiFactory.getInstance().setMinimumWidth(windingLabel, CHECKBOX_WIDTH);
        windingPanel.add(windingLabel, BorderLayout.WEST);
        windingPanel.add(windingCombo, BorderLayout.CENTER);
        
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        panel.add(windingPanel);
        panel.add(Box.createVerticalStrut(5));
        panel.add(gluePanel);
        panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        
        setLayout(new BorderLayout());
        add(panel, BorderLayout.NORTH);
        add(Box.createGlue(), BorderLayout.CENTER);
    }

    @Override
    public String getTitle() {
        return "Path Shape";
    }

    @Override
    public void setShape(Shape2 shape) {
        updating = true;
        super.setShape(shape);
        shape4 =(PathShape) shape;
        // With a null shape the controls keep showing the previous shape's values.
        if (shape4 != null) {
            // setSelected fires item events but no action event, so ConnectorAction does not run
            // during this load.
            windingCheckBox.setSelected(shape4.isConnector());
            // A new Integer equal to the rule matches the model's entry through equals, which
            // selects that entry.
            windingCombo.setSelectedItem(new Integer(shape4.getPathProperties().getWindingRule()));
        }
        updating = false;;
    }

    PathShape shape4;
    JCheckBox windingCheckBox;
    JComboBox windingCombo;
    boolean updating;
}
