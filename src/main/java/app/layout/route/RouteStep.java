/*
 * LayoutBase variant whose configure installs a LayerAssigner on the ItemInfo before the
 * superclass configuration runs; the constructor passes its arguments straight through.
 */
package app.layout.route;

import java.awt.Point;

import app.diagram.model3.Diagram2;
import app.layout4.GraphAdapter;
import diagram.layout.LayoutBase;
import graph.layout.ItemInfo;

public class RouteStep extends LayoutBase {

   public RouteStep( Diagram2 diagram, Point offset, String range ) {
      super( diagram, offset, range );
   }
   
   @Override
   public void configure( ItemInfo info, GraphAdapter graph ) {
      info.setLayerAssigner( new LayerAssigner() );
      super.configure( info, graph );
   }
}
