/*
 * Handles string-selection properties by copying them between the element and a value attribute.
 * Export writes the attribute only when a selection is set, matching hasValue. Import uses the
 * current selection as the default, so an element without the attribute keeps its selection.
 * resetValue is empty, so nothing is resolved after reading.
 */
package app.property.handlers2;

import app.diagram12.DiagramContext;
import app.xmi.export.ExportContext;
import app.model.ModelElement3;
import app.xml.XmlElement;

public class StringSelectionHandler extends PropertyHandler
{
   //==========================================================================
   
   public StringSelectionHandler()
   {
      super("stringSelection");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      String value = me.getModelPropertyAsStringSelection(propertyName);
      // A null selection writes no attribute, which is the same case in which hasValue returns
      // false.
      if (value != null) 
      {
         xmlContainerProperty.setAttribute("value", value);
      }
   }
   
   //==========================================================================
   
   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      return me.getModelPropertyAsStringSelection(propertyName) != null;
   }
   
   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      // Example: with current selection A and no value attribute in the file, A is kept; a file
      // value B replaces it with B.
      String value = xmlContainerProperty.getAttribute("value",
         me.getModelPropertyAsStringSelection(propertyName));
      me.setModelPropertyAsStringSelection(propertyName, value);
   }

   //==========================================================================

   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      
   }

   //==========================================================================
}
