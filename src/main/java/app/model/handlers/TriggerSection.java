package app.model.handlers;

import java.util.Iterator;

import html.builder.Cell2;
import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import html.builder.Tag2;
import html.builder.Text2;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import app.export.properties.PropertyWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.util.Logger;
import app.diagram.state.ExportMessages;
import app.table.NodeItem;
import app.table.TableBuilder;
import html.tags.HtmlTags;
import app.xml.XmlElement;

/*
 * Write a section for a Trigger, including its parameters and event type details.
 */
public class TriggerSection extends ElementHandler
{
	// Process the information and write the section.
	@Override
	public boolean doProcess(HtmlReportContext htmlReportContext, XmlElement modelElement, ItemHeaderWriter headerWriter)
	{
		// Skip if feature not supported.
		if(!htmlReportContext.getProject().getFeatures().supportsModelStructure())
			return(false);
		
		// Get the writer for the output.
		HtmlWriter htmlWriter = htmlReportContext.getIndexWriter();

		// If there is no Trigger property then just return.
		XmlElement trigger = ModelFinder.findModelProperty(modelElement, "trigger");
		// A missing or empty trigger returns true, like SubDiagramsSection, and writes nothing.
		if(trigger == null || trigger.countChildren("Model") == 0)
			return(true);
		
		// Add the model and all of its properties to a table.
		XmlElement triggerModel = trigger.getChild("Model", 0);
		// The header is written only when the trigger model has properties, so an element header
		// never appears above an empty section.
		if(triggerModel != null && triggerModel.countChildren("ModelProperties") != 0)
		{
			// Write the header for this element if needed.
			headerWriter.write();

			// Render here so that the error is captured instead of propagated all the way up.
			try
			{
				// Create a heading for the trigger		
				Tag2 h3Tag = new Tag2(HtmlTags.SPAN, 0);
				// The heading is written by hand as a span with the Heading3 class instead of
				// through HeadingWriter.
				h3Tag.setCssClass("Heading3");

				// Write the paragraph header.
				htmlWriter.writeTag(h3Tag);
				htmlWriter.writeRaw(ReportStrings.TRIGGER);
				htmlWriter.writeRaw(h3Tag.toClosingTag());

				// Add a table tag.
				Table2 table = new Table2(true);
				
				// Add a title row.
				TableBuilder.addTwoHeaderCells(table, ReportStrings.NAME, ReportStrings.VALUE, true);
				
				// Process the parameter models for this element.
				addChildModels(htmlReportContext, triggerModel, table);

				// Create a table row for each of the properties.
				XmlElement modelProperties = triggerModel.getChild("ModelProperties", 0);
				// The checks are ordered: eventType, comments, references, documentation with
				// text, and tagged values with a Model are handled first; modelType and leftover
				// documentation are then skipped before the generic value row.
				for(Iterator iter = modelProperties.children(); iter.hasNext();)
				{
					// Get the next property.
					XmlElement property = (XmlElement)iter.next();

					// Determine the type and the value of the property.
					String type = property.getAttribute("name");
					String value = property.getAttribute("value");

					// Add the event type details as a nested table.
					if("eventType".equals(type))
						addSignalDetails(htmlReportContext, property, table);
					else
					if("comments".equals(type)) 
					{
						if(CommentsElement.isComment(property)) 
							new CommentsElement().fillCells(htmlReportContext, property, table);
					}
					else
					if("references".equals(type)) 
					{
						if(ReferenceWriter.isNonEmpty(property)) 
							new ReferenceWriter().writeReferenceList(htmlReportContext, property, table);
					}
					else
					if("documentation".equals(type) && property.getAttribute("plainTextValue", "").length() > 0)
						TableBuilder.addValueRow(table, ExportMessages.translate(property.getAttribute("displayName")), property, htmlReportContext);
					else
					if("taggedValues".equals(type) && property.hasChild("Model"))
						new TaggedValuesSection().addTaggedValues(htmlReportContext, triggerModel, table);
					else
					// Do not show the type or the documentation again.
					if("modelType".equals(type) || "documentation".equals(type))
						continue;
					else
					if(value.length() > 0)
						TableBuilder.addEscapedTextRow(table, ExportMessages.translate(property.getAttribute("displayName")), value);
				}

				// Add a blank row to the table.
				TableBuilder.addBlankRow(table);

				// Create the HTML table.
				new TableRenderer(htmlWriter).writeTable(table);
			}
			catch(Exception error)
			{
				// Errors are logged rather than rethrown, so a partly written heading may be left
				// without its table.
				Logger.error(error);
			}
		}

		return(true);
	}

