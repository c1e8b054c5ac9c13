/*
 * Creates a Collaboration or Collaboration2 model element from a collaboration handle and copies
 * its name, the three GeneralizableElement flags and its visibility onto it. The caller's
 * ElementBuilder is passed on to createForHandle along with the handle, parent and property.
 */
package xmi.behavior;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.xml.XmlElement;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.uml.xmi.props.XmiPropertyReader;
import importer.util.ImportUtils;

public class CollaborationBuilder implements ClassifierBuilder {

   public ModelElement3 build(XmlElement handle, ModelElement3 parent, 
                           ModelProperty prop, DiagramContext context, ElementBuilder builder) {
      // Example: an extension containing a collaboration2 child yields a Collaboration2 element,
      // while no extension or no such child keeps Collaboration.
      String name = "Collaboration";
      XmlElement extension = ImportUtils.getExtension(handle);
      if (extension != null) {
         if (extension.hasChild("collaboration2")) {
            name = "Collaboration2";
         }
      }
      ModelElement3 element = ElementBuilder.createForHandle(handle,
                                              name,
                                              XmiPropertyReader.peekName(handle),
                                              context,
                                              parent,
                                              prop,
                                              builder);
      XmiPropertyReader.readName(handle, element, context);

      // isAbstract, isRoot and isLeaf map to the abstract, root and leaf properties of the new
      // element.
      XmiPropertyReader.readBooleanProperty(handle, 
                                            element,
                                            "Foundation.Core.GeneralizableElement.isAbstract", 
                                            "abstract");
      XmiPropertyReader.readBooleanProperty(handle,
                                            element,
                                            "Foundation.Core.GeneralizableElement.isRoot", 
                                            "root");
      XmiPropertyReader.readBooleanProperty(handle, 
                                            element, 
                                             "Foundation.Core.GeneralizableElement.isLeaf", 
                                             "leaf");
      XmiPropertyReader.readVisibility(handle, element);
      return element;
   }

}
