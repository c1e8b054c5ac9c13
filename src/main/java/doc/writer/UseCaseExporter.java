package doc.writer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.project.ProjectContext;
import app.model5.ModelElement2;
import app.model5.PropertyEntry;
import app.propertymodel.BaseTypeHolder;
import app.propertymodel.PropertyValue;
import app.propertymodel.PropertyValueList;
import app.propertymodel.TypedValue;
import app.dordario.EventFlow;
import app.dordario.FlowEvent;
import app.dordario.FlowGroup;
import app.dordario.Procedure;
import app.dordario.Relationship2;
import app.dordario.Scenario;
import app.dordario.TestStep;
import app.dordario.TestSuite;
import app.dordario.UseCase2;
import v.export.DocxPackage;
import v.export.DocxUtils;
import v.export.FormattedText;
import docx.html.CellWrapper;
import docx.html.Paragraph2;
import docx.html.RowWrapper;
import docx.html.TableCell;
import docx.html.RowList;
import docx.html.Tab;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.util.ColorUtil;
import app.xml.XmlElement;

/** This exports a use case to a Word file and reads it back. */
public class UseCaseExporter extends AbstractDocWriter {
	
	/** Name of the section. */
	public static final String useCaseLabel = "Use Case";
	
	/** Headers for the table items. */
	public static final String[] tableHeaders = {"Name", "Rank", "Justification",
		"Leaf", "Root", "Stereotype", "Abstract", "Documentation"};
	
	/** Label for the section of the use case that have flow of events. */
	private static final String flowOfEventsLabel = "Flow of Events";
	
	/** Extensions label. */
	private static final String extensionsLabel = "Extensions";
	
	/** Label for the label with description of use cases. */
	private static final String useCaseDescriptionsLabel = "Use Case Descriptions";
	
	/** Label for section that shows details details of the use case. */
	private static final String useCaseDetailsDetailsLabel = "Use Case Details Details";
	
	/** Type name for use cases. */
	public static final String useCaseTypeName = "UseCase";
	
	/** Keyword const. */
	private static final String whileKeyword = "while";
	/** Keyword const. */
	private static final String loopKeyword = "loop";
	/** Keyword const. */
	private static final String jumpKeyword = "jump";
	/** Keyword const. */
	private static final String ifKeyword = "if";
	/** Keyword const. */
	private static final String forEachKeyword = "for each";
	/** Keyword const. */
	private static final String exitLoopKeyword = "exit loop";
	/** Keyword const. */
	private static final String elseKeyword = "else";
	/** Keyword const. */
	private static final String elseIfKeyword = "else if";
	/** Keyword const. */
	private static final String endIfKeyword = "end if";
	/** Keyword const. */
	private static final  String endWhileKeyword = "end while";
	/** Keyword const. */
		private static final String untilKeyword = "until";
	/** Keyword const. */
		private static final String endForEachKeyword = "end for each";
	
	/** Mapping of flow control constants and their keywords. */
	private static final Map keywordCodes = new HashMap();
	static {
		keywordCodes.put(new Integer(2), elseIfKeyword);
		keywordCodes.put(new Integer(3), elseKeyword);
		keywordCodes.put(new Integer(6), exitLoopKeyword);
		keywordCodes.put(new Integer(5), forEachKeyword);
		keywordCodes.put(new Integer(1), ifKeyword);
		keywordCodes.put(new Integer(8), jumpKeyword);
		keywordCodes.put(new Integer(7), loopKeyword);
		keywordCodes.put(new Integer(4), whileKeyword);
	}

	/** Export an use case. */
	public boolean exportUseCase(UseCase2 useCase, XmlElement bodyElement, DocxPackage pkg) {
		//Write section and details details
		String mainSectionName = useCaseLabel;
		
		//Write section heading
		super.writeSection(mainSectionName, useCase, bodyElement, pkg);
		
		//Write details details label
		String detailsDetailsLabel = mainSectionName + " Details";
		super.writeHeading2(detailsDetailsLabel, bodyElement, pkg);
		
		//Write details details table
		String[] values = {useCase.getName(), useCase.getRank(), useCase.getJustification(),
		useCase.getLeaf(), useCase.getRoot(), useCase.getStereotype(), 
			useCase.getAbstract(), useCase.getHtmlDocumentation()};
		super.writeDetailTable(tableHeaders, values, bodyElement, pkg);
		
		//Write heading for flow of events
		super.writeHeading2(flowOfEventsLabel, bodyElement, pkg);
		
		//Write the flows of the use case
		writeFlows(useCase, bodyElement, pkg);
		
		//Write use case descriptions
		FlowGroup[] useCaseFeatures = useCase.getFeatures();
		// The descriptions heading is written only when features exist, so readDetails sees it
		// only when there are tables to parse.
		if(useCaseFeatures != null && useCaseFeatures.length > 0) {
			//Write use case describing use cases
			super.writeHeading2(useCaseDescriptionsLabel, bodyElement, pkg);
			writeSteps(useCase, bodyElement, pkg);
		}
		
		//Write heading for the use case details details section
		super.writeHeading2(useCaseDetailsDetailsLabel, bodyElement, pkg);
		
		//Write use case details details, if any
		List details = null;
		List values2 = null;
		PropertyValueList detailsList = useCase.getPropertyValues();
		if(detailsList != null) {
			PropertyValue[] detailsItems = detailsList.getValues(); 
			if(detailsItems != null) {
				details = new ArrayList();
				values2 = new ArrayList();
				
				for(PropertyValue item : detailsItems) {
					TypedValue typedValue = item.getTypedValue();
					if(typedValue != null) {
						BaseTypeHolder baseType = typedValue.getBaseType();
						if(baseType != null) {
							String type = baseType.getBaseType();
							// Only property values with the UseCase base type are exported;
							// fillUseCaseEntries tags values with this type on read, so the round
							// trip keeps them.
							if(useCaseTypeName.equals(type)) {
								String name = item.getName();
								if(name != null) {
									String value = item.getValueAsString();
									// Entries with blank values are left out, so they will not
									// come back on read.
									if(value != null && !value.trim().equals("")) {
										//Add to list
										details.add(name);
										values2.add(value);
										
									} else {
										continue;
									}
								} else {
									continue;
								}
							} else {
								continue;
							}
						} else {
							continue;
						}
					} else {
						continue;
					}
				}
			} else {
				//Nothing to do
			}
		}
		
		//Write the details details, if any
		if(details != null && !details.isEmpty()) {
			String[] detailsArray = (String[]) details.toArray(new String[details.size()]);
			String[] valuesArray = (String[]) values2.toArray(new String[values2.size()]);
			super.writeSimpleDetails(detailsArray, valuesArray, bodyElement, pkg);
		
		} else {
			//No details details to write
		}
		
		return true;
	}
	