	// Output the parameter models for a behavior. Each parameter model is rendered as a nested table with a header
	// showing its name and rows for each of its properties.
	protected boolean addChildModels(HtmlReportContext htmlReportContext, XmlElement modelElement, Table2 table)
	{
		// If there is no child models then do nothing.
		if(modelElement.hasChild("ChildModels") == false)
			return(false);

		// If there are no parameter models then do nothing.
		XmlElement childModels = modelElement.getChild("ChildModels", 0);
		// Parameters are written only if at least one ChildModels entry has modelType Parameter,
		// but once that holds, every Model child is rendered, including ones that are not
		// parameters.
		if(ModelFinder.findFirst(childModels, new ParameterModelFilter(this)) == null)
			return(false);

		// Allocate the cells.
		Cell2 typeCell = new Cell2("TableContentText");
		// typeCell is built but never added to a table.
		typeCell.addText(new Text2(ReportStrings.PARAMETERS, "TableContentText"));

		// Create a cell that contains nested tables for each of the parameter models.
		Cell2 cell = new Cell2("TableContentText");
		
		// Add an inner ChildModel table row pair for each parameter model.
		for(Iterator iter = childModels.iterateChildren("Model"); iter.hasNext();)
		{
			// Get the next child model.
			XmlElement parameterModel = (XmlElement)iter.next();

			// Determine the name of the child model. If the name is empty then use an unnamed parameter label instead.
			String parameterName = parameterModel.getAttribute("name", "");
			if(parameterName.length() == 0)
				parameterName = ReportStrings.UNNAMED + " " + ReportStrings.PARAMETER;

			// Create a table for this parameter and add a header row showing the name.
			Table2 parameterTable = new Table2(false);
			TableBuilder.addEncodedHeaderCell(parameterTable, parameterName, false);
			
			// Add a row for each property.
			XmlElement parameterProperties = parameterModel.getChild("ModelProperties", 0);
			// Each parameter model is assumed to have ModelProperties; a null here would throw,
			// and the exception is caught by doProcess.
			for(Iterator parameterPropertyIter = parameterProperties.children(); parameterPropertyIter.hasNext();)
			{
				XmlElement parameterProperty = ((XmlElement)parameterPropertyIter.next());
				PropertyWriter.writeProperty(htmlReportContext, parameterModel, parameterProperty, parameterTable);
			}

			// Add a blank row
			TableBuilder.addBlankRow(parameterTable);

			// Add the parameter a cell that contains all parameters.
			cell.addTable(parameterTable);

			// Add some spacing between parameters.
			if(iter.hasNext())
				cell.addText(new Text2("<br>", null));
		}
		
		// Add the completed parameters table and cell to the document.
		TableBuilder.addCellRow(table, ReportStrings.PARAMETERS, cell);

		return(true);
	}
	
