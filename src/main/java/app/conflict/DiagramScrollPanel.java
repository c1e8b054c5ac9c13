/*
 * Wraps a diagram view and can mirror its zoom and scroll position onto one linked panel. Scroll
 * and zoom events only schedule a sync through a 50 ms one-shot timer that restarts on each event,
 * so a burst of changes yields one runSync. runSync sets the scrolling flag on both panels while
 * it pushes values, so the resulting events are dropped. scrollToElement centers an element,
 * selects and highlights it, and reports the new scroll position in unzoomed diagram units.
 */
package app.conflict;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.view.DiagramNode;
import app.model.ModelElement3;
import app2.view.DiagramView;

/**
 * Scrollable diagram panel whose zoom and scroll position can be synchronized
 * with a linked panel.
 */
public class DiagramScrollPanel extends JPanel
{
    private final DiagramView       diagram;
    private JScrollPane             scrollPane;

    private final Diagram2           element;
    private DiagramScrollPanel      linkedPanel;

    /**
     * Added to this panel's scroll values when they are copied to the linked panel.
     */
    private double                  offsetX;
    private double                  offsetY;

    private Timer                   scrollTimer;
    /**
     * True while runSync is pushing values; ScrollSyncListener and scheduleSync ignore events
     * during that window.
     */
    boolean                         scrolling;


    public DiagramScrollPanel( DiagramView diagramView, Diagram2 diagram2 )
    {
        this.diagram = diagramView;
        this.scrollPane = diagram.getScrollPane();
        this.element = diagram2;

        layoutPanel();
        addListeners();
    }


    private void layoutPanel()
    {
        setLayout( new BorderLayout() );
        add( diagram );
    }


    private void addListeners()
    {
        scrollPane.getHorizontalScrollBar().addAdjustmentListener( new ScrollSyncListener( this, false ) );
        scrollPane.getVerticalScrollBar().addAdjustmentListener( new ScrollSyncListener( this, true ) );
        diagram.addPropertyChangeListener( "zoom", new ZoomChangeListener( this ) );
    }


    public void fitDiagram()
    {
        diagram.fitToWindow();
    }


    public String getElementId()
    {
        return element.getId();
    }


    /**
     * Returns null when id is null (selection untouched) or when no element matches (selection
     * cleared).
     */
    public double[] scrollToElement( String id, String modelId )
    {
        // locate and select the diagram element
        if( id != null )
        {
            DiagramElement item = element.findElement( id );

            if( item != null )
            {
                // auto-scroll view to diagram element (center)
                double zoom = diagram.getZoom();
                // Zoomed center: with zoom 2, x 100 and width 50 this gives x 200 and midX 250; in
                // a 400 pixel wide pane the bar is set to 250 - 200 = 50.
                double x = item.getX() * zoom;
                double y = item.getY() * zoom;
                double midX = x + (item.getWidth() * zoom) / 2;
                double midY = y + (item.getHeight() * zoom) / 2;

                if( "Class".equals( item.getType() ) )
                {
                    // classes are scrolled to their top edge
                    midY = y;
                }

                // now scroll
                JScrollPane scroll = scrollPane;
                JScrollBar horizontal = scroll.getHorizontalScrollBar();
                JScrollBar vertical = scroll.getVerticalScrollBar();
                float width = scroll.getWidth();
                float height = scroll.getHeight();

                // adjust for visible size
                horizontal.setValue( (int) (midX - (width / 2)) );
                vertical.setValue( (int) (midY - (height / 2)) );

                // select item
                diagram.selectElement( item );

                ModelElement3[] expand = null;

                // A member is expanded only when modelId is given, the item is a node and its
                // model element has a child with that id; otherwise expand stays null.
                if( (modelId != null) && (item instanceof DiagramNode) )
                {
                    // determine member to expand
                    ModelElement3 model = item.getModelElement();

                    if( model != null )
                    {
                        // can be member
                        ModelElement3 member = model.getChildById( modelId );

                        if( member != null )
                        {
                            expand = new ModelElement3[] { member };
                        }
                    }
                }

                if( item instanceof DiagramNode )
                {
                    // highlight the node and its members
                    diagram.highlightNode( (DiagramNode) item, expand );
                }

                // Scroll bars clamp setValue to their range, so dividing the actual values by zoom
                // gives where the view ended up, e.g. 50 / 2 = 25.
                return new double[] { horizontal.getValue() / zoom, vertical.getValue() / zoom };
            }
            else
            {
                diagram.clearSelection();
            }
        }

        return null;
    }


    public void setOffset( double x, double y )
    {
        this.offsetX = x;
        this.offsetY = y;
    }


    public void setLinkedPanel( DiagramScrollPanel link )
    {
        this.linkedPanel = link;
    }


    private void syncScroll( boolean isVert )
    {
        if( linkedPanel != null )
        {
            JScrollBar otherBar = isVert
                ? linkedPanel.scrollPane.getVerticalScrollBar()
                : linkedPanel.scrollPane.getHorizontalScrollBar();
            JScrollBar ownBar = isVert ? scrollPane.getVerticalScrollBar() : scrollPane.getHorizontalScrollBar();
            double offset = isVert ? offsetY : offsetX;

            // Own value 120 with offset 10 moves the linked bar to 130; only the linked bar
            // changes.
            otherBar.setValue( (int) (ownBar.getValue() + offset) );
        }
    }


    public void syncElement( DiagramScrollPanel origDiagram )
    {
        if( origDiagram != null )
        {
            // Copies this panel's zoom onto the given panel, not the other way round; null is
            // ignored.
            origDiagram.diagram.setZoom( diagram.getZoom() );
        }
    }


    final void scheduleSync()
    {
        if( linkedPanel == null )
        {
            // not linked to peer visually
            return;
        }
        if( scrolling )
        {
            // if both are syncing each other, break it
            return;
        }

        // Further events within 50 ms restart the timer instead of queueing another sync.
        if( scrollTimer == null )
        {
            // up to timer to execute
            scrollTimer = new Timer( 50, new SyncTimerListener( this ) );
            scrollTimer.setRepeats( false );
            scrollTimer.start();
        }
        else
        {
            // restart timer
            scrollTimer.restart();
        }
    }


    final void runSync()
    {
        if( linkedPanel != null )
        {
            // Both flags are raised before any value changes, so events raised on either panel
            // during the update do not schedule another round.
            linkedPanel.scrolling = true;
            scrolling = true;

            // sync status of both diagrams
            linkedPanel.diagram.setZoom( diagram.getZoom() );
            syncScroll( true );
            syncScroll( false );

            // break feedback with linked panel's callback
            scrollTimer = null;
            // With the timer cleared above the next event starts a fresh one, and lowering the
            // flags lets later scrolling sync again.
            linkedPanel.scrolling = false;
            scrolling = false;
        }
    }


    public Diagram2 getElement()
    {
        return element;
    }
}
