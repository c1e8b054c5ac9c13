/*
 * A scrollable panel that keeps a header panel pinned to the top and a footer panel pinned to the
 * bottom of the scroll pane's visible area. setup registers both panels with the grid layout,
 * together with SizeProxyComponents that hold their space, and hooks a HeaderScrollListener to the
 * vertical scroll bar. On every scroll and every layout, updateVisibility moves the two panels to
 * the visible edges and hides either one that overlaps a rectangle from the RectangleSource.
 */
package app.format.panel;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

import javax.swing.JScrollPane;

public class DualHeaderPanel extends ScrollablePanel {
	Component headerComponent;
	OverrideSizePanel headerPanel;
	
	private JScrollPane scrollPane;
	
	private final RectangleSource source;
	
	public DualHeaderPanel(RectangleSource source) {
		// Calls the superclass directly because this class's setLayout does nothing.
		super.setLayout(new SyncGridBagLayout(this));
		this.source = source;
	}
	
	public void repaintSections() {
		headerComponent.repaint();
		headerPanel.repaint();
	}
	
	@Override
	public boolean getScrollableTracksViewportHeight() {
		if (scrollPane != null) {
			Dimension size = this.getPreferredSize();
			Dimension viewSize = scrollPane.getViewport().getViewRect().getSize();
			
			if (size.height < viewSize.height){
				return true;
			}
		}
		return false;
	}
	
	// the layout is fixed in the constructor
	@Override
	@Deprecated
	public void setLayout(LayoutManager layout) {
	}
	
	@Override
	@Deprecated
	public LayoutManager getLayout() {
		return super.getLayout();
	}
	
	/** Gives the panel what the create factories give a scrollable panel: the large unit increment. */
	public void installDefaults() {
		useLargeUnitIncrement();
	}

	public GridBagLayout getGridBagLayout() {
		return getGridLayout();
	}

	/** The header and footer panels, pinned over the scroll pane's view: see setup. */
	public void setHeaders(JScrollPane scrollPane, OverrideSizePanel headerComponent, OverrideSizePanel headerPanel) {
		setup(scrollPane, headerComponent, headerPanel);
	}

	public GridBagLayout getGridLayout() {
		return (GridBagLayout)super.getLayout();
	}
	
	/**
	 * scrollPane must be non-null, since its vertical scroll bar is used at once.
	 */
	public void setup(
			JScrollPane scrollPane,
			OverrideSizePanel headerComponent,
			OverrideSizePanel headerPanel) {
		this.scrollPane = scrollPane;
		scrollPane.getVerticalScrollBar().addAdjustmentListener(new HeaderScrollListener(this));
		
		this.headerComponent = headerComponent;
		SizeProxyComponent headerProxy = new SizeProxyComponent(headerComponent);
		
		this.headerPanel = headerPanel;
		SizeProxyComponent sectionProxy = new SizeProxyComponent(headerPanel);
		
		headerComponent.putClientProperty("OpaqueNotChange", OpaqueTabbedPane.NOT_CHANGE_FLAG);
		headerPanel.putClientProperty("OpaqueNotChange", OpaqueTabbedPane.NOT_CHANGE_FLAG);
		
		GridBagLayout headerLayout = getGridLayout();
		GridBagConstraints i2rGBC = new GridBagConstraints();
		i2rGBC.weightx = 1.0;
		i2rGBC.gridwidth = GridBagConstraints.RELATIVE;
		// Constraints are registered before add because add with only an index passes null
		// constraints, which GridBagLayout ignores, so these stay in force. The real panels get
		// weight 1.0, and the proxies end each row.
		headerLayout.addLayoutComponent(this.headerComponent, i2rGBC);
		headerLayout.addLayoutComponent(this.headerPanel, i2rGBC);
		
		i2rGBC.insets.top = 0;
		i2rGBC.weightx = 0;
		i2rGBC.gridwidth = GridBagConstraints.REMAINDER;
		headerLayout.addLayoutComponent(headerProxy, i2rGBC);
		headerLayout.addLayoutComponent(sectionProxy, i2rGBC);
		
		// Indexes 0 and 1 put the two panels first in z-order, so Swing paints them above the
		// other children as they slide over content.
		this.add(this.headerComponent, 0);
		this.add(this.headerPanel, 1);
		this.add(headerProxy, 2);
		this.add(sectionProxy);
	}
	
	final void updateVisibility() {
		if (scrollPane == null) {
			return;
		}
		
		Rectangle[] rect = source.getRectangles();
		
		Insets insets = getInsets();
		
		Rectangle viewRect = scrollPane.getViewport().getViewRect();
		
		int width = getWidth() - insets.left - insets.right;
		int x = insets.left;
	
		// headerY is the larger of the view top and the top inset, and sectionY is the smaller of
		// the view bottom and the inner bottom. E.g. top inset 0, view y 120, view height 300,
		// panel height 1000: the header goes to y 120 and the footer ends at y 420.
		int headerY = viewRect.y > insets.top ? viewRect.y : insets.top;
		int sectionY = viewRect.y + viewRect.height < getHeight() - insets.bottom ? viewRect.y + viewRect.height : getHeight() - insets.bottom;
		
		headerComponent.setBounds(x, headerY, width, headerComponent.getHeight());
		headerPanel.setBounds(x, sectionY - headerPanel.getHeight(), width, headerPanel.getHeight());
		
		boolean showTitle = true;
		boolean showSection = true;
				
		// A null or empty array leaves both panels visible. Any single rectangle touching a
		// panel's new bounds hides that panel.
		if (rect != null && rect.length > 0) {
			for (Rectangle shape : rect) {
				if (shape.intersects(headerComponent.getBounds())) {
					showTitle = false;
				}
				if (shape.intersects(headerPanel.getBounds())) {
					showSection = false;
				}
			}
		}

		headerComponent.setVisible(showTitle);
		headerPanel.setVisible(showSection);
	}
}