	/** Write the descriptions of the use case. */
	private void writeSteps(UseCase2 useCase, XmlElement bodyElement,
		DocxPackage pkg) {
		FlowGroup[] features = useCase.getFeatures();
		if(features != null) {
			for(FlowGroup feature : features) {
				//Create tab for the use case describing use cases
				Tab featureTab = new Tab(bodyElement, 2, pkg);
				featureTab.setHasHeader(false 	/*no header row*/);					
				
				//Name of feature
				featureTab.addTitleRow(feature.getName());
				
				//Reference for the tag
				super.writeModelId(featureTab.getCell(0, 0).getParagraph(), feature.getModelId());
				
				//Custom characteristics of the flow group
				PropertyEntry[] customs = feature.getProperties();
				if(customs != null) {
					for(PropertyEntry custom : customs) {
						String name = custom.getName();
						String value = custom.getValue();
						// Name and model id are already carried by the title row and its hidden
						// field, so they are not written again as property rows.
						if("NAME".equals(name) || "MODEL_ID".equals(name)) {
							continue;
						}else {
							int row = featureTab.addEmptyRow();
							featureTab.getCell(row, 0).setBold(true /*bold*/);
							featureTab.setText(row, 0, name);
							if("Documentation".equals(name)) {
								//Documentation needs a special handling because it may contain html 
								//tags
								featureTab.setHtmlText(row, 1, value, pkg, null /*no fill*/);
							} else {
								//No html tags
								featureTab.setText(row, 1, value);
							}
						}
					}
				}
				
				//Flows of the use case - if any
				EventFlow[] flows = feature.getFlows();
				if(flows != null) {
					//Sort flows on sequence number
					Arrays.sort(flows, new ElementOrderComparator(this));
					
					for(EventFlow flow : flows) {
						//Create rows for the flow
						int row = featureTab.addEmptyRow();
						int col = 0;
							
						//Name of flow
						featureTab.getCell(row, col).setBold(true /*bold*/);
						featureTab.setText(row, col, flow.getName());
							
						//Now write events
						col++;
							
						//write actor response table for flow
						writeActorResponseTable(flow, featureTab.getCell(row, col), pkg);							
					}
				}
				
				//Set column widths
				featureTab.setColumnWidth(25);
				
				//Create new table
				featureTab.build();
			}
		}
	}
	
	/** Create the table for actor response, passed to this method
	as a cell. */
	private void writeActorResponseTable(EventFlow flow, TableCell cell, DocxPackage pkg) {
		//Create table
		Tab eventTab = new Tab(cell, 3, pkg);
		// The first row is written with addHeaderRow, but the header flag is off; parseStepTable
		// simply skips row 0.
		eventTab.setHasHeader(false /*no header row*/);
		
		//Attach to cell
		cell.setTable(eventTab);
			
		//Set headers
		eventTab.addHeaderRow(new String[]{"", "Actor Input", "System Response"});
		
		FlowEvent[] events = flow.getEvents();
		int eventNumber = 0;
		for(FlowEvent event : events) {
			// Events are numbered from 1 in column 0. Only columns 1 and 2 are read back by
			// parseStepTable.
			int rowNumber = eventTab.addRowIndex(new String[]{"" + (eventNumber + 1), 
				event.getActorInput(), event.getSystemResponse()});
			eventNumber++;
			
			//Write hidden model id
			String modelId = event.getModelId();
			super.writeModelId(eventTab.getCell(rowNumber, 0).getParagraph(), modelId);
		}
		
		//Set widths of columns
		eventTab.setColumnWidth(10);
	}
	
	/** Write the flows of the given use case. */
	private void writeFlows(UseCase2 useCase, XmlElement bodyElement, DocxPackage pkg) {
		TestSuite[] suites = useCase.getSuites();
		if(suites != null && suites.length > 0) {
			for(TestSuite suite : suites) {
				//Check if the use case shows testing procedure
				boolean showTestingProcedure = "true".equalsIgnoreCase(
					useCase.getShowTestingProcedure());
				
				Procedure[] procedures = null;
				if(showTestingProcedure) {
					//Get procedures for the suite
					procedures = suite.getProcedures();
				}
				
				// If procedures are hidden, or the suite has none, one table is written. Otherwise
				// each procedure gets its own copy of the suite, and these copies are merged again
				// on read.
				if(procedures == null || procedures.length == 0) {
					//Write one flow
					writeFlow(bodyElement, pkg, suite, showTestingProcedure, null);
					
				} else {
					//Write flow for each procedure
					for(int i = 0, len = procedures.length;i < len;i++) {
						//Write flow for the procedure
						writeFlow(bodyElement, pkg, suite, showTestingProcedure, 
							procedures[i]);
					}									
				}
			}
		}
	}

	/** Write a flow. 
	@param bodyElement The body of the document.
	@param pkg The docx package being created.
	@param suite TestSuite from the case.
	@param showTestingProcedure Indicate whether to show procedures.
	@param procedure Procedure to write for.
	*/
	private void writeFlow(XmlElement bodyElement, DocxPackage pkg, TestSuite suite, 
		boolean showTestingProcedure, Procedure procedure) {
		
		//Get the scenarios from the suite
		Scenario[] scenarios = suite.getScenarios();
		if(scenarios != null && scenarios.length > 0) {
			//Create table for the activities
			Tab activityTab = null;
			if(showTestingProcedure) {
				//Table with the procedure columns
				activityTab = new Tab(bodyElement, 4, pkg);
				
			} else {
				//Table without the procedure columns
				activityTab = new Tab(bodyElement, 2, pkg);
			}
			
			//Write suite name
			int row = activityTab.addTitleRow(suite.getName());
			
			//Write model id
			super.writeModelId(activityTab.getCell(row, 0).getParagraph(), suite.getModelId());
			
			// A procedure title is a single-cell row; parseFlows uses this to detect the procedure
			// when it reads the table back.
			if(procedure != null) {
				row = activityTab.addTitleRow(procedure.getName());
				super.writeModelId(activityTab.getCell(row, 0).getParagraph(), procedure.getModelId());					
			}
			
			if(showTestingProcedure) {
				//Write headers for labels and steps
				activityTab.addHeaderRow(new String[]{"", "Steps", "Procedures", "Expected Results"});
			}
			
			Map stepNumberIndex = new HashMap();
			
			//Now write content
			writeStepLines(scenarios, 0 /*level*/, "", activityTab, showTestingProcedure, 
				stepNumberIndex, procedure, pkg);
			
			//Write extensions
			boolean[] extensionsSectionWritten = new boolean[]{false};
			// Extensions are gathered first and sorted before writing, so their order in the table
			// follows the index and not the tree walk.
			EntryIndex extensionsEntriesIndex = new EntryIndex(this, suite);
			collectExtensions(scenarios, activityTab, showTestingProcedure, extensionsSectionWritten,
				stepNumberIndex, procedure, extensionsEntriesIndex, pkg);
			
			//Sort the extensions by their index
			extensionsEntriesIndex.sort();
			// Extensions are appended after all main steps, because parseFlows reads every row
			// that follows the Extensions title as part of an extension.
			IndexEntry[] entries = extensionsEntriesIndex.getEntries();
			if(entries != null) {
				for(IndexEntry entry : entries) {
					//Write extension
					writeAlternative(entry, activityTab, showTestingProcedure, procedure, pkg);
				}
			}
			
			//Set column width
			activityTab.setColumnWidth(1);
			
			//Create the table
			activityTab.build();
			
			//Write empty paragraph
			new Paragraph2().appendTo(bodyElement);
		}
	}
	
