/*
 * Base for classes that store typed properties of an object as XML child elements and read them
 * back. Each setter first asks the subclass's isUnchanged whether it can skip. If not, it appends
 * a child to the element from getPropertyContainer, tagged by type, with the property name in Name
 * and the value in a Value attribute or nested children. Each getter calls findPropertyElement,
 * which searches the children of getPropertyScope for that tag and Name, and returns the caller's
 * default or null when nothing matches. Model values are written by the export context's model
 * writer and read back by an XpdlImporter.
 */
package app.diagram.extensions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.ModelElement3;
import app.model.ModelProperty;
import app.diagram.Diagram2;
import app.xml.XmlElement;
import app.importer3.XpdlImporter;
import app.welbevo.export.ColorPalette;
import app.welbevo.export.ExportContext;

/*
* The PropertyAccessor class contains methods to read and write properties of
* objects.
*/

public abstract class PropertyAccessor implements PropertyOwner {
   
   // ****************************************************************************
   // *                                                                          *
   // *                          Property Objects                                *
   // *                                                                          *
   // ****************************************************************************

   protected abstract XmlElement getPropertyScope(XmlElement importedObject);
   /**
    * Setters write into the element returned here, while getters search the children of
    * getPropertyScope; a value is read back only if the element a setter adds appears among those
    * children. The setters call addChild on the result without a null check.
    */
   protected abstract XmlElement getPropertyContainer(XmlElement importedObject);
   /**
    * The primitive overloads box their argument and delegate to the abstract Object version; an
    * int is boxed as a Long, not an Integer, so setIntegerProperty and setLongProperty with the
    * number 5 both hand the subclass a Long 5.
    */
   private final boolean isUnchanged(String objId, String propertyName, int newValue) {
      return (isUnchanged(objId, propertyName, new Long(newValue)));
   }
   private final boolean isUnchanged(String objId, String propertyName, long newValue) {
      return (isUnchanged(objId, propertyName, new Long(newValue)));
   }
   private final boolean isUnchanged(String objId, String propertyName, double newValue) {
      return (isUnchanged(objId, propertyName, new Double(newValue)));
   }
   private final boolean isUnchanged(String objId, String propertyName, boolean newValue) {
      return (isUnchanged(objId, propertyName, new Boolean(newValue)));
   }
   /**
    * When this returns true every setter returns before touching the XML, so no element is added
    * and a later get falls back to its default unless an earlier element with that name already
    * exists. String, array, AWT geometry, color and model arguments reach this overload directly.
    */
   protected abstract boolean isUnchanged(String objId, String propertyName, Object newValue);

   /**
    * Returns the first child of the scope with the given tag whose Name attribute equals
    * propertyName, or null when the scope is null or nothing matches. Setters only ever append, so
    * several elements with the same tag and Name can coexist, and the one getChildren yields first
    * wins.
    */
   protected final XmlElement findPropertyElement(XmlElement importedObject, String elementName, String propertyName) {
      XmlElement propertyScope = getPropertyScope(importedObject);
      if (propertyScope != null) {
         Iterator properties = propertyScope.getChildren(elementName);
         while (properties.hasNext()) {
            XmlElement property = (XmlElement)properties.next();
            // The match uses String.equals on the stored attribute, so it is exact and
            // case-sensitive; a differently cased name is treated as absent.
            if (property.getAttribute(AttributeNames.NAME).equals(propertyName))
               return (property);
         }
      }
      return (null);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          String Properties                               *
   // *                                                                          *
   // ****************************************************************************
   
   // *****************************************
   // *          String Property              *
   // *****************************************
   
   protected final void setStringProperty(String objId, String propertyName, String value, XmlElement importedObject) {
      // A null value still writes an element with a Name, but without a Value attribute, so the
      // null itself is not stored.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.STRING_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null)
         property.setAttribute(AttributeNames.VALUE, value);
   }
   /**
    * The lookup matches objId against the Name attribute, so callers must pass the same string
    * that was given as propertyName when writing. The default is returned when no element exists
    * and is also passed on to getStringAttribute for the Value attribute.
    */
   protected final String getStringProperty(String objId, XmlElement importedObject, String defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.STRING_PROPERTY, objId);
      if (property != null)
         return (property.getStringAttribute(AttributeNames.VALUE, defaultValue));
      else
         return (defaultValue);
   }
   
   // *******************************************************
   // *          String Array Properties                    *
   // *******************************************************
   
