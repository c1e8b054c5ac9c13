/*
 * Reads UML XMI elements into model elements through static helpers: each import method takes an
 * XmlElement, reads an attribute or a fixed child path, maps the XMI text onto the model's own
 * values and writes the result as a named property of a ModelElement3, often returning the mapped
 * text or null when nothing was written. Multiplicity and changeability import may create helper
 * detail elements, which are registered with the DiagramContext when one is given. Use-case import
 * walks a fixed nested tree under XMI.extension (descriptions, their items, flow-of-event
 * containers and their events) and creates each node through ElementBuilder with its parent as
 * owner. The collection helpers fill composite or reference collections from child elements,
 * resolving ids through the repository or the context.
 */
package app.xmi.usecase;

import java.util.Iterator;

import app.export.ModelElementExporter;
import app2.model.SequenceAware;
import app.model.AttributeModel;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.Multiplicity;
import app.model.ModelElementReader;
import uml.model.StringProperty;
import app.model.UseCaseDescription2;
import app.model.UseCase3;
import app.comment.CommentHelper;
import xmi.tags.UmlModelTags;
import app.diagram12.DiagramContext;
import app.diagram12.ElementBuilder;
import v.fkconstraint.XmiContentLocator;
import app.xml.XmlElement;
import app.melvobex.XmiFormatUtils;
import model.typeref.TypeReferenceHelper;
import app.uml.diagram.ElementRef;

/**
 * Holds only static helpers; they keep no state between calls, so each result depends only on the
 * XML element passed and the current properties of the model element.
 */
