/*
 * Handles mouse input on a table of model elements and keeps a cached copy of its row selection.
 * The first press of a click records whether it hit an already selected row, and only such clicks
 * start editing. A double click opens the cell's editor; if no editor opens, it opens the
 * element's specification or, for a use case, calls deselectInDiagram. A single click edits only
 * when it lands on the drawn text or on a rendered part. Popup triggers on press or release build
 * a context menu for the selected elements.
 */
package ui.table;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import app.awt.UseCasePanel;
import app.i18n.LanguageManager;
import app.requirement.list.ComboCellEditor;
import app.search.ElementActions;
import app.icons.IconFactory;
import app.icons.IconWrapper;
import app.model.ModelElement3;
import app.model.UseCase3;
import app.fields.ActorField;
import app.field.ElementPart;
import app.element.ElementComponent;
import app.util.Logger;
import app.altalix.IconLoader;

public class TableMouseHandler implements MouseListener, ListSelectionListener {
	final JTable table;
	final ElementActions listener;
	/**
	 * Supplies the selected element or elements for double-click handling and for building the
	 * context menu.
	 */
	private final CellContext selection;
	
	public TableMouseHandler(JTable table, ElementActions listener, CellContext selection) {
		this.table = table;
		this.listener = listener;
		this.selection = selection;
	}

	/**
	 * Popup-trigger flags of the latest press and release; a single click that followed either one
	 * is not treated as an edit click.
	 */
	private boolean pressedPopup = false;
	private boolean releasedPopup = false;
	/**
	 * Rows selected before the current mouse event. It is null until the first settled selection
	 * change, so until then every press counts as landing on an unselected row.
	 */
	int[] selectedRows = null;
	/**
	 * Whether the last first press landed on an already selected row; both the single-click and
	 * double-click edit paths require it.
	 */
	private boolean rowSelectedOnPress= true;

