package app.layout2;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.diagram.model3.Container2;
import app.diagram.model3.Figure;
import app.diagram.model3.Port;
import app.diagram.spec.Action2;
import app.diagram.spec.EntrySpec;
import app.diagram.spec.NodeSpec;
import app.diagram.spec.ParamSpec;
import app.diagram.spec.ViewSpec;

public class ArrangeHelper {
      
   
   /** Maximum spacing between two major model elements. */
   private static final int MAX_SPACING = 200;

   /** Minimum spacing between two major model elements. */
   private static final int MIN_SPACING = 50;
   
   
   /**
    * Check the message type of a message.
    * @param message - the message to be checked
    * @return true if the message's model type property is 2
    */
   protected boolean isReflexive( Port message ) {
      return message.getModelElement().getModelPropertyAsInt( "type" ) == 2;
   }
   
   /**
    * Get the spacing between the elements in respect to their sizes.
    * 
    * @param elements - the children to be arranged in the diagram
    * @param bounds - the drawing canvas size of the diagram
    * @return the spacing between two elements
    */
   protected int computeSpacing( Container2[] elements, Rectangle bounds ) {
      // Walk through the components and calculate the gap
      int x = bounds.width - 100;
      // Counts only the element kinds that take a column; their widths plus a 100-unit margin are
      // taken from the canvas width.
      int nodeCount = 0;
      
      for ( int i = 0; i < elements.length; i++ ) {
         Container2 element = elements[ i ];
         if ( element instanceof EntrySpec || 
              element instanceof NodeSpec || 
              element instanceof ViewSpec ) {
            x -= element.getBounds().width;
            nodeCount++;
         }
      }

      int columnWidth = 0;
      if ( nodeCount > 1 ) {
         // Leftover width is split over the gaps between columns, e.g. 1000 wide, three 100-wide
         // nodes: (900-300)/2 = 300, then capped at 200. With one or no node the gap becomes 50.
         columnWidth = x / ( nodeCount - 1 );
      }
      
      // Ensure that the objects are neither too far apart nor too close
      columnWidth = Math.min( MAX_SPACING, Math.max( MIN_SPACING, columnWidth ) );

      return columnWidth;
   }
   
   /**
    * Place the elements in columns from left to right. 
    * 
    * @param x     the x position of the first column
    * @param elements  the children to be arranged in the diagram on this level
    * @param columnWidth the spacing between two columns
    */
   protected void alignColumns( int x, List elements, int columnWidth ) {
      for ( Iterator iter = elements.iterator();
            iter.hasNext(); ) {
         Container2 element = (Container2)iter.next();

         Rectangle bounds = element.getBounds();
   
         // Bendpoints of reflexive messages are moved to the new column
         Port[] parameters = element.getIncoming();
         for ( int i = 0; i < parameters.length; i++ ) {
            Port parameter = parameters[ i ];
            if ( parameter instanceof ParamSpec ) {
               ParamSpec message = (ParamSpec)parameter;
               // Reflexive message
               if ( message.getSource() == message.getTarget() ) {
                  Point[] bendpoints = message.getBendpoints();
                  // The first and last bendpoints stay put; only inner points move to 30 units
                  // right of the element's new centre.
                  for ( int j = 1; j < bendpoints.length - 1; j++ ) {
                     bendpoints[ j ].setLocation( x + bounds.getWidth() / 2 + 
                           30, bendpoints[ j ].y );
                  }
                  message.setBendpoints( bendpoints );
               }
            }
         }
   
         // Move the element together with its anchored connections
         moveElement( element, x, bounds.y );
         // Each next column begins after this element's width plus the gap, so wider elements push
         // later columns right.
         x += bounds.width + columnWidth;
      }
   }
   
