package diagram.util;

import java.awt.Rectangle;

import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.diagram.importer.ImportContext;
import app.model.ModelElement2;
import app.model.ModelElement3;
import app.model.ModelView;
import app.model14.Connector;
import app.model14.DiagramObject;
import app.model14.Element2;

/**
 * Helper methods used while importing model elements and diagrams.
 */
public class DiagramHelper
{

/**
 * The earliest of '[', '*' or '&' splits the value: "Foo *&" gives type "Foo" and modifier "*&". A
 * null value sets nothing.
 */
public static void setTypeAndModifier(ModelElement3 elem, String value, String typeProperty, String modifierProperty)
{
  if (value != null)
  {
    int idx1 = value.indexOf("[");
    int idx2 = value.indexOf("*");
    int idx3 = value.indexOf("&");
    int idx = -1;
    // Each check keeps the smallest index found so far, so the split happens at the first modifier
    // character.
    if (idx1 != -1 && (idx == -1 || idx > idx1))
      idx = idx1;
    if (idx2 != -1 && (idx == -1 || idx > idx2))
      idx = idx2;
    if (idx3 != -1 && (idx == -1 || idx > idx3))
      idx = idx3;
    if (idx != -1)
    {
      String type = value.substring(0, idx).trim();
      String typeModifier = value.substring(idx).trim();
      elem.setModelPropertyAsTextMetaModelElement(typeProperty, type);
      elem.setModelPropertyAsStringSelection(modifierProperty, typeModifier);
    }
    else
    {
      elem.setModelPropertyAsTextMetaModelElement(typeProperty, value);
    }
  }
}

public static void setVisibility(ModelElement3 elem, String vis)
{
  // A null visibility is passed through and stored as null.
  if (vis != null)
    vis = vis.toLowerCase();
  elem.setModelPropertyAsStringSelection("visibility", vis);
}


public static void setAbstract(ModelElement3 elem, String vis)
{
	// Only the exact string "1" sets the flag; any other value leaves 'abstract' untouched.
	if ("1".equals(vis)) {
		elem.setModelPropertyAsBoolean("abstract", true);
	}
}

public static DiagramElement findDiagramElement(ModelElement3 elem, Diagram2 diagram)
{
  ModelView[] views = elem.toModelViewArray();
  // A null view array is treated as empty, so the method returns null.
  int nLength = views == null? 0: views.length;
  for (int i=0; i < nLength; i++)
  {
    ModelElement2 viewElem = views[i].getElement();
    if (viewElem instanceof DiagramElement)
    {
      DiagramElement diagramElement = (DiagramElement)viewElem;
      // Diagrams are compared by identity, so the element must belong to this exact diagram
      // instance.
      if (diagramElement.getDiagram() == diagram)
      {
        return diagramElement;
      }
    }
  }
  return null;
}

public static Rectangle computeOverlapRect(DiagramElement e1, DiagramElement e2)
{
  int[] x1 = {0};
  int[] x2 = {0};
  int[] y1 = {0};
  int[] y2 = {0};
  computeIntervalOverlap(e1.getX(), e1.getWidth(), e2.getX(), e2.getWidth(), x1, x2);
  computeIntervalOverlap(e1.getY(), e1.getHeight(), e2.getY(), e2.getHeight(), y1, y2);
  // Width and height are zero when the overlap collapses to a single midpoint on that axis.
  return new Rectangle(x1[0], y1[0], x2[0]-x1[0], y2[0]-y1[0]);
}


/**
 * Results are returned through the first slot of each one-element array.
 */
private static void computeIntervalOverlap(int origin1, int size1, int origin2, int size2, int[] minPoint, int[] maxPoint)
{
  // Check to see that the element origin points are inside the other 
  if ((origin1<origin2 && origin2<origin1 + size1) ||        // Second origin inside first box
          (origin2<origin1 && origin1<origin2+size2))           // First origin inside second box
  {
    // The boxes are swapped so that box 2 always starts inside box 1 below.
    if (origin2<origin1 && origin1<origin2+size2)
    {
      int t = origin2; origin2 = origin1; origin1 = t;
      int t1 = size1; size1 = size2; size2 = t1;
      
    }
    // When box 2 ends inside box 1 its middle is used, otherwise the middle of the shared part;
    // origins 0 size 10 and 5 size 10 give 5 + 5/2 = 7.
    if (origin2+size2<=origin1 + size1)
      minPoint[0] = origin2 + size2/2;
    else
      minPoint[0] = origin2 + (origin1+size1 - origin2)/2;
    maxPoint[0] = minPoint[0];
    
  }
  else if ((origin1 + size1)<origin2 )   // first box ends before the second begins: span the gap
  {
    minPoint[0] = origin1 + size1;
    maxPoint[0] = origin2;
  }
  else if (origin1==origin2 && size1 == size2)
  {
    minPoint[0] = origin1 + size1/2;    // identical boxes: use the middle
    maxPoint[0] = minPoint[0];          
  }
  else  // any other case: span from the first origin to the end of the second box
  {
    minPoint[0] = origin1;
    maxPoint[0] = origin2 + size2;
  }
}


	public static boolean isGeneralizationType(String type) {
        boolean bRet = false;
        // The type must not be null.
        if (type.equals("Generalization") || type.equals("Realization")
        		|| type.equals("Extend"))
        	bRet = true;

        return bRet;
	}

	
	public static boolean isInheritanceOrContainment(String type) {
        boolean bRet = false;
        if (type.equals("Generalization") || type.equals("Realization")
		    || type.equals("Extend") || type.equals("Containment"))
        	bRet = true;

        return bRet;
	}


	public static void attachEdge(Connector connector, DiagramElement edge, ModelElement3 association, ImportContext context) {
		// No package is passed, so ownership falls to the connection handling alone.
		Element2 package2 = null;
		app.model14.Diagram2 diagram = null;
		
		if (connector != null)
			diagram = connector.getDiagram();

		attachConnection(diagram, package2, edge, association, context);
	}

	/**
	 * Attach an edge and its corresponding activity group to a parent DiagramObject
	 * 
	 * @param parent - the parent DiagramObject/group
	 * @param targetElement - the target relatioship element/edge
	 * @param newRelation - the new relationship model element
	 * @param context - the ImportContext
	 */
	public static void attachEdgeFromGroup(DiagramObject parent, DiagramElement targetElement, ModelElement3 newRelation, ImportContext context) {
		Element2 package2 = null;
		
		// parent and varaible can be null
		if (parent != null) {
			Element2 group = parent.getElement();
			if (group != null)
				package2 = group.getParent();
		}
		
		app.model14.Diagram2 diagram = null;
		if (parent != null)
			diagram = parent.getDiagram();
		
		attachConnection(diagram, package2, targetElement, newRelation, context);
	}
	
	/**
	 * Attach a new edge to a diagram using the specified owner
	 * 
	 * @param diagram - the diagram to contain the new edge
	 * @param parent - the package2 which will claim ownership of the target
	 * @param targetElement - the new edge
	 * @param newElement - the model element associated with the new edge
	 * @param context - the import context
	 */
	public static void attachConnection(app.model14.Diagram2 diagram, Element2 parent, DiagramElement targetElement, ModelElement3 newElement, ImportContext context) {
		// A null element leaves the edge unattached and unchanged.
		if (newElement != null) {
	        // set each element with the new element
	        targetElement.setModelElement(newElement);
	        
	        // attach to parent, or diagram
	        context.deferCheck(diagram, parent, targetElement, newElement, context);
		}
	}

}