	/**
	 * Skips intermediate adjusting events and defers the cache update to the event queue, so the
	 * mouse event now being handled still compares against the selection from before it.
	 */
	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) {
			SwingUtilities.invokeLater(new SelectedRowsUpdater(this));
		}
	}
	
	public void mousePressed(MouseEvent e) {
		pressedPopup = e.isPopupTrigger();
		// Only the first press of a sequence records the flag, so the second press of a double
		// click, which finds the row already selected by the first, cannot overwrite it.
		if (e.getClickCount() < 2) {
			boolean wasSelected = false;
			int pressRow = table.rowAtPoint(e.getPoint());
			if (selectedRows != null) {
				for (int selectedRow : selectedRows) {
					if (pressRow == selectedRow) {
						wasSelected = true;
						break;
					}
				}
			}
			rowSelectedOnPress = wasSelected;
		}
		// Some platforms report the popup trigger on press and others on release, so both handlers
		// try the menu.
		showPopupMenu(e);
	}
	
	public void mouseReleased(MouseEvent e) {
		releasedPopup = e.isPopupTrigger();
		showPopupMenu(e);
	}
	
	public void mouseClicked(MouseEvent e) {
		
		if (e.getClickCount() == 2 && !e.isPopupTrigger()) {
			boolean handled = false;
			if (rowSelectedOnPress) {
				final JTable table = this.table;
				Point pt =  e.getPoint();
				int row = table.rowAtPoint(pt);
				int column = table.columnAtPoint(pt);
				// Editing starts only on an existing, editable cell; handled then suppresses the
				// specification fallback even when the editor is not a DefaultCellEditor.
				if (row > -1 && column > -1 && table.isCellEditable(row, column)) {
					table.editCellAt(row, column);
					handled = true;
					TableCellEditor tce = table.getCellEditor(row, column);
					if (tce instanceof DefaultCellEditor) {
						Component c2 = ((DefaultCellEditor)tce).getComponent();
						// ComboCellEditor exposes a different component to focus; with
						// ComponentCellEditor, the active ActorField's button is pressed when it
						// is visible and enabled.
						if (tce instanceof ComboCellEditor) {
							c2 = ((ComboCellEditor)tce).getEditorComponent2();
						} else if (tce instanceof ComponentCellEditor) {
							ActorField af = ((ComponentCellEditor)tce).getActiveComponent();
							if (af != null) {
								JButton b = af.getButton();
								if (b != null && b.isVisible() && b.isEnabled()) {
									b.doClick();
								}
							}
						}
						c2.requestFocus();
						if (c2 instanceof JComboBox) {
							JComboBox jcb = (JComboBox) c2;
							// An editable combo gets its popup on a later event, after the pending
							// focus change has been processed; a non-editable combo opens its
							// popup at once.
							if (jcb.isEditable()) {
								ComboPopupShower cps = new ComboPopupShower(this, jcb);
								SwingUtilities.invokeLater(cps);
							} else {
								jcb.showPopup();
							}
						}
					}
				} 
			}
			
			// Reached when the row was not already selected on press, or the cell is missing or
			// not editable.
			if (!handled) {
				ModelElement3 mel = selection.getSelectedElement();
				if (mel != null) {
					if (mel instanceof UseCase3) {
						listener.deselectInDiagram((UseCase3)mel);
					} else {
						
						String tabName = null;
						String propName = null;
						int col = table.columnAtPoint( e.getPoint() );
					    if (col > -1) { 
					        int ccol = table.convertColumnIndexToModel( col );
					        // Model columns 0 to 3 map to the General tab's name, id, kind and
					        // risk properties; any other column, or a click outside all columns,
					        // passes null for both names.
					        if (ccol == 0) {
					        	tabName = "General";
					        	propName = tabName + "/" + "name";
					        } else if (ccol == 1) {
					        	tabName = "General";
					        	propName = tabName + "/" + "id";
					        } else if (ccol == 2) {
					        	tabName = "General";
					        	propName = tabName + "/" + "kind";
					        } else if (ccol == 3) {
					        	tabName = "General";
					        	propName = tabName + "/" + "risk";
					        }
					    }
					    
						listener.openSpecification(mel, tabName, propName);
					}
				}
			}
		} else if (e.getClickCount() == 1 && !e.isPopupTrigger() && !pressedPopup && !releasedPopup) {
			final JTable table = this.table;
			if (rowSelectedOnPress) {
				Point pt = e.getPoint();
				int row = table.rowAtPoint(pt);
				int column = table.columnAtPoint(pt);
				// Nothing happens while another editor is already active.
				if (row > -1 && column > -1 && !table.isEditing() && table.isCellEditable(row, column)) {
					TableCellRenderer tcr = table.getCellRenderer(row, column);
					// Asks the renderer for the cell's component, drawn as selected and focused,
					// so the click can be hit-tested against what is shown.
					Component c2 = tcr.getTableCellRendererComponent(table, table.getValueAt(row, column), true, true, row, column);
					boolean inField = false;
					Rectangle r = table.getCellRect(row, column, true);
					if (c2 instanceof JComponent) {
						Insets in = ((JComponent)c2).getInsets();
						if (in != null) {
							// Moves the cell origin past the component's border so hit tests are
							// measured from its content.
							r.x += in.left;
							r.y += in.top;
						}
					}
					if (c2 instanceof JLabel) {
						JLabel com = (JLabel) c2;
						String s = com.getText();
                                                
                                                // empty text still gets a small clickable width
						if (s == null || s.length() == 0) {
							s="   ";
						}
						FontMetrics fm = com.getFontMetrics(com.getFont());
						int len = fm.stringWidth(s);
						// Example: a cell at x 100 with left inset 2 and text 40 pixels wide
						// accepts clicks from x 102 to 142; clicks further right do not start
						// editing.
						if (pt.x >= r.x && pt.x <= r.x + len) {
							inField = true;
						}
					} else if (c2 instanceof ActorField || c2 instanceof ElementEditorComponent) {
						ElementPart[] comps;
						if (c2 instanceof ActorField) {
							comps = ((ActorField)c2).getParts();
						} else {
							comps = ((ElementEditorComponent)c2).getParts();
						}
						if (comps != null) {
							// Part bounds are relative to the component, so the click is
							// translated by the adjusted cell origin.
							int x = pt.x - r.x;
							int y = pt.y - r.y;
							for (ElementPart fc : comps) {
								if (fc.getBounds().contains(x, y)) {
									inField = true;
									break;
								}
							}
						}
					} else {
						Logger.log(">>> unknown renderer component: " + table.getCellRenderer(row, column) + ", " + c2);
					}
					
					if (inField) {
						table.editCellAt(row, column);
						
						TableCellEditor tce = table.getCellEditor(row, column);
						// For composite editors, the part under the click receives focus, and the
						// method returns whether or not any part matches.
						if (tce instanceof ComponentCellEditor || tce instanceof ElementCellEditor) {
							ElementPart[] comps;
							if (tce instanceof ComponentCellEditor) {
								ActorField af = ((ComponentCellEditor)tce).getActiveComponent();
								if (af != null) {
									comps = af.getParts();
								} else {
									comps = null;
								}
							} else {
								ElementComponent ec = ((ElementCellEditor)tce).getActiveEditor();
								comps = ec != null ? ec.getParts() : null;
							}
							if (comps != null) {
								int x = pt.x - r.x;
								int y = pt.y - r.y;
								for (ElementPart fc : comps) {
									if (fc.getBounds().contains(x, y)) {
										fc.requestFocus();
										return;
									}
								}
							}
							return;
						}
						if (tce instanceof DefaultCellEditor) {
							Component c3 = ((DefaultCellEditor)tce).getComponent();
							if (tce instanceof ComboCellEditor) {
								c3 = ((ComboCellEditor)tce).getEditorComponent2();
							}
							c3.requestFocus();
							if (c3 instanceof JTextField) {
								JTextField jtf = (JTextField) c3;
								// sy sums the heights of the rows above to give an editor-relative
								// y: with three rows of 16 above and a click at y 53, p2.y is 5.
								// The x value uses the inset-adjusted origin.
								int sy = 0;
								for (int i = 0; i < row; i++) {
									sy += table.getRowHeight(i);
								}
								Point p2 = new Point(pt.x - r.x, pt.y - sy);
								// viewToModel maps the point to a character offset, or -1 when
								// there is none; the caret moves only for a valid offset.
								int i = jtf.getUI().viewToModel(jtf, p2);
								if (i > -1) {
									jtf.setCaretPosition(i);
								}
							} else if (c3 instanceof JComboBox) {
								JComboBox jcb = (JComboBox) c3;
								if (jcb.isEditable()) {
									ComboPopupDeferred cps = new ComboPopupDeferred(this, jcb);
									SwingUtilities.invokeLater(cps);
								} else {
									jcb.showPopup();
								}
							} else {
								Logger.log(">>> unknown editor: " + c3);
							}
							
						}
					}
				} 
			}
			
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
	
	/**
	 * Acts only on the event that is the platform's popup trigger. A right click on an unselected
	 * row first replaces the selection with that row; on a selected row the multi-selection is
	 * kept, so the menu applies to every selected element.
	 */
	private synchronized void showPopupMenu(MouseEvent e)  {
		if (e.isPopupTrigger()) {
			int row = table.rowAtPoint(e.getPoint());
			
			if (row > -1) {
				boolean isSelectedRow = false;
				int[] rows = table.getSelectedRows();
				if (rows != null) {
					for (int s : rows) {
						if (s == row) {
							isSelectedRow = true;
						}
					}
				}
				if (!isSelectedRow) {
					table.getSelectionModel().setSelectionInterval(row, row);
				}
				
				ModelElement3[] mels = selection.getSelectedElements();
				
				if (mels != null && mels.length > 0) {
					//// show popup menu...
		            
					JPopupMenu popupMenu = new JPopupMenu();
					
					LanguageManager lm = LanguageManager.getInstance();
					// Single-element items are added only when exactly one element is selected,
					// and use cases get two extra items.
					if (mels.length == 1) {
						ModelElement3 mel = mels[0];
						if (mel instanceof UseCase3) {
							//context menu for use case note
							JMenuItem menuItem = new JMenuItem(lm.translate("Open Use Case Note"));
							menuItem.setIcon(IconLoader.loadIcon("icons/JALTATOR/toolbar/UeXceler/UseCaseNote.png"));
							menuItem.addActionListener(new UseCaseCommandListener(this, mel));
							popupMenu.add(menuItem);
							popupMenu.addSeparator();
						} 

						JMenuItem menuItem = new JMenuItem(lm.translate("Open Specification..."));
						menuItem.setIcon(IconLoader.loadIcon("icons/JALTATOR/diagram/OpenSpecification24.png"));
						menuItem.addActionListener(new ElementCommandListener(this, mel));
						popupMenu.add(menuItem);

						if (mel instanceof UseCase3) {
							JMenuItem mi = new JMenuItem(lm.translate("Open Use Case Details"));
							mi.setIcon(IconLoader.loadIcon("icons/JALTATOR/diagram/elementgrid/UseCaseDescription24.png"));
							mi.addActionListener(new UseCaseRemoveListener(this, mel));
							popupMenu.add(mi);
						}
						JMenuItem menuItem2 = new JMenuItem(lm.translate("Show View..."));
						menuItem2.setIcon(IconLoader.loadIcon("icons/JALTATOR/toolbar/ShowView24.png"));
						menuItem2.addActionListener(new ElementRemoveListener(this, mel));
						popupMenu.add(menuItem2);

					}
					
					// "Visualize..." appears only when the panel is editable and the listener
					// reports a modifiable element among the selection.
					if (UseCasePanel.isEditable() && listener.hasModifiableElement(mels)) {
					
						JMenuItem menuItem = new JMenuItem(lm.translate("Visualize..."));
						menuItem.setIcon(IconLoader.loadIcon("icons/JALTATOR/toolbar/Visualize24.png"));
						menuItem.addActionListener(new ElementsDeleteListener(this, mels));
						popupMenu.add(menuItem);

					}
					
					// Delete, Duplicate and Duplicate Recursively depend only on the panel being
					// editable; the second separator always appears because Delete was just added.
					if (UseCasePanel.isEditable()) {
						if (popupMenu.getComponentCount() > 0) {
							popupMenu.addSeparator();
						}
						
						JMenuItem menuItem = new JMenuItem(lm.translate("Delete"));
						menuItem.setIcon(IconLoader.loadIcon("icons/toolbar/Delete24.png"));
						menuItem.addActionListener(new ElementsCommandListener(this, mels));
						popupMenu.add(menuItem);
						
						if (popupMenu.getComponentCount() > 0) {
							popupMenu.addSeparator();
						}
						
						JMenuItem jmiDup = new JMenuItem(lm.translate("Duplicate"));
						jmiDup.setIcon(new IconWrapper(IconFactory.getDuplicateIcon()));
						jmiDup.addActionListener(new DuplicateAction(this, mels));
						popupMenu.add(jmiDup);
						
						JMenuItem jmiDupRec = new JMenuItem(lm.translate("Duplicate Recursively"));
						jmiDupRec.setIcon(new IconWrapper(IconFactory.getDuplicateIcon()));
						jmiDupRec.addActionListener(new DuplicateRecursiveAction(this, mels));
						popupMenu.add(jmiDupRec);
						
					}
					// No menu is shown when no item was added, for example when several elements
					// are selected and the panel is not editable.
					if (popupMenu.getComponentCount() > 0) {
						popupMenu.show(table, e.getX(), e.getY());
					}
				}
			} 
		}
	}
}