	/** Write the lines of the steps. */
	private void writeStepLines(Scenario[] scenarios, int level, String parentStepLabel,
		Tab activityTab, boolean showTestingProcedure, Map stepNumberIndex, Procedure testingProcedure,
		DocxPackage pkg) {
		
		//Write statements
		for(int i = 0, len = scenarios.length;i < len;i++) {
			//Get child
			Scenario scenario = scenarios[i];
			
			//Write the current step
			writeStep(scenario, i, level, parentStepLabel, activityTab, 
				showTestingProcedure, stepNumberIndex, testingProcedure, pkg);
			
			//Write next closing lines
			int scenarioLevel = scenario.getLevel();
			String closingLine = null;
			
			// An "if" or "else if" is closed by "end if" only when the next sibling is not "else
			// if" or "else". For example, if / else if / else produces one "end if", written after
			// the else.
			if(scenarioLevel == 1 /*if*/ || scenarioLevel == 2 /*else if*/) {
				boolean writeEndIf = true;
				if(i + 1 < len) {
					int nextScenarioLevel = scenarios[i + 1].getLevel();
					if(nextScenarioLevel == 2 /*else if*/ || 
						nextScenarioLevel == 3 /*else*/) {
						//We wont write an end if line
						writeEndIf = false; 
					}
				}
				if(writeEndIf) {
					//Write an end if line
					closingLine = endIfKeyword;
				}
			}  else if(scenarioLevel == 3 /*else*/) {
				closingLine = endIfKeyword;
			} else if(scenarioLevel == 4 /*while*/) {
				closingLine = endWhileKeyword;
			} else if(scenarioLevel == 7 /*loop*/) {
				// A loop is closed with "until" followed by the loop's name as the condition, and
				// its opening line shows no statement.
				closingLine = untilKeyword;
			} else if(scenarioLevel == 5 /*for each*/) {
				closingLine = endForEachKeyword;
			}
			
			//Write closing line
			if(closingLine != null) {
				//Write the line
				int row = activityTab.addEmptyRow();
				
				//Write in green color
				closingLine = "<font color=\"green\">" + closingLine + "</font> ";
				
				//Until has a condition
				if(scenarioLevel == 7 /*loop*/) {
					// For a loop the scenario name holds the until condition, so it goes on the
					// closing line and not on the opening line.
					String condition = scenario.getName();
					closingLine = closingLine + condition;
				}
				
				activityTab.getCell(row, 1).setHtml(closingLine);
			}			
		}
	}
	
	/** Collect the extensions for the given scenarios and the list 
	of their relationships. */
	private void collectExtensions(Scenario[] scenarios, Tab activityTab, 
		boolean showTestingProcedure, boolean[] extensionWritten, Map stepNumberIndex, 
		Procedure testingProcedure, EntryIndex entriesIndex, DocxPackage pkg) {
		for(Scenario scenario : scenarios) {
			Relationship2[] relationships = scenario.getRelationships();
			/* The step number that is used as index the 
			   relationship */
			String index = (String) stepNumberIndex.get(scenario);
			if(index  == null) {
				//Dummy number
				index = "";
			}
			
			//Write the relationships
			writeExtensionSteps(relationships, activityTab, showTestingProcedure, extensionWritten, 
				index, testingProcedure, entriesIndex, pkg);
			
			//Get children
			Scenario[] children = scenario.getChildren();
			
			//Process the children
			collectExtensions(children, activityTab, showTestingProcedure, extensionWritten, 
				stepNumberIndex, testingProcedure, entriesIndex, pkg);
		}
	}
	
	/** Write extension steps. */
	private void writeExtensionSteps(Relationship2[] relationships, Tab activityTab, 
		boolean showTestingProcedure, boolean[] extensionWritten, String index,
		Procedure testingProcedure, EntryIndex entriesIndex, DocxPackage pkg) {
		for(int i = 0, len = relationships.length;i < len;i++) {
			//Get the relationship
			Relationship2 relationship = relationships[i];
			// The one-element array shares the written flag across the recursion, so the
			// Extensions title and its header are added only once per table.
			if(extensionWritten[0] == false) {
				//Line with extensions
				activityTab.addTitleRow(extensionsLabel);
				
				if(showTestingProcedure) {
					//Headers
					activityTab.addHeaderRow(new String[]{"", "Steps", "Procedures", "Expected Results"});
				}
				
				//Mark as written
				extensionWritten[0] = true;
			}
			
			//Write the relationship
			//the letter index starts with 'a'
			queueAlternative(relationship, i /*letter index*/, 0 /*level*/, index, entriesIndex);
		}
	}
	
