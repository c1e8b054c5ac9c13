package app.model.handlers;

import java.util.Iterator;

import html.builder.HtmlWriter;
import html.builder.Table2;
import html.builder.TableRenderer;
import v.modelsearch.ModelFinder;
import v.nodes.ItemHeaderWriter;
import app.report.html.HtmlReportContext;
import app.report.html.ReportStrings;
import app.support.SortedNodeSet;
import app.table.HeadingWriter;
import app.table.TableBuilder;
import app.xml.XmlElement;

/*
 * Write the Use Case Description section.
 */
public class UseCaseDescriptionSection extends ElementHandler
{
	// Process a UseCaseDescription reference list.
	@Override
	public boolean doProcess(HtmlReportContext htmlReportContext, XmlElement modelElement, ItemHeaderWriter headerWriter)
	{
		// Return if there is no UseCaseDescription exists to process.
		if(!hasUseCaseDescriptions(htmlReportContext, modelElement))
			return(false);
		
		// Write the header for this element if needed.
		headerWriter.write();
		
		// Write a Heading3 for the UseCaseDescription section.
		HtmlWriter htmlWriter = htmlReportContext.getIndexWriter();
		// The header and heading are written before the body is built, so a failure later leaves
		// them in the output.
		HeadingWriter.writeHeading(htmlWriter, ReportStrings.USE_CASE_DESCRIPTIONS);
		
		// Generate a table for the UseCaseDescription section and write it.
		XmlElement mainUseCaseDescription = ModelFinder.findModelProperty(modelElement, "UseCaseDescription").getChild("Model", 0);
		TableRenderer tableWriter = new TableRenderer(htmlWriter);
		if(mainUseCaseDescription != null)
			tableWriter.writeTable(buildUseCaseSection(htmlReportContext, mainUseCaseDescription));

		// Loop through and write the alternative UseCaseDescriptions.
		XmlElement alternativeDescriptionsModel = ModelFinder.findModelProperty(modelElement, "alternativeUseCaseDescriptions");
		for(Iterator iter = alternativeDescriptionsModel.iterateChildren("Model"); iter.hasNext(); )
		{
			// Write a paragraph if one is needed.
			if(iter.hasNext())
				htmlWriter.writeParagraph();

			// Write this table.
			XmlElement alternativeUseCaseDescription	= (XmlElement)iter.next();
			tableWriter.writeTable(buildUseCaseSection(htmlReportContext, alternativeUseCaseDescription));
		}

		return(true);
	}

	// Build a table for a single use case description.
	protected Table2 buildUseCaseSection(HtmlReportContext htmlReportContext, XmlElement useCaseDescription)
	{
		// Get the use case name. This will be the name attribute of the model.
		String useCaseName = useCaseDescription.getAttribute("name");
		// This assumes getAttribute returns a non-null value even without a default.
		if(useCaseName.length() == 0)
			useCaseName = ReportStrings.UNNAMED + " " + ReportStrings.USE_CASE_DESCRIPTION;
		
		// Create a nested table for the use case description.
		Table2 useCaseTable = new Table2(true);

		// Add the use case name cell that spans both columns.
		TableBuilder.addEncodedHeaderCell(useCaseTable, useCaseName, true);
		
		// Add all of the child models sorted in sequence order. These will be either UseCaseDescriptionItem
		// models or FlowOfEventItemContainer models, which contain the event-based information.
		// Any other models in the use case description are ignored.
		SortedNodeSet childModels = new SortedNodeSet(new SequenceNumberComparator(this));
		// Models with equal sequence numbers compare as equal in the sorted set.
		XmlElement descriptionChildModels = useCaseDescription.getChild("ChildModels", 0);
		if(descriptionChildModels != null)
			for(Iterator iter = descriptionChildModels.iterateChildren("Model"); iter.hasNext(); )
				childModels.add((XmlElement)iter.next());

		// Loop through all of the children and render the child models.
		for(Iterator iter = childModels.iterator(); iter.hasNext(); )
		{
			// Get the next sorted child model.
			XmlElement modelElement = (XmlElement)iter.next();
			String modelType = modelElement.getAttribute("modelType");
			if("UseCaseDescriptionItem".equals(modelType))
			{
				// Extract the UseCaseDescriptionItem ModelProperty values.
				XmlElement descriptionSection = ModelFinder.findModelProperty(modelElement, "name");
				XmlElement descriptionContent = ModelFinder.findModelProperty(modelElement, "value");
					
				// Extract the text. Version 3 uses the value, otherwise the rtfValue is used.
				String sectionText = null;
				// In version 3 the plain value is used; in other versions the rtfValue is used.
				if(htmlReportContext.getProject().getVersion() == 3)
					sectionText = descriptionSection.getAttribute("value");
				else
					sectionText = descriptionSection.getAttribute("rtfValue");
					
				TableBuilder.addRtfValueRow(useCaseTable, sectionText, descriptionContent, htmlReportContext);			// Write this row.
			}
			else
			if("FlowOfEventItemContainer".equals(modelType))
			{
				// Add this section to the table.
				addFlowOfEvents(htmlReportContext, modelElement, useCaseTable);
			}
		}
		
		// Add an empty row to the use case description table.
		TableBuilder.addEmptyRowE(useCaseTable);
		
		return (useCaseTable);
	}
	
