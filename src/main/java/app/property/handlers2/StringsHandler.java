/*
 * Handles string-array properties, exported as one value child per entry after each string passes
 * through TextValueConverter.resolveValue. Import builds a list from three sources, in order: the
 * strings the element already holds, ids collected from embedded jaltatorModels children, and the
 * value attributes of the value children. That list is then stored on the element. For reference
 * properties, import also queues a DeferredStringArrayResolver on the diagram context, which later
 * replaces the stored strings with resolved model values; resetValue is empty.
 */
package app.property.handlers2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import app.diagram12.DiagramContext;
import app.solrotix.TextValueConverter;
import app.xmi.export.ExportContext;
import app.model.ElementKey;
import app.model.ModelElement3;
import app.model.ViewElement;
import app.xml.XmlElement;
import v.fkconstraint.XmiContentLocator;

public class StringsHandler extends PropertyHandler
{
   //==========================================================================

   public StringsHandler()
   {
      super("strings");
   }

   //==========================================================================

   @Override
   protected void writeValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, ExportContext exportContext)
   {
      String[] values = me.getModelPropertyAsStringArray(propertyName);
      if (values != null)
      {
         for (int idx = 0, max=values.length; idx < max; idx++)
         {
            String value = values[idx];
            String newValue = TextValueConverter.resolveValue(me, propertyName, 
               value, exportContext);
            // Each entry asks the container for a value child and sets its value attribute;
            // readValue reads these children back by the same names.
            xmlContainerProperty.getChild("value").setAttribute("value",newValue);
         }
      }
   }
   
   //==========================================================================
   
   @Override
   protected boolean hasValue(ModelElement3 me, String propertyName)
   {
      String[] values = me.getModelPropertyAsStringArray(propertyName);
      // An empty array counts as no value, matching writeValue, which would emit nothing for it
      // anyway.
      return values != null && values.length > 0;
   }
   
   //==========================================================================

   @Override
   protected void readValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {
      if (me instanceof ElementKey)
      {
         ElementKey elementKey = (ElementKey)me;
         // Compact element keys skip paletteShapeTypes on import and keep their current array.
         if (elementKey.isCompact()
            && ("paletteShapeTypes".equals(propertyName)))
         {
            return;
         }
      }
      else if (me instanceof ViewElement)
      {
      }
      
      // The list keeps order, with the current strings first. The set is handed to collectIds
      // along with the list and is consulted below when adding ids.
      Collection stringArray = new ArrayList();
      Collection stringSet = new HashSet();
      String[] stringChildren = me.getModelPropertyAsStringArray(propertyName);
      if (stringChildren != null) 
      {
         for (String str : stringChildren)
         {
            stringArray.add(str);
         }
      }
      // collect ids from the embedded jaltatorModels children
      XmlElement jaltatorModels = xmlContainerProperty.getChildAt("jaltatorModels", 0);
      if (jaltatorModels != null)
      {
         Iterator iter = jaltatorModels.iterateChildren();
         while (iter.hasNext())
         {
            XmlElement xmlModel = (XmlElement)iter.next();
            XmiContentLocator.collectIds(xmlModel, stringArray, stringSet);
         }
      }
      
      Iterator iter = xmlContainerProperty.getChildren("value");
      while (iter.hasNext())
      {
         XmlElement xmlItem = (XmlElement)iter.next();
         String id = xmlItem.getAttribute("value", (String)null);
         if (id != null)
         {
            if ((stringArray.contains(id) == false) || stringSet.contains(id))
            {
               stringArray.add(id);
               stringSet.add(id);
            }
         }
      }
      
      // When the list ends up empty, the property is not written at all, so an element with no
      // strings keeps its current array.
      if (stringArray.size() > 0)
      {
         if (TextValueConverter.isReferenceProperty(me, propertyName))
         {
            // The callback gets its own array, separate from the one stored next, and overwrites
            // that array's entries in place when it runs.
            String[] array = (String[])stringArray.toArray(
               new String[stringArray.size()]);
            diagramContext.addCallback(new DeferredStringArrayResolver(me, 
               propertyName, array));
         }
         me.setModelPropertyAsStringArray(propertyName, (String[])stringArray
            .toArray(new String[stringArray.size()]));
      }
   }
    
   //==========================================================================
   
   @Override
   protected void resetValue(ModelElement3 me, String propertyName,
      XmlElement xmlContainerProperty, DiagramContext diagramContext)
   {

   }

   //==========================================================================
}
