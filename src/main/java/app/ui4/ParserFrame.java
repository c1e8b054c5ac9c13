/*
 * Shows a small Swing window for trying out the statement parser: the user types a statement,
 * picks a model type and presses Parse. A ParseListener hands the click to onParse. onParse gets a
 * model element of the chosen type from ModelRegistry, lets ModelFacade parse the text into it,
 * then formats that element back into the read-only result field. main sets the look and feel and
 * initializes the registry before the frame is created.
 */
package app.ui4;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import app.base.ModelFacade;
import app.model.ModelElement3;
import app.model.ModelRegistry;

public class ParserFrame extends JFrame {

  /**
   * Combo box entries. The first two are parsed as names and the others as state statements, so
   * onParse compares against these exact strings.
   */
  private final Vector attributes = new Vector(); 
  
  JLabel statementLabel;
  JLabel modelLabel;
  
  JTextField statementField;
  JComboBox typeCombo;
  
  JButton parseButton;

  JTextField resultField;
  JLabel resultLabel;
  
  /**Construct the frame*/
  public ParserFrame() {
    super("Test - UML Parser");
    
    attributes.add("Attribute");
    attributes.add("Operation");
    attributes.add("Action");
    attributes.add("InternalTransition");
    
    statementLabel = new JLabel();
    modelLabel = new JLabel();
    statementField = new JTextField();
    typeCombo = new JComboBox(attributes);
    parseButton = new JButton();
    resultField = new JTextField();
    resultLabel = new JLabel();
    
    // A failure while laying out is printed and not rethrown, so construction still completes.
    try {
      buildUi();
    } catch(Exception e) {
      e.printStackTrace();
    }
  }
  
  /**Component initialization*/
  private void buildUi() throws Exception {
    setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
    setBounds(new Rectangle(9, 10, 410, 150));
    // No layout manager: every component is placed by the absolute bounds set below, inside the
    // 410 by 150 frame.
    getContentPane().setLayout(null);
    statementLabel.setText("Statement:");
    statementLabel.setPreferredSize(new Dimension(41, 20));
    statementLabel.setMaximumSize(new Dimension(41, 22));
    statementLabel.setMinimumSize(new Dimension(41, 22));
    statementLabel.setBounds(new Rectangle(28, 22, 64, 16));
    modelLabel.setText("Model:");
    modelLabel.setPreferredSize(new Dimension(41, 20));
    modelLabel.setBounds(new Rectangle(28, 53, 41, 16));
    statementField.setPreferredSize(new Dimension(65, 20));
    statementField.setBounds(new Rectangle(105, 19, 270, 27));
    typeCombo.setPreferredSize(new Dimension(27, 20));
    typeCombo.setBounds(new Rectangle(105, 48, 205, 28));
    parseButton.setText("Parse");
    parseButton.setBounds(new Rectangle(312, 49, 62, 27));
    parseButton.setMargin(new Insets(2, 2, 2, 2));
    resultLabel.setText("Result:");
    resultLabel.setBounds(new Rectangle(28, 82, 55, 16));
    resultField.setBounds(new Rectangle(106, 77, 268, 27));
    resultField.setEditable(false);
    getContentPane().add(statementLabel, null);
    getContentPane().add(statementField, null);
    getContentPane().add(typeCombo, null);
    getContentPane().add(parseButton, null);
    getContentPane().add(resultLabel, null);
    getContentPane().add(resultField, null);
    getContentPane().add(modelLabel, null);
    parseButton.addActionListener(new ParseListener(this));
  }

  void onParse(ActionEvent event_p) {
    String statement = statementField.getText(); 
    String result = "Please type statement"; 
    // Empty or blank input skips parsing and shows the prompt text instead.
    if(statement != null && statement.trim().length() > 0) {
      String type = (String)typeCombo.getSelectedItem();
      // The combo's selected text is passed to the registry as the model type name.
      ModelElement3 model = ModelRegistry.getInstance().createElement(type);
      if(type.equals("Attribute") || type.equals("Operation")) {
        ModelFacade.matchesName(statement, model);
        result = ModelFacade.formatName(model, true); 
      } else {
        // Action and InternalTransition entries go through the state-statement parser and
        // formatter.
        ModelFacade.parseStateStatement(statement, model);
        result = ModelFacade.formatStateStatement(model); 
      }
    }
    resultField.setText(result);  
  }
  
  public static void main(String args[]) {
    try {
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    } 
    catch(Exception ex) {
    }
    // The model types and the undo of their properties, as every start of the application registers them.
    ModelRegistry.getInstance().initialize();
    ParserFrame frame = new ParserFrame();
    frame.setVisible(true);
  }
}