	// Add a flow of events table to the use case table.
	private void addFlowOfEvents(HtmlReportContext htmlReportContext, XmlElement flowOfEvents, Table2 useCaseTable)
	{
		// Extract the FlowOfEvent ModelProperty values.
		XmlElement flowOfEventsName = ModelFinder.findModelProperty(flowOfEvents, "name");
		// The same version rule as the description items applies to the row label.
		String flowOfEventsRowText = null;
		
		// Extract the text. Version 3 uses the value, otherwise the rtfValue is used.
		if(htmlReportContext.getProject().getVersion() == 3)
			flowOfEventsRowText = flowOfEventsName.getAttribute("value");
		else
			flowOfEventsRowText = flowOfEventsName.getAttribute("rtfValue");
		
		// Get the column headers.
		String actorInputHeader = ModelFinder.findModelProperty(flowOfEvents, "inputHeader").getAttribute("value");
		String systemResponseHeader = ModelFinder.findModelProperty(flowOfEvents, "responseHeader").getAttribute("value");

		// An empty or missing header falls back to the default actor input or system response
		// label.
		if(actorInputHeader == null || actorInputHeader.length() == 0)
			actorInputHeader = ReportStrings.ACTOR_INPUT;
		
		if(systemResponseHeader == null || systemResponseHeader.length() == 0)
			systemResponseHeader = ReportStrings.SYSTEM_RESPONSE;

		// Create a nested table. The outer table takes care of completely framing the information. The inner table renders the
		// inner row and column grid.		
		Table2 flowOfEventsTable = new Table2(false);					// Do not place a frame around the inner table.
		// Each flow item is placed in the input column or the response column according to its
		// eventType.
		TableBuilder.addSubtableHeaderCenter(flowOfEventsTable, actorInputHeader, systemResponseHeader);
		
		// Create the inner table rows. These will be two celled rows.
		XmlElement flowEventsChildModels  = flowOfEvents.getChild("ChildModels", 0);
		if(flowEventsChildModels != null)
		{
			for(Iterator iter = flowEventsChildModels.iterateChildren("Model"); iter.hasNext(); )
			{
				// Extract the ModelProperties from the FlowOfEventsItem child model.
				XmlElement flowOfEventsItem = (XmlElement)iter.next();			
				// Every flow item is assumed to have sequenceNumber, value and eventType
				// properties.
				String sequenceNumber = ModelFinder.findModelProperty(flowOfEventsItem, "sequenceNumber").getAttribute("value"); 
				XmlElement flowOfEventsContent = ModelFinder.findModelProperty(flowOfEventsItem, "value");
				XmlElement eventType = ModelFinder.findModelProperty(flowOfEventsItem, "eventType");
				
				// Add a two-celled row to the table.
				String eventTypeString = eventType.getAttribute("value");
				// Items whose eventType is neither Input nor Response are dropped.
				if("Input".equals(eventTypeString))
					TableBuilder.addRtfPairRow(flowOfEventsTable, sequenceNumber, flowOfEventsContent, null, htmlReportContext);
				else
				if("Response".equals(eventTypeString))
					TableBuilder.addRtfPairRow(flowOfEventsTable, sequenceNumber, null, flowOfEventsContent, htmlReportContext);
			}
		}

		// Finish off the inner table and add it to the outer table.
		TableBuilder.addEmptyRowE(flowOfEventsTable);
		TableBuilder.addNestedTableRow(useCaseTable, flowOfEventsRowText, flowOfEventsTable);
	}
	
	// Determine whether there are any UseCaseDescriptions or alternativeUseCaseDescriptions for this element.
	protected boolean hasUseCaseDescriptions(HtmlReportContext htmlReportContext, XmlElement modelElement)
	{
		// Return immediately if feature is not supported.
		if(!htmlReportContext.getProject().getFeatures().supportsUseCases())
			return(false);

		XmlElement useCaseDescription = ModelFinder.findModelProperty(modelElement, "UseCaseDescription");
		XmlElement altUseCaseDescription = ModelFinder.findModelProperty(modelElement, "alternativeUseCaseDescriptions");
		
		// Both properties must exist, because a null from findModelProperty would throw here.
		return(useCaseDescription.hasChild("Model") || altUseCaseDescription.hasChild("Model"));
	}
}
