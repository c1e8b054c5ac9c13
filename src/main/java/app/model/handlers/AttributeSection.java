/*
 * Lists an element's attributes in a model table, one entry per direct Model child of ChildModels
 * whose modelType is Attribute. getItemName builds each entry's heading from optional visibility,
 * name and formatted type. As a side effect it records the attribute's static and abstract flags
 * in fields that isNumbered and isRowHeader return afterwards. renderProperty hides the properties
 * already folded into that heading and expands xsDetail into a nested XML schema table. All other
 * properties fall back to the inherited rendering.
 */
package app.model.handlers;

import app.diagram.state.ExportMessages;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.NodeList2;
import app.table.TableBuilder;
import app.xml.XmlElement;
import v.modelsearch.ModelFinder;
import html.builder.HtmlWriter;
import html.builder.Table2;
import java.util.Iterator;

public class AttributeSection extends ModelTableRenderer
{
	/**
	 * Set by getItemName for the item being formatted and read afterwards by isNumbered and
	 * isRowHeader, so formatting has to come first.
	 */
	private boolean staticMember = false;
	/**
	 * Overwritten per item together with staticMember; true when the abstract property's value is
	 * true.
	 */
	private boolean abstractMember = false;

	
	@Override
   	protected boolean isApplicable(HtmlReportContext context, XmlElement element)
   	{
    	// The scan stops at the first direct Attribute child found.
    	if (!context.getProject().getFeatures().isAttributeEnabled())
    		return false;
    	if (!element.hasChild("ChildModels"))
    		return false;

    	Iterator iterator = element.getChild("ChildModels", 0).childrenNamed("Model");
    	while (iterator.hasNext())
    	{
    		XmlElement node = (XmlElement) iterator.next();
    		String type = node.getValue("modelType");
    		if ("Attribute".equals(type))
    			return true;
    	}
    	return false;
   	}
	

	@Override
	protected String getItemName(XmlElement element)
	{
		XmlElement scopeProperty = ModelFinder.findModelProperty(element, "scope");
		// Expects every attribute to carry scope, abstract and visibility properties, since the
		// looked-up properties are used directly; static means the scope value equals
		// CLASSIFIER_KEY.
		staticMember = scopeProperty.getValue("value").equals(ReportStrings.CLASSIFIER_KEY);
		XmlElement abstractProperty = ModelFinder.findModelProperty(element, "abstract");
		abstractMember = abstractProperty.getBoolean("value");
		XmlElement visibilityProperty = ModelFinder.findModelProperty(element, "visibility");
		String visibility = visibilityProperty.getValue("value");
		String name = element.getAttribute("name", "");
		String type = formatType(element);
		StringBuffer buffer = new StringBuffer();
		// Unspecified visibility is omitted: visibility public, name count and type int give
		// "public count : int", while Unspecified gives "count : int".
		if (!visibility.equals("Unspecified"))
			buffer.append(visibility + " ");
		buffer.append(name);
		// An empty formatted type also drops the " : " separator.
		if (type.length() > 0)
			buffer.append(" : " + type);
		return buffer.toString();
	}
	
	
	@Override
	protected String getSectionTitle()
	{ return ReportStrings.ATTRIBUTES; }
	

	@Override
	protected Iterator getItems(XmlElement element)
	{
		NodeList2 list = new NodeList2();
		Iterator iterator = element.getChild("ChildModels", 0).childrenNamed("Model");
		while (iterator.hasNext())
		{
			XmlElement node = (XmlElement) iterator.next();
			String type = node.getValue("modelType");
			if ("Attribute".equals(type))
				list.add(node);
		}
		return list.iterator();
	}
	

	@Override
	protected String getItemLabel()
	{ return ExportMessages.translate(ReportStrings.ATTRIBUTE); }


	/**
	 * Delegates to the inherited buildItem so one attribute entry can be built on its own with the
	 * chosen border setting.
	 */
	protected Table2 buildEntry(HtmlReportContext context,
		XmlElement element, boolean bordered)
	{
		return super.buildItem(context, element, bordered);
	}


