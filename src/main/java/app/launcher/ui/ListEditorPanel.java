package app.launcher.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import app.fileselect.FileListOperations;
import app.util.Logger;
import v.reorder.ListReorderPanel;

/**
 *  Shows a list and lets you modify (add, delete, move) it. Optionally, two
 *  lists are shown and optionally arranged so that the items are transfered
 *  between them.<br>
 */
public class ListEditorPanel extends JPanel {

  private JPanel buttonPanel = null;
  private JButton addButton = null;
  JButton deleteButton = null;
  JButton moveUpButton = null;
  JButton moveDownButton = null;
  JButton exchangeButton = null;
  private JScrollPane scrollPane = null;
  private GridLayout buttonLayout = null;
  JFileChooser chooser = null;
  JList exchangeList = null;
  JList list = null;
  FileListOperations actions = null;
  private TitledBorder titledBorder = null;
  private ListReorderPanel listState = null;


  /**
   *  This method initializes the button panel
   *
   *@return    javax.swing.JPanel
   */
  private JPanel getButtonPanel() {
    if (buttonPanel == null) {
      buttonLayout = new GridLayout();
      buttonPanel = new JPanel();
      buttonPanel.setLayout(buttonLayout);
      // Four rows hold the four fixed buttons; the exchange constructor raises this to five.
      buttonLayout.setRows(4);
      buttonLayout.setColumns(1);
      buttonLayout.setVgap(2);
      buttonPanel.add(getAddButton(), null);
      buttonPanel.add(getDeleteButton(), null);
      buttonPanel.add(getMoveUpButton(), null);
      buttonPanel.add(getMoveDownButton(), null);
    }
    return buttonPanel;
  }


  /**
   *  This method initializes the add button
   *
   *@return    javax.swing.JButton
   */
  private JButton getAddButton() {
    if (addButton == null) {
      addButton = new JButton();
      addButton.setText("Add");
      addButton.setPreferredSize(new Dimension(125, 23));
      addButton.addActionListener(new AddButtonListener(this));
    }
    return addButton;
  }


  /**
   *  This method initializes the delete button
   *
   *@return    javax.swing.JButton
   */
  private JButton getDeleteButton() {
    if (deleteButton == null) {
      deleteButton = new JButton();
      deleteButton.setText("Delete");
      deleteButton.setPreferredSize(new Dimension(125, 23));
      deleteButton.setEnabled(false);
      deleteButton.addActionListener(new DeleteButtonListener(this));
    }
    return deleteButton;
  }


  /**
   *  This method initializes the move up button
   *
   *@return    javax.swing.JButton
   */
  private JButton getMoveUpButton() {
    if (moveUpButton == null) {
      moveUpButton = new JButton();
      moveUpButton.setText("Move up");
      moveUpButton.setPreferredSize(new Dimension(125, 23));
      moveUpButton.setEnabled(false);
      moveUpButton.addActionListener(new MoveUpListener(this));
    }
    return moveUpButton;
  }


  /**
   *  This method initializes the move down button
   *
   *@return    javax.swing.JButton
   */
  private JButton getMoveDownButton() {
    if (moveDownButton == null) {
      moveDownButton = new JButton();
      moveDownButton.setText("Move down");
      moveDownButton.setPreferredSize(new Dimension(125, 23));
      moveDownButton.setEnabled(false);
      moveDownButton.addActionListener(new MoveDownListener(this));
    }
    return moveDownButton;
  }


  /**
   *  This method initializes the exchange button
   *
   *@return    javax.swing.JButton
   */
  private JButton getExchangeButton() {
    if (exchangeButton == null) {
      exchangeButton = new JButton();
      exchangeButton.setText("Exchange");
      exchangeButton.setEnabled(false);
      exchangeButton.setPreferredSize(new Dimension(125, 23));
      exchangeButton.addActionListener(new ExchangeListener(this));
      // Hidden by default; only the two-list constructor adds and shows it.
      exchangeButton.setVisible(false);
    }
    return exchangeButton;
  }