	/** Write the step. */
	private void writeStep(Scenario scenario, int i, int level, String parentStepLabel, Tab activityTab, 
		boolean showTestingProcedure, Map stepNumberIndex, Procedure testingProcedure, 
		DocxPackage pkg) {
	
		//Get name of step
		String step = scenario.getName();
		
		//Get the flow control keyword
		int flowControl = scenario.getLevel();
		
		//Model and element type
		ModelRepository2 modelRepository = pkg.getContext().getModelRepository();
		ModelElement3 modelElement = modelRepository.findElement(scenario.getModelId());
		
		//Color attributes
		step = ColorUtil.colorize(step, modelElement, modelRepository, 
			flowControl != 8 /*jump*/ 	/*parseForTypes*/);			
		
		//Create step label
		String stepLabel = parentStepLabel + (i + 1) + ".";
		
		//Keep step in index
		if(stepNumberIndex != null) {
			// Each scenario is mapped to its printed label so that collectExtensions can prefix
			// extension ids with it, for example "3.2.a.".
			stepNumberIndex.put(scenario, stepLabel);
		} else {
			//Nothing to do
		}
		
		//Indent with the padding character per level
		String levelPrefix = "";
		for(int j = 0;j < level;j++) {
			String levelPrefix2 = "  ";
			levelPrefix2 = levelPrefix2.replace(' ', '\u0010');
			levelPrefix = levelPrefix + levelPrefix2;
		}
		
		//Get control keyword
		String keyword = keywordName(flowControl);
		
		//Color it green
		if(keyword != null) {
			keyword = "<font color=\"green\">" + keyword + "</font>" + " ";
		} else {
			keyword = "";
		}
		
		//A loop line carries no statement text
		String finalName = levelPrefix + stepLabel + keyword + " " + step;
		// A loop line has no statement text; its name is written as the condition on the "until"
		// closing line.
		if(flowControl == 7 /*loop*/) {
			finalName = levelPrefix + stepLabel + keyword;
		} else {
			//No transformation
		}
		
		//Now write step
		int row = 0;
		if(showTestingProcedure) {
			//Extra columns
			String procedureName = null;
			String expectedResults = null;
			
			//Get matching test step for the procedure
			TestStep testStep = findMatchingStep(scenario.getTestSteps(), testingProcedure);
			if(testStep != null) {
				//Model element where params belong
				modelElement = modelRepository.findElement(testStep.getModelId());
				
				//Process the procedure name
				procedureName = testStep.getProcedureName();
				procedureName = ColorUtil.colorize(procedureName, 
					modelElement, modelRepository, true /*parseForTypes*/);
				
				//Process the expected results
				expectedResults = testStep.getExpectedResults();
				expectedResults = ColorUtil.colorize(expectedResults, 
					modelElement, modelRepository, true /*parseForTypes*/);
			}
			
			//Write the row
			row = activityTab.addEmptyRow();
			//State and name
			activityTab.setHtmlText(row, 1, finalName, pkg, null /*no fill*/);
			//Procedure
			activityTab.setHtmlText(row, 2, procedureName, pkg, null /*no fill*/);
			//Expected results
			activityTab.setHtmlText(row, 3, expectedResults, pkg, null /*no fill*/);
			
		} else {
			//Only step name
			row = activityTab.addEmptyRow();
			activityTab.setHtmlText(row, 1, finalName, pkg, null /*no fill*/);
		}
		
		//Write hidden model id
		String modelId = scenario.getModelId();
		super.writeModelId(activityTab.getCell(row, 0).getParagraph(), modelId);
		
		//Write children
		Scenario[] children = scenario.getChildren();
		writeStepLines(children, level + 1, stepLabel, activityTab, showTestingProcedure, 
			stepNumberIndex, testingProcedure, pkg);
	}

	/** Get matching integer code for the given keyword. */
	public static int keywordCode(String keyword) {
		int code = 0;
		if(keyword != null) {
			//Get a set of entries
			Set entrySet = keywordCodes.entrySet();
			
			// This is a reverse lookup by value. An unknown or null keyword returns 0, which
			// keywordName maps back to no keyword.
			for (Iterator i = entrySet.iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				Object value = entry.getValue();
				if(value.equals(keyword)) {
					//Found it
					Integer codeInt = (Integer) entry.getKey();
					code = codeInt.intValue();
					break;
					
				} else {
					//Continue
				}
			}
		}
		return code;
	}
	
	/** Get matching string for the given numeric code. */
	public static String keywordName(int code) {
		Integer codeInt = new Integer(code);
		return (String) keywordCodes.get(codeInt);
	}

	/** Find the test step which is for the given procedure. */
	private TestStep findMatchingStep(TestStep[] testSteps, 
		Procedure testingProcedure) {
		TestStep matchingStep = null;
		if(testSteps != null && testingProcedure != null) {
			//Procedure id
			String procedureModelId = testingProcedure.getModelId();
		
			//Examine the steps
			for(TestStep testStep : testSteps) {
				//Get test step procedure
				Procedure aProcedure = testStep.getProcedure();
				
				//Model id
				if(aProcedure != null && aProcedure.getModelId().equals
					(procedureModelId)) {
					//Found it
					matchingStep = testStep;
					break;

				} else {
					//Continue
				}
			}
		}
		return matchingStep;
	}
	
	/** Queue an alternative flow. */
	private void queueAlternative(Relationship2 relationship, int i /*letter index*/,
		int level, String parentIndex, EntryIndex entriesIndex) {
		String letterIndex = letterIndex(i);
		
		//Now write the flow
		String entryId = parentIndex + letterIndex +  ".";
		
		//Create entry
		IndexEntry entry = new IndexEntry(this, relationship, level, entryId);
		
		//Add it
		entriesIndex.add(entry);
	}
	
	/** queueAlternative, as the entry index hands its missing relationships back. */
	void addEntry(Relationship2 relationship, int i, int level, String parentIndex,
		EntryIndex entriesIndex) {
		queueAlternative(relationship, i, level, parentIndex, entriesIndex);
	}
	
	/** Write an alternative flow. */
	private void writeAlternative(IndexEntry indexEntry, Tab flowTab, 
		boolean showTestingProcedure, Procedure testingProcedure, DocxPackage pkg) {
		//Get the relationship
		Relationship2 relationship = indexEntry.getRelationship();
		
		String description = relationship.getName();
		int level = indexEntry.getLevel();
		String entryId = indexEntry.getEntryId();
		
		//Scenario line
		String[] lines = indexEntry.getLines();
		String scenarioLine = entryId;
		if(lines != null) {
			for(String line : lines) {
				scenarioLine = scenarioLine + " | " +  line;
			}
		}
		
		//Indent with the padding character per level
		String levelPrefix = "";
		for(int j = 0;j < level;j++) {
			String levelPrefix2 = "  ";
			// This uses the same per-level indent characters as writeStep.
			levelPrefix2 = levelPrefix2.replace(' ', '\u0010');
			levelPrefix = levelPrefix + levelPrefix2;
		}
		
		//Append description to makeup the full decription
		scenarioLine = levelPrefix + scenarioLine + " " + description;
		
		//Write extensions
		int row = 0;
		if(showTestingProcedure) {
			String procedureName = null;
			String expectedResults = null;
			
			TestStep testStep = findMatchingStep(relationship.getTestSteps(), 
				testingProcedure);
			if(testStep != null) {
				procedureName = testStep.getProcedureName();
				expectedResults = testStep.getExpectedResults();
			} else {
				//continue
			}
			
			//Write row
			row = flowTab.addRowIndex(new String[]{"", scenarioLine, procedureName, expectedResults});
			
		} else {
			/* Only the one column */
			row = flowTab.addRowIndex(new String[]{"", scenarioLine});
		}
		
		//Mode id
		String modelId = relationship.getModelId();
		super.writeModelId(flowTab.getCell(row, 0).getParagraph(), modelId);
		
		//Now write the children
		Scenario[] scenarios = relationship.getScenarios();
		// Scenarios under an extension are labelled from "" and not indexed, so they are numbered
		// "1.", "2." inside the extension.
		writeStepLines(scenarios, level + 1, "", flowTab, 
			showTestingProcedure, null, testingProcedure, pkg);
	}

