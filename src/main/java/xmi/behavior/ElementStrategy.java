/*
 * Strategy through which ClassifierRoleImporter obtains a model type name and applies
 * type-specific extension properties.
 */
package xmi.behavior;

import app.diagram12.DiagramContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

interface ElementStrategy {

   String getTypeName();


   void applyProperties(ModelElement3 element, XmlElement handle,
         DiagramContext context);

}