  /**
   *  This method initializes the scroll pane
   *
   *@return    javax.swing.JScrollPane
   */
  private JScrollPane getScrollPane() {
    if (scrollPane == null) {
      scrollPane = new JScrollPane();
      // The list must be set before this first runs, or the viewport gets null.
      scrollPane.setViewportView(list);
    }
    return scrollPane;
  }


  /**
   *  Create a combined editor for two lists.
   *
   *@param  list          First list
   *@param  exchangeList  Second list where items can travel to
   */
  public ListEditorPanel(JList list, JList exchangeList, String Caption, String ExchangeCaption) {
    // The order matters: list must be assigned before buildLayout, which registers the selection
    // listener on it.
    actions = new FileListOperations();
    this.exchangeList = exchangeList;
    this.list = list;
    buildLayout();
    titledBorder.setTitle(Caption);
    // Relies on buildLayout having created buttonLayout and buttonPanel.
    this.buttonLayout.setRows(5);
    this.buttonPanel.add(getExchangeButton(), null);
    this.exchangeButton.setText(ExchangeCaption);
    this.exchangeButton.setVisible(true);
    getListState().setList(list);
    getListState().setActive(true);
    Logger.debug("enable = " + getListState().isActive());
  }


  /**
   *  Create an editor for a single list.
   *
   *@param  list  The list to edit
   */
  public ListEditorPanel(JList list, String Caption) {
    actions = new FileListOperations();
    this.list = list;
    buildLayout();
    titledBorder.setTitle(Caption);
  }


  /**
   *  Create an empty editor.
   */
  public ListEditorPanel() {
    // Starts with an empty list so that buildLayout can register the selection listener on it.
    actions = new FileListOperations();
    this.list = new JList(new DefaultListModel());
    buildLayout();
  }


  /**
   *  Builds the gui.
   */
  private void buildLayout() {
    // Needs list to be set already, see the constructors.
    addSelectionListener();
    BorderLayout borderLayout1 = new BorderLayout();
    this.setLayout(new BorderLayout());
    // The second layout replaces the first; only borderLayout1 is in effect.
    this.setLayout(borderLayout1);
    this.setSize(482, 161);
    titledBorder = BorderFactory.createTitledBorder(BorderFactory.createLineBorder(SystemColor.scrollbar, 1), "", TitledBorder.LEFT, TitledBorder.DEFAULT_POSITION, null, null);
    this.setBorder(titledBorder);
    borderLayout1.setHgap(2);
    borderLayout1.setVgap(2);
    this.add(getButtonPanel(), java.awt.BorderLayout.EAST);
    this.add(getScrollPane(), java.awt.BorderLayout.WEST);
    this.add(getListState(), java.awt.BorderLayout.CENTER);
  }


  /**
   * Registers the handler that enables or disables the buttons to match the
   * list selection.
   */
  private void addSelectionListener() {
    list.addListSelectionListener(new ListSelectionHandler(this));
  }


  /**
   *  Say if items can be moved down the list.
   *
   *@return    true if items can be moved down, else false
   */
  final boolean canMoveDown() {
    int[] sel = list.getSelectedIndices();
    // if the item with the max index is selected:
    // assume we can't move downwards
    for (int i = 0; i < sel.length; i++) {
      // Assumes the list model is a DefaultListModel, otherwise the cast throws.
      if (sel[i] == (((DefaultListModel) list.getModel()).size() - 1)) {
        return false;
      }
    }
    return true;
  }


  /**
   *  Set the list where items that are removed from the primary list should travel
   *  to.
   *
   *@param  exchangeList  Second list
   */
  public void setExchangeList(JList exchangeList) {
    this.exchangeList = exchangeList;
  }


  /**
   *  Set the chooser dialog to use when files are to be added.
   *
   *@param  chooser  The dialog to use
   */
  public void setChooser(JFileChooser chooser) {
    this.chooser = chooser;
  }


  /**
   *  This method initializes listState.
   *
   *@return    v.reorder.ListReorderPanel
   */
  private ListReorderPanel getListState() {
    if (listState == null) {
      listState = new ListReorderPanel();

    }
    return listState;
  }

}
