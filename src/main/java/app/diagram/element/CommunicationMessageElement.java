/*
 * Imports the label node of a message on a communication diagram and places it along its
 * communication connection. onLoad creates a locked 60x60 node, takes its position from the name's
 * stored transform when there is one, and records that in labelPositioned. onPostLoad attaches the
 * connection found through m_pCommunicationConnection to that node. onFinish runs only when no
 * position was stored: it walks the connection's polyline to a percentage of its total length and
 * centers the node on that point. Both later steps rely on the parent set by onLoad, and onFinish
 * relies on the connector's points already being set.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import v.cju.AssociationNode;
import v.cju.CallMessageView;
import app.model.ModelElement3;
import app.report.DiagramProblem;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.diagram.Connector;
import app.diagram.DiagramElement;
import app.view.DiagramNode;

import java.awt.Point;

public class CommunicationMessageElement extends ModelImporter {
  /**
   * Set by onLoad when the name carries its own transform; onFinish then keeps the position
   * already applied.
   */
  private boolean labelPositioned = false;


  /**
   * @see rhapsody.importer.ModelImporter#onPrepare(DataNode, ImportContext)
   */
  @Override
  protected void onPrepare(DataNode model, ImportContext importer) {
	// NA
  }
    
  /**
   * @see rhapsody.importer.ModelImporter#onLoad(DataNode, ImportItem, ImportContext)
   */
  @Override
  protected void onLoad(DataNode model, ImportItem item, ImportContext importer) {
	ModelElement3 object = ModelDiagramImporter.resolveModelObject(model, this, importer);
	if (object == null) {
	  importer.reportProblem(new DiagramProblem(item.owner, object, importer.getRepository(), model.getId(), 2,
	      "Model not found, failed to create the diagram element, type: " + model.getType() + ", id: " + model.getId(), null));
		  
	} else {
	  String elementType;
	  // This m_type value selects the reverse variant; any other value, or a missing one, gives
	  // the plain variant.
	  if ("161".equals(model.getString("m_type"))) {
		elementType = "CommunicationReverseMessage";
	  } else {
		elementType = "CommunicationMessage";
	  }
  
	  DiagramNode node = (DiagramNode)importer.resolveElement(model.getId(), elementType, item);
	  
	  // set the model element of the diagram node
	  attach(node, object, importer);
	  node.setLocked(true);

	  // apply position
	  DataNode nameNode = model.getChild("m_name");
	  if (nameNode != null) {
		if (nameNode.getNode("m_transform") != null) {
		  ModelDiagramImporter.applyBounds(nameNode, "m_position", node, this, importer);
		  labelPositioned = true;
		}
	  }
	  ModelDiagramImporter.applyStyleProperties(model, node, this, importer);
	  // The size is set after style, so the fixed 60x60 box replaces any size from style; the
	  // 30-pixel shift in onFinish relies on it.
	  node.setWidth(60);
	  node.setHeight(60);
			
	  setParent(node);
	}
  }
  
  /**
   * @see rhapsody.importer.ModelImporter#onPostLoad(ImportContext)
   */
  @Override
  protected void onPostLoad(ImportContext importer) {
	// Only these two node kinds get the connection attached; any other parent, including null, is
	// skipped.
	if (getParent() instanceof AssociationNode || getParent() instanceof CallMessageView) {
	  DiagramNode reference = (DiagramNode)getParent();
	  
	  // attach the connection to this node
	  DiagramElement connection = importer.findElement(getModel().getString("m_pCommunicationConnection"), getName(), reference.getDiagram());
	  if (connection != null) {
		connection.attachTo(reference);
	  }
	}
  }

  /**
   * @see rhapsody.importer.ModelImporter#onFinish(ImportContext)
   */
  @Override
  protected void onFinish(ImportContext importer) {
	super.onFinish(importer);
	  
	if (!labelPositioned) {
		if (getParent() instanceof AssociationNode || getParent() instanceof CallMessageView) {
		  DiagramElement reference = getParent();
		  
		  DiagramElement connection = importer.findElement(getModel().getString("m_pCommunicationConnection"), getName(), reference.getDiagram());
		  if (connection instanceof Connector) {
			Point[] points = ((Connector)connection).getPoints();
			int pointCount = points == null ? 0 : points.length;
			
			if (pointCount > 1) {
			  // 1. collect the segments of lines
			  int length = 0;
			  Segment[] segments = new Segment[pointCount - 1];
			  for (int i = 1; i < pointCount; i++) {
				Segment segment = new Segment(points[i-1], points[i]);
				segments[i-1] = segment;
				
				length += segment.length;
			  }
			  
			  // 2. compute the percentage left
			  int percent = getModel().getInt("_percent", getRevision() * 10);
			  if (percent < 0) {
			  	percent = 0;
			  } else if (percent > 100) {
			  	percent = 100;
			  }
			  
			  // 3. find the message name label position
			  int count = pointCount - 1;
			  // Distance along the whole polyline; e.g. total length 200 at 25 percent gives 50.
			  int target = (int)(length * (percent / 100f));
			  for (int i = 0; i < count; i++) {
				Segment segment = segments[i];
				// The test is strictly greater, so a target exactly at a segment's end moves on to
				// the next segment. If no segment is longer than what remains, as at 100 percent,
				// the node keeps its old position.
				if (segment.length > target) {
				  // Example: segments of length 80 and 120 with target 100. The first is not
				  // longer, so target drops to 20, and the point lands 20/120 of the way along the
				  // second.
				  float locationPercent = ((float)target) / segment.length;
				  int x = segment.start.x + (int)((segment.end.x - segment.start.x) * locationPercent);
				  int y = segment.start.y + (int)((segment.end.y - segment.start.y) * locationPercent);
				  
				  DataNode nameNode = getModel().getChild("m_name");
				  if (nameNode != null) {
					int offsetX = nameNode.getInt("m_nHorizontalSpacing", 0);
					int offsetY = nameNode.getInt("m_nVerticalSpacing", 0);
					
					reference.setX(x + offsetX);
					reference.setY(y + offsetY);
					
				  } else {
					reference.setX(x);
					reference.setY(y);
				  }
				  // 4. calibrate label position by shifting corner to center
				  reference.setX(reference.getX() - 30);
				  reference.setY(reference.getY() - 30);
				  break;
				}
				target -= segment.length;
			  }
			}
		  }
		}
	}
  }
}