   /**
    * Resize the height of the given elements so that they reach below the 
    * last message.
    * 
    * @param elements    the children of the diagram
    * @param parameters  the connections of the diagram
    * @param depths      the elements to be resized
    */
   protected void adjustHeights( Container2[] elements, Port[] parameters, ArrayList depths ) {
      // The height starts at 100 at least, even with no messages at all.
      int minMessageHeight = 100;

      // Find the lowest message bendpoint
      if ( parameters != null ) {
         for ( int i = 0; i < parameters.length; i++ ) {
            Port parameter = parameters[ i ];
            if ( parameter instanceof ParamSpec ) {
               Point[] bendpoints = ((ParamSpec)parameter).getBendpoints();
               for ( int j = 0; j < bendpoints.length; j++ ) {
                  minMessageHeight = Math.max( minMessageHeight, bendpoints[ j ].y );
               }
            }
         }
      }
      // Leaves 30 units under the lowest bendpoint.
      minMessageHeight += 30;

      // Concurrent fragments need to be covered as well
      if ( elements != null ) {
         for ( int i = 0; i < elements.length; i++ ) {
            if ( elements[ i ].getType().equals( "Concurrent" ) ) {
               minMessageHeight = (int)Math.max( minMessageHeight, elements[ i ].getBounds().getMaxY() );
            }
         }
      }

      // The height must not exceed the enclosing container of the first element
      if ( depths.size() > 0 ) {
         Container2 descriptor = (Container2)depths.get( 0 );
         Figure uppermost = descriptor.getContainer();
         if ( uppermost != null ) {
            // The cap uses the first entry's container for all entries, keeping 10 units clear of
            // its bottom.
            minMessageHeight = Math.min( minMessageHeight, (int)uppermost.getBounds().getMaxY() - 
                  descriptor.getBounds().y - 10 );
         }
      }

      for ( Iterator iter = depths.iterator();
            iter.hasNext(); ) {
         Container2 element = (Container2)iter.next();
         Rectangle bounds = element.getBounds();

         int height = minMessageHeight;
         
         // Final entries are measured relative to their own position
         if ( element instanceof EntrySpec && ((EntrySpec)element).isFinal() ) {
            // A final entry gets the target bottom minus its own top plus 40, shifted down by its
            // container's y when it has one.
            height -= element.getBounds().getMinY() - 40;
            if ( element.getContainer() != null ) {
               height += element.getContainer().getBounds().y;
            }
         }
         
         bounds.setSize( bounds.width, height );
         element.setBounds( bounds );
      }
   }
   
   /**
    * Changes the element and all its components to a new (x, y) position 
    * via delta adjustment measurement.
    * 
    * @param figure  the element for which a position should be changed
    * @param x       the new x position
    * @param y       the new y position
    */
   protected void moveElement( Figure figure, int x, int y ) {
      if ( figure instanceof Container2 ) {
         Container2 element = (Container2)figure;
         Rectangle bounds = element.getBounds();
         // The offsets are taken before the bounds change, so anchors move by exactly the distance
         // the element moved.
         int dx = x - bounds.x;
         int dy = y - bounds.y;
         // Move the element
         bounds.setLocation( x, y );
         element.setBounds( bounds );

         // Update all associated connections
         Port[] parameters = element.getIncoming();
         Port[] ports = element.getOutgoing();
         List connectedParams = new ArrayList();
         if ( parameters != null && parameters.length > 0 ) {
            connectedParams.addAll( Arrays.asList( parameters ) );
         }
         if ( ports != null && ports.length > 0 ) {
            connectedParams.addAll( Arrays.asList( ports ) );
         }
         
         for ( Iterator iter = connectedParams.iterator();
               iter.hasNext(); ) {
            Port connection = (Port)iter.next();
            // Anchors are moved along with the element, together with their other end
            if ( connection.getType().equals( "Anchor" ) ) {
               Point[] bendpoints = connection.getBendpoints();
               for ( int i = 0; i < bendpoints.length; i++ ) {
                  bendpoints[ i ].translate( dx, dy );
               }
               connection.setBendpoints( bendpoints );
               Figure child;
               if ( connection.getSource() == element ) {
                  child = connection.getTarget();
               }
               else {
                  child = connection.getSource();
               }
               // The other end of an anchor is moved by the same offset, without moving its own
               // anchors in turn.
               if ( child instanceof Container2 ) {
                  Rectangle loc = child.getBounds();
                  loc.translate( dx, dy );
                  ((Container2)child).setBounds( loc );
               }
            }
         }
      }
      else if ( figure instanceof ParamSpec ) {
         ParamSpec message = (ParamSpec)figure;
         Point[] bendpoints = message.getBendpoints();
         
         // Compute difference and move bendpoints
         Point desiredLoc = new Point( x, y );
         // The first bendpoint is taken as the message's position; the whole line keeps its shape
         // as it moves.
         int dx = desiredLoc.x - bendpoints[ 0 ].x;
         int dy = desiredLoc.y - bendpoints[ 0 ].y;
         for ( int i = 0; i < bendpoints.length; i++ ) {
            bendpoints[ i ].translate( dx, dy );
         }
         message.setBendpoints( bendpoints );
         
         // Reflexive messages have their label placed right next to them
         if ( message.getSource() == message.getTarget() ) {
            Rectangle labelBounds = message.getLabelBounds();
            Figure child = message.getSource();
            Rectangle layed = ((Container2)child).getBounds();
            
            // The label goes 40 units right of the element's centre, vertically centred between
            // the first and last bendpoints.
            Point location = new Point( 
                  (int)( layed.getCenterX() + 40 ), 
                                                      ( bendpoints[ 0 ].y + 
                                                        bendpoints[ bendpoints.length - 1 ].y - 
                                                        labelBounds.height ) / 2 );
            message.setLabelLocation( location );
         }

         // This test uses the model type 2, not the source-equals-target test above, and puts the
         // target 20 units above y.
         if ( isReflexive( message ) ) {
            Container2 reflex = (Container2)message.getTarget();
            Rectangle dstLoc = new Rectangle( reflex.getBounds() );
            dstLoc.setLocation( dstLoc.x, y - 20 );
            reflex.setBounds( dstLoc );
         }

         // The labels of the message must also be refreshed
         Action2 action = message.getNameLabel();
         if ( action != null ) {
            refreshAll( action );
         }
         action = message.getLabel();
         if ( action != null ) {
            refreshAll( action );
         }
      }
   }
   
