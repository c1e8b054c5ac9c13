package hierarchic.labeling;

import geometry.Vertex;
import app.graph.Edge;

/**
 * A vertex at the position of another vertex that additionally carries an
 * edge.
 */
class ShapeLabel extends Vertex {
   
   Edge shape;
   
   /**
    * Creates a new vertex at the coordinates of <em>source</em> carrying
    * <em>sourceShape</em>.
    */
   ShapeLabel (Vertex source, Edge sourceShape) {
      // Only the coordinates of source are taken; source itself is not kept.
      super (source.getXCoord (), source.getYCoord ());
      shape = sourceShape;
   }
   
   /**
    * Returns the carried edge.
    */   
   Edge getShape () {
      return shape;
   }
}
