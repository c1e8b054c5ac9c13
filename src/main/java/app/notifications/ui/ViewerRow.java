/*
 * Lays out one viewer as a white row. The viewer's name sits on the left, with a rounded avatar
 * above it when the manager has one, and a table of that viewer's shared diagrams fills the rest.
 * The table uses DiagramTableModel, the popup ViewerCellEditor on its blank-named last column, and
 * a RowSelectionListener tied to the shared TableRegistry. removeRow deletes one diagram row, or
 * removes this whole panel from its parent when it held the last diagram.
 */
package app.notifications.ui;

import com.vp.selritia.model.TWKSelriTiaViewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Image;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellEditor;

import app.icon.RoundedIcon;
import app.notify.SelritiaManager;
import app.notify.TableStyler;
import app.util.UiScale;
import app.sync2.TeamworkManager;

class ViewerRow extends JPanel {
    
    private static final Color ROW_BACKGROUND = Color.decode("#eeeeee");
    
    /**
     * The last name is empty, and the constructor looks up the action column by that empty name.
     */
    static final String[] COLUMN_NAMES =
        new String[] {"Diagram", "Last visited", "Shared on", "Comments made by user", "" };

    /**
     * DATE_FORMAT gives the full month name, day and year separated by commas, and TIME_FORMAT
     * gives hour, minutes and an AM/PM marker.
     */
    static final DateFormat DATE_FORMAT = new SimpleDateFormat("MMMM, d, yyyy");
    static final DateFormat TIME_FORMAT = new SimpleDateFormat("h:mm a");

    TeamworkManager service;
    TWKSelriTiaViewer viewer;
    JTable table;
    
    ViewersPanel parentPanel;
    
    final void removeRow(int row) {
        // Any open edit is stopped before the model changes, so no editor is still active on the
        // row being removed.
        TableCellEditor cellEditor = table.getCellEditor();
        if( cellEditor != null ) {
            cellEditor.stopCellEditing();
        }
        DiagramTableModel model = (DiagramTableModel)table.getModel();
        // For the last diagram, the model is left unchanged and this panel leaves its parent,
        // which is then laid out again and repainted. The panel must have a parent at this point.
        if( model.getRowCount() == 1 ) {
            Container parent = getParent();
            parent.remove(this);
            parent.invalidate();
            parent.validate();
            parent.repaint();
        }
        else {
            model.removeRow(row);
        }
    }
    
    public ViewerRow(TeamworkManager service, TWKSelriTiaViewer viewer, 
            final TableRegistry tableRegistry, final ViewersPanel parentPanel) {
        super(new BorderLayout(UiScale.getInstance().scale(20), 0));
        this.service = service;
        this.viewer = viewer;
        this.parentPanel = parentPanel;
        setBorder(UiScale.getInstance().createBorder(16, 12, 16, 12));
        setOpaque(true);
        setBackground(Color.WHITE);
        JLabel icon = new JLabel(viewer.getName());
        final String name = viewer.getName();
        icon.setToolTipText(name);
        icon.setVerticalTextPosition(SwingConstants.BOTTOM);
        icon.setHorizontalTextPosition(SwingConstants.CENTER);
        icon.setVerticalAlignment(SwingConstants.TOP);
        add(icon, BorderLayout.WEST);
        
        SelritiaManager manager = SelritiaManager.getInstance((TeamworkManager) null);
        ImageIcon managerIcon = manager.getIcon(viewer.getId());
        if( managerIcon != null ) {
            Image i = managerIcon.getImage();
            // The factor is the larger of width/64 and height/64 (64 scaled), so dividing both
            // sides by it fits the image inside 64 by 64 and keeps its aspect ratio. A 128 by 96
            // image gives a factor of 2 and becomes 64 by 48, while smaller images are enlarged.
            double factor = 
                Math.max(
                   i.getWidth(null) / UiScale.getInstance().scaleFloat(64.0f), 
                   i.getHeight(null) / UiScale.getInstance().scaleFloat(64.0f)); 
            RoundedIcon newIcon = 
                new RoundedIcon(
                    new ImageIcon( i.getScaledInstance( 
                        (int)(i.getWidth(null)/factor), 
                        (int)(i.getHeight(null)/factor), 
                        Image.SCALE_SMOOTH) ),
                    UiScale.getInstance().scale(12), UiScale.getInstance().scale(1));
            icon.setIcon(newIcon);
            FontMetrics fm = icon.getFontMetrics(icon.getFont());
            int textHeight = fm.getHeight();
            // Leaves room for the icon, the icon-text gap and one line of the name below it, since
            // the text sits under the icon.
            icon.setPreferredSize(
                    new Dimension(
                        newIcon.getIconWidth(), newIcon.getIconHeight() + 
                        icon.getIconTextGap() + textHeight));
        }
        
        JPanel remainder = new JPanel(new BorderLayout(0,0));

        table = new ViewerTable(this);
        // Setting any tooltip registers the table with Swing's tooltip manager, so
        // ViewerTable.getToolTipText is asked for each mouse position.
        table.setToolTipText("");
        tableRegistry.register(table);
        TableStyler.styleTable(table);

        // The model must be set before the column lookups below, because the columns are created
        // from it.
        table.setModel( new DiagramTableModel(this, viewer.getDiagramSummaries()) );
        table.getColumn("").setMaxWidth(UiScale.getInstance().scale(45));
        // Two separate instances serve as the editor and the renderer of the action column.
        table.getColumn("").setCellEditor(new ViewerCellEditor(this));
        table.getColumn("").setCellRenderer(new ViewerCellEditor(this));
        table.getSelectionModel().addListSelectionListener( 
                new RowSelectionListener(this, tableRegistry) );

        // The header is added by hand because the table is not inside a scroll pane, which would
        // normally show it.
        remainder.add(table.getTableHeader(), BorderLayout.NORTH);
        remainder.add(table, BorderLayout.CENTER);
        
        add(remainder, BorderLayout.CENTER);
    }
}
