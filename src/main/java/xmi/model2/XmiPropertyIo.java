/*
 * Translates single model element properties to and from XMI attributes and child elements: names,
 * visibility, owner scope, parameter direction, changeability, multiplicity with uniqueness and
 * ordering, navigability, aggregation, booleans, enumerated ints, element collections and nested
 * use case descriptions. Most export methods read one property from a ModelElement3 and write it
 * onto an XmlElement. Most import methods read the XML through XmiUtil, set the property, and
 * return the mapped string or int so the caller can see what was applied. The DiagramContext
 * passed to imports supplies defaults through its bindings, decides profile-specific defaults, and
 * is told about newly created detail elements through markDirty. The use case description export
 * and import walk the same nested tag layout, so tag and attribute names on the two sides must
 * stay in step.
 */
package xmi.model2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import app.model.AttributeModel;
import app2.model.ModelConstants;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelElementReader;
import app.model.ModelProperty;
import app.model.Multiplicity;
import app2.model.MultiplicityOption;
import app2.model.SequenceAware;
import app.model.UseCase3;
import app.model.UseCaseDescription2;
import app.comment.CommentHelper;
import app2.profile.VersionedProfile;
import app.xml.XmlElement;
import app.melvobex.XmiExporter;
import app.xmi.export.ExportContext;
import app.xmi.export2.ModelElementExporter;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import app.xmi.util.XmiUtil;
import app.uml.diagram.ProfileImporter;
import app.uml.diagram.ElementRef;
import app.diagram.util.ElementUtil;
import io.uml.xmi.XmiTagNames;
import io.uml.xmi.UmlXmiTags;
import xmi.model.XmiPropertyWriter;
import uml.model.StringProperty;

/**
 * Make it easier to package import/export functionality with metamodel elements.
 * 
 */
