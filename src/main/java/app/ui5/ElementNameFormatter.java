/*
 * Builds one-line display strings of the form name(from -> to) for connectors, composite
 * relationships and composite connections, and builds text for single model elements.
 * describeConnector reads names from the connector's model element and from its end shapes or
 * ends. describeRelationship and describeConnection pass each end to describeElement, which picks
 * a format by the element's model type. For groups and clusters, describeElement recurses into the
 * members through appendElementNames. A map shared across that recursion, new for each top-level
 * element, stops a group that contains itself from recursing forever.
 */
package app.ui5;

import java.util.HashMap;
import java.util.Map;

import app.connectors.FactAssociationConnector;
import app.connectors.PrimaryKeyConnector;
import app.connectors.TableMappingConnector;
import app.connectors.TermMappingConnector;
import app.i18n.LanguageManager;
import app.model.AssemblyConnector;
import app.model.CompositeConnection;
import app.model.CompositeRelationship;
import app.model.ConstraintElement;
import app.model.DelegationConnector;
import app.model.DescribedElement;
import app.model.ElementCluster;
import app.model.ElementGroup;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.QualifiedElement;
import app.model.Specification;
import app.project.IconProvider;
import generated.ImageElement;

/**
 * The following is an attempt to create consistent descriptions of the
 * following types : MetaModelElement, ImageElement
 */
public class ElementNameFormatter {

   /**
    * Appends element type and source/target to the element's name.
    */
  public static String describeConnector(ImageElement element) {
      return describeConnector(element, true);
   }

   /**
    * Appends element type and source/target to the element's name.
    *
    * @param element is the image element connector. If its model element is
    * null, a description derived from the connector type is used.
    *
    * @param useNickname : if false, use name properties instead of nicknames
    */
   public static String describeConnector(ImageElement element, boolean useNickname) {
      // Fallback label kept when the element has no model element and the connector matches none
      // of the cases below.
      String elementType = "No Model Element";
      if (element != null && element.getModelElement() != null) {
         if (useNickname) {
            elementType = element.getModelElement().getNickname();
         } else {
            elementType = element.getModelElement().getName();
         }
      } else if ("Containment".equals(element.getShapeType())) {
         elementType = "";
      } else if (element instanceof TermMappingConnector) {
         elementType = LanguageManager.getInstance().translate("Mapping");
      } else if (element instanceof TableMappingConnector) {
         elementType = LanguageManager.getInstance().translate("Mapping");
      } else if (element instanceof PrimaryKeyConnector) {
         elementType = LanguageManager.getInstance().translate("Primary Key");
      } else if (element instanceof FactAssociationConnector) {
         elementType = LanguageManager.getInstance().translate("Fact Association");
      }
      // A null nickname or name from the model element becomes empty here, so the StringBuffer
      // constructor below gets a string rather than null.
      if (elementType == null) {
         elementType = "";
      }

      StringBuffer sb = new StringBuffer(elementType);
      sb.append("(");
      // The from side prefers the shape's model element with its plain nickname or name. Only when
      // that is missing does it fall back to the end's model element, formatted with qualified
      // name or description through appendElementName. With neither, nothing is written before the
      // arrow, e.g. "Usage( -> Order)".
      if (element.getFromShape() != null && element.getFromShape().getModelElement() != null) {
         ModelElement3 from = element.getFromShape().getModelElement();
         if (useNickname) {
            sb.append(from.getNickname());
         } else {
            sb.append(from.getName());
         }
      } else if (element.getFromEnd() != null && element.getFromEnd().getModelElement() != null) {
         ModelElement3 from = element.getFromEnd().getModelElement();
         appendElementName(useNickname, sb, from);
      }
      sb.append(" -> ");
      // Same choice for the target side; for example, a model element nicknamed Dependency between
      // shapes for Car and Engine yields "Dependency(Car -> Engine)".
      if (element.getToShape() != null && element.getToShape().getModelElement() != null) {
         ModelElement3 to = element.getToShape().getModelElement();
         if (useNickname) {
            sb.append(to.getNickname());
         } else {
            sb.append(to.getName());
         }
      } else if (element.getToEnd() != null && element.getToEnd().getModelElement() != null) {
         ModelElement3 to = element.getToEnd().getModelElement();
         appendElementName(useNickname, sb, to);
      }
      sb.append(")");
      return (sb.toString());
   }

   /**
    * QualifiedElement is tested first, so an element that is also a DescribedElement is shown by
    * its qualified name. useNickname is passed to the qualified name and to the plain fallback,
    * but the description ignores it.
    */
   private static void appendElementName(final boolean useNickname, StringBuffer sb, ModelElement3 from) {
      if (from instanceof QualifiedElement) {
         sb.append(((QualifiedElement)from).getQualifiedName(useNickname));
      } else if (from instanceof DescribedElement) {
         sb.append(((DescribedElement)from).getDescription());
      } else {
         if (useNickname) {
            sb.append(from.getNickname());
         } else {
            sb.append(from.getName());
         }
      }
   }

