/*
 * Writes a signal as uml:Signal with its id, name, model type, visibility, abstract and leaf
 * flags, an optional root flag, its generalizations and its attributes. Each property written
 * explicitly is added to a set of names. At the end, that set is passed as the excluded names to
 * PropertyExporter, which writes the remaining properties into the XMI extension.
 */
package uml.xmi.export;

import java.util.Collection;
import java.util.HashSet;

import app.model.Classifier;
import app.model.Generalization;
import app.model.ModelElement3;
import uml.model.RootElement;
import app.model.Relationship2;

public class SignalWriter extends app.xmi.export2.ModelElementExporter {

  @Override
  protected void exportProperties(ModelElement3 element,
    app.xml.XmlElement xml, app.xmi.export.ExportContext context) {
        
    writeSignalBody(element,xml,context);
  }

  /**
   * Export the main body of the signal.
   */
  private void writeSignalBody(ModelElement3 element, app.xml.XmlElement xml,
    app.xmi.export.ExportContext context) {
        
    // Collects the names of properties already written. It is handed to PropertyExporter only at
    // the last step.
    Collection excluded = new HashSet();
    ModelElement3 child;
    String tag;
    int inc, size;

    xml.setAttribute("xmi:type","uml:Signal");
    xml.setAttribute("xmi:id",context.getElementId(element));
    xmi.model2.XmiPropertyIo.exportName(element,xml);
    excluded.add("name");
    app.xml.XmlElement extension = xmi.model.XmiPropertyWriter
      .getOrCreateExtension(xml);
    app.xml.XmlElement modelType = extension.addChild("modelType");
    // The model type string goes into the extension, separate from the fixed uml:Signal type
    // attribute.
    modelType.setAttribute("value",element.getModelType());
    xmi.model2.XmiPropertyIo.exportVisibility(element,xml);
    xmi.model2.XmiPropertyIo.exportBoolean(element,xml,"abstract","isAbstract");
    xmi.model2.XmiPropertyIo.exportBoolean(element,xml,"leaf","isLeaf");
    excluded.add("visibility");
    excluded.add("abstract");
    excluded.add("leaf");

    // Only RootElement instances get the isRoot attribute, and only then is root added to the
    // excluded names.
    if (element instanceof RootElement) {
      xmi.model.XmiPropertyWriter.writeIsRoot(element,xml);
      excluded.add("root");
    }

    if (element instanceof Classifier) {
      // Only relationships that are Generalization instances are exported, each as a
      // generalization child. A null array skips this step.
      Relationship2[] rels = ((Classifier)element).toToRelationshipArray();
      if (rels != null) {
        int inc1 = 0;
        int size1 = rels.length;
        for(;inc1 < size1;inc1++) {
          if (rels[inc1] instanceof Generalization) {
            super.exportOwnedElement(rels[inc1],
              xml.addChild("generalization"),context);
          }
        }
      }
    }

    tag = "ownedAttribute";
    // Only children of type Attribute become ownedAttribute entries. A null result counts as no
    // attributes.
    ModelElement3[] children = context.getChildrenByType(element,"Attribute");
    size = children == null ? 0 : children.length;
    for(inc = 0; inc < size; inc++) {
      child = children[inc];
      exportOwnedElement(child,xml.addChild(tag),context);
    }

    // Runs last, so the excluded set already holds every name written above.
    app.xmi.property.PropertyExporter
      .exportProperties(extension,element,context,excluded);
  }
}
