/*
 * Builds a fixed-size dialog where the user types the start of a class name and picks one match
 * from a list. Callers supply the names through setClassNames before prepare, which refills the
 * list. The listener classes in this package reach into the package-private fields to filter the
 * list, record the selection, treat a double click as OK, and close the dialog with result 0 for
 * OK or 2 for Cancel. getSelectedClass then reports the last selected name.
 */
package app.ui.search;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import app.i18n.LanguageManager;
import app.dialog.DialogWindow;

public class SearchMainClassDialog extends DialogWindow{

  private javax.swing.JPanel contentPanel = null;
  private javax.swing.JPanel buttonPanel = null;
  private javax.swing.JPanel centerPanel = null;


  /**
   * Both prepare and ClassSearchKeyListener loop over classNames.length. It therefore has to be
   * set through setClassNames before prepare runs, or the loop fails on null.
   */
  String classNames[] = null;
  private javax.swing.JButton cancelButton = null;
  /**
   * okButton, classList and searchField are package-private because the listener classes read and
   * change them directly.
   */
  JButton okButton = null;
  private javax.swing.JPanel northPanel = null;
  private javax.swing.JPanel listPanel = null;
  private javax.swing.JLabel promptLabel = null;
  private javax.swing.JScrollPane listScrollPane = null;
  JList classList = null;
  JTextField searchField = null;

  /**
   * Gives the currently selected class.
   */
  String selectedClass=null;

  /**
   * Each constructor hands owner and mode to DialogWindow and then builds the whole component tree
   * at once through initialize.
   */
  public SearchMainClassDialog(Frame owner, boolean mode) {
    super(owner, mode);
    initialize();
  }

  public SearchMainClassDialog(Dialog owner, boolean mode) {
    super(owner, mode);
    initialize();
  }

  private void initialize() {
    setResizable(false);
    setTitle( "Search Main Class" );
    setSize( 286, 392 );
    setContentPane( getContentPanel() );
  }

  /**
   * Each get...Panel method builds its component on the first call and returns the same instance
   * afterwards, so initialize's single getContentPanel call creates the whole tree.
   */
  private javax.swing.JPanel getContentPanel() {
    if (contentPanel == null) {
      contentPanel = new JPanel();
      contentPanel.setLayout(new BorderLayout());
      contentPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
      contentPanel.add(getButtonPanel(), BorderLayout.SOUTH);
      contentPanel.add(getCenterPanel(), BorderLayout.CENTER);
    }
    return contentPanel;
  }

  private javax.swing.JPanel getButtonPanel() {
    if (buttonPanel == null) {
      FlowLayout layFlowLayout1 = new FlowLayout();
      buttonPanel = new JPanel();
      buttonPanel.setLayout(layFlowLayout1);
      layFlowLayout1.setAlignment(FlowLayout.RIGHT);
      // The return values are discarded; these calls only make sure both buttons exist, with
      // styling and listeners attached, before the two add calls below.
      this.getOkButton();
      this.getCancelButton();
      // the buttons registered above are added as the dialog window hands them out
      buttonPanel.add(getDefaultButton(), null);
      buttonPanel.add(getEscapeButton(), null);
    }
    return buttonPanel;
  }

  private javax.swing.JPanel getCenterPanel() {
    if (centerPanel == null) {
      BorderLayout layBorderLayout1 = new BorderLayout();
      centerPanel = new JPanel();
      centerPanel.setLayout(layBorderLayout1);
      layBorderLayout1.setVgap(5);
      centerPanel.add(getNorthPanel(), BorderLayout.NORTH);
      centerPanel.add(getListPanel(), BorderLayout.CENTER);
    }
    return centerPanel;
  }

  public void setClassNames(String[] classNames) {
    this.classNames = classNames;
  }

  private javax.swing.JButton getCancelButton() {
    if (cancelButton == null) {
      cancelButton = new JButton();
      cancelButton.setText(LanguageManager.getInstance().translate("Cancel"));
      cancelButton.setPreferredSize(new Dimension(74, 26));
      styleButton(cancelButton);
      cancelButton.addActionListener(new CancelListener(this));
    }
    return cancelButton;
  }

  private JButton getOkButton() {
    if (okButton == null) {
      okButton = new JButton();
      okButton.setPreferredSize(new Dimension(74, 26));
      // OK starts disabled. Only ClassSelectionListener and ClassSearchKeyListener enable it,
      // after a selection or a search with at least one match.
      okButton.setEnabled(false);
      okButton.setText(LanguageManager.getInstance().translate("Ok"));
      styleDefaultButton(okButton);
      okButton.addActionListener(new OkListener(this));
    }
    return okButton;
  }

  private JPanel getNorthPanel() {
    if (northPanel == null) {
      GridBagConstraints constraintsTextField = new GridBagConstraints();
      promptLabel = new JLabel();
      GridBagConstraints constraintsLabel = new GridBagConstraints();
      northPanel = new JPanel();
      northPanel.setLayout(new GridBagLayout());
      promptLabel.setText(LanguageManager.getInstance().translate("Type the class name:"));
      // The label is added first with relative placement, so it takes the first cell. The text
      // field is pinned to column 0, row 1, with horizontal fill and all the extra width, so it
      // stretches under the label.
      constraintsLabel.anchor = GridBagConstraints.NORTHWEST;
      constraintsTextField.gridx = 0;
      constraintsTextField.gridy = 1;
      constraintsTextField.weightx = 1.0;
      constraintsTextField.fill = GridBagConstraints.HORIZONTAL;
      northPanel.add(promptLabel, constraintsLabel);
      northPanel.add(getSearchField(), constraintsTextField);
    }
    return northPanel;
  }

  private JPanel getListPanel() {
    if (listPanel == null) {
      listPanel = new JPanel();
      listPanel.setLayout(new BorderLayout());
      listPanel.add(getListScrollPane(), BorderLayout.CENTER);
    }
    return listPanel;
  }

  private JScrollPane getListScrollPane() {
    if (listScrollPane == null) {
      listScrollPane = new JScrollPane();
      listScrollPane.setViewportView(getClassList());
    }
    return listScrollPane;
  }

  private JList getClassList() {
    if (classList == null) {
      // A DefaultListModel is installed because prepare and ClassSearchKeyListener cast the model
      // to that type to clear and refill it. Single selection keeps selectedClass to one name.
      classList = new JList(new DefaultListModel());
      classList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      classList.addListSelectionListener(new ClassSelectionListener(this));
      classList.addMouseListener(new ClassListDoubleClickListener(this));
    }
    return classList;
  }

  /**
   * Prepare the dialog.
   */
  @Override
  public int prepare() {
    ((DefaultListModel) classList.getModel()).removeAllElements();
    // Replaces the list contents with every entry of classNames before delegating to
    // DialogWindow.prepare; the search field text is left untouched.
    for (int it = 0; it < classNames.length; it++) {
      ((DefaultListModel) classList.getModel()).addElement(classNames[it]);
    }
    return super.prepare();
  }

  private JTextField getSearchField() {
    if (searchField == null) {
      searchField = new JTextField();
      searchField.addKeyListener(new ClassSearchKeyListener(this));
    }
    return searchField;
  }

  public String getSelectedClass()
  {
    // Returns the last name stored by ClassSelectionListener, or null if no entry was ever
    // selected; closing with Cancel does not reset it.
    return selectedClass;
  }
}