   // Composite Relationships ---------------------------------------------
   public static String describeRelationship(CompositeRelationship rel) {
      // Always wraps both ends in parentheses; an end without a model element leaves its side
      // empty, and each end is described with its own new map.
      StringBuffer sb = new StringBuffer(rel.getNickname() != null ? rel.getNickname() : "");
      sb.append("(");
      if (rel.getFromModelElement() != null) {
         sb.append(describeElement(rel.getFromModelElement()));
      }
      sb.append(" -> ");
      if (rel.getToModelElement() != null) {
         sb.append(describeElement(rel.getToModelElement()));
      }
      sb.append(")");
      return (sb.toString());
   }

   // Composite Connections ---------------------------------------------
   public static String describeConnection(CompositeConnection rel) {
      StringBuffer sb = new StringBuffer(rel.getNickname() != null ? rel.getNickname() : "");
      // assembly and delegation connectors show their ends only if they have a from or to model element
      boolean showEnds = true;
      // The test looks at the from and to model elements, while the text below is built from the
      // ends. Any other connection type always shows the parentheses, even when both ends are
      // null, e.g. "Link( -> )".
      if (rel instanceof AssemblyConnector || rel instanceof DelegationConnector) {
         showEnds = (rel.getFromModelElement() == null && rel.getToModelElement() == null) ? false : true;
      }
      if (showEnds) {
         sb.append("(");
         if (rel.getFromEnd() != null) {
            sb.append(describeElement(rel.getFromEnd()));
         }
         sb.append(" -> ");
         if (rel.getToEnd() != null) {
            sb.append(describeElement(rel.getToEnd()));
         }
         sb.append(")");
      }
      return (sb.toString());
   }

   // Meta Model Elements ---------------------------------------------

   private final static String describeElement(ModelElement3 element) {
      // Each top-level description starts with an empty map, so elements recorded while describing
      // one end do not carry into the other end's text.
      return describeElement(element, new HashMap());
   }

