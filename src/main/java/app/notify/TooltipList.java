/*
 * Single-selection revision list that supports hovering. It wires in ListExitAdapter and
 * ListHoverAdapter, and they share hoverTimer with it. getToolTipText re-renders the hovered cell
 * at its real bounds to find the child under the pointer. It returns a tip only from a date label,
 * or when a label's text is cut off. clearHover undoes a hover: it cancels the diagram selection
 * held in modelRef, clears table highlights, and resets the selection, the cursor and the timer.
 */
package app.notify;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;

import app.dependents.WrappedLabel;
import app.diagram.BusinessProcessDiagramUI;
import app.diagram.Diagram4;
import app.diagram.RevisionTable;

class TooltipList extends JList {
	Timer hoverTimer = null;
	final SelritiaPanel owner;
	    /**
	     * Delegates to SelritiaPanel.indexAt; a negative result means no row.
	     */
	    public int indexAt(Point p) { return SelritiaPanel.indexAt(this, p);}
	    @Override public String getToolTipText(MouseEvent me) {
	        String tip = null;

	        Point p = me.getPoint();
	        int index = indexAt(p);
	        if(index >= 0) {
	            RevisionCellRenderer renderer = (RevisionCellRenderer) getCellRenderer();
	            // Rendered as unselected, since only the layout matters for hit-testing.
	            renderer.getListCellRendererComponent(this,
	                getModel().getElementAt(index), index, false, false);
	            Rectangle r = getCellBounds(index, index);
	            // Moves the point into the cell's own coordinates.
	            p.x -= r.x;
	            p.y -= r.y;
	            // The renderer is sized and validated so doLayout places its children before
	            // getComponentAt is used.
	            renderer.setSize(r.width, r.height);
	            renderer.invalidate();
	            renderer.validate();

	            Component c = renderer.getComponentAt(p);
	            if (c instanceof DateTooltipLabel) tip = ((DateTooltipLabel) c).getToolTipText(me);
	            else if (c instanceof JLabel) {
	                JLabel lb = (JLabel) c;
	                // A plain label gives its text as the tip only when its width is less than its
	                // preferred width, meaning the text is clipped.
	                if ((lb.getWidth() < lb.getPreferredSize().width)) tip = lb.getText();
	            }else if (c instanceof WrappedLabel) {
	                WrappedLabel lb = (WrappedLabel) c;
	                // The label is painted once to a 1x1 scratch image before isTruncated is read,
	                // so the result reflects the size just set.
	                BufferedImage bimg = new BufferedImage(1, 1, BufferedImage.TYPE_BYTE_GRAY);
	                Graphics g = bimg.getGraphics();
	                try {
	                    lb.paint(g);
	                }finally {
	                    g.dispose();
	                }


	                if (lb.isTruncated()) tip = lb.getText();
	            }
	        }

	        return tip;
	    }

	    public TooltipList(SelritiaPanel owner, RevisionListModel model) {
	        super(model);
	        this.owner = owner;
	        // A non-null tooltip text registers the list with Swing's ToolTipManager, which then
	        // asks getToolTipText on each hover.
	        setToolTipText(""); //$NON-NLS-1$
	        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	        addMouseListener(new ListExitAdapter(this, owner));
	        addMouseMotionListener(new ListHoverAdapter(this, owner));
	    }

	    final void clearHover() {
	        if(owner.modelRef != null) {
	            // The cancel command depends on the diagram class, matching how the hover
	            // highlighted it.
	            if (owner.modelRef instanceof Diagram4) owner.modelRef.sendCommand("CancelFoeSelection"); //$NON-NLS-1$
	            else if (owner.modelRef instanceof BusinessProcessDiagramUI) owner.modelRef.sendCommand("CancelProcedureSelection"); //$NON-NLS-1$
	            owner.modelRef = null;
	        }

	        if(owner.currentView instanceof ElementItem) {
	            RevisionTable table = ((ElementItem) owner.currentView).getStyle();
	            if(table != null) {
	                table.clearHighlights();
	            }
	        }

	        clearSelection();
	        setCursor(Cursor.getDefaultCursor());
	        // The timer is stopped and nulled so that the next hover starts a fresh delay.
	        if (hoverTimer != null) {
	            hoverTimer.stop();
	            hoverTimer = null;
	        }
	    }
	}