	/** Get the letter index of a number. */
	private String letterIndex(int i /*letter index*/) {
		String letterIndex = null;
		// Indices from 26 upward use two letters: 27 is multiplier 1 and remainder 1, giving "bb".
		// Index 26 gives "ba", so "aa" never occurs. Indices of 26·26 or more go past 'z'.
		if(i >= 26) {
			//Get multiplier and remainder
			int multiplier = i / 26;
			int remainder = i % 26;
			
			//Each letter
			char firstLetter = (char) ((int) 'a' + multiplier);
			char secondLetter = (char) ((int) 'a' + remainder);
			
			//Make letter index
			letterIndex = "" + firstLetter + secondLetter;
			
		} else {
			char letter = (char) ((int) 'a' + i);
			letterIndex = "" + letter;
		}
		return letterIndex;
	}

	/** Creates empty use case model element to fill. */
	public ModelElement2 createUseCase(XmlElement section, String name, List errors) {
		//Create model element
		UseCase2 modelElement = new UseCase2();
		
		//Add it
		super.addModelElement(section, modelElement, name, errors);
		
		return modelElement;
	}

	/** Read the details of the document. */
	@Override
	public void readDetails(XmlElement section, ModelElement2 modelElement, 
		ProjectContext myContext) {
		//Section name
		String sectionName = "Use Case Details";
		
		//First get section heading
		String heading = AbstractDocWriter.readText(section);
		
		// This heading is checked before the startsWith test because it also begins with "Use Case
		// Details" and has to be read as name and value pairs.
		if(useCaseDetailsDetailsLabel.equals(heading)) {
			//Section that has labval pairs for the UML extension
			XmlElement tablelement = DocxUtils.findTable(section);
			
			if(tablelement != null) {
				//Fill properties
				fillUseCaseEntries(tablelement, modelElement, myContext);
				
			} else {
				//Nothing to do
			}
			
		} else if(heading.startsWith(sectionName)) {
			//This is the section that has details details
			XmlElement tableElement= DocxUtils.findTable(section);
			if(tableElement != null) {
				//Add the entries as property rows
				super.readPropertyRows(tableElement, modelElement, myContext);
				
			} else {
				//Nothing to read
			}
		
		} else if(flowOfEventsLabel.equals(heading)) {
			//Parse all flow tables, if any
			XmlElement tableElement = DocxUtils.findTable(section);
			// Each flow table is read in turn. findTable called on the previous table is assumed
			// to return the next one, and the loop ends at null.
			while(tableElement != null) {
				parseFlows(tableElement, (UseCase2) modelElement, myContext);
				
				//Find next table
				tableElement = DocxUtils.findTable(tableElement);
			}
			
		} else if(useCaseDescriptionsLabel.equals(heading)) {
			//Parse all features describing use cases, if any
			XmlElement tableElement = DocxUtils.findTable(section);
			while(tableElement != null) {
				parseSteps(tableElement, (UseCase2) modelElement, myContext);
				
				//Find next table
				tableElement = DocxUtils.findTable(tableElement);
			}
		}
	}
	
	/** Parse the steps of the use case .*/
	private void parseSteps(XmlElement tableElement, UseCase2 useCase, ProjectContext myContext) {
		//Get flows
		if(tableElement != null) {
			RowList tableWrapper = new RowList(tableElement);
			int numRows = tableWrapper.getRowCount();
			if(numRows >= 2) {
				//Last named flow - the flow that is being written at the moment
				RowWrapper row = tableWrapper.getRow(0);
				CellWrapper nameCell = row.getCell(0);						
					
				//Model id
				String modelId = super.readModelIdFromField(nameCell.getHiddenField());
					
				//Name of the feature
				String enclosedFlowName = DocxUtils.getParagraphText(nameCell.getElement());
					
				//Create the feature
				FlowGroup enclosedFlowGroup = new FlowGroup(enclosedFlowName);
				useCase.addFeature(enclosedFlowGroup);
					
				//Set model id
				enclosedFlowGroup.setModelId(modelId);
					
				int flowNumber = 0;
				for(int rowNum = 1;rowNum < numRows;rowNum++) {
					//Current row
					row = tableWrapper.getRow(rowNum);
					if(row.getCellCount() >= 2) {
						//Get content
						CellWrapper labelCell = row.getCell(0);
						CellWrapper valCell = row.getCell(1);
							
						String label = DocxUtils.getParagraphText(labelCell.getElement());
						if(label != null) {
							label = label.trim(); 
							if(!"".equals(label)) {
								//Check if value cell is a table
								XmlElement flowTable = null;
								XmlElement valCellElem = valCell.getElement();
								
								//Get child table
								XmlElement anyChildTable = valCellElem.getChild("w:tbl", 0);
								if(anyChildTable != null) {
									flowTable = anyChildTable;
									
								} else {
									Iterator children = valCellElem.getChildren("w:p");
									if(children != null) {
										while(children.hasNext()) {
											XmlElement paragraph = (XmlElement) children.next();
											
											//Get table there, if any
											XmlElement childTable = paragraph.getChild("w:tbl", 0);
											if(childTable != null) {
												//Found it
												flowTable = childTable;
												break;
												
											} else {
												//Continue finding
											}
										}
									} else {
										//No children
									}
								}
								
								if(flowTable != null) {
									//Flow description that is in a table
									//Parse the flow table
									EventFlow flow = parseStepTable(flowTable);
									if(flow != null) {
										//Set sequence position
										flow.setSequence(flowNumber++);
										
										//Set name
										flow.setName(label);
										
										//Add the flow
										enclosedFlowGroup.addFlow(flow);
									} else {
										//Nothing to do
									}
								} else {
									//Documentation only
									String documentation = DocxUtils.getParagraphText(valCell.getElement());
									enclosedFlowGroup.setProperty(label, documentation);
								}
							} else {
								//Label is empty
							}
						} else {
							//Label is empty
							continue;
						}
					} else {
						//Only one column value - not a flow
						continue;
					}
				}
			} else {
				//No rows
			}
		} else {
			//No table to parse
		}
	}
	