   /**
    * This prevents infinite loops if the element is self referencing,
    * i.e. if some property of it points to the element itself.
    */
   private final static String describeElement(ModelElement3 element, Map usedElements) {
      // A hit returns the recorded string, which is only the bare name while that group or cluster
      // is still being formatted further up the recursion.
      if (usedElements.containsKey(element)) {
         return (String) usedElements.get(element);
      } else {
         String result = null;
         String name = element.getNickname() != null ? element.getNickname() : "";
         if ("Attribute".equals(element.getModelType())) {
            //use type of element can be the name of a class or simply a native type
            ModelElement3 type = element.getModelPropertyAsMetaModelElement("type");
            // A referenced model element's nickname wins over the plain string property. The
            // modifier is added only after a non-empty type: name items, type String and modifier
            // [] give "items : String []", while a missing type gives just "items".
            String typeName = null;
            if (type != null) {
               typeName = type.getNickname();
            } else {
               typeName = element.getModelPropertyAsString("type");
            }
            String typeModifier = element.getModelPropertyAsString("typeModifier");
            result = name;
            if (typeName != null && typeName.length() > 0) {
               result += " : " + typeName;
               if (typeModifier != null) {
                  result += " " + typeModifier;
               }
            }
         } else if ("Operation".equals(element.getModelType())) {
            //use type of element can be the name of a class or simply a native type
            ModelElement3 type = element.getModelPropertyAsMetaModelElement("returnType");
            String typeName = null;
            if (type != null) {
               typeName = type.getNickname();
            } else {
               typeName = element.getModelPropertyAsString("returnType");
            }
            String typeModifier = element.getModelPropertyAsString("typeModifier");
            String methodPrefix = "";
            ModelElement3 dotnetCodeDetail = element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
            // A dotnetCodeDetail part whose methodKind is 2 puts a ~ before the name; otherwise
            // the format matches the attribute case, using returnType.
            if (dotnetCodeDetail != null && dotnetCodeDetail.getModelPropertyAsInt("methodKind") == 2) {
               methodPrefix = "~";
            }
            result = methodPrefix + name;
            if (typeName != null && typeName.length() > 0) {
               result += " : " + typeName;
               if (typeModifier != null) {
                  result += " " + typeModifier;
               }
            }
         } else if ("Parameter".equals(element.getModelType())) {
            //type of element equals the name of a class or a native type
            String typeName = element.getModelPropertyAsString("type");
            String typeModifier = element.getModelPropertyAsString("typeModifier");
            result = name;
            if (typeName != null && typeName.length() > 0) {
               result += " : " + typeName;
               if (typeModifier != null) {
                  result += " " + typeModifier;
               }
            }
         } else if ("NOTE".equals(element.getModelType()) || "Callout".equals(element.getModelType())) {
            if (name != null && name.length() > 0) {
               result = name;
            } else {
               // Without a name, the documentation is shown quoted and cut to its first 20
               // characters plus "...". A 25-character text shows 20 of them, and a text of
               // exactly 20 is kept whole; missing documentation shows "error" in quotes.
               String description = element.getModelPropertyAsString("documentation");
               String value = "error";
               if (description != null && description.length() > 20) {
                  value = description.substring(0, 20) + "...";
               } else if (description != null) {
                  value = description;
               }
               result = "\"" + value + "\"";
            }
         } else if ("ConstraintElement".equals(element.getModelType())) {
            if (name != null && name.length() > 0) {
               result = name;
            } else {
               // The cast expects an element whose model type is ConstraintElement to be a
               // ConstraintElement instance. The expression gets the same 20-character cut as
               // notes, and no specification gives an empty quoted string.
               Specification spec = ((ConstraintElement) element).getSpecification();
               if (spec != null) {
                  String expression = spec.getExpression();
                  String value = "error";
                  if (expression != null && expression.length() > 20) {
                     value = expression.substring(0, 20) + "...";
                  } else if (expression != null) {
                     value = expression;
                  }
                  result = "\"" + value + "\"";
               } else {
                  result = "\"\"";
               }
            }
         } else if ("Stereotype".equals(element.getModelType())) {
            String baseType = element.getModelPropertyAsString("baseType");
            // The base type is shown through IconProvider's display name, so a name N with display
            // name D gives "N (D)".
            baseType = IconProvider.getInstance().getDisplayName(baseType, true);
            result = name + " (" + baseType + ")";
         } else if ("ObjectNode".equals(element.getModelType())
                 || "CentralBufferNode".equals(element.getModelType())
                 || "DataStoreNode".equals(element.getModelType())) {
            result = name;
            //use type if it exists
            ModelElement3 type = element.getModelPropertyAsMetaModelElement("type");
            if (type != null) {
               result += " : " + type.getNickname();
            }
         } else if (element instanceof ElementGroup
                 || element instanceof ElementCluster) {
            ModelElementCollection elements = null;
            if (element instanceof ElementGroup) {
               elements = ((ElementGroup)element).getElements();
            } else {
               elements = ((ElementCluster)element).getElements();
            }

            //delay update of map until array has been formated
            usedElements.put(element, name);

            // Members are described with the same map, so a member that leads back to this group
            // gets only its bare name instead of recursing again.
            StringBuffer sb = new StringBuffer();
            sb.append(name);
            appendElementNames(sb, usedElements, elements.toMetaModelElementArray());
            result = sb.toString();

            // Only now is the full text recorded, replacing the bare name, so a later reference to
            // this group within the same description reuses the finished string.
            usedElements.put(element, result);
         } else {
            // Any other model type shows its name, plus " : " and the baseClassifier property when
            // that is non-empty.
            result = name;
            //use baseClassifier if it exists
            String baseClassifier = element.getModelPropertyAsString("baseClassifier");
            if (baseClassifier != null && baseClassifier.length() > 0) {
               result += " : " + baseClassifier;
            }
         }

         return result;
      }
   }

   /**
    *  used by describeElement
    */
   private static void appendElementNames(StringBuffer sb, Map usedElements, ModelElement3 list[]) {
      if (list != null && list.length > 0) {
         int size = 0;
         boolean first = true;
         // A lone member may run to any length. With two or more, the names and their ", "
         // separators share a budget of 20 characters, and the leading " : " does not count.
         int maxWidth = list.length == 1 ? Integer.MAX_VALUE : 20;
         for (int i=0; i<list.length; i++) {
            String name = describeElement(list[i], usedElements);
            // Members whose description is null or empty are skipped without a separator, and an
            // empty list leaves the text at the group's name alone.
            if (name != null && name.length() > 0) {
               if (!first) {
                  int additionalSize = 2; //", "
                  if (additionalSize + size > maxWidth) {
                     sb.append("...");
                     return;
                  }
                  sb.append(", ");
                  size += additionalSize;
               } else {
                  sb.append(" : ");
                  first = false;
               }

               int nextSize = name.length();
               // Trace with members alpha, beta and gamma_delta_eps: alpha brings size to 5, the
               // separator to 7, beta to 11 and the next separator to 13. Another 15 characters
               // would make 28, so only the first 7 are kept and the text ends " : alpha, beta,
               // gamma_d...".
               if (nextSize + size > maxWidth) {
                  sb.append(name.substring(0, maxWidth-size));
                  sb.append("...");
                  return;
               }

               sb.append(name);
               size += nextSize;
            }
         }
      }
   }

}