   /**
    * Calculate the maximum extent of the elements plus a margin at the bottom.
    * 
    * @param elements - objects of the lane or diagram
    * @return bottom-most position in the diagram
    */
   protected int computeMaxExtent( Container2[] elements ) {
      int maxExtent = 0;
      for ( int i = 0; i < elements.length; i++ ) {
         Container2 element = elements[ i ];
         if ( element instanceof EntrySpec ) {
            // Exclude final entries from the size calculation
            if ( !((EntrySpec)element).isFinal() ) {
               // Final entries are left out so they cannot set the diagram's extent.
               maxExtent = Math.max( maxExtent, ((EntrySpec)element).getExtent() );
            }
         }
         else if ( element instanceof ViewSpec ) {
            maxExtent = Math.max( maxExtent, ((ViewSpec)element).getExtent() );
         }
      }
      // Add some extra room at the bottom
      maxExtent += 30;

      return maxExtent;
   }
   
   /**
    * Place each LostFoundMessageEnd next to the element at the other end of 
    * its message.
    * 
    * @param elements the children to be arranged in the diagram on this level
    */
   protected void placeLostFoundEnds( Container2[] elements ) {
      for ( int i = 0; i < elements.length; i++ ) {
         Container2 element = elements[ i ];
         if ( element.getType().equals( "LostFoundMessageEnd" ) ) {
            // Incoming message: place right of its source
            if ( element.getIncoming().length > 0 ) {
               // Only the first incoming message is used; an element with incoming messages
               // ignores its outgoing ones.
               ParamSpec param = (ParamSpec)element.getIncoming()[ 0 ];
               Figure src = param.getSource();
               Rectangle srcPos = element.getBounds();
               // The end is set 30 units right of the source, centred vertically on the message's
               // first bendpoint.
               srcPos.setLocation( src.getBounds().x + src.getBounds().width + 30, 
                                                    param.getBendpoints()[ 0 ].y -
                                                    element.getBounds().height / 2 );
               element.setBounds( srcPos );
            }
            // Outgoing message: place left of its target
            else if ( element.getOutgoing().length > 0 ) {
               ParamSpec msg = (ParamSpec)element.getOutgoing()[ 0 ];
               Figure src = msg.getTarget();
               Rectangle srcPos = element.getBounds();
               // Here the end's left edge is 30 units left of the target's left edge, so a wide
               // end may overlap the target.
               srcPos.setLocation( src.getBounds().x - 30, 
                                                    msg.getBendpoints()[ 0 ].y - 
                                                    element.getBounds().height / 2 );
               element.setBounds( srcPos );
            }
         }
      }
   }
   
   /**
    * Refresh <code>action</code> and then each of its parents in turn.
    * 
    * @param action the action to be refreshed
    */
   static void refreshAll( Action2 action ) {
      Action2 current = action;
      // The given action must not be null; refreshing goes up through the parents until there are
      // none.
      do {
         current.refresh();
         current = current.getParent();
      }
      while ( current != null );
   }
}