	/** Parse the table of the flow. */
	private EventFlow parseStepTable(XmlElement tableElement) {
		EventFlow flow = null;
		
		//Get ready to read the table if it exists
		if(tableElement != null) {
			RowList tableWrapper = new RowList(tableElement);
			int numRows = tableWrapper.getRowCount();
			// Row 0 is the header row written by writeActorResponseTable, so a table with fewer
			// than two rows yields no flow.
			if(numRows > 1) {
				flow = new EventFlow();
				
				for(int rowNum = 1;rowNum < numRows;rowNum++) {
					//Get row
					RowWrapper currentRow = tableWrapper.getRow(rowNum);
					
					//Check number of columns
					if(currentRow.getCellCount() >= 3) {
						//Create event
						FlowEvent event = new FlowEvent();
						
						//Add event to flow
						flow.addEvent(event);
						
						//Get cells
						CellWrapper actorInputCell = currentRow.getCell(1);
						CellWrapper systemResponseCell = currentRow.getCell(2);
						
						//Get text
						String actorInput = DocxUtils.getParagraphText(actorInputCell.getElement());
						String systemResponse = DocxUtils.getParagraphText(systemResponseCell.getElement()); 
						
						//Store text
						event.setActorInput(actorInput);
						event.setSystemResponse(systemResponse);
						
					} else {
						//Too few columns for an event
						continue;
					}
				}
			} else {
				//No rows to process for the flow
			}
		} else {
			//Nothing to do
		}
		
		return flow;
	}

