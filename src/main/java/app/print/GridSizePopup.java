/*
 * A popup for choosing a rows-by-columns size, either by hovering and clicking in a fixed 2×6 grid
 * of cells or by typing into two fields. Hovering fills the rectangle from the top-left cell to
 * the hovered one and copies that size into the fields. A click or Enter closes the popup and
 * passes one-based values to the SizeSelectionListener.
 */
package app.print;

import app.icons.IconResolver;
import app.ui.scroll.NumericDocument;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

public class GridSizePopup
  extends JPopupMenu
{
  JTextField rowField;
  JTextField columnField;
  final SizeSelectionListener listener;
  /**
   * The values shown on opening, used again when a typed field can't be parsed.
   */
  final int initialRow;
  final int initialColumn;
  
  public GridSizePopup(int rows, int columns, SizeSelectionListener listener)
  {
    this.initialRow = rows;
    this.initialColumn = columns;
    
    this.listener = listener;
    
    // The fields must exist before listeners are attached to them and before their text is set
    // below.
    initComponents();
    addListeners();
    
    this.rowField.setText(rows+"");
    this.columnField.setText(columns+"");
  }
  
  private void addListeners()
  {
    GridSizeActionListener al = new GridSizeActionListener(this);
    
    this.rowField.addActionListener(al);
    this.columnField.addActionListener(al);
  }
  
  private void initComponents()
  {
    this.rowField = new JTextField(new NumericDocument(), "", 3);
    this.columnField = new JTextField(new NumericDocument(), "", 3);
    
    JPanel eastPan = new JPanel(new FlowLayout(FlowLayout.CENTER));
    eastPan.add(new JLabel("Row:"));eastPan.add(this.rowField);
    eastPan.add(new JLabel("Column:"));eastPan.add(this.columnField);
    
    setLayout(new BorderLayout());
    
    add(buildCellGrid(), "Center");
    add(eastPan, "South");
  }
  
  private Component buildCellGrid()
  {
    JPanel cellGrid = new JPanel();
    
    cellGrid.setLayout(new GridLayout(2, 6));
    // Kept so highlightSelection can reach each cell by its row and column.
    this.cells = new GridCell[2][6];
    for (int row = 0; row < 2; row++) {
      for (int column = 0; column < 6; column++)
      {
        GridCell cell = new GridCell(this, row, column);
        cellGrid.add(cell);
        this.cells[row][column] = cell;
      }
    }
    return cellGrid;
  }
  
  /**
   * Takes zero-based indexes: row 1, column 2 lights the six cells in rows 0–1 and columns 0–2,
   * and writes 2 and 3 into the fields.
   */
  final void highlightSelection(int row, int column)
  {
    for (int r = 0; r < 2; r++) {
      for (int c = 0; c < 6; c++) {
        this.cells[r][c].setHighlighted(false);
      }
    }
    for (int r = row; r >= 0; r--) {
      for (int c = column; c >= 0; c--) {
        this.cells[r][c].setHighlighted(true);
      }
    }
    this.rowField.setText(row + 1+"");
    this.columnField.setText(column + 1+"");
    repaint();
  }
  
  private GridCell[][] cells;
  static final Icon CELL_ICON = IconResolver.resolveIcon("icons/toolbar/Documentation.png");
  
  static final Color HIGHLIGHT_COLOR = new Color(194, 211, 238);
}