	// Process a signal type. In the model a signal is an eventType.
	protected boolean addSignalDetails(HtmlReportContext htmlReportContext, XmlElement eventTypeProperty, Table2 table)
	{
		// Return immediately if there is no model.
		if(eventTypeProperty.hasChild("Model") == false)
			return(false);

		// Process the signal. Any errors are logged as warnings.
		try
		{
			// Any exception thrown while building this table is logged as a warning, and the
			// method still returns true.
			Table2 signalTypeTable = new Table2(false);
			TableBuilder.addTwoHeaderCells(signalTypeTable, ReportStrings.NAME, ReportStrings.VALUE, false);

			XmlElement signalModel = eventTypeProperty.getChild("Model", 0);
			XmlElement modelProperties = signalModel.getChild("ModelProperties", 0);
			for(Iterator iter = modelProperties.children(); iter.hasNext(); )
			{
				// Get the next modelProperty.
				XmlElement modelProperty = (XmlElement)iter.next();

				String type = modelProperty.getAttribute("name");
				String propertyName = ExportMessages.translate(modelProperty.getAttribute("displayName"));
				String value = modelProperty.getAttribute("value");

				// A signal renders its first ModelRef; an operation requires exactly one ModelRef.
				if("signal".equals(type) && modelProperty.countChildren("ModelRef") > 0)
				{
					// Get a reference to the ModelRef. If found render it.
					XmlElement modelRef = modelProperty.getChild("ModelRef", 0);
					if(modelRef != null)
						TableBuilder.addIndexedRow(signalTypeTable, propertyName, modelRef, htmlReportContext, 1);
				}
				// Show the classifier that the operation is part of and the operation being invoked.
				else
				if("operation".equals(type) && modelProperty.countChildren("ModelRef") == 1)
				{
					// Get a reference to the ModelRef.
					XmlElement modelRef = modelProperty.getChild("ModelRef", 0);
					
					// Add the classifier that the operation is part of.
					String parentId = modelRef.getAttribute("parentId");
					String parentName = modelRef.getAttribute("parentName");
					String parentModelType = modelRef.getAttribute("parentModelType");				
					String parentDisplayModelType = modelRef.getAttribute("parentDisplayModelType");				
					// The classifier row is built from the parent attributes on the operation's
					// ModelRef, with an index of 1.
					NodeItem classifierItem = new NodeItem(parentId, parentName, parentModelType, null, parentDisplayModelType, 1, modelRef.getAttribute("triggerType"));
					TableBuilder.addDiagramElementRow(signalTypeTable, ReportStrings.CLASSIFIER, classifierItem, htmlReportContext);
										
					// Add the operation that is invoked.
					TableBuilder.addEscapedTextRow(signalTypeTable, propertyName, modelRef.getAttribute("name"));
				}
				else
				if("comments".equals(type))
				{
					// Handle comments.
					if(CommentsElement.isComment(modelProperty)) 
						new CommentsElement().fillCells(htmlReportContext, modelProperty, signalTypeTable);
				}
				else
				if("references".equals(type)) 
				{
					// Handle references.
					if(ReferenceWriter.isNonEmpty(modelProperty)) 
						new ReferenceWriter().writeReferenceList(htmlReportContext, modelProperty, signalTypeTable);
				}
				else
				// Handle documentation.
				if("documentation".equals(type) && modelProperty.getAttribute("plainTextValue", "").length() > 0)
					TableBuilder.addValueRow(signalTypeTable, propertyName, modelProperty, htmlReportContext);
				else
				if(!"modelType".equals(type) && !"documentation".equals(type) && value.length() > 0)
					TableBuilder.addEscapedTextRow(signalTypeTable, propertyName, value);
				else
				// Add a row for ModelRef types.
				if(modelProperty.countChildren("ModelRef") == 1 && !modelProperty.getType().equals("ModelRefsProperty"))
					TableBuilder.addIndexedRow(signalTypeTable, propertyName, modelProperty.getChild("ModelRef", 0), htmlReportContext, 1);
			}

			// Finally add the new table to the main table filling in both cells of the row.
			TableBuilder.addBlankRow(signalTypeTable);
			TableBuilder.addNestedTableRow(table, ReportStrings.EVENT_TYPE, signalTypeTable);
		}
		catch(Exception error)
		{
			// Log warnings for this error.
			Logger.warn(error);
		}
		
		return(true);
	}
}