	/** Parse flows. */
	private void parseFlows(XmlElement tableElement, UseCase2 useCase, ProjectContext myContext) {
		//Get rows
		if(tableElement != null) {
			RowList tableWrapper = new RowList(tableElement);
			int numRows = tableWrapper.getRowCount();
			if(numRows >= 2) {
				//Create suite
				TestSuite suite = new TestSuite();
				int rowNum = 0;
				
				//Name of flow in first row
				RowWrapper row = tableWrapper.getRow(rowNum);
				CellWrapper nameCell = row.getCell(0);						
				
				//Name of the suite
				String suiteName = DocxUtils.getParagraphText(nameCell.getElement());
				suite.setName(suiteName);
						
				//Model id
				String modelId = super.readModelIdFromField(nameCell.getHiddenField());
				suite.setModelId(modelId);
											
				rowNum++;
				
				//Maybe there is a procedure row
				Procedure procedure = null;
				RowWrapper testingProcedureRow = tableWrapper.getRow(rowNum);
				// A row with a single cell right after the suite title is taken as the procedure
				// title row written by writeFlow.
				if(testingProcedureRow.getCellCount() == 1) {
					//There is a testing procedure row
					CellWrapper testingProcedureCell = testingProcedureRow.getCell(0);
					
					//Procedure name
					String procedureName = DocxUtils.getParagraphText(testingProcedureCell.getElement());
					//Procedure model id
					String model_Id = super.readModelIdFromField(testingProcedureCell.getHiddenField());
					//Procedure
					procedure = new Procedure();
					procedure.setName(procedureName);
					procedure.setModelId(model_Id);
					
					//Set it
					suite.addProcedure(procedure);
					
					rowNum++;
				} else {
					//Nothing to read
				}
					
				int numColumns = tableWrapper.getRow(rowNum).getCellCount();
				// Four columns mean the table was written with procedures, and the row after the
				// titles is the header row written with them.
				boolean hasProcedures = numColumns >= 4;
				//Skip the header row if it is there
				if(hasProcedures) {
					rowNum++;
				}
				
				//Store if it has procedures
				useCase.setShowTestingProcedure("" + hasProcedures);
				
				int firstStepRow = rowNum; 
				boolean inExtensions = false;
				Relationship2 relationship = null;
				Map scenariosIndex = new HashMap();
				List openLoops = new ArrayList();
				for(rowNum = firstStepRow;rowNum < numRows;rowNum++) {
					//Get the row
					row = tableWrapper.getRow(rowNum);
							
					//Get first cell
					CellWrapper firstCell = row.getCell(0);
						
					//Check if there are any merged cells
					if(firstCell.isMerged()) {
						//Header or extension row
						if(inExtensions == false) {
							//Section mark
							String sectionMark = DocxUtils.getParagraphText(firstCell.getElement());
							// Merged rows are title or header rows. Only the "Extensions" title
							// changes state; from then on every merged row is skipped.
							if(sectionMark != null && extensionsLabel.equals(sectionMark.trim())) {
								inExtensions = true;
								
							} else {
								continue;
							}
						} else {
							//Nothing to do
							continue;
						}
					} else {
						//The cell where steps are defined
						int nameCellNum = 1;
						CellWrapper stepCell = row.getCell(nameCellNum);
								
						//Get steps
						FormattedText stepParts = DocxUtils.extractFormattedText(stepCell.getElement());
								
						//Check if it finishes a flow control block
						String flowControlLabel = stepParts.getFlowControl();
						if(flowControlLabel != null) {
							flowControlLabel = flowControlLabel.trim();
							// Closing lines are written only for display, so they are dropped
							// here. An "until" line gives its condition back to its loop as the
							// loop's name.
							if(untilKeyword.equals(flowControlLabel)) {
								if(!openLoops.isEmpty()) {
									Scenario loopStep = (Scenario) openLoops.remove(openLoops.size() - 1);
									loopStep.setName(stripLeadingNbsp(stepParts.getStatement()));
								}
								continue;
							}
							if(endIfKeyword.equals(flowControlLabel) || endWhileKeyword.equals(flowControlLabel)
								|| endForEachKeyword.equals(flowControlLabel)) {
								continue;
							}
						}
						
						//Get the flow control keyword
						int flowControlCode = keywordCode(flowControlLabel);
						boolean usesTab = false;
						
						//Get numbers
						String statemenDetails = stepParts.getStatement();
							
						//Objects for building up the step						
						String statement = null;
						String stepNumber = null;
						int level = 0;
						if(statemenDetails != null) {
							//Trim any non breakable spaces
							statemenDetails = stripLeadingNbsp(statemenDetails);
							// An extension label has the form "2.a. | 3.b. text", with parts
							// joined by " | ". The loop skips every joined part, and the statement
							// starts after the first space of the last part.
							int posOfFirstColon = statemenDetails.indexOf(" | ");
							int posOfSpace = -1;
							
							if(posOfFirstColon != -1) {
								int innerPos = posOfFirstColon + 3;
								int posOfNextColon = -1;
								do {
									posOfNextColon = statemenDetails.indexOf(" | ", innerPos);
									if(posOfNextColon != -1) {
										//Set new position
										innerPos = posOfNextColon + 3;
										
									} else {
										//Got to last part - find space
										posOfSpace = statemenDetails.indexOf(' ', innerPos);
									}
								}while(posOfNextColon != -1);
								
							} else {
								//Find # sign
								posOfFirstColon = statemenDetails.indexOf("# ");
								if(posOfFirstColon != -1) {
									posOfSpace = statemenDetails.indexOf(' ', posOfFirstColon + 2);
									
								} else {
									//No seq number
									posOfSpace = statemenDetails.indexOf(' ');
								}
							}
							
							//Get name and numbers
							if(posOfSpace != -1) {
								statement = statemenDetails.substring(posOfSpace + 1);
								stepNumber = statemenDetails.substring(0, posOfSpace);
								
								//Now check if we are in extensions
								if(stepNumber != null) {
									if(inExtensions && (stepNumber.trim().startsWith("#") || hasLetter(stepNumber))) {
										//Append to the appropriate relationship
										Relationship2 newRelationship = new Relationship2();
										
										//It is a relationships
										usesTab = true;
										
										// A label starting with "#" hangs the extension on the
										// suite. Otherwise it is hung on each main step whose
										// number is the label's prefix.
										if(stepNumber.trim().startsWith("#")) {
											//Simple relationship of the suite - append to suite
											suite.addRelationship(newRelationship);
											
										} else {
											if(stepNumber.indexOf('|') != -1) {
												//Check if we have any labels which differ from
												//squenece numbers
												String[] parts = stepNumber.split("\\|");
												for(String part : parts) {
													//Potential sequence number
													String stepNumber2 = part.trim();
													
													//Check if it is a step
													Scenario matchingStep = findStepByPrefix(stepNumber2, scenariosIndex);
													if(matchingStep != null) {
														//Append to the matching step
														matchingStep.addRelationship(newRelationship);
														
													} else {
														//Continue searching
														continue;
													}												
												}
												
											} else {
												//Append to the step being extended
												Scenario matchingStep = findStepByPrefix(stepNumber, scenariosIndex);
												if(matchingStep != null) {
													//Append to the matching step
													matchingStep.addRelationship(newRelationship);
													
												} else {
													//Continue searching
												}
											}
										}	
										
										//Make it the current relationship
										relationship = newRelationship;
										
									} else {
										//Calculate the number of nesting levels of the statement based on
										//the sequence
										//Get level by counting the periods "."
										char[] chars = stepNumber.toCharArray();
										for(char chr : chars) {
											if(chr == '.') {
												level++;
											}
										}
									}
								}
							}
						}
						
						//This is just a step
						Scenario scenario = null;
						boolean isRelationshipRow = false;
						
						//Check what to create
						if(usesTab) {
							//This is a relationship row
							isRelationshipRow = true;
							
							//Update the name
							relationship.setName(statement);
							
						} else if(inExtensions && relationship == null) {
							//Continue reading, we have not yet detected an extension relationship
							continue;
							
						} else {
							//Create the step
							scenario = new Scenario();
							scenario.setName(statement);
						}
						
						//Scenario name  being used a lookup index
						if(inExtensions == false && stepNumber != null) {
							scenariosIndex.put(stepNumber, scenario);
						}
														
						if(!isRelationshipRow) {
							boolean processed = false;
							if(level > 1) {
								//Calculate number of levels to go
								int levelToDescend = level - 1;
								
								//Current step
								Scenario[] currentLevelChildren = null;
								if(inExtensions) {
									currentLevelChildren = relationship.getScenarios();
								} else {
									currentLevelChildren = suite.getScenarios();
								}
								
								// Each dotted level below one walks down through the last step at
								// the current depth; a level-3 number such as "1.2.3." goes under
								// the last child of the last top-level step. If that path runs out
								// of steps first, the step is appended at top level instead.
								while(levelToDescend > 0 && currentLevelChildren.length > 0) {
									//Move pointer to last step
									Scenario sub = currentLevelChildren[currentLevelChildren.length - 1];
									
									//Decrement level
									levelToDescend--;
									
									if(levelToDescend == 0) {
										//This is the one to add it
										sub.addChild(scenario);
										
										//Mark as processed
										processed = true;
										
									} else {
										//Set new level
										currentLevelChildren = sub.getChildren();
									}
								}
							} else {
								//Nothing to do
							}
					
							if(processed == false) {
								//Append to whatever we have
								if(inExtensions) {
									relationship.addScenario(scenario);
									
								} else {
									suite.addScenario(scenario);
								}
							} else {
								//Nothing to do
							}
						} else {
							//This is a relationships row - nothing to do
						}
										
						//Set model id
						String stepModelId = super.readModelIdFromField(firstCell.getHiddenField());
						if(isRelationshipRow) {
							relationship.setModelId(stepModelId);
						} else {
							scenario.setModelId(stepModelId);
							
							//Set flow control id
							scenario.setLevel(flowControlCode);
							if(flowControlCode == 7 /*loop*/) {
								openLoops.add(scenario);
							}
						}
												
						if(hasProcedures) {
							//Check if we got a procedure
							if(procedure != null) {
								//Construct testing step
								String procedureName = DocxUtils.getParagraphText(row.getCellElement(nameCellNum + 1));
								String expectedResults = DocxUtils.getParagraphText(row.getCellElement(nameCellNum + 2));
							
								//Construct test step
								TestStep testStep = new TestStep();
								testStep.setProcedure(procedure);
								testStep.setProcedureName(procedureName);
								testStep.setExpectedResults(expectedResults);
							
								//Append to the appropriate item
								if(isRelationshipRow) {
									//Set it for the relationship
									relationship.addTestStep(testStep);
								} else {
									//Add to step
									scenario.addTestStep(testStep);
									
								}
							} else {
								//No procedure
							}
						} else {
							//Nothing to do
						}
					}
				}
				
				//Merge suite with possible previous suite
				boolean merged = false;
				// Each procedure is written as its own copy of the suite table. When a table with
				// steps has a suite id that was already read, its procedure and test steps are
				// merged into that suite and no second suite is added.
				if(hasProcedures) {
					String suiteId = suite.getModelId();
					Scenario[] steps = suite.getScenarios();
					if(suiteId != null && steps != null && steps.length > 0) {
						TestSuite[] suites = useCase.getSuites();
						for(TestSuite eSuite : suites) {
							//Check if it is not the same object
							if(suite != eSuite) {
								if(suiteId.equals(eSuite.getModelId())) {
									//We have found suite, now merge
									//Add procedure to suite
									if(procedure != null) {
										eSuite.addProcedure(procedure);
									}
									
									//Merge steps
									Scenario[] existingSteps = eSuite.getScenarios();
									mergeSteps(existingSteps, steps);
									
									//Mark as merged
									merged = true;
									
									//We have finished
									break;
									
								} else {
									//Continue searching
								}
							}
						}
					}
				}
				
				//If suite was not merged - add it whole as a unit
				if(!merged) {
					//Add the suite to the use case
					useCase.addSuite(suite);
				}
			} else {
				//Not such data
			}
		} else {
			//No data to get further
		}
	}

