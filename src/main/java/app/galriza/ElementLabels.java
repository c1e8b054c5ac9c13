/*
 * Builds the one-line text shown for a model element, choosing a format by its model type. Typed
 * elements read "name : type modifier"; notes and constraints show quoted text cut to 20
 * characters; stereotypes show their base type's display name; instance and collection elements
 * show their name followed by their children's labels. describe starts every call with a fresh
 * map, which describeElement and appendElementNames share while recursing, so a label already
 * built is reused. The rest provides style-name lookup and collator-aware string comparison.
 */
package app.galriza;

import java.text.Collator;
import java.util.HashMap;
import java.util.Map;

import app.project.IconProvider;
import app.model.InstanceSpecElement;
import app.model.ModelCollectionElement;
import app.model.ModelElement3;
import app.model.ModelElementCollection;
import app.model.PackageElement2;
import app.model.ValueSpecification;
import app.text.CollatorSupport;
import app.docs.DocumentationUtils;

public class ElementLabels
{
	/** The name of the style the shape takes, else the given label (the shape's display name). */
	public static String labelFor(app.diagram.DiagramElement element, String label)
	{
		// A style with no name also falls back to the given label.
		app.model.StyleItem style = app.style.StyleReader.getStyleOwner(element);
		return style != null && style.getName() != null ? style.getName() : label;
	}

	public static final String describe(ModelElement3 element)
	{
		return describeElement(element, new HashMap());
	}

	private static final String describeElement(ModelElement3 element, Map<ModelElement3, String> map)
	{
		// A hit returns the stored label. This includes the bare nickname stored before a
		// collection's children are walked, which ends recursion when an element is reached again
		// through its own children.
		if(map.containsKey(element))
			return map.get(element);

		String returnStr="error";
		if("Attribute".equals(element.getModelType()))
		{
			ModelElement3 typeRef=
                  element.getModelPropertyAsMetaModelElement("type");
			returnStr = formatTypedName(element, typeRef);
		}
		else if("Operation".equals(element.getModelType()))
		{
			ModelElement3 typeRef=
                  element.getModelPropertyAsMetaModelElement("returnType");
			String returnType;
			// A referenced return-type element wins over the plain returnType string.
			if(typeRef!=null)
				returnType = typeRef.getNickname();
			else
				returnType=element.getModelPropertyAsString("returnType");
			String modifier =
                  element.getModelPropertyAsString("typeModifier");

			String prop = "";
			ModelElement3 dotNetCodeDetail =
                  element.getModelPropertyAsCompositeMetaModelElement("dotnetCodeDetail");
			// A dotnet code detail of methodKind 2 puts a tilde before the name, for example
			// "~close : void".
			if(dotNetCodeDetail != null)
				if(dotNetCodeDetail.getModelPropertyAsInt("methodKind") == 2)
					prop = "~";

			returnStr=prop+element.getNickname();
			// The type and modifier are appended only when the type is non-empty, so a modifier
			// without a type is dropped; the Parameter branch and formatTypedName follow the same
			// rule.
			if(returnType != null && returnType.length() > 0)
			{
				returnStr+=" : " + returnType;
				if(modifier!=null)
					returnStr+=" " + modifier;
			}

		}
		else if("Parameter".equals(element.getModelType()))
		{
			String returnType=
                  element.getModelPropertyAsString("type");
			String modifier =
                  element.getModelPropertyAsString("typeModifier");
			returnStr = element.getNickname();
			if(returnType != null && returnType.length() > 0)
			{
				returnStr+=" : " + returnType;
				if(modifier!=null)
					returnStr+=" " + modifier;
			}
		}
		else if("NOTE".equals(element.getModelType()) || "Callout".equals(element.getModelType()) )
		{
			if (element.getNickname() != null && element.getNickname().length() > 0)
			{
				returnStr = element.getNickname();
			} else
			{
				String str = DocumentationUtils.getDocumentation(element);
				// Documentation longer than 20 characters keeps its first 20 characters plus
				// "..."; the result is then wrapped in quotes.
				if (str != null && str.length() > 20)
					returnStr = str.substring(0, 20) + "...";
				else if (str != null)
					returnStr = str;
				returnStr = "\"" + returnStr + "\"";
			}
		}
		else if("ConstraintElement".equals(element.getModelType()) )
		{
			if (element.getNickname() != null && element.getNickname().length() > 0)
			{
				returnStr = element.getNickname();
			} else
			{
				// Constraints are cast to PackageElement2 to read their value specification; a
				// missing specification shows as an empty quoted string.
				ValueSpecification valueSpec=((PackageElement2) element).getValueSpecification();
				if (valueSpec != null)
				{
                  String value=valueSpec.getValue();
                  if (value != null && value.length() > 20)
                      returnStr = value.substring(0, 20) + "...";
                  else if (value != null)
                      returnStr = value;
                  returnStr="\""+returnStr+"\"" ;
				}
				else
				  returnStr="\"\"" ;
			} 
		}
		else if ("Stereotype".equals(element.getModelType()))
		{
			String baseType = IconProvider.getInstance().getDisplayName(
               element.getModelPropertyAsString("baseType"), true);
			String baseTypeStr = baseType;
			returnStr = element.getNickname() + " (" + baseTypeStr + ")";
		}
		else if("ObjectNode".equals(element.getModelType()) || "CentralBufferNode".equals(element.getModelType()) || "DataStoreNode".equals(element.getModelType()))
		{
			returnStr=element.getNickname();
			ModelElement3 type=element.getModelPropertyAsMetaModelElement("type");
			if(type!=null)
			{
				// A missing name still yields " : Type", so the type is shown.
				if(returnStr==null)
					returnStr=" : "+type.getNickname();
				else
					returnStr+= " : "+type.getNickname();
			}
		}
		else if(element instanceof InstanceSpecElement || element instanceof ModelCollectionElement)
		{
			ModelElementCollection ec;
			if(element instanceof InstanceSpecElement)
				ec=((InstanceSpecElement)element).getElementCollection();
			else
				ec=((ModelCollectionElement)element).getElementCollection();
			// The bare nickname is stored before the children are walked, then replaced by the
			// full label once it is built.
			map.put(element,element.getNickname());
			StringBuffer sb = new StringBuffer();
			if(element.getNickname() != null) sb.append(element.getNickname());
			appendElementNames(sb, map, ec.toMetaModelElementArray());
			returnStr=sb.toString();
			map.put(element,returnStr);
		}
		else if("DBColumn".equals(element.getModelType()))
		{

			returnStr = describeColumn(element);
		}
		else
		{
			// Any other type shows its nickname, plus its baseClassifier when that is non-empty.
			returnStr=element.getNickname();
			String baseClassifier=element.getModelPropertyAsString("baseClassifier");
			if(baseClassifier != null && baseClassifier.length() > 0)
			{
				if(returnStr== null)
					returnStr=" : "+baseClassifier;
				else
					returnStr+= " : "+baseClassifier;
			}
		}
		return returnStr;
	}

