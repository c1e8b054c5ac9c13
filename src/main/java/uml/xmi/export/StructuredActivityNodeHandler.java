/*
 * Extends the object node export with the structured node's variables and its owned children.
 * After the superclass writes the common properties, each variable is written as a nested element
 * under an extension "variables" container. Every child from ec.getChildren is then exported under
 * a tag chosen by the child's kind.
 */
package uml.xmi.export;

import java.util.Iterator;

import app.xmi.export.ExportContext;
import app.xmi.export2.ObjectNodeExporter;
import app2.model.ActivityGroup;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelRelationship;
import app.model.NoteElement;
import app.xml.XmlElement;
import xmi.model.XmiPropertyWriter;

public class StructuredActivityNodeHandler extends ObjectNodeExporter {

  public StructuredActivityNodeHandler() {
    super("structuredActivityNode");
  }

  /**
   * Lets subclasses pass their own type name to ObjectNodeExporter while reusing this export
   * logic.
   */
  protected StructuredActivityNodeHandler(String typeName) {
    super(typeName);
  }
  
  @Override
  protected void exportProperties(ModelElement3 me, XmlElement xe, ExportContext ec) {
    super.exportProperties(me, xe, ec);

    ModelElementCollection elements = me.getModelPropertyAsCompositeMetaModelElementCollection("variables");

    if (elements != null && elements.metaModelElementCount() > 0) {
      Iterator it = elements.metaModelElementIterator();
      // The variables container is created only after the collection is known to hold at least one
      // element.
      XmlElement f = XmiPropertyWriter.getOrCreateExtension(xe).addChild("variables");
      while (it.hasNext()) {
        ModelElement3 element = (ModelElement3) it.next();
        super.exportNestedElement(element, f.addChild("variable"), ec);
      }
    }
    
    ModelElement3[] allChildren = ec.getChildren(me);
    int allChildrenCount = (allChildren == null ? 0 : allChildren.length);
    for (int i = 0; i < allChildrenCount; i++) {
    	ModelElement3 me1 = allChildren[i];
      // Checks run in order: relationships become edge, notes become ownedComment, activity groups
      // become group, and everything else becomes node. An element matching several checks gets
      // the first match.
      String group = (me1 instanceof ModelRelationship ? "edge" : 
             (me1 instanceof NoteElement ? "ownedComment" : 
             (me1 instanceof ActivityGroup ? "group" : "node")));
      exportOwnedElement(me1, xe.addChild(group), ec);
    }
  }
  
}