	@Override
	protected boolean renderProperty(HtmlReportContext context,
		XmlElement modelElement, XmlElement property, Table2 dataTable)
	{
		String name = property.getValue("name");
		// Visibility, scope and abstract are already shown in the item name, so they get no rows
		// and false is returned.
		if ("visibility".equals(name))
			return false;
		if ("scope".equals(name))
			return false;
		if ("abstract".equals(name))
			return false;
		
		// Unwraps xsDetail/Model, then that model's fieldType/Model, and lists its
		// ModelProperties; if any level is missing, false is returned and no row appears.
		if ("xsDetail".equals(name))
		{
			if (!property.hasChild("Model"))
				return false;
			XmlElement model = property.getChild("Model", 0);
			if (!model.hasChild("ModelProperties"))
				return false;
			XmlElement property2 = ModelFinder.findModelProperty(model, "fieldType");
			if (property2 != null && property2.hasChild("Model"))
			{
				model = property2.getChild("Model", 0);
				if (!model.hasChild("ModelProperties"))
					return false;
				Table2 tableX = new Table2(false);
				TableBuilder.addTwoHeaderCells(tableX,
					ReportStrings.NAME, ReportStrings.VALUE, false);
				XmlElement properties = model.getChild("ModelProperties", 0);
				Iterator iterator = properties.childIterator();
				while (iterator.hasNext())
				{
					XmlElement child = (XmlElement) iterator.next();
					String propertyName = child.getValue("name");
					String displayName = child.getValue("displayName");
					displayName = ExportMessages.translate(displayName);
					String value = child.getValue("value");
					
					// documentation, name and modelType are skipped, as is any property whose
					// value is empty.
					if ("documentation".equals(propertyName))
						continue;
					if ("name".equals(propertyName))
						continue;
					if ("modelType".equals(propertyName))
						continue;
					if (value.length() > 0)
						TableBuilder.addValueRow(tableX, displayName, child, context);
				}
				TableBuilder.addBlankRow(tableX);
				// The collected rows are nested under the XML schema label, closed by a blank row.
				TableBuilder.addNestedTableRow(dataTable, ReportStrings.XML_SCHEMA, tableX);
				return true;
			}
			return false;
		}
		return super.renderProperty(context, modelElement, property, dataTable);
	}


	/**
	 * Reflects the most recent getItemName call, so it is only meaningful after that item's name
	 * was built.
	 */
	@Override
	protected boolean isNumbered()
	{ return staticMember; }
	

	/**
	 * Same dependency on the most recent getItemName call as isNumbered.
	 */
	@Override
	protected boolean isRowHeader()
	{ return abstractMember; }

	
	@Override
	protected void renderExtra(HtmlReportContext context, XmlElement item,
		Table2 table)
	{}


	/**
	 * Builds "type&lt;arg&gt;". The type comes from a StringValue value or a ModelRef name, and
	 * the argument from templateTypeBindInfo/details/arguments/bindedType.
	 */
	private String formatType(XmlElement element)
	{
		String type = "";
		String typeArgument = "";
		
		XmlElement typeProperty = ModelFinder.findModelProperty(element, "type");
		if (typeProperty != null)
		{
			// Only the first child of the type property is inspected; tags other than StringValue
			// and ModelRef leave the type empty.
			XmlElement value = typeProperty.getChildAt(0); 
			if (value != null)
			{
				String tag = value.getTagName();
				if (tag.equals("StringValue"))
					type = value.getValue("value");
				else if (tag.equals("ModelRef"))
					type = value.getValue("name");
			}
		}
		XmlElement bindInfo = ModelFinder.findModelProperty(element, "templateTypeBindInfo");
		if (bindInfo != null)
		{
			XmlElement model = bindInfo.getChild("Model", 0);
			if (model != null)
			{
				XmlElement propModel = ModelFinder.findModelProperty(model, "details");
				if (propModel != null)
				{
					XmlElement propsModel = propModel.getChild("Model", 0);
					if (propsModel != null)
					{
						XmlElement propModel1 = ModelFinder.findModelProperty(propsModel, "arguments");
						if (propModel1 != null)
						{
							// Only the first Model at each level is followed, so at most one
							// binding argument appears.
							XmlElement propsModel1 = propModel1.getChild("Model", 0);
							if (propsModel1 != null)
							{
								XmlElement propModel2 = ModelFinder.findModelProperty(propsModel1, "bindedType");
								XmlElement modelRef = propModel2.getChild("ModelRef", 0);
								if (modelRef != null)
								{
									String name = modelRef.getAttribute("name", "");
									// For type List bound to String, the joined string becomes
									// List&lt;String&gt;.
									typeArgument = "&lt;" + name + "&gt;";
								}
							}
						}
					}
				}
				
			}
		}
		// The angle-bracket escape runs on the joined string, which already holds &lt; and &gt;
		// entities.
		return HtmlWriter.escapeAngleBrackets(type + typeArgument);
	}
}