   public String[] getPropertyNames() {
      return null;
   }

   /**
    * Each entry becomes a Value item under a single Values child. A null array writes no Values
    * child, so the getter returns null for it. An empty array writes an empty Values child, which
    * reads back as a zero-length array.
    */
   protected final void setStringArrayProperty(String objId, String propertyName, String[] value, XmlElement importedObject) {
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.STRING_ARRAY_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null) {
         XmlElement values = property.addChild(ElementNames.VALUES);
         for (int i = 0; i < value.length; i++) {
            XmlElement item = values.addChild(ElementNames.VALUE);
            String element = value[i];
            // A null entry still gets its Value item, just without the attribute, so the position
            // in the array is kept.
            if (element != null)
               item.setAttribute(AttributeNames.VALUE, element);
         }
      }
   }
   /**
    * Rebuilds the array in the order getChildren returns the Value items, reading each with a null
    * default; for example, an array written as {"a", null} gives two items and comes back with two
    * slots.
    */
   protected final String[] getStringArrayProperty(String objId, XmlElement importedObject) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.STRING_ARRAY_PROPERTY, objId);
      if (property != null) {
         Collection values = new ArrayList();
         XmlElement valuesElement = property.getChild(ElementNames.VALUES, 0);
         if (valuesElement != null) {
            Iterator elements = valuesElement.getChildren(ElementNames.VALUE);
            while (elements.hasNext()) {
               XmlElement element = (XmlElement)elements.next();
               values.add(element.getStringAttribute(AttributeNames.VALUE, (String)null));
            }
            // Sized from the collected count, so the result has exactly one slot per Value item
            // found.
            String[] array = new String[values.size()];
            values.toArray(array);
            return array;
         }
      }
      return null;
   }

   // *******************************************
   // *          Int Array Properties           *
   // *******************************************
   
   protected final void setIntArrayProperty(String objId, String propertyName, int[] value, XmlElement importedObject) {
      // Same layout as the string array, but every item gets a Value attribute because int entries
      // cannot be null; a null array still writes the element with no Values child.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.INT_ARRAY_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null) {
         XmlElement values = property.addChild(ElementNames.VALUES);
         for (int i = 0, l = value.length; i < l; i++) {
            XmlElement valueElement = values.addChild(ElementNames.VALUE);
            int element = value[i];
            valueElement.setIntAttribute(AttributeNames.VALUE, element);
         }
      }
   }
   /**
    * Returns null when the element or its Values child is missing, which is how a stored null
    * array comes back.
    */
   protected final int[] getIntArrayProperty(String objId, XmlElement importedObject) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.INT_ARRAY_PROPERTY, objId);
      if (property != null) {
         XmlElement valuesElement = property.getChild(ElementNames.VALUES, 0);
         if (valuesElement != null) {
            Collection values = new ArrayList();
            Iterator elements = valuesElement.getChildren(ElementNames.VALUE);
            while (elements.hasNext()) {
               XmlElement element = (XmlElement)elements.next();
               // An item lacking the attribute reads as 0, so a missing entry cannot be told apart
               // from a stored zero.
               int value = element.getIntAttribute(AttributeNames.VALUE, 0);
               Integer iValue = new Integer(value);
               values.add(iValue);
            }
            // The collected Integer objects are copied into an Integer array and then unboxed one
            // by one into the int array returned; for example, items 3 and 7 give {3, 7}.
            Integer[] iArray = new Integer[values.size()];
            values.toArray(iArray);
            int[] array = new int[iArray.length];
            for (int i = 0; i < iArray.length; i++)
               array[i] = iArray[i].intValue();
            return array;
         }
      }
      return null;
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Long Properties                                 *
   // *                                                                          *
   // ****************************************************************************
   
   protected final void setLongProperty(String objId, String propertyName, long value, XmlElement importedObject) {
      // The value is boxed as a Long for the unchanged check, the same boxed type
      // setIntegerProperty produces.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.LONG_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      property.setLongAttribute(AttributeNames.VALUE, value);
   }
   /**
    * Finds only LongProperty elements; a value written by setIntegerProperty sits under an
    * IntegerProperty tag and yields the default here, even though both setters box to Long for the
    * unchanged check.
    */
   protected final long getLongProperty(String objId, XmlElement importedObject, long defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.LONG_PROPERTY, objId);
      if (property != null) {
         return (property.getLongAttribute(AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }
   
   // ****************************************************************************
   // *                                                                          *
   // *                          Double Properties                               *
   // *                                                                          *
   // ****************************************************************************
   
   protected final void setDoubleProperty(String objId, String propertyName, double value, XmlElement importedObject) {
      // Boxed as a Double before the unchanged check, so the subclass compares against a Double
      // object.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.DOUBLE_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      property.setDoubleAttribute(AttributeNames.VALUE, value);
   }
   /**
    * Returns defaultValue when no DoubleProperty element with this Name exists, and passes the
    * same default to getDoubleAttribute for the Value attribute.
    */
   protected final double getDoubleProperty(String objId, XmlElement importedObject, double defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.DOUBLE_PROPERTY, objId);
      if (property != null) {
         return (property.getDoubleAttribute(AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Int Properties                                  *
   // *                                                                          *
   // ****************************************************************************

   protected final void setIntegerProperty(String objId, String propertyName, int value, XmlElement importedObject) {
      // Written under the IntegerProperty tag with setIntAttribute; only getIntegerProperty will
      // find it.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.INTEGER_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      property.setIntAttribute(AttributeNames.VALUE, value);
   }
   /**
    * Any other type's element with the same Name is ignored because the search is limited to
    * IntegerProperty tags.
    */
   protected final int getIntegerProperty(String objId, XmlElement importedObject, int defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.INTEGER_PROPERTY, objId);
      if (property != null) {
         return (property.getIntAttribute(AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Boolean Properties                              *
   // *                                                                          *
   // ****************************************************************************
   
   protected final void setBooleanProperty(String objId, String propertyName, boolean value, XmlElement importedObject) {
      // Boxed as a Boolean for the unchanged check, then stored with setBooleanAttribute.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.BOOLEAN_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      property.setBooleanAttribute(AttributeNames.VALUE, value);
   }
   /**
    * The default is returned both when the element is missing and as the fallback passed to
    * getBooleanAttribute.
    */
   protected final boolean getBooleanProperty(String objId, XmlElement importedObject, boolean defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.BOOLEAN_PROPERTY, objId);
      if (property != null) {
         return (property.getBooleanAttribute(AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Point Properties                                *
   // *                                                                          *
   // ****************************************************************************
   
   protected final void setPointProperty(String objId, String propertyName, Point2D value, XmlElement importedObject) {
      // The Point2D is handed to isUnchanged as is, and XmlElement encodes it into the single
      // Value attribute through setPointAttribute.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.POINT_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      property.setPointAttribute(AttributeNames.VALUE, value);
   }
   /**
    * Decoding is left to getPointAttribute, which receives the caller's default.
    */
   protected final Point2D getPointProperty(String objId, XmlElement importedObject, Point2D defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.POINT_PROPERTY, objId);
      if (property != null) {
         return (property.getPointAttribute(AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Rectangle Properties                            *
   // *                                                                          *
   // ****************************************************************************
   
   protected final void setRectangleProperty(String objId, String propertyName, Rectangle value, XmlElement importedObject) {
      // The whole rectangle goes into one Value attribute through setRectangleAttribute, not into
      // separate X, Y, Width and Height attributes.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.RECTANGLE_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      property.setRectangleAttribute(AttributeNames.VALUE, value);
   }
   /**
    * Returns the default when no RectangleProperty with this Name exists.
    */
   protected final Rectangle getRectangleProperty(String objId, XmlElement importedObject, Rectangle defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.RECTANGLE_PROPERTY, objId);
      if (property != null) {
         return (property.getRectangleAttribute(AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Dimension Properties                            *
   // *                                                                          *
   // ****************************************************************************
   
   protected final void setDimensionProperty(String objId, String propertyName, Dimension value, XmlElement importedObject) {
      // Stored in one Value attribute through setDimensionAttribute.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.DIMENSION_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      property.setDimensionAttribute(AttributeNames.VALUE, value);
   }
   /**
    * Returns the default when no DimensionProperty with this Name exists; otherwise
    * getDimensionAttribute decodes the value with the same default.
    */
   protected final Dimension getDimensionProperty(String objId, XmlElement importedObject, Dimension defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.DIMENSION_PROPERTY, objId);
      if (property != null) {
         return (property.getDimensionAttribute(AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Color Properties                                *
   // *                                                                          *
   // ****************************************************************************
   
   protected final void setColorProperty(String objId, String propertyName, Color value, XmlElement importedObject) {
      // The color is stored as an int from ColorPalette.encodeColor rather than as text; a null
      // color leaves the element with no Value attribute.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.COLOR_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null)
         property.setIntAttribute(AttributeNames.VALUE, ColorPalette.encodeColor(value));
   }
   /**
    * Decoding is delegated to ColorPalette.decodeColor, which receives the element, the attribute
    * name and the caller's default.
    */
   protected final Color getColorProperty(String objId, XmlElement importedObject, Color defaultValue) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.COLOR_PROPERTY, objId);
      if (property != null) {
         return (ColorPalette.decodeColor(property, AttributeNames.VALUE, defaultValue));
      } else
         return (defaultValue);
   }

   // ****************************************************************************
   // *                                                                          *
   // *                          Model Properties                                *
   // *                                                                          *
   // ****************************************************************************
   
   private final XmlElement createModelRef(XmlElement parentElement, ModelElement3 modelElement, ExportContext context) {
      if (modelElement != null) {
         XmlElement modelRefElement = parentElement.addChild(ElementNames.MODEL_REF);
         modelRefElement.setAttribute(AttributeNames.ID, ColorPalette.getModelId(modelElement, context));
         modelRefElement.setAttribute(AttributeNames.MODEL_TYPE, modelElement.getModelType());
         modelRefElement.setAttribute(AttributeNames.NAME, modelElement.getNickname());
         return (modelRefElement);
      } else
         return (null);
   }
   /**
    * Builds a DiagramRef the same way: Id from ColorPalette.getDiagramId with the context, plus
    * the diagram type and name; a null diagram adds nothing.
    */
   private final XmlElement createDiagramRef(XmlElement parentElement, Diagram2 diagram, ExportContext context) {
      if (diagram != null) {
         XmlElement diagramRefElement = parentElement.addChild(ElementNames.DIAGRAM_REF);
         diagramRefElement.setAttribute(AttributeNames.ID, ColorPalette.getDiagramId(diagram, context));
         diagramRefElement.setAttribute(AttributeNames.DIAGRAM_TYPE, diagram.getDiagramType());
         diagramRefElement.setAttribute(AttributeNames.NAME, diagram.getName());
         return (diagramRefElement);
      } else
         return (null);
   }

   // *******************************************
   // *             Model Property              *
   // *******************************************

   protected final void setModelProperty(String objId, String propertyName, ModelElement3 value, XmlElement importedObject,
                                         ExportContext context) {
      // Unlike the ref setters, this embeds the whole model, because the context's model writer
      // writes it beneath the ModelProperty element; a null model leaves the element holding only
      // its Name.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.MODEL_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null) {
         context.getModelWriter().writeModel(value, property);
      }
   }

   /**
    * Imports the first Model child through the importer, passing null for its second and third
    * arguments and the caller's properties. It returns null when the property or its Model child
    * is missing; otherwise it returns whatever importModel returns.
    */
   protected final ModelElement3 getModelProperty(String objId, XmlElement importedObject,
                                                 XpdlImporter importer, ModelProperty importedObjectProperties) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.MODEL_PROPERTY, objId);
      if (property != null) {
         XmlElement modelElement = property.getChild(ElementNames.MODEL, 0);
         if (modelElement != null)
            return importer.importModel(modelElement, null, null, importedObjectProperties);
      }
      return (null);
   }

   // *******************************************
   // *              Models Property            *
   // *******************************************

   protected final void setModelsProperty(String objId, String propertyName, ModelElement3[] value, XmlElement importedObject,
                                          ExportContext context) {
      // A null or empty array is rejected before the container is touched, so unlike the array
      // setters no element is written at all, and getModelsProperty then returns null rather than
      // an empty array.
      if (isUnchanged(objId, propertyName, value) || (value == null) || (value.length == 0))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.MODELS_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null) {
         XmlElement values = property.addChild(ElementNames.VALUES);
         for (int i = 0, l = value.length; i < l; i++) {
            // Each model is written by the context's model writer into the shared Values element,
            // in array order.
            context.getModelWriter().writeModel(value[i], values);
         }
      }
      return;
   }

   /**
    * The result holds one entry per Model child that imports to a non-null model, so it can be
    * shorter than the child count; for example, three children with one failed import give a
    * two-element array.
    */
   protected final ModelElement3[] getModelsProperty(String objId, XmlElement importedObject, XpdlImporter importer,
                                                    ModelProperty importedObjectProperties) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.MODELS_PROPERTY, objId);
      if (property != null) {
         XmlElement valuesElement = property.getChild(ElementNames.VALUES, 0);
         if (valuesElement != null) {
            Collection values = new ArrayList();
            Iterator elements = valuesElement.getChildren(ElementNames.MODEL);
            while (elements.hasNext()) {
               ModelElement3 modelElement = importer.importModel((XmlElement)elements.next(), null, null, importedObjectProperties);
               if (modelElement != null)
                  values.add(modelElement);
            }
            ModelElement3[] array = new ModelElement3[values.size()];
            values.toArray(array);
            return array;
         }
      }
      return null;
   }

   // *******************************************
   // *            Model Ref Property           *
   // *******************************************

   protected final void setModelRefProperty(String objId, String propertyName, ModelElement3 value, XmlElement importedObject,
                                            ExportContext context) {
      // Stores a reference, not the model itself; with a null value the element keeps only its
      // Name.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.MODEL_REF_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null)
         createModelRef(property, value, context);
   }

   /**
    * Returns only the Id attribute of the first ModelRef and leaves resolving it to a model to the
    * caller. It is null when the property or its ModelRef is absent, which is also what follows a
    * stored null value.
    */
   protected final String getModelRefId(String objId, XmlElement importedObject) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.MODEL_REF_PROPERTY, objId);
      if (property != null) {
         XmlElement modelElement = property.getChild(ElementNames.MODEL_REF, 0);
         if (modelElement != null) {
            return modelElement.getAttributeValue(AttributeNames.ID);
         }
      }
      return null;
   }

   // *******************************************
   // *           Model Refs Property           *
   // *******************************************

   protected final void setModelRefsProperty(String objId, String propertyName, ModelElement3[] value, XmlElement importedObject,
                                             ExportContext context) {
      // Null or empty arrays write nothing. A null entry produces no ModelRef, because
      // createModelRef returns null for it, so the stored list can be shorter than the input.
      if (isUnchanged(objId, propertyName, value) || (value == null) || (value.length == 0))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.MODEL_REFS_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null) {
         XmlElement values = property.addChild(ElementNames.VALUES);
         for (int i = 0, l = value.length; i < l; i++)
            createModelRef(values, value[i], context);
      }
      return;
   }

   /**
    * Ids are gathered in child order, and ModelRef items with no Id are skipped; for example, refs
    * with Ids a, none and b give {a, b}.
    */
   protected final String[] getModelRefIds(String objId, XmlElement importedObject) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.MODEL_REFS_PROPERTY, objId);
      if (property != null) {
         XmlElement valuesElement = property.getChild(ElementNames.VALUES, 0);
         if (valuesElement != null) {
            Collection values = new ArrayList();
            Iterator elements = valuesElement.getChildren(ElementNames.MODEL_REF);
            while (elements.hasNext()) {
               XmlElement element = (XmlElement)elements.next();
               String idStr = element.getStringAttribute(AttributeNames.ID, (String)null);
               if (idStr != null)
                  values.add(idStr);
            }
            String[] array = new String[values.size()];
            values.toArray(array);
            return array;
         }
      }
      return null;
   }

   // *******************************************
   // *            Diagram Ref Property         *
   // *******************************************

   protected final void setDiagramRefProperty(String objId, String propertyName, Diagram2 value, XmlElement importedObject,
                                              ExportContext context) {
      // Stores a DiagramRef built by createDiagramRef; a null diagram leaves the element with only
      // its Name.
      if (isUnchanged(objId, propertyName, value))
         return;
      XmlElement propertyContainer = getPropertyContainer(importedObject);
      XmlElement property = propertyContainer.addChild(ElementNames.DIAGRAM_REF_PROPERTY);
      property.setAttribute(AttributeNames.NAME, propertyName);
      if (value != null)
         createDiagramRef(property, value, context);
   }

   /**
    * Returns the Id of the first DiagramRef, or null when the property or the reference is
    * missing.
    */
   protected final String getDiagramRefId(String objId, XmlElement importedObject) {
      XmlElement property = findPropertyElement(importedObject, ElementNames.DIAGRAM_REF_PROPERTY, objId);
      if (property != null) {
         XmlElement modelElement = property.getChild(ElementNames.DIAGRAM_REF, 0);
         if (modelElement != null)
            return modelElement.getAttributeValue(AttributeNames.ID);
      }
      return null;
   }
}