public class XmiPropertyIo implements ModelConstants, SequenceAware, ModelElementReader,
      XmiTagNames, UmlXmiTags {
   /**
    * All other members are static and take everything they need as arguments, so an instance holds
    * no state of its own.
    */
   public XmiPropertyIo() {
      super();
   }

   /**
    * The name comes from CommentHelper.getName rather than straight from a property. A null name
    * leaves the "name" attribute unset and is returned as null, so callers can tell whether
    * anything was written.
    */
   public static final String exportName(ModelElement3 elem, XmlElement ownerNode) {
      String name = CommentHelper.getName(elem);
      if (name != null)
         ownerNode.setAttribute("name", name);

      return name;
   }

   /**
    * The "name" attribute is read with no default and handed to ElementUtil.renameElement even
    * when it is null, so the handling of a missing name is left to that method. The string read is
    * returned as it stands.
    */
   public static String importName(XmlElement ownerXml, ModelElement3 elem, DiagramContext context) {
      String name = XmiUtil.readString(ownerXml, "name", null, context);
      ElementUtil.renameElement(elem, name, context, ownerXml);
      return name;
   }

   /**
    * Computes a name without changing any element. The "name" attribute wins, and an "href" is
    * consulted only when that attribute is absent. For example, href "model.xmi#Order" with no
    * name gives "Order", while an href without '#' gives null. The use case description import
    * uses this to name newly created elements.
    */
   public static String readAnchorName(XmlElement rootXml, DiagramContext context) {
      String name = XmiUtil.readString(rootXml, "name", null, context);
      if (name == null) {
         if (rootXml.hasAttribute("href")) {
            String tmp1 = rootXml.getAttribute("href", "");
            // lastIndexOf is used, so when the reference holds several '#' characters only the
            // text after the last one counts.
            int tmp1NamingIdx = tmp1.lastIndexOf("#");
            if (tmp1NamingIdx > -1) {
               // use the part of the reference after '#' as the name
               String tmp2 = tmp1.substring(tmp1NamingIdx + 1);
               // The length test rejects an href that ends in '#', which would otherwise give an
               // empty name; such an href leaves the result null.
               if (tmp2 != null && tmp2.length() > 0) {
                  name = tmp2;
               }
            }
         }
      }
      return name;
   }

   // Visibility
   public static String exportVisibility(ModelElement3 elem, XmlElement ownerNode) {
      // Only the four literals public, private, protected and package are written to the
      // "visibility" attribute and returned. Any other stored selection writes nothing and returns
      // null, and so does a missing property.
      String visibility = elem.getModelPropertyAsStringSelection("visibility");
      if (visibility != null) {
         if ("public".equals(visibility)) {
            visibility = "public";
            ownerNode.setAttribute("visibility", visibility);
         } else if (("private".equals(visibility))) {
            visibility = "private";
            ownerNode.setAttribute("visibility", visibility);
         } else if ("protected".equals(visibility)) {
            visibility = "protected";
            ownerNode.setAttribute("visibility", visibility);
         } else if ("package".equals(visibility)) {
            visibility = "package";
            ownerNode.setAttribute("visibility", visibility);
         } else {
            visibility = null;
         }
      }
      return visibility;
   }

   /**
    * Reads "visibility" and stores it as a string selection. For example, an absent attribute in a
    * plain import stores and returns "Unspecified". An absent attribute in a profile import whose
    * validator is not a VersionedProfile stores "public". An unrecognised value such as "internal"
    * leaves the property untouched and returns null.
    */
   public static String importVisibility(XmlElement ownerXml, ModelElement3 elem, DiagramContext context) {
      String defaultValue = null;
      // The default is "public" only when the bindings are a ProfileImporter and the validator is
      // not a VersionedProfile. In every other combination the default stays null, which leads to
      // the "Unspecified" branch below.
      if (context.getValidator() instanceof VersionedProfile || !(context.getBindings() instanceof ProfileImporter)) {
         defaultValue = null;
      } else {
         defaultValue = "public";
      }
      String visibility = XmiUtil.readString(ownerXml, "visibility", defaultValue, context);
      if (visibility != null) {
         if ("public".equals(visibility)) {
            visibility = "public";
            elem.setModelPropertyAsStringSelection("visibility", visibility);
         } else if ("private".equals(visibility)) {
            visibility = "private";
            elem.setModelPropertyAsStringSelection("visibility", visibility);
         } else if ("protected".equals(visibility)) {
            visibility = "protected";
            elem.setModelPropertyAsStringSelection("visibility", visibility);
         } else if ("package".equals(visibility)) {
            visibility = "package";
            elem.setModelPropertyAsStringSelection("visibility", visibility);
         } else {
            // An unrecognised non-null value leaves the current property as it was, unlike a
            // missing attribute, which overwrites it with "Unspecified".
            visibility = null;
         }
      } else {// no visibility given: mark it as unspecified
         visibility = "Unspecified";
         elem.setModelPropertyAsStringSelection("visibility", visibility);

      }
      return visibility;
   }

   // ownerScope
   @Deprecated
   public static String importOwnerScope(XmlElement ownerXml, ModelElement3 elem, DiagramContext context) {
      // Maps "ownerScope" onto whichever property the element has. A "scope" selection receives
      // the literal itself; otherwise a boolean "static" property becomes true for "classifier"
      // and false for "instance". If the element has neither property nothing is set, but the
      // recognised literal is still returned. Any other value returns null.
      String ownerScope = XmiUtil.readString(ownerXml, "ownerScope", null, context);

      if (ownerScope != null) {
         if ("instance".equals(ownerScope)) {
            ownerScope = "instance";
            if (elem.getModelPropertyByName("scope") != null) {
               elem.setModelPropertyAsStringSelection("scope", ownerScope);
            } else if (elem.getModelPropertyByName("static") != null) {
               elem.setModelPropertyAsBoolean("static", false);
            }
         } else if ("classifier".equals(ownerScope)) {
            ownerScope = "classifier";
            if (elem.getModelPropertyByName("scope") != null) {
               elem.setModelPropertyAsStringSelection("scope", ownerScope);
            } else if (elem.getModelPropertyByName("static") != null) {
               elem.setModelPropertyAsBoolean("static", true);
            }
         } else {
            ownerScope = null;
         }
      }
      return ownerScope;
   }

   // Direction
   public static String exportDirection(ModelElement3 elem, XmlElement ownerNode) {
      // Maps the model's "direction" selection onto the XMI attribute "kind". Only in, out and
      // inout are written and returned; any other value writes nothing and returns null.
      String direction = elem.getModelPropertyAsStringSelection("direction");
      if (direction != null) {
         if ("inout".equals(direction)) {
            direction = "inout";
            ownerNode.setAttribute("kind", direction);
         } else if ("in".equals(direction)) {
            direction = "in";
            ownerNode.setAttribute("kind", direction);
         } else if ("out".equals(direction)) {
            direction = "out";
            ownerNode.setAttribute("kind", direction);
         } else {
            direction = null;
         }
      }
      return direction;
   }

   public static String importDirection(XmlElement ownerXml, ModelElement3 elem, DiagramContext context) {
      // Reverse of exportDirection: the "kind" attribute is read and stored in "direction". Values
      // other than in, out and inout leave the property untouched and return null.
      String direction = XmiUtil.readString(ownerXml, "kind", null, context);
      if (direction != null) {
         if ("inout".equals(direction)) {
            direction = "inout";
            elem.setModelPropertyAsString("direction", direction);
         } else if ("in".equals(direction)) {
            direction = "in";
            elem.setModelPropertyAsString("direction", direction);
         } else if ("out".equals(direction)) {
            direction = "out";
            elem.setModelPropertyAsString("direction", direction);
         } else {
            direction = null;
         }
      }
      return direction;
   }

   // Changeability
   public static String exportChangeability(ModelElement3 elem, XmlElement ownerNode) {
      String changeability = null;

      // The prineVio detail is looked up with a null type, so export never creates it. Without a
      // detail, no attribute is written and null is returned. With one, javaFinal true gives
      // "frozen" and false gives "none".
      ModelElement3 prineVio = getPrineVio(elem, null);
      if (prineVio != null) {
         if (prineVio.getModelPropertyAsBoolean("javaFinal")) {
            changeability = "frozen";
            ownerNode.setAttribute("changeability", changeability);
         } else {
            changeability = "none";
            ownerNode.setAttribute("changeability", changeability);
         }

      }
      return changeability;
   }

   /**
    * Only "frozen" and "none" have an effect. Either one fetches the prineVio detail, creating it
    * with metamodelType and marking it dirty through the context if it is missing, and then sets
    * javaFinal. A missing attribute or any other value creates nothing.
    */
   public static void importChangeability(XmlElement ownerXml, ModelElement3 elem, String metamodelType,
         DiagramContext context) {

      String changeability = XmiUtil.readString(ownerXml, "changeability", null, context);
      if (changeability != null) {
         if ("frozen".equals(changeability))
            getOrCreatePrineVio(elem, metamodelType, context).setModelPropertyAsBoolean("javaFinal", true);
         else if ("none".equals(changeability))
            getOrCreatePrineVio(elem, metamodelType, context).setModelPropertyAsBoolean("javaFinal", false);

      }
   }

   // Multiplicity
   public static String exportMultiplicity(ModelElement3 elem, XmlElement thisXML, ExportContext context, boolean enhanced) {
      // When the writer asks for full multiplicity, the bounds form below takes over completely
      // and the enhanced flag is not consulted, because that form always writes the unique and
      // ordered extension.
      if (context.getExporter().getWriter().usesFullMultiplicity()) {
         return exportMultiplicityBounds(elem, thisXML);
      }
      String mult = elem.getModelPropertyAsStringSelection("multiplicity");
      // In the compact form, an Unspecified or null multiplicity writes no bounds, but the
      // enhanced extension below can still be written.
      if (mult != null && !MultiplicityOption.UNSPECIFIED.getValue().equals(mult)) {
         String lowerBound = null;
         String upperBound = null;
         int index = mult.indexOf("..");
         // A ".." at position 0, or one with nothing after it, is not treated as a range, and the
         // whole string becomes the lower bound. Examples: "0..*" gives lower "0" and upper "*";
         // "1" gives lower "1" and no upperValue node at all, unlike the bounds form.
         if (index <= 0 || index + 2 >= mult.length()) {
            lowerBound = mult;
         } else {
            lowerBound = mult.substring(0, index);
            upperBound = mult.substring(index + 2);
         }
         // getOrCreateChild reuses an existing lowerValue child on the same node. Each xmi:id is
         // the element id plus a fixed suffix, so it stays the same from one export to the next
         // and is unique as long as element ids are.
         XmlElement lowerValueNode = XmiPropertyWriter.getOrCreateChild(thisXML, "lowerValue");
         lowerValueNode.setAttribute("xmi:type", "uml:LiteralString");
         lowerValueNode.setAttribute("xmi:id", elem.getId() + "_multiplicity_lowerValue");
         lowerValueNode.setAttribute("value", lowerBound);

         if (upperBound != null) {
            XmlElement upperValueNode = XmiPropertyWriter.getOrCreateChild(thisXML, "upperValue");
            upperValueNode.setAttribute("xmi:type", "uml:LiteralString");
            upperValueNode.setAttribute("xmi:id", elem.getId() + "_multiplicity_upperValue");
            upperValueNode.setAttribute("value", upperBound);
         }
      }
      // Uniqueness and ordering go into the extension only when enhanced is set and the detail is
      // a Multiplicity; any other detail type is skipped.
      if (enhanced) {
         ModelElement3 multiObj = elem.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
         if (multiObj instanceof Multiplicity) {
            Multiplicity ssd = (Multiplicity) multiObj;
            XmlElement extension = XmiPropertyWriter.getOrCreateExtension(thisXML);
            extension.addChild("unique").setBooleanAttribute("xmi:value", ssd.isUnique());
            extension.addChild("ordered").setBooleanAttribute("xmi:value", ssd.isOrdered());
         }
      }
      return mult;
   }

   /**
    * Unlike the compact form, this one always writes an upperValue for a set multiplicity.
    * Examples: "1" gives lower "1" and upper "1"; "*" gives only upper "*"; "2..5" gives lower "2"
    * and upper "5"; "0..*" gives lower "0" and upper "*". For a null or Unspecified value no
    * bounds are written, but the multiplicity detail below is still exported.
    */
   private static String exportMultiplicityBounds(ModelElement3 elem, XmlElement thisXML) {
      String mult = elem.getModelPropertyAsStringSelection("multiplicity");
      if (mult != null) {
         if (MultiplicityOption.UNSPECIFIED.getValue().equals(mult)) {
            // don't touch anything.
         } else {
            String lowerBound = null;
            String upperBound = null;
            int index = mult.indexOf("..");
            if (index <= 0 || index + 2 >= mult.length()) {
               if (mult.equals("*")) {
                  // "*" alone has only an upper bound
                  lowerBound = null;
                  upperBound = "*";
               } else {
                  lowerBound = mult;
                  upperBound = mult;
               }
            } else {
               lowerBound = mult.substring(0, index);
               upperBound = mult.substring(index + 2);
            }
            if (lowerBound != null) {
               XmlElement lowerValueNode = XmiPropertyWriter.getOrCreateChild(thisXML, "lowerValue");
               lowerValueNode.setAttribute("xmi:type", "uml:LiteralString");
               lowerValueNode.setAttribute("xmi:id", elem.getId() + "_multiplicity_lowerValue");
               lowerValueNode.setAttribute("value", lowerBound);
            }
            // Always write the upper bound

            XmlElement upperValueNode = XmiPropertyWriter.getOrCreateChild(thisXML, "upperValue");
            upperValueNode.setAttribute("xmi:type", "uml:LiteralString");
            upperValueNode.setAttribute("xmi:id", elem.getId() + "_multiplicity_upperValue");
            upperValueNode.setAttribute("value", upperBound);

         }

      }

      // the multiplicity detail is always exported here
      ModelElement3 multiObj = elem.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
      // Nothing is added when the detail is missing or is not a Multiplicity.
      if (multiObj instanceof Multiplicity) {
         Multiplicity ssd = (Multiplicity) multiObj;
         XmlElement extension = XmiPropertyWriter.getOrCreateExtension(thisXML);
         extension.addChild("unique").setBooleanAttribute("xmi:value", ssd.isUnique());
         extension.addChild("ordered").setBooleanAttribute("xmi:value", ssd.isOrdered());
      }
      return mult;
   }

   // value="-1" is read as an unbounded "*"
   private static String readBound(XmlElement ownerXml, String boundPtr, DiagramContext context) {
      // When the child is absent, the bindings' defaultValue is asked with a null element. The
      // same call is made, with the child, when the child has no value attribute. The result may
      // be null, which importMultiplicity treats as no bound.
      XmlElement boundXml = ownerXml.getChild(boundPtr, 0);
      if (boundXml == null) {
         return context.getBindings().defaultValue(boundXml, context);
      }
      String bound = XmiUtil.readString(boundXml, "value", null, context);
      if (bound != null) {
         if ("-1".equals(bound)) {
            bound = "*";
         }
      } else {
         bound = context.getBindings().defaultValue(boundXml, context);
      }
      return bound;
   }

   /**
    * Same lookup as readBound, but the caller's fallback is handed to the bindings'
    * defaultValueFor. The -1 to "*" mapping applies here too, so a lower bound of -1 also becomes
    * "*".
    */
   private static String readBoundWithDefault(XmlElement ownerXml, String boundPtr, DiagramContext context, String defaultValue) {
      XmlElement boundXml = ownerXml.getChild(boundPtr, 0);
      if (boundXml == null) {
         return context.getBindings().defaultValueFor(boundXml, defaultValue, context);
      }
      String bound = XmiUtil.readString(boundXml, "value", null, context);
      if (bound != null) {
         if ("-1".equals(bound)) {
            bound = "*";
         }
      } else {
         bound = context.getBindings().defaultValueFor(boundXml, defaultValue, context);
      }
      return bound;
   }

   /**
    * Rebuilds the multiplicity string from the lowerValue and upperValue children and then applies
    * uniqueness and ordering. The upper bound has to be read first because its result is the
    * fallback passed in for the lower bound.
    */
   public static void importMultiplicity(XmlElement ownerXml, ModelElement3 elem, DiagramContext context) {
      // read the upper value; if missing, the bindings supply a default
      String upperValue = readBound(ownerXml, "upperValue", context);

      // read the lower value; if missing, the bindings supply a default based on the upper value
      String lowerValue = readBoundWithDefault(ownerXml, "lowerValue", context, upperValue);

      String mult = null;

      // Equal bounds collapse to one value: lower "1" and upper "1" give "1", which round-trips
      // the bounds form of export. Lower "0" and upper "*" give "0..*". When only one bound is
      // known, that bound is used. When neither is known, the property is left untouched.
      if (lowerValue != null && upperValue != null) {
         if (lowerValue.equals(upperValue)) { // equal
            mult = lowerValue;
         } else {
            mult = lowerValue + ".." + upperValue;
         }
      } else if (lowerValue != null) {
         mult = lowerValue;
      } else if (upperValue != null) {
         mult = upperValue;
      } else {
         mult = null;
      }

      if (mult != null)
         elem.setModelPropertyAsStringSelection("multiplicity", mult);

      XmlElement extension = XmiUtil.getExtension(ownerXml);

      // The extension form is used only when both unique and ordered children exist. Otherwise the
      // isOrdered and isUnique attributes on the owner are read instead. A new Multiplicity comes
      // from the project's repository and is marked dirty. An existing detail of another type is
      // left alone, and the local variable is cleared so nothing is set on it.
      if (extension != null && extension.hasChild("unique") && extension.hasChild("ordered")) {
         ModelElement3 multiDetail = elem.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
         if (multiDetail == null) {
            multiDetail = context.getProject().getModelRepository().createModelElement("Multiplicity");
            context.markDirty(multiDetail);
            elem.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", multiDetail);

         } else if (!(multiDetail instanceof Multiplicity)) {
            multiDetail = null;
         }
         if (multiDetail instanceof Multiplicity) {
            Multiplicity ssd = (Multiplicity) multiDetail;

            // unique
            XmlElement ssdUnique = extension.getChild("unique", 0);
            if (ssdUnique != null) {
               // The detail's current flag is the default, so a child without xmi:value keeps what
               // the detail already held.
               ssd.setUnique(ssdUnique.getBooleanAttribute("xmi:value", ssd.isUnique()));
            }

            // ordered
            XmlElement ssdUnique2 = extension.getChild("ordered", 0);
            if (ssdUnique2 != null) {
               ssd.setOrdered(ssdUnique2.getBooleanAttribute("xmi:value", ssd.isOrdered()));
            }
         }
      } else {
         // Otherwise read the isOrdered and isUnique attributes
         Boolean isOrdered = XmiUtil.readBoolean(ownerXml, "isOrdered", (Boolean) null);
         Boolean isUnique = XmiUtil.readBoolean(ownerXml, "isUnique", (Boolean) null);

         // In the attribute form a detail is created only if the element defines a
         // multiplicityDetail property at all, which the extension form does not check. Each flag
         // is set only when its attribute is present, so isOrdered alone leaves uniqueness as it
         // was.
         if (isOrdered != null || isUnique != null) {
            if (elem.getModelPropertyByName("multiplicityDetail") != null) {
               ModelElement3 multiDetail = elem.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
               if (multiDetail == null) {
                  multiDetail = context.getProject().getModelRepository().createModelElement("Multiplicity");
                  context.markDirty(multiDetail);
                  elem.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", multiDetail);
               }
               if (multiDetail instanceof Multiplicity) {
                  Multiplicity ssd = (Multiplicity) multiDetail;
                  if (isOrdered != null) {
                     ssd.setOrdered(isOrdered.booleanValue());
                  }
                  if (isUnique != null) {
                     ssd.setUnique(isUnique.booleanValue());
                  }
               }
            }
         }
      }
   }

   // Navigability
   public static boolean exportNavigable(ModelElement3 elem, XmlElement ownerNode) {
      // The int coding is 0 for navigable, which writes isNavigable="true"; 2 for non-navigable,
      // which writes "false"; and 1, which writes nothing. Any other value also writes nothing.
      // Every value except 0 returns false.
      int navigable = elem.getModelPropertyAsInt("navigable");
      boolean isNavigable = false;
      switch (navigable) {
         case 0:
            isNavigable = true;
            ownerNode.setBooleanAttribute("isNavigable", isNavigable);
            break;
         case 1:
            isNavigable = false;
            break;
         case 2:
            isNavigable = false;
            ownerNode.setBooleanAttribute("isNavigable", isNavigable);
            break;
      }
      return isNavigable;
   }

   /**
    * Inverse of exportNavigable: true becomes 0 and false becomes 2. Because code 1 writes no
    * attribute, it round-trips to 1 outside profile imports.
    */
   public static int importNavigable(XmlElement ownerXml, ModelElement3 elem, DiagramContext context) {
      Boolean navigable = XmiUtil.readBoolean(ownerXml, "isNavigable", (Boolean) null);
      int newNavigable;
      if (navigable != null) {
         if (navigable.booleanValue()) {
            newNavigable = 0;
         } else {
            newNavigable = 2;
         }
      } else {
         // No attribute: navigable (0) for profile imports, otherwise 1, which is not written on export
         newNavigable = (context.getBindings() instanceof ProfileImporter) ? 0 : 1;
      }
      elem.setModelPropertyAsInt("navigable", newNavigable);
      return newNavigable;
   }

   // Aggregation
   public static String exportAggregation(ModelElement3 elem, XmlElement ownerNode) {
      // The "aggregationKind" selection is preferred, and "aggregation" is used only when it is
      // null. The model labels None, Aggregation and Composited map to the XMI literals none,
      // shared and composite. The XMI literal is what gets returned; any other label writes
      // nothing and returns null.
      String aggregation = elem.getModelPropertyAsStringSelection("aggregationKind");
      if (aggregation == null)
         aggregation = elem.getModelPropertyAsStringSelection("aggregation");

      if (aggregation != null) {
         if ("None".equals(aggregation)) {
            aggregation = "none";
            ownerNode.setAttribute("aggregation", aggregation);
         } else if ("Aggregation".equals(aggregation)) {
            aggregation = "shared";
            ownerNode.setAttribute("aggregation", aggregation);
         } else if ("Composited".equals(aggregation)) {
            aggregation = "composite";
            ownerNode.setAttribute("aggregation", aggregation);
         } else {
            aggregation = null;
         }
      }
      return aggregation;
   }

   /**
    * For int-coded aggregation: 1 gives "shared", 2 gives "composite", and anything else,
    * including 0 and negative values, gives "none". Unlike exportAggregation, the attribute is
    * always written.
    */
   public static String writeAggregation(int aggregation, XmlElement ownerNode) {
      String writtenAggregation = null;
      switch (aggregation) {
         case 1:
            writtenAggregation = "shared";
            break;
         case 2:
            writtenAggregation = "composite";
            break;
         default:
            writtenAggregation = "none";
            break;
      }
      ownerNode.setAttribute("aggregation", writtenAggregation);
      return writtenAggregation;
   }

   public static String importAggregation(final XmlElement ownerXml, ModelElement3 elem, DiagramContext context) {
      String aggregation = null;
      // propDef comes from "aggregationKind" when the element defines it and otherwise from
      // "aggregation". It is used only to choose between the string and the int form of storage.
      ModelProperty propDef = elem.getModelPropertyByName("aggregationKind");
      if (propDef == null)
         propDef = elem.getModelPropertyByName("aggregation");

      // Both "aggregate" and "shared" are accepted for shared aggregation. A StringProperty
      // property receives the model label, and an AttributeModel property receives 0, 1 or 2. Any
      // other property only has the mapped label returned.
      aggregation = XmiUtil.readString(ownerXml, "aggregation", null, context);
      // The StringProperty branch always writes "aggregationKind" and the AttributeModel branch
      // always writes "aggregation", whichever name propDef came from. The value returned is the
      // model label (None, Aggregation or Composited), the opposite direction to what
      // exportAggregation returns.
      if (aggregation != null) {
         if ("none".equals(aggregation)) {
            aggregation = "None";
            if (propDef instanceof StringProperty)
               elem.setModelPropertyAsStringSelection("aggregationKind", aggregation);
            else if (propDef instanceof AttributeModel)
               elem.setModelPropertyAsInt("aggregation", 0);
         } else if ("aggregate".equals(aggregation) || "shared".equals(aggregation)) {
            aggregation = "Aggregation";
            if (propDef instanceof StringProperty)
               elem.setModelPropertyAsStringSelection("aggregationKind", aggregation);
            else if (propDef instanceof AttributeModel)
               elem.setModelPropertyAsInt("aggregation", 1);
         } else if ("composite".equals(aggregation)) {
            aggregation = "Composited";
            if (propDef instanceof StringProperty)
               elem.setModelPropertyAsStringSelection("aggregationKind", aggregation);
            else if (propDef instanceof AttributeModel)
               elem.setModelPropertyAsInt("aggregation", 2);
         } else
            aggregation = null;
      }

      return aggregation;
   }

   /**
    * The attribute is always written, true or false. nomFrom names the model property and nomTo
    * the XML attribute.
    */
   public static void exportBoolean(ModelElement3 elem, XmlElement ownerNode, String nomFrom, String nomTo) {
      ownerNode.setBooleanAttribute(nomTo, elem.getModelPropertyAsBoolean(nomFrom));
   }

   /**
    * The current value is the default, so a missing attribute changes nothing. The property is
    * written only when the value differs, and in that case !oldValue equals newValue.
    */
   public static void importBoolean(XmlElement ownerXml, ModelElement3 elem, String nomFileFrom, String nomFrom) {
      boolean oldValue = elem.getModelPropertyAsBoolean(nomFrom);
      boolean newValue = XmiUtil.readBoolean(ownerXml, nomFileFrom, Boolean.valueOf(oldValue)).booleanValue();
      if (oldValue != newValue) {
         elem.setModelPropertyAsBoolean(nomFrom, !oldValue);
      }
   }

   // Helpers for finding ModelClasses

   public static ModelElement3 getPrineVio(ModelElement3 elem, String metamodelType) {
      // The null context means a detail created here would not be marked dirty.
      // exportChangeability passes a null type, so for that caller this is only a lookup.
      return getOrCreateDetail(elem, "prineVio", metamodelType, null);
   }

   public static ModelElement3 getOrCreatePrineVio(ModelElement3 elem, String metamodelType, DiagramContext context) {
      // Passing the context means a detail created here is marked dirty.
      return getOrCreateDetail(elem, "prineVio", metamodelType, context);
   }

   public static ModelElement3 getOrCreateDetail(ModelElement3 elem, String metamodelAttr, String metamodelType, DiagramContext context) {
      // An existing detail is returned as it is, whatever its type. A new one is created only when
      // none exists and metamodelType is non-null, and it comes from the element's own repository
      // before being attached under metamodelAttr. The result is null when nothing exists and no
      // type is given.
      ModelElement3 detail = elem.getModelPropertyAsCompositeMetaModelElement(metamodelAttr);
      if (detail == null && metamodelType != null) {
         detail = elem.getModelRepository().createModelElement(metamodelType);
         if (context != null)
            context.markDirty(detail);
         elem.setModelPropertyAsCompositeMetaModelElement(metamodelAttr, detail);
      }
      return detail;
   }

   public static void exportElementCollection(ModelElement3 elem, String metamodelAttr, XmlElement ownerNode, String elemNom, ExportContext exportContext, ModelElementExporter writer) {
      // A null collection writes nothing, but an empty one still writes the elemNom container.
      // Elements the exporter accepts become owned children named by the writer's view type. The
      // rest are passed to exportLinkedElement under the container. The collection's array order
      // is kept.
      ModelElementCollection collection = elem.getModelPropertyAsCompositeMetaModelElementCollection(metamodelAttr);
      if (collection != null) {
         XmlElement collectionNode = ownerNode.addChild(elemNom);
         ModelElement3[] nomElements = collection.toMetaModelElementArray();
         int sz = nomElements == null ? 0 : nomElements.length;
         XmiExporter exporter = exportContext.getExporter();
         for (int i = 0; i < sz; ++i) {
            if (exporter.acceptsModelType(nomElements[i])) {
               XmlElement nomNode = collectionNode.addChild(exporter.getWriter().getViewType(nomElements[i]));
               writer.exportOwnedElement(nomElements[i], nomNode, exportContext);
            } else {
               writer.exportLinkedElement(nomElements[i], collectionNode, exportContext);

            }
         }
      }
   }

   public static void exportElementRefs(ModelElement3 elem, String metamodelAttr, XmlElement ownerNode, String elemNom) {
      // Reads the non-composite (reference) collection and writes only ids, never the elements'
      // content.
      ModelElementCollection collection = elem.getModelPropertyAsMetaModelElementCollection(metamodelAttr);
      exportElementIds(collection, ownerNode, elemNom);
   }

   public static void exportElementIds(ModelElementCollection collection, XmlElement ownerNode, String elemNom) {
      // Each element becomes a "model" child carrying its id as "idref". As with owned elements, a
      // non-null but empty collection still adds the container node.
      if (collection != null) {
         XmlElement collectionNode = ownerNode.addChild(elemNom);
         ModelElement3[] nomElements = collection.toMetaModelElementArray();
         int sz = nomElements == null ? 0 : nomElements.length;
         for (int i = 0; i < sz; ++i) {
            XmlElement nomNode = collectionNode.addChild("model");
            nomNode.setAttribute("idref", nomElements[i].getId());
         }
      }
   }

   public static void exportEnumInt(ModelElement3 elem, String metamodelAttr, XmlElement ownerNode, String elemNom, int[] values, String[] labels) {
      // Reads the int property and writes it through exportEnumValue's label lookup.
      int int_value = elem.getModelPropertyAsInt(metamodelAttr);
      exportEnumValue(elem, int_value, ownerNode, elemNom, values, labels);
   }

   public static void exportEnumValue(ModelElement3 elem, int int_value, XmlElement ownerNode, String elemNom, int[] values, String[] labels) {
      // values and labels are parallel arrays, so labels needs an entry for every index of values
      // that can match. The first match wins. For example, with values {0, 1} and labels {"a",
      // "b"}, 1 writes "b", and an unmatched 7 writes "7".
      String nomValue = null;
      int sz = values.length;
      for (int i = 0; nomValue == null && i < sz; ++i) {
         if (int_value == values[i])
            nomValue = labels[i];
      }
      if (nomValue == null)
         nomValue = String.valueOf(int_value);

      XmlElement valueNode = ownerNode.addChild(elemNom);
      valueNode.setAttribute("value", nomValue);
   }

   //Import helpers

   public static void importOwnedMembers(ModelElement3 elem, String metamodelAttr, XmlElement ownerXml, String elemNom, DiagramContext context) {
      // Only the first elemNom child is read. Candidates from the three sources are parsed one by
      // one by the repository's createCore against the target property. Each result is added to
      // the composite collection unless it is already there or shares its id with another
      // instance. The collection is created and attached only when at least one candidate node
      // exists.
      final XmlElement listNode = ownerXml.getChild(elemNom, 0);
      if (listNode != null) {
         // Members are gathered in this order: ownedMember, then packagedElement, then the
         // jaltatorModel children from the extension.
         final Collection ownedMembers = new ArrayList(); // collects every member node

         Iterator elementIter = listNode.getChildren("ownedMember");
         while (elementIter.hasNext()) {
            ownedMembers.add(elementIter.next());
         }

         elementIter = listNode.getChildren("packagedElement");
         while (elementIter.hasNext()) {
            ownedMembers.add(elementIter.next());
         }

         // child models stored in the extension
         XmlElement extension = XmiUtil.getExtension(listNode);
         if (extension != null) {
            XmlElement jaltatorChildModels = extension.getChild("jaltatorChildModels", 0);
            if (jaltatorChildModels != null) {
               elementIter = jaltatorChildModels.getChildren("jaltatorModel");
               while (elementIter.hasNext()) {
                  ownedMembers.add(elementIter.next());
               }
            }
         }

         elementIter = ownedMembers.iterator();
         final Iterator membersIter = elementIter;
         if (membersIter != null && membersIter.hasNext()) {
            // The property definition is passed to createCore so the parser knows which property
            // the new elements are created for.
            ModelProperty propDef = elem.getModelPropertyByName(metamodelAttr);
            ModelElementCollection nomMembers = elem.getModelPropertyAsCompositeMetaModelElementCollection(metamodelAttr);
            if (nomMembers == null) {
               nomMembers = new ModelElementList();
               elem.setModelPropertyAsCompositeMetaModelElementCollection(metamodelAttr, nomMembers);
            }
            while (membersIter.hasNext()) {
               Object tmp = membersIter.next();
               ElementBuilder parserInfo = context.getRepository().createCore((XmlElement) tmp, null, propDef, context);
               // A null builder, or one without an element, is skipped without any error.
               if (parserInfo != null) {
                  if (parserInfo.getElement() != null) {
                     boolean implicitParentUpdate = false;
                     // For example, if the collection already holds an element with id "A" and
                     // parsing returns a different object also with id "A", the new object is not
                     // added and the existing one stays.
                     if (nomMembers.containsMetaModelElement(parserInfo.getElement())) {
                        continue;
                     } else {
                        // skip an element whose id is already held by another instance in the collection
                        ModelElement3[] ele = nomMembers.toMetaModelElementArray();
                        int sz = ele == null ? 0 : ele.length;
                        for (int i = 0; !implicitParentUpdate && i < sz; ++i) {
                           if (ele[i].getId().equals(parserInfo.getElement().getId())) {
                              if (ele[i] != parserInfo.getElement()) {
                                 implicitParentUpdate = true;
                              }
                           }
                        }
                        if (implicitParentUpdate) {
                           continue;
                        }
                        nomMembers.addMetaModelElement(parserInfo.getElement());
                     }
                  }
               }
            }
         }
      }
   }

   public static void importReferencedMembers(ModelElement3 elem, String metamodelAttr, XmlElement ownerXml, String elemNom, DiagramContext context) {
      // Unlike the owned import, only one tag name is read: packagedElement children are used only
      // when there are no ownedMember children. Each "idref" is resolved through
      // context.findModel, and references that are missing or cannot be resolved are dropped
      // without any error. The target is the non-composite collection, created only when at least
      // one candidate node exists.
      final XmlElement listNode = ownerXml.getChild(elemNom, 0);
      if (listNode != null) {
         Iterator elementIter = listNode.getChildren("ownedMember");
         // Search through both tag names
         if (elementIter == null || !elementIter.hasNext())
            elementIter = listNode.getChildren("packagedElement");

         final Iterator membersIter = elementIter;
         if (membersIter != null && membersIter.hasNext()) {
            ModelElementCollection nomMembers = elem.getModelPropertyAsMetaModelElementCollection(metamodelAttr);
            if (nomMembers == null) {
               nomMembers = new ModelElementList();
               elem.setModelPropertyAsMetaModelElementCollection(metamodelAttr, nomMembers);
            }
            while (membersIter.hasNext()) {
               XmlElement ownedMemberXml = (XmlElement) membersIter.next();
               String ownedMemberRef = ownedMemberXml.getAttribute("idref", (String) null);
               if (ownedMemberRef != null) {
                  ModelElement3 ownedMember = context.findModel(ownedMemberRef);
                  if (ownedMember != null)
                     nomMembers.addMetaModelElement(ownedMember);
               }
            }
         }
      }
   }

   public static void importEnumValue(ModelElement3 elem, String metamodelAttr, XmlElement ownerXml, String elemNom, String[] enumValues, int[] values) {
      // Reverse of exportEnumValue. A matching label gives its mapped value; otherwise the text is
      // parsed as an int; otherwise the current property value is kept and written back. For
      // example, with enumValues {"a", "b"} and values {0, 1}, "b" gives 1, "7" gives 7 and "x"
      // keeps the current value. -1 also serves as the not-found marker during the search.
      XmlElement aModifierXml = ownerXml.getChild(elemNom, 0);
      if (aModifierXml != null) {
         String int_value = aModifierXml.getAttribute("value", (String) null);
         if (int_value != null) {
            int id = -1;
            int sz = enumValues.length;
            for (int i = 0; id == -1 && i < sz; ++i) {
               if (int_value.equals(enumValues[i]))
                  id = values[i];
            }
            if (id == -1) { // not a known label: try a numeric value, else keep the current one
               try {
                  id = Integer.parseInt(int_value);
               } catch (Exception e) {
                  id = elem.getModelPropertyAsInt(metamodelAttr);
               }
            }
            elem.setModelPropertyAsInt(metamodelAttr, id);
         }
      }
   }

   public static void exportUseCaseDescriptions(ModelElement3 element, XmlElement ownerNode) {
      // Nothing is written unless there is a primary description or a non-empty list of
      // alternatives. The primary is written first, followed by the alternatives in order, because
      // the import treats the first description it manages to import as the primary.
      ModelElement3 primaryDescription = element.getModelPropertyAsCompositeMetaModelElement("UseCaseDescription");
      ModelElementCollection alternativeDescriptions = element.getModelPropertyAsCompositeMetaModelElementCollection("alternativeUseCaseDescriptions");
      if (primaryDescription != null || (alternativeDescriptions != null && alternativeDescriptions.metaModelElementCount() > 0)) {
         XmlElement extNode = XmiPropertyWriter.getOrCreateExtension(ownerNode);
         XmlElement descContainer = extNode.addChild("useCaseDescriptions");
         if (primaryDescription != null) {
            exportUseCaseDescription(primaryDescription, descContainer);
         }
         if (alternativeDescriptions != null) {
            ModelElement3[] fooElements = alternativeDescriptions.toMetaModelElementArray();
            int sz = fooElements == null ? 0 : fooElements.length;
            for (int i = 0; i < sz; i++) {
               exportUseCaseDescription(fooElements[i], descContainer);
            }
         }
      }
   }

   private static void exportUseCaseDescription(ModelElement3 description, XmlElement descContainer) {
      // The "id" attribute is what importUseCaseDescription matches against existing descriptions.
      // The width and height attributes use shorter names than the model properties (nameWidth for
      // descNameColumnWidth, and so on), and the import reads exactly these names.
      XmlElement descNode = descContainer.addChild("useCaseDescription");
      descNode.setAttribute("id", description.getId());
      exportName(description, descNode);

      descNode.setIntAttribute("nameWidth", description.getModelPropertyAsInt("descNameColumnWidth"));
      descNode.setIntAttribute("valueWidth", description.getModelPropertyAsInt("descValueColumnWidth"));
      descNode.setIntAttribute("rowHeight", description.getModelPropertyAsInt("scheduleRowHeight"));

      descNode.setAttribute("templateName", description.getModelPropertyAsString("templateName"));
      descNode.setAttribute("sequenceDiagram", description.getModelPropertyAsString("sequenceDiagramId"));

      exportUseCaseItems(description, descNode);
      exportFlowContainers(description, descNode);
   }

   private static void exportUseCaseItems(ModelElement3 description, XmlElement descNode) {
      // Only children of type UseCaseDescriptionItem are written, and the "items" container is
      // added only when there is at least one.
      ModelElement3[] items = description.toChildrenArray("UseCaseDescriptionItem");
      int sz = items == null ? 0 : items.length;
      if (sz > 0) {
         XmlElement itemContainer = descNode.addChild("items");
         for (int i = 0; i < sz; i++) {
            ModelElement3 item = items[i];
            XmlElement itemNode = itemContainer.addChild("item");
            itemNode.setAttribute("id", item.getId());
            exportName(item, itemNode);
            itemNode.setAttribute("value", item.getModelPropertyAsString("value"));
            itemNode.setIntAttribute("sequenceNumber", item.getModelPropertyAsInt("sequenceNumber"));
            itemNode.setIntAttribute("rowHeight", item.getModelPropertyAsInt("rowHeight"));
            exportBoolean(item, itemNode, "allowRename", "allowRename");
         }
      }
   }

   private static void exportFlowContainers(ModelElement3 description, XmlElement descNode) {
      // Each container is written with its own flow items nested inside it; the wrapper is added
      // only when there is at least one container.
      ModelElement3[] containers = description.toChildrenArray("FlowOfEventItemContainer");
      int sz = containers == null ? 0 : containers.length;
      if (sz > 0) {
         XmlElement containerNode = descNode.addChild("flowOfEventContainers");
         for (int i = 0; i < sz; i++) {
            ModelElement3 container = containers[i];
            XmlElement entryNode = containerNode.addChild("flowOfEventContainer");
            entryNode.setAttribute("id", container.getId());
            exportName(container, entryNode);
            entryNode.setIntAttribute("sequenceNumber", container.getModelPropertyAsInt("sequenceNumber"));
            entryNode.setAttribute("inputHeader", container.getModelPropertyAsString("inputHeader"));
            entryNode.setIntAttribute("inputWidth", container.getModelPropertyAsInt("inputWidth"));
            entryNode.setAttribute("responseHeader", container.getModelPropertyAsString("responseHeader"));
            entryNode.setIntAttribute("respondWidth", container.getModelPropertyAsInt("respondWidth"));
            exportFlowItems(container, entryNode);
         }
      }
   }

   private static void exportFlowItems(ModelElement3 container, XmlElement containerNode) {
      // No name is written for flow items, and importFlowItems correspondingly does not call
      // importName.
      ModelElement3[] items = container.toChildrenArray("FlowOfEventItem");
      int sz = items == null ? 0 : items.length;
      if (sz > 0) {
         XmlElement eventsNode = containerNode.addChild("flowOfEvents");
         for (int i = 0; i < sz; i++) {
            ModelElement3 item = items[i];
            XmlElement itemNode = eventsNode.addChild("flowOfEvent");
            itemNode.setAttribute("id", item.getId());
            itemNode.setIntAttribute("sequenceNumber", item.getModelPropertyAsInt("sequenceNumber"));
            itemNode.setIntAttribute("eventType", item.getModelPropertyAsInt("eventType"));
            itemNode.setAttribute("value", item.getModelPropertyAsString("value"));
         }
      }
   }

   public static void importUseCaseDescriptions(XmlElement ownerXml, UseCase3 useCase, DiagramContext context) {
      // The extension is looked up as a direct child named "xmi:Extension", not through
      // XmiUtil.getExtension as elsewhere in this class.
      XmlElement extNode = ownerXml.getChild("xmi:Extension", 0);
      if (extNode != null) {
         XmlElement descContainer = extNode.getChild("useCaseDescriptions", 0);
         if (descContainer != null) {
            Iterator it = descContainer.getChildren("useCaseDescription");
            boolean isMainDescription = true;
            while (it.hasNext()) {
               // The first description that imports as non-null becomes the primary through
               // setUseCaseDescription. Every later one is appended to the alternatives. The
               // property name passed along decides which property a newly created description is
               // attached to.
               if (isMainDescription) {
                  UseCaseDescription2 description = importUseCaseDescription((XmlElement) it.next(), context, useCase, "UseCaseDescription");
                  if (description != null) {
                     useCase.setUseCaseDescription(description);
                     isMainDescription = false;
                  }
               } else {
                  UseCaseDescription2 description = importUseCaseDescription((XmlElement) it.next(), context, useCase, "alternativeUseCaseDescriptions");
                  if (description != null)
                     useCase.getAlternativeUseCaseDescriptions().addMetaModelElement(description);
               }
            }
         }
      }
   }

   private static UseCaseDescription2 importUseCaseDescription(XmlElement ownerXml, DiagramContext context, UseCase3 useCase, String altDescAttr) {
      UseCaseDescription2 description = null;
      String id = ownerXml.getAttribute("id", (String) null);
      // An existing description with the same id is reused, checking the primary first and then
      // the alternatives, so re-importing updates it rather than adding a copy. A new one is
      // created only when no id matches.
      if (useCase.getUseCaseDescription() != null && useCase.getUseCaseDescription().getId().equals(id)) {
         description = useCase.getUseCaseDescription();
      } else {
         UseCaseDescription2[] descriptions = useCase.toAlternativeDescriptionArray();
         int alts = descriptions == null ? 0 : descriptions.length;
         for (int j = 0; j < alts; ++j) {
            if (descriptions[j].getId().equals(id)) {
               description = descriptions[j];
               break;
            }
         }
      }
      if (description == null) {
         // The new description is created with the type "UseCaseDescriptionItemContainer" and
         // named from readAnchorName, under the property named by altDescAttr.
         description = (UseCaseDescription2) ElementBuilder.createModel(new ElementRef(id), "UseCaseDescriptionItemContainer", readAnchorName(ownerXml, context), context,
               null, useCase.getModelPropertyByName(altDescAttr), null);
      }
      // After creation the "name" attribute is applied through renameElement. Every field below is
      // then overwritten from the XML, whether the description was reused or new.
      importName(ownerXml, description, context);
      description.setModelPropertyAsInt("descNameColumnWidth", ownerXml.getIntAttribute("nameWidth"));
      description.setModelPropertyAsInt("descValueColumnWidth", ownerXml.getIntAttribute("valueWidth"));
      description.setModelPropertyAsInt("scheduleRowHeight", ownerXml.getIntAttribute("rowHeight"));
      description.setModelPropertyAsString("templateName", ownerXml.getStringAttribute("templateName"));
      description.setModelPropertyAsString("sequenceDiagramId", ownerXml.getStringAttribute("sequenceDiagram"));
      importUseCaseItems(ownerXml, description, context);
      importFlowContainers(ownerXml, description, context);
      return description;
   }

   private static void importUseCaseItems(XmlElement descXml, ModelElement3 description, DiagramContext context) {
      // Each "item" child is created as a child of the description, with no property definition,
      // and then has its name, value, sequence number and row height set from the attributes that
      // exportUseCaseItems writes.
      XmlElement itemContainer = descXml.getChild("items", 0);
      if (itemContainer != null) {
         Iterator it = itemContainer.getChildren("item");
         if (it != null) {
            while (it.hasNext()) {
               XmlElement itemXml = (XmlElement) it.next();
               ModelElement3 item = ElementBuilder.createModel(new ElementRef(itemXml.getStringAttribute("id")), "UseCaseDescriptionItem", readAnchorName(itemXml, context), context, description,
                     null, null);
               importName(itemXml, item, context);
               item.setModelPropertyAsString("value", itemXml.getStringAttribute("value"));
               item.setModelPropertyAsInt("sequenceNumber", itemXml.getIntAttribute("sequenceNumber"));
               item.setModelPropertyAsInt("rowHeight", itemXml.getIntAttribute("rowHeight"));
               // isAttributeTrue gives true only when the attribute reads as true, so a missing
               // allowRename imports as false.
               item.setModelPropertyAsBoolean("allowRename", itemXml.isAttributeTrue("allowRename"));
            }
         }
      }
   }

   private static void importFlowContainers(XmlElement descXml, ModelElement3 description, DiagramContext context) {
      // Each container is created under the description, filled from the same attribute names that
      // exportFlowContainers writes, and then has its flow items imported beneath it.
      XmlElement containerContainer = descXml.getChild("flowOfEventContainers", 0);
      if (containerContainer != null) {
         Iterator it = containerContainer.getChildren("flowOfEventContainer");
         if (it != null) {
            while (it.hasNext()) {
               XmlElement containerXml = (XmlElement) it.next();
               ModelElement3 container = ElementBuilder.createModel(new ElementRef(containerXml.getStringAttribute("id")), "FlowOfEventItemContainer", readAnchorName(containerXml, context),
                     context, description, null, null);
               importName(containerXml, container, context);
               container.setModelPropertyAsInt("sequenceNumber", containerXml.getIntAttribute("sequenceNumber"));
               container.setModelPropertyAsString("inputHeader", containerXml.getStringAttribute("inputHeader"));
               container.setModelPropertyAsInt("inputWidth", containerXml.getIntAttribute("inputWidth"));
               container.setModelPropertyAsString("responseHeader", containerXml.getStringAttribute("responseHeader"));
               container.setModelPropertyAsInt("respondWidth", containerXml.getIntAttribute("respondWidth"));
               importFlowItems(containerXml, container, context);
            }
         }
      }

   }

   private static void importFlowItems(XmlElement containerXml, ModelElement3 container, DiagramContext context) {
      // Flow items are created under their container and get only sequence number, event type and
      // value; their name comes from readAnchorName at creation, with no later rename.
      XmlElement itemContainer = containerXml.getChild("flowOfEvents", 0);
      if (itemContainer != null) {
         Iterator it = itemContainer.getChildren("flowOfEvent");
         if (it != null) {
            while (it.hasNext()) {
               XmlElement itemXml = (XmlElement) it.next();
               ModelElement3 item = ElementBuilder.createModel(new ElementRef(itemXml.getStringAttribute("id")), "FlowOfEventItem", readAnchorName(itemXml, context), context,
                     container, null, null);
               item.setModelPropertyAsInt("sequenceNumber", itemXml.getIntAttribute("sequenceNumber"));
               item.setModelPropertyAsInt("eventType", itemXml.getIntAttribute("eventType"));
               item.setModelPropertyAsString("value", itemXml.getStringAttribute("value"));
            }
         }
      }
   }
}