	/** Find step which starts with the given prefix of step numbers. */
	private Scenario findStepByPrefix(String stepNumber, Map scenariosIndex) {
		int lastLetterPos = -1;
		
		//Examine the string 
		char[] chars = stepNumber.toCharArray();
		for(int i = 0, len = chars.length;i < len;i++) {
			char chr = chars[i];
			if(chr != '.' && Character.isLetter(chr)) {
				//Position of the last letter so far
				lastLetterPos = i;
			} else {
				continue;
			}
		}
		
		Scenario obj = null;
		if(lastLetterPos != -1) {
			// The prefix is everything before the last letter, so "3.b." looks up "3." in the
			// index of main steps. A number with no letters gives no match.
			String prefix = stepNumber.substring(0, lastLetterPos);
			
			//Get the object with that key
			obj = (Scenario) scenariosIndex.get(prefix);
		}
		return obj;
	}
	
	/** This takes steps that are alternatives and the
	test steps contained in them and adds them to the 
	equivalent existing steps and their test steps. */
	private void mergeSteps(Scenario[] existingSteps, Scenario[] newSteps) {
		if(existingSteps != null && newSteps != null) {
			int len1 = existingSteps.length;
			int len2 = newSteps.length;
			
			//First set the merge length
			int len = Math.min(len1, len2);
			
			//Merge till the last step
			for(int i = 0;i < len;i++) {
				//Get existing step
				Scenario existingStep = existingSteps[i];
				
				//Get the equivalent new step
				Scenario newStep = newSteps[i];
				
				//Get all the test steps contained in it
				TestStep[] testSteps = newStep.getTestSteps();
				if(testSteps != null) {
					//Now add test steps to existing step
					for(TestStep testStep : testSteps) {
						existingStep.addTestStep(testStep);
					}
				} else {
					//No test steps to add
				}
				
				//Now add test steps contained in the relationship
				Relationship2[] useCaseRelationships = existingStep.getRelationships();
				Relationship2[] useCaseRelationships2 = newStep.getRelationships();
				if(useCaseRelationships != null && useCaseRelationships2 != null) {
					//Merge
					int minRelationships = Math.min(useCaseRelationships.length, useCaseRelationships2.length);
					// Relationships are paired by position as well, and their scenarios are merged
					// recursively in the same way.
					for(int j = 0;j < minRelationships;j++) {
						//Get relationships to merge
						Relationship2 existingRelationship = useCaseRelationships[j];
						Relationship2 newRelationship = useCaseRelationships2[j];
						
						//Merge the test steps
						TestStep[] stepsOfRelationship = newRelationship.getTestSteps();
						if(stepsOfRelationship != null) {
							//Now add to the existing relationship
							for(TestStep testStep : stepsOfRelationship) {
								//Add  the test step
								existingRelationship.addTestStep(testStep);
							}
						} else {
							//No test steps to append
						}
						
						//Merge the child test steps and children
						mergeSteps(existingRelationship.getScenarios(), 
							newRelationship.getScenarios());
					}
				} else {
					//No relationships to worry about
				}
					
				//Merge the children which may also have test steps
				Scenario[] newStepChildren = newStep.getChildren();
				mergeSteps(existingStep.getChildren(), newStepChildren);
			}
		}
	}

	/** Strip off leading non breakable space spaces from the 
	given string. */
	private String stripLeadingNbsp(String line) {
		if(line != null) {
			line = line.trim();
			boolean actionComplete = false;
			while(!actionComplete && !"".equals(line)) {
				char first = line.charAt(0);
				// Non-breaking spaces are not removed by trim(), so they are stripped one at a
				// time. An all-nbsp line ends up as "".
				if(first == '\u00a0') {
					//Strip of
					line = line.substring(1);
				} else {
					//Stop
					actionComplete = true;
				}
			}
		} else {
			//No information
		}
		return line;
	}

	/** Fill the details details for the given use case. */
	private void fillUseCaseEntries(XmlElement tableElement, ModelElement2 modelElement, 
		ProjectContext myContext) {
		if(modelElement instanceof UseCase2) {
			//Cast
			UseCase2 useCase = (UseCase2) modelElement;
			
			//Read the values in the table
			List values = super.readNameValuePairs(tableElement, myContext);
			
			//Add values
			if(values != null && !values.isEmpty()) {
				//Value list
				PropertyValueList valueList = new PropertyValueList();
				
				//Get ready for type for UML extension 
				TypedValue typedValue = new TypedValue();
				BaseTypeHolder baseTypeHolder = new BaseTypeHolder();
				baseTypeHolder.setBaseType(useCaseTypeName);
				typedValue.setBaseType(baseTypeHolder);
				
				for(int i = 0, size = values.size();i < size;i++) {
					//Get entry array
					String[] entry = (String[]) values.get(i);
					
					//Get variable and value
					String var = entry[0];
					String value = entry[1];
					
					// Rows with a blank name are skipped. All the values that are kept share a
					// single TypedValue instance.
					if(isBlank(var)) {
						//No attribute
						continue;
					}
					
					//Create new property
					PropertyValue propertyValue = new PropertyValue();
					
					//Set variable name and value
					propertyValue.setName(var);
					propertyValue.setValueAsString(value);
					propertyValue.setTypedValue(typedValue);
					
					//Append to the list
					valueList.addValue(propertyValue);
				}
				
				//Now associate list with the use case
				useCase.setPropertyValues(valueList);
				
			} else {
				//No values
			}
		} else {
			//No use case
		}
	}

	/** Returns true if the given string is blank. 
@param s String to process.
	*/
	private boolean isBlank(String s) {
		return s == null || s.trim().equals("");
	}

	/** Returns true if the given string has a letter. */
	private boolean hasLetter(String s) {
		for(char chr : s.toCharArray()) {
			if(Character.isLetter(chr)) {
				return true;
			}
		}
		return false;
	}
}