public class UseCaseXmiReader
implements ModelElementExporter, SequenceAware, ModelElementReader, UmlModelTags
{
   /**
    * Applies the "name" attribute through CommentHelper when present and returns it; when the
    * attribute is missing the element's name is left as it was and null is returned.
    */
   public static String importName(
      XmlElement e,
      ModelElement3 p,
      DiagramContext context)
   {
      String name = e.getAttribute("name", (String)null);
      if ( name != null )
      {
         CommentHelper.applyName(p, name);
      }
      return ( name );
   }

   /** The element's XMI id (xmi.id), or null. */
   public static String readId(
      XmlElement e)
   {
      return e.getAttribute("xmi.id", (String)null);
   }

   /** The name and visibility of an element, as the association importers read them first. */
   public static void readBaseProperties(
      XmlElement e,
      ModelElement3 p,
      DiagramContext context)
   {
      // Name is applied first, then visibility; an unknown visibility value leaves the visibility
      // property untouched.
      importName(e, p, context);
      importVisibility(e, p);
   }

   /** importMultiplicity under the name the association importers call. */
   public static void readMultiplicities(
      XmlElement e,
      ModelElement3 p,
      String[] multiplicityPropNames,
      DiagramContext context)
   {
      importMultiplicity(e, p, multiplicityPropNames, context);
   }

   /**
    * Single-name form of importMultiplicity; a null propName means only the "multiplicity"
    * attribute and the extension part are read.
    */
   public static void readMultiplicity(
      XmlElement e,
      ModelElement3 p,
      String propName,
      DiagramContext context)
   {
      importMultiplicityOf(e, p, propName, context);
   }

   /**
    * The end's documentation from its "documentation" tagged value (UML:ModelElement.taggedValue),
    * which the association importers read with the end, as they build ends themselves.
    */
   public static void readDescription(
      XmlElement e,
      ModelElement3 p)
   {
      // Only the first taggedValue container is examined; with none present the documentation is
      // left unchanged.
      XmlElement values = e.getChild("UML:ModelElement.taggedValue", 0);
      if ( values == null )
      {
         return;
      }
      for ( Iterator<XmlElement> it = values.getChildrenNamed("UML:TaggedValue"); it.hasNext(); )
      {
         XmlElement value = it.next();
         // The first tagged value whose tag is "documentation" wins and later ones are ignored; a
         // missing "value" attribute writes empty documentation.
         if ( "documentation".equals(value.getAttribute("tag", (String)null)) )
         {
            CommentHelper.setPlainDocumentation(p, p.getModelPropertyByName("documentation"),
               value.getAttribute("value", ""));
            return;
         }
      }
   }

   /** The end's part in its association: its aggregation and its owner scope. */
   public static void readRole(
      XmlElement e,
      ModelElement3 p)
   {
      importAggregation(e, p);
      importOwnerScope(e, p);
   }

   /**
    * The properties the end redefines: the ids of its "redefinedProperty" attribute, separated by
    * spaces as XMI writes references, that name elements of the end's repository.
    */
   public static void readRedefinedProperties(
      XmlElement e,
      ModelElement3 p)
   {
      String ids = e.getAttribute("redefinedProperty", (String)null);
      // Only AssociationEnd2 ends keep redefined properties, so other element kinds return here
      // without reading the ids.
      if ( ids == null || !(p instanceof app.model.AssociationEnd2) )
      {
         return;
      }
      // Splitting on runs of whitespace after trimming means " a1  b2 " yields the two ids "a1"
      // and "b2".
      for ( String id : ids.trim().split("\\s+") )
      {
         ModelElement3 redefined = p.getModelRepository().getModelElementById(id);
         // Ids that the repository cannot resolve are skipped, so only ends that already exist are
         // linked.
         if ( redefined != null )
         {
            ((app.model.AssociationEnd2)p).getRedefinedProperties(true).addMetaModelElement(redefined);
         }
      }
   }

   /**
    * Unlike importName, this only reads the attribute and never touches a model element; the
    * builders use it to name new elements.
    */
   public static String readName(
      XmlElement e)
   {
      String name = e.getAttribute("name", (String)null);

      return ( name );
   }

   public static String importVisibility(
      XmlElement e,
      ModelElement3 p)
   {
      // Only the four known visibility texts are written, as a string selection; any other value,
      // for example "implementation", returns null and leaves the property unchanged.
      String viz = e.getAttribute("visibility", (String)null);
      if ( viz != null )
      {
         if ( "public".equals(viz) )
         {
            viz = "public";
            p.setModelPropertyAsStringSelection("visibility", viz);
         }
         else if ( "private".equals(viz) )
         {
            viz = "private";
            p.setModelPropertyAsStringSelection("visibility", viz);
         }
         else if ( "protected".equals(viz) )
         {
            viz = "protected";
            p.setModelPropertyAsStringSelection("visibility", viz);
         }
         else if ( "package".equals(viz) )
         {
            viz = "package";
            p.setModelPropertyAsStringSelection("visibility", viz);
         }
         else
         {
            viz = null;
         }
      }
      return ( viz );
   }

   public static String importOwnerScope(
      XmlElement e,
      ModelElement3 p)
   {
      // The XMI "ownerScope" attribute is stored under the model property "scope"; values other
      // than "instance" and "classifier" return null and write nothing.
      String scope = e.getAttribute("ownerScope", (String)null);
      if ( scope != null )
      {
         if ( "instance".equals(scope) )
         {
            scope = "instance";
            p.setModelPropertyAsStringSelection("scope", scope);
         }
         else if ( "classifier".equals(scope) )
         {
            scope = "classifier";
            p.setModelPropertyAsStringSelection("scope", scope);
         }
         else
         {
            scope = null;
         }
      }
      return ( scope );
   }
   
   public static String importDirection(
      XmlElement e,
      ModelElement3 p)
   {
      // Direction comes from the XMI "kind" attribute and, unlike visibility and scope, is written
      // as a plain string rather than a selection; unmatched kinds return null and write nothing.
      String dir = e.getAttribute("kind", (String)null);
      if ( dir != null )
      {
         if ( "inout".equals(dir) )
         {
            dir = "inout";
            p.setModelPropertyAsString("direction", dir);
         }
         else if ( "in".equals(dir) )
         {
            dir = "in";
            p.setModelPropertyAsString("direction", dir);
         }
         else if ( "out".equals(dir) )
         {
            dir = "out";
            p.setModelPropertyAsString("direction", dir);
         }
         else
         {
            dir = null;
         }
      }
      return ( dir );
   }

   public static void importChangeability(
      XmlElement e,
      ModelElement3 p,
      String changeabilityPropName,
      DiagramContext context)
   {
      // Only "frozen" and "none" change anything: they set "javaFinal" to true or false on the
      // detail element held under "prineVio"; any other changeability leaves it as it was.
      String changeability = e.getAttribute("changeability", (String)null);
      if ( changeability != null )
      {
         if ( "frozen".equals(changeability) )
         {
            // getPrineVio creates the detail, using changeabilityPropName as the meta-model
            // element name, when the section has none yet.
            getPrineVio(p, changeabilityPropName, context).
               setModelPropertyAsBoolean("javaFinal", true)
               ;
         }
         else if ( "none".equals(changeability) )
         {
            getPrineVio(p, changeabilityPropName, context).
               setModelPropertyAsBoolean("javaFinal", false);
         }
      }
   }

   public static void importMultiplicityOf(
      XmlElement e,
      ModelElement3 p,
      String propName,
      DiagramContext context)
   {
      // Wraps a single name into a one-element array so both entry points share
      // importMultiplicity.
      if ( propName != null )
      {
         importMultiplicity(e, p, new String[] {propName}, context);
      }
      else
      {
         importMultiplicity(e, p, (String[])null, context);
      }
   }

   public static void importMultiplicity(
      XmlElement e,
      ModelElement3 p,
      String[] multiplicityPropNames,
      DiagramContext context)
   {
      // 0..*
      // 1..*
      // *..1 (invalid)
      // 1..1
      // 1 
      // 0..1
      // 1..2

      String multi = e.getAttribute("multiplicity", (String)null);
      // The "multiplicity" attribute takes precedence; the nested range is searched only when that
      // attribute is absent.
      if ( multi == null )
      {
         if ( multiplicityPropNames != null &&
              multiplicityPropNames.length > 0 )
         {
            int count = multiplicityPropNames.length;
            for ( int i = 0; i < count; i++ )
            {
               // Each candidate property name is tried in order as the root of the path
               // name/UML:Multiplicity/UML:Multiplicity.range/UML:MultiplicityRange.
               XmlElement multi2 =
                  XmiContentLocator.findPath(
                     e, new String[] {multiplicityPropNames[i],
                        "UML:Multiplicity",
                        "UML:Multiplicity.range",
                        "UML:MultiplicityRange"
                     }
                  )
                  ;

               if ( multi2 != null )
               {
                  String lower = multi2.getAttribute("lower", (String)null);
                  String upper = multi2.getAttribute("upper", (String)null);

                  // Child text is used only when neither bound is given as an attribute, so one
                  // attribute bound suppresses both child texts.
                  if ( lower == null &&
                       upper == null )
                  {
                     lower = XmiFormatUtils.childText(multi2, "UML:MultiplicityRange.lower");
                     upper = XmiFormatUtils.childText(multi2, "UML:MultiplicityRange.upper");
                  }

                  if ( lower != null ||
                       upper != null )
                  {
                     // "-1" stands for an unbounded end and becomes "*"; for example lower "0" and
                     // upper "-1" yield "0..*".
                     if ( "-1".equals(lower) )
                     {
                        lower = "*";
                     }

                     if ( "-1".equals(upper) )
                     {
                        upper = "*";
                     }
                  }

                  if ( lower != null &&
                       upper != null )
                  {
                     // Equal bounds collapse to one number, so lower "1" and upper "1" give "1"
                     // rather than "1..1"; a single known bound is used on its own.
                     if ( lower.equals(upper) )
                     {
                        multi = lower;
                     }
                     else
                     {
                        multi = lower + ".." + upper;
                     }
                  }
                  else if ( lower != null )
                  {
                     multi = lower;
                  }
                  else if ( upper != null )
                  {
                     multi = upper;
                  }
                  // The search stops at the first path that exists, even if it held no bounds, so
                  // later property names are not tried.
                  break;
               }
            }
         }
      }

      if ( multi != null )
      {
         // The multiplicity text is stored as a string selection only when one was found;
         // otherwise the existing value is kept.
         p.setModelPropertyAsStringSelection("multiplicity", multi);
      }

      XmlElement ext = TypeReferenceHelper.getExtension(e);
      if ( ext != null )
      {
         // only when both unique and ordered are given
         if ( ext.hasChild("unique") &&
              ext.hasChild("ordered") )
         {
            // An existing "multiplicityDetail" is reused; a new "Multiplicity" is created from the
            // project's model root, registered with the context and attached only when none is
            // present.
            ModelElement3 hiddenMultiplicity = p.getModelPropertyAsCompositeMetaModelElement("multiplicityDetail");
            if ( hiddenMultiplicity == null )
            {
               hiddenMultiplicity = context.getProject().getModelRoot().
                  createModelElement("Multiplicity");
               context.register(hiddenMultiplicity);
               p.setModelPropertyAsCompositeMetaModelElement("multiplicityDetail", hiddenMultiplicity);
            }
            else if ( ! ( hiddenMultiplicity instanceof Multiplicity ) )
            {
               // A detail of another type is left alone and no flags are written to it.
               hiddenMultiplicity = null;
            }

            if ( hiddenMultiplicity instanceof Multiplicity )
            {
               Multiplicity m = (Multiplicity)hiddenMultiplicity;

               XmlElement unique = ext.getChild("unique", 0);
               if ( unique != null )
               {
                  // The current flag serves as the default, so a child without "xmi.value" keeps
                  // the existing uniqueness; ordering below follows the same rule.
                  m.setUnique(unique.getBooleanAttribute("xmi.value", m.isUnique()));
               }
               XmlElement ordered = ext.getChild("ordered", 0);
               if ( ordered != null )
               {
                  m.setOrdered(ordered.getBooleanAttribute("xmi.value", m.isOrdered()));
               }
            }
         }
      }
   }

   public static int importNavigable(
      XmlElement e,
      ModelElement3 p)
   {
      // The stored int follows three cases: isNavigable true gives 0, false gives 2, and a missing
      // attribute gives 1; the property is written in every case.
      int navigable = 0;
      if ( e.hasAttribute("isNavigable") )
      {
         if ( e.getBoolean("isNavigable") )
         {
            navigable = 0;
         }
         else
         {
            navigable = 2;
         }
      }
      else
      {
         navigable = 1;
      }

      p.setModelPropertyAsInt("navigable", navigable);

      return ( navigable );
   }

   public static String importAggregation(
      XmlElement e,
      ModelElement3 p)
   {
      // The property type decides the storage form: "aggregationKind" is preferred, with
      // "aggregation" as the fallback lookup.
      ModelProperty mp = p.getModelPropertyByName("aggregationKind");
      if ( mp == null )
      {
         mp = p.getModelPropertyByName("aggregation");
      }

      String aggregation = e.getAttribute("aggregation", (String)null);
      if ( aggregation != null )
      {
         // "aggregate" and "shared" both map to "Aggregation", "composite" to "Composited"; a
         // StringProperty receives that text, an AttributeModel receives 0, 1 or 2, and the mapped
         // text is returned either way.
         if ( "none".equals(aggregation) )
         {
            aggregation = "None";
            if ( mp instanceof StringProperty )
            {
               p.setModelPropertyAsStringSelection("aggregationKind", aggregation);
            }
            else if ( mp instanceof AttributeModel )
            {
               p.setModelPropertyAsInt("aggregation", 0);
            }
         }
         else if ( "aggregate".equals(aggregation) ||
                   "shared".equals(aggregation) )
         {
            aggregation = "Aggregation";
            if ( mp instanceof StringProperty )
            {
               p.setModelPropertyAsStringSelection("aggregationKind", aggregation);
            }
            else if ( mp instanceof AttributeModel )
            {
               p.setModelPropertyAsInt("aggregation", 1);
            }
         }
         else if ( "composite".equals(aggregation) )
         {
            aggregation = "Composited";
            if ( mp instanceof StringProperty )
            {
               p.setModelPropertyAsStringSelection("aggregationKind", aggregation);
            }
            else if ( mp instanceof AttributeModel )
            {
               p.setModelPropertyAsInt("aggregation", 2);
            }
         }
         else
         {
            // Unknown aggregation values return null and write nothing.
            aggregation = null;
         }
      }
      return ( aggregation );
   }

   public static String importTargetExpression(
      XmlElement e,
      ModelElement3 p)
   {
      String target = null;

      // The body of UML:Action.target/UML:ObjectSetExpression becomes the "target" string
      // property; without the target child, null is returned and nothing is written.
      XmlElement targetExpr = e.getChild("UML:Action.target", 0);
      if ( targetExpr != null )
      {
         XmlElement objSetExpr = targetExpr.getChild("UML:ObjectSetExpression", 0);
         target = objSetExpr.getAttribute("body", (String)null);
         if ( target != null )
         {
            p.setModelPropertyAsString("target", target);
         }
      }

      return ( target );
   }

   public static void syncBooleanFlag(
      XmlElement e,
      ModelElement3 p,
      String attName,
      String propName)
   {
      // The current flag serves as the attribute default, so a missing attribute leaves the flag
      // unchanged; a write happens only on a real change, for example false becoming true when the
      // attribute reads "true".
      boolean cur = p.getModelPropertyAsBoolean(propName);
      if ( cur != ( e.getBooleanAttribute(attName, cur) ) )
      {
         p.setModelPropertyAsBoolean(propName, !cur);
      }
   }

   // load Java detail based upon value 
   public static ModelElement3 getPrineVio(
      ModelElement3 section,
      String propName)
   {
      // This overload passes no context, so a newly created detail is not registered.
      return ( getOrCreateDetail(section, "prineVio", propName, null) );
   }

   public static ModelElement3 getPrineVio(
      ModelElement3 section,
      String propName,
      DiagramContext context)
   {
      return ( getOrCreateDetail(section, "prineVio", propName, context) );
   }

   /**
    * Returns the composite held under detailPropName; when absent, a new metaModelElementName
    * element is created in the section's repository, registered if a context is given, and
    * attached. With no element name, an absent detail yields null.
    */
   public static ModelElement3 getOrCreateDetail(
      ModelElement3 section,
      String detailPropName,
      String metaModelElementName,
      DiagramContext context)
   {
      ModelElement3 detail = section.
         getModelPropertyAsCompositeMetaModelElement(detailPropName);

      if ( detail == null &&
           metaModelElementName != null )
      {
         detail = section.getModelRepository().
            createElement(metaModelElementName);
         if ( context != null )
         {
            context.register(detail);
         }
         section.setModelPropertyAsCompositeMetaModelElement(detailPropName, detail);
      }

      return ( detail );
   }

   public static void importUseCases(
      XmlElement e,
      UseCase3 useCase,
      DiagramContext context)
   {
      XmlElement ext =  e.getChild("XMI.extension", 0);
      if ( ext != null )
      {
         XmlElement descs = ext.getChild("useCaseDescriptions", 0);
         if ( descs != null )
         {
            // hasMain stays true until a description has been imported, so the first non-null
            // description becomes the main one and every later one becomes an alternative.
            boolean hasMain = true;

            Iterator it = descs.getChildren("useCaseDescription");
            while ( it.hasNext() )
            {
               if ( hasMain )
               {
                  // The last argument names the use-case property the new description is created
                  // under: "UseCaseDescription" for the main slot,
                  // "alternativeUseCaseDescriptions" for the rest.
                  UseCaseDescription2 desc = importUseCaseDescription(((XmlElement)it.next()), context, useCase, "UseCaseDescription");
                  if ( desc != null )
                  {
                     hasMain = false;
                     useCase.setMainDescription(desc);
                  }
               }
               else
               {
                  UseCaseDescription2 desc = importUseCaseDescription(((XmlElement)it.next()), context, useCase, "alternativeUseCaseDescriptions");
                  if ( desc != null )
                  {
                     useCase.getAlternativeDescriptions().addMetaModelElement(desc);
                  }
               }
            }
         }
      }
   }

   private static UseCaseDescription2 importUseCaseDescription(
      XmlElement e,
      DiagramContext context,
      UseCase3 useCase,
      String descriptionPrefixName)
   {
      UseCaseDescription2 d = null;

      // The "id" attribute is matched against the main description first and then each
      // alternative, so a re-import updates an existing description instead of creating a second
      // one.
      String id = e.getAttribute("id", (String)null);

      // reuse the main description if the id matches
      if ( useCase.getMainDescription() != null &&
           useCase.getMainDescription().getId().equals(id) )
      {
         d = useCase.getMainDescription();
      }
      else
      {
         // otherwise look through all
         UseCaseDescription2[] array = useCase.toAlternativeDescriptionArray();
         // A null alternatives array is treated as empty.
         int count = ( array == null ) ? 0 : array.length;
         for ( int i = 0; i < count; i++ )
         {
            if ( array[i].getId().equals(id) )
            {
               d = array[i];
               break;
            }
         }
      }

      // create the desc if we can't find an id....
      if ( d == null )
      {
         // With no match, a "UseCaseDescriptionItemContainer" is built under the property named by
         // descriptionPrefixName, carrying the XML id and name.
         d = (UseCaseDescription2)ElementBuilder.createModel(
            new ElementRef(id),
            "UseCaseDescriptionItemContainer",
            readName(e),
            context,
            null,
            useCase.getModelPropertyByName(descriptionPrefixName),
            null);
      }

      // standard import
      importName(e, d, context);

      // other stuff
      d.setModelPropertyAsInt("descNameColumnWidth", e.getInt("nameWidth"));
      d.setModelPropertyAsInt("descValueColumnWidth", e.getInt("valueWidth"));
      // XML attribute names differ from property names here: "rowHeight" is stored as
      // "scheduleRowHeight" and "sequenceDiagram" as "sequenceDiagramId".
      d.setModelPropertyAsInt("scheduleRowHeight", e.getInt("rowHeight"));
      d.setModelPropertyAsString("templateName", e.getString("templateName"));
      d.setModelPropertyAsString("sequenceDiagramId", e.getString("sequenceDiagram"));


      // Items and flow-of-event containers are imported after the description's own properties,
      // each created with the description as owner.
      importUseCaseDescriptionItems(e, d, context);

      importFlowOfEventContainers(e, d, context);

      return ( d );
   }

   private static void importUseCaseDescriptionItems(
      XmlElement e,
      ModelElement3 desc,
      DiagramContext context)
   {
      XmlElement items = e.getChild("items", 0);
      if ( items != null )
      {
         // Each "item" child becomes a "UseCaseDescriptionItem" owned by the description; a
         // missing "items" child imports nothing.
         Iterator it = items.getChildren("item");
         if ( it != null )
         {
            while ( it.hasNext() )
            {
               XmlElement item = (XmlElement)it.next();

               // create
               ModelElement3 mme = ElementBuilder.createModel(
                  new ElementRef(item.getString("id")),
                  "UseCaseDescriptionItem",
                  readName(item),
                  context,
                  desc,
                  null,
                  null);

               // The name is applied again through importName after creation, so an item keeps its
               // name even if createModel reused an existing element.
               importName(item, mme, context);

               mme.setModelPropertyAsString("value", item.getString("value"));

               mme.setModelPropertyAsInt("sequenceNumber", item.getInt("sequenceNumber"));

               mme.setModelPropertyAsInt("rowHeight", item.getInt("rowHeight"));

               // "allowRename" is read as a boolean and stored per item alongside its value, order
               // and row height.
               mme.setModelPropertyAsBoolean("allowRename", item.getBoolean("allowRename"));
            }
         }
      }
   }

   private static void importFlowOfEventContainers(
      XmlElement e,
      ModelElement3 desc,
      DiagramContext context)
   {
      XmlElement containers = e.getChild("flowOfEventContainers", 0);
      if ( containers != null )
      {
         // Each container is filled with its header texts and widths and then with its own events,
         // so the nesting is description, then container, then event.
         Iterator it = containers.getChildren("flowOfEventContainer");
         if ( it != null )
         {
            while ( it.hasNext() )
            {
               XmlElement item = (XmlElement)it.next();

               // create
               ModelElement3 mme = ElementBuilder.createModel(
                  new ElementRef(item.getString("id")),
                  "FlowOfEventItemContainer",
                  readName(item),
                  context,
                  desc,
                  null,
                  null);

               importName(item, mme, context);

               mme.setModelPropertyAsInt("sequenceNumber", item.getInt("sequenceNumber"));

               mme.setModelPropertyAsString("inputHeader", item.getString("inputHeader"));
               mme.setModelPropertyAsInt("inputWidth", item.getInt("inputWidth"));

               mme.setModelPropertyAsString("responseHeader", item.getString("responseHeader"));
               // The XML attribute "respondWidth" is stored under the property of the same name,
               // next to "responseHeader".
               mme.setModelPropertyAsInt("respondWidth", item.getInt("respondWidth"));

               importFlowOfEvents(item, mme, context);
            }
         }
      }
   }

   private static void importFlowOfEvents(
      XmlElement e,
      ModelElement3 container,
      DiagramContext context)
   {
      XmlElement events = e.getChild("flowOfEvents", 0);
      if ( events != null )
      {
         // Events are created under their container and get their name only through createModel,
         // since importName is not called here.
         Iterator it = events.getChildren("flowOfEvent");
         if ( it != null )
         {
            while ( it.hasNext() )
            {
               XmlElement item = (XmlElement)it.next();

               // create
               ModelElement3 mme = ElementBuilder.createModel(
                  new ElementRef(item.getString("id")),
                  "FlowOfEventItem",
                  readName(item),
                  context,
                  container,
                  null,
                  null);

               mme.setModelPropertyAsInt("sequenceNumber", item.getInt("sequenceNumber"));

               // "eventType" is copied as a raw int from the XML.
               mme.setModelPropertyAsInt("eventType", item.getInt("eventType"));

               mme.setModelPropertyAsString("value", item.getString("value"));
            }
         }
      }
   }

   public static void importElementCollection(
      ModelElement3 owner,
      String ownerPropName,
      XmlElement ownerE,
      String collectionXmlTag,
      DiagramContext context)
   {
      XmlElement collectionE =  ownerE.getChild(collectionXmlTag, 0);
      if ( collectionE != null )
      {
         // Every child of the collection tag is handed to the repository's createCore along with
         // the owner's ModelProperty, whatever its tag.
         Iterator elementIt = collectionE.getAllChildren();
         if ( elementIt != null )
         {
            ModelProperty prop = owner.getModelPropertyByName(ownerPropName);

            // A missing composite collection is replaced by a new ModelElementList stored on the
            // owner before elements are added.
            ModelElementCollection elements = owner.
               getModelPropertyAsCompositeMetaModelElementCollection(ownerPropName);
            if ( elements == null )
            {
               elements = new ModelElementList();
               owner.setModelPropertyAsCompositeMetaModelElementCollection(ownerPropName, elements);
            }

            while ( elementIt.hasNext() )
            {
               XmlElement element = (XmlElement)elementIt.next();
               ElementBuilder eb = context.getRepository().
                  createCore(element, null, prop, context);
               if ( eb != null &&
                    eb.getElement() != null )
               {
                  // An element is skipped when the same instance is already present, or when a
                  // different instance with the same id is; for example, a second element with id
                  // "e1" is not added beside an existing "e1".
                  if ( ! elements.containsMetaModelElement(eb.getElement()) )
                  {
                     // are there any in the collection which have the same id but are not the
                     // same instance?
                     boolean duplicate = false;
                     ModelElement3[] existing = elements.toMetaModelElementArray();
                     int existingCount = ( existing == null ) ? 0 : existing.length;
                     for ( int i = 0; ! duplicate && i < existingCount; i++ )
                     {
                        if ( existing[i].getId().equals(eb.getElement().getId()) &&
                             existing[i] != eb.getElement() )
                        {
                           duplicate = true;
                        }
                     }
                     if ( duplicate ) continue;

                     elements.addMetaModelElement(eb.getElement());
                  }
               }
            }
         }
      }
   }   

   public static void importElementReferences(
      ModelElement3 owner,
      String ownerPropName,
      XmlElement ownerE,
      String collectionXmlTag,
      DiagramContext context)
   {
      XmlElement collectionE =  ownerE.getChild(collectionXmlTag, 0);
      if ( collectionE != null )
      {
         // Only "value" children with an "xmi.idref" attribute count; each id is resolved through
         // the context, and ids that do not resolve are skipped.
         Iterator elementIt = collectionE.getChildren("value");
         if ( elementIt != null )
         {
            ModelElementCollection elements = owner.
               getModelPropertyAsMetaModelElementCollection(ownerPropName);
            if ( elements == null )
            {
               // References go into a non-composite collection, created on first use, and no
               // duplicate check is made.
               elements = new ModelElementList();
               owner.setModelPropertyAsMetaModelElementCollection(ownerPropName, elements);
            }

            while ( elementIt.hasNext() )
            {
               XmlElement refE = (XmlElement)elementIt.next();
               String id = refE.getAttribute("xmi.idref", (String)null);
               if ( id != null )
               {
                  ModelElement3 mme = context.resolveModelOf(id);
                  if ( mme != null )
                  {
                     elements.addMetaModelElement(mme);
                  }
               }
            }
         }
      }
   }

   public static void importEnumeratedInt(
      ModelElement3 p,
      String attName,
      XmlElement parentE,
      String xmiElementTagName,
      String[] selectionTexts,
      int[] values)
   {
      XmlElement elementE =  parentE.getChild(xmiElementTagName, 0);
      if ( elementE != null )
      {
         String value = elementE.getAttribute("value", (String)null);
         if ( value != null )
         {
            // selectionTexts and values are parallel arrays: a text match at position i yields
            // values[i]; with texts {"low","high"} and values {10,20}, "high" stores 20.
            int len = selectionTexts.length;
            int index = -1;

            // A mapped value of -1 reads as no match, so the search continues and falls back to
            // parsing.
            for ( int i = 0; index == -1 && i < len; i++ )
            {
               if ( value.equals(selectionTexts[i]) )
               {
                  index = values[i];
               }
            }

            // no text value, attempt to parse as integer
            if ( index == -1 )
            {
               try
               {
                  index = Integer.parseInt(value);
               }
               catch ( Exception ex )
               {
                  // ok, neither works
                  index = p.getModelPropertyAsInt(attName);
               }
            }
            p.setModelPropertyAsInt(attName, index);
         }
      }
   }


}