	public static String formatTypedName(ModelElement3 element, ModelElement3 typeRef)
	{
		String type;
		if(typeRef!=null)
			type=typeRef.getNickname();
		else
			type=element.getModelPropertyAsString("type");
		String modifier =
            element.getModelPropertyAsString("typeModifier");
		String ret = element.getNickname();
		// A null nickname becomes an empty string, so the result never begins with "null".
		if(ret == null) {ret = "";}
		if(type != null && type.length() > 0)
		{
			ret += " : " + type;
			if(modifier!=null)
				ret += " " + modifier;
		}
		return ret;
	}

	private static void appendElementNames(StringBuffer sb, Map<ModelElement3, String> map, ModelElement3... elements)
	{
		if(elements==null || elements.length<1)
			return;
		boolean first = true;
		// several children share a budget of 20 characters; a single child is not cut
		int remain = elements.length == 1 ? Integer.MAX_VALUE : 20;
		// Example with the labels "alpha", "beta" and "gamma-long-name": " : alpha" leaves 15, ",
		// beta" leaves 9, the next separator leaves 7, and the third label is cut to "gamma-l...".
		for (ModelElement3 child : elements)
		{
			String label = describeElement(child,map);
			// Null or empty labels are skipped; if every label is, nothing is appended, not even
			// the colon.
			if (label == null || label.length()==0)
				continue;

			if (first)
			{
				sb.append(" : ");

				first = false;

				int length = label.length();
				if (length > remain)
				{
					sb.append(label.substring(0, remain));
					sb.append("...");
					return;
				}

				sb.append(label);
				remain -= length;
				continue;
			}

			// When there is too little room left for the separator, the list ends with "...". For
			// example, a first label of exactly 20 characters leaves 0.
			if (2 > remain)
			{
				sb.append("...");
				return;
			}

			sb.append(", ");

			remain -= 2;

			int length = label.length();
			if (length > remain)
			{
				sb.append(label.substring(0, remain));
				sb.append("...");
				return;
			}

			sb.append(label);
			remain -= length;

		}
	}

	/** A database column reads "name : type". */
	private static String describeColumn(ModelElement3 column)
	{
		String type = column.getModelPropertyAsString("type");
		// An empty type counts as no type.
		return type == null || type.length() == 0 ? column.getNickname() : column.getNickname() + " : " + type;
	}

	static public final Collator getCollator()
	{
		// Returns null when CollatorSupport is unavailable; the compare methods below then fall
		// back to String ordering.
		if (CollatorSupport.isAvailable())
			return CollatorSupport.getCollator();

		return null;
	}

	static public final int compareStrings(Collator c, String s1, String s2)
	{
		if (c != null)
			return c.compare(s1, s2);

		return s1.compareTo(s2);
	}

	static public final int compareStringsIgnoreCase(Collator c, String s1, String s2)
	{
		// With a collator, both strings are lowercased before comparison; without one,
		// compareToIgnoreCase is used.
		if (c != null)
			return c.compare(s1.toLowerCase(), s2.toLowerCase());

		return s1.compareToIgnoreCase(s2);
	}
}
