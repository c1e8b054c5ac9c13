/*
 * Imports a lost or found message, which is a message connector with one end on a marker node and
 * the other on a lifeline. onLoad creates the connector and the marker, tells the message's model
 * importer which side the marker is on, and attaches the marker as source or target according to
 * isLeft. onPostLoad finds the lifeline through m_pParent, draws a two-point line from the
 * lifeline center to a point 50 pixels to the left or right, places the end label above that
 * point, and sets bounds around the line. Subclasses only decide the side.
 */
package app.diagram.element;

import app.xml.DataNode;
import app.diagram3.ModelDiagramImporter;
import app.model.ModelElement3;
import app.report.DiagramProblem;
import rhapsody.importer.ModelImporter;
import app.rhapsody.task.ImportItem;
import app.rhapsody.task.ImportContext;
import app.uml.importer.MessageMapper;
import app.diagram.Connector;
import app.view.DiagramNode;

import java.awt.Point;

/**
 * Imports a lost or found message of a sequence diagram.
 */
public abstract class MessageElement extends ModelImporter {
  

  /*
   * @see rhapsody.importer.ModelImporter#onPrepare(DataNode, ImportContext)
   */
  @Override
  protected final void onPrepare(DataNode model, ImportContext importer) {
    // NA
  }
    
  /*
   * @see rhapsody.importer.ModelImporter#onLoad(DataNode, ImportItem, ImportContext)
   */
  @Override
  protected final void onLoad(DataNode model, ImportItem item, ImportContext importer) {
	ModelElement3 object = ModelDiagramImporter.resolveModelObject(model, this, importer);
	if (object == null) {
      importer.reportProblem(new DiagramProblem(item.owner, object, importer.getRepository(), model.getId(), 2,
          "Model not found, failed to create the diagram element, type: " + model.getType() + ", id: " + model.getId(), null));
      
    } else {
	  ModelImporter targetImporter = importer.findImporter(model.getChild("m_pModelObject"), getName());
	  // The side flag is passed only to a MessageMapper; other importers are not told.
	  if (targetImporter instanceof MessageMapper) {
	    ((MessageMapper)targetImporter).setSideFlag(isLeft());
	  }

      Connector connector = (Connector)importer.resolveElement(model.getId(), "Message", item);
      attach(connector, object, importer);
	  
	  // The marker's id is the message id plus a suffix, so it is kept apart from the connector's
	  // own id.
	  DiagramNode marker = (DiagramNode)importer.resolveElement(model.getId() + "FoundLost", "LostFoundMessageEnd", item);
	  if (isLeft()) {
		connector.setSource(marker);
	  } else {
	    connector.setTarget(marker);
	  }

      ModelDiagramImporter.applyStyleProperties(model, connector, this, importer);
			
	  setParent(connector);
	}
  }

  /*
   * @see rhapsody.importer.ModelImporter#onPostLoad(ImportContext)
   */
  @Override
  protected void onPostLoad(ImportContext importer) {
	Connector connector = (Connector)getParent();
	if (connector != null) {
	  DataNode model = getModel();

      String sequence = model.getString("m_pParent");
      DiagramNode reference = (DiagramNode)importer.findElement(sequence, getName(), connector.getDiagram());
      
      if (reference != null) {
		final int shiftY = 10;
		final int shiftX = 50;
	
		int x = reference.getX();
		int y = reference.getY();
				
		Point linePoint = new Point(x, y);
		// Only the y of the transformed point is kept; x is replaced below by the lifeline center
		// plus or minus 50.
		ModelDiagramImporter.transformPoint(model, linePoint, importer, getName());
			
		int centerX = x + reference.getWidth() / 2;
		// Example: a lifeline at x 100 with width 40 has center 120, so a left message's outer
		// point is at x 70 and a right one's at x 170.
		Point lifelinePoint = new Point(centerX, linePoint.y);

		if (isLeft()) {
          linePoint.x = centerX - shiftX;
	    } else {
          linePoint.x = centerX + shiftX;
		}
		  
		// Points are added from source to target, so the outer point comes first on the left side
		// and last on the right side.
		if (isLeft()) {
		  connector.setTarget(reference);
		  connector.getStartLabel().setX(linePoint.x);
		  connector.getStartLabel().setY(linePoint.y - shiftY);
		  connector.refresh();
		  connector.addPoint(linePoint);
		  connector.addPoint(lifelinePoint);
		} else {
		  connector.setSource(reference);
		  connector.getEndLabel().setX(linePoint.x);
		  connector.getEndLabel().setY(linePoint.y - shiftY);
		  connector.refresh();
		  connector.addPoint(lifelinePoint);
		  connector.addPoint(linePoint);
		}
	  
		// The bounds pad the line by 50 on every side; e.g. points at x 70 and 120 with y 200 give
		// left 20, right 170, top 150 and bottom 250.
		int left = Math.min(lifelinePoint.x, linePoint.x) - shiftX;
		int right = Math.max(lifelinePoint.x, linePoint.x) + shiftX;
		int top = lifelinePoint.y - shiftX;
		int bottom = lifelinePoint.y + shiftX;
	  
		connector.setBounds(left, top, right - left, bottom - top);

		MessageCreator.adjustMessageEnds(model, connector, connector.getSource(), connector.getTarget(), importer, getName());
	  }
	}
  }

  /**
   * @return true if the lost/found end is the source of the message; otherwise false
   */
  protected abstract boolean isLeft();
}
