/*
 * Exports each rule family's decision table to a sheet and reads edited tables back to update the
 * model. On export, process lays out, for each element, an ID/Name header, the element row, a row
 * of merged group headers, a row of condition labels and one row per rule, with a blank row
 * between tables. On import, parseValue finds each block by its ID header, and readTable rebuilds
 * a DecisionTable keyed by the element label into tablesByName. buildInContext later compares each
 * table with the one in the model and attaches only changed ones to their nodes; build does
 * nothing, so updates happen only in the context step.
 */
package app.excel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.converter.BaseImportHandler;
import app.export7.ExportOptions;
import app.markup.IndexedItem;
import app.markup.MarkupConverter;
import app.markup.ModelTypeConfig;
import app.markup.Node2;
import app.markup.NodeList2;
import app2.cells.CellFont;
import app2.cells.ModelCellStyleSpec;
import app2.cells.ModelStringCell;
import app.project.Project2;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import decision.model.RuleEntry;
import decision.model.RuleCondition;
import decision.model.DecisionTable;
import decision.model.DecisionRule;
import app2.rules.RuleTableFinder;
import decision.model.SubCondition;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.util.Logger;
import sheet.api.NumberStrings;
import sheet.api.SheetView;
import sheet.api.SheetWriter;
import sheet.api.Workbook;
import sheet.api.WorkbookWriter;

public class RuleFamilySection extends AbstractElementHandler {

	private static final String ruleSheetTitle = "RuleFamilyTables";
	private static final String ruleSheetName = "RuleFamilyTables";

	private static final String [] headerLabels = { "ID", "Name" };
	private static final boolean[] ruleColumnWrap = new boolean[] { false, false }; 

	private static final String patternLabel = "Rule Pattern";
	private static final String subConditionsLabel = "Sub-Conditions";
	private static final String conditionsLabel = "Conditions";
	private static final String conclusionLabel = "Conclusion";

	/**
	 * Set by parseValue only when at least one table was read; otherwise it keeps any earlier
	 * value, and buildInContext does nothing while it is null.
	 */
	private Map<String, DecisionTable> tablesByName;

	@Override
	protected boolean hasTaggedValues(ModelElement3 element) {
		// Restricts this section to elements whose model type is DMRuleFamily.
		return "DMRuleFamily".equals(element.getModelType());
	}

	@Override
	public void process(WorkbookWriter writer, ExportOptions options, Diagram2[] diagrams, Project2 project) {
		// The sheet is written only when the compact option is set.
		if (!options.isCompact()) {
			return;
		}

		SheetWriter sheet = super.resolveElement(writer, ruleSheetName);

		int row = 0;
		try {
			ModelStringCell title = new ModelStringCell(0, row, ruleSheetTitle);
			CellFont style = new CellFont(CellFont.DEFAULT_FAMILY, 10, CellFont.BOLD);
			title.setStyle(new ModelCellStyleSpec(style));
			sheet.writeCell(title);

			row++;
			row++;

			RuleRowWriter writer_1 = new RuleRowWriter(this);
			row = writeFamilyRows(taggedElements, diagrams, project, sheet, row, options, writer_1);
			writer_1.finish(sheet);
			
		} catch (Exception e) {
			Logger.logException(e);
		}
	}

	private int writeFamilyRows(List<ElementEntry> list, Diagram2[] diagrams, Project2 project, SheetWriter sheet, int row, ExportOptions options,
			RuleRowWriter writer_1) {

		if (list == null || list.isEmpty()) {
			return row;
		}

		int col = 0;

		/*
		 * only `one` diagram per model element id
		 */
		Map<String, Diagram2> map = new HashMap();
		// The first decision model diagram showing an element wins, unless a later view is the
		// element's master view, which then takes over; for example, views in diagrams A then B,
		// with B's view as master, map the element to B.
		if(diagrams != null) {
		    for(Diagram2 diagram : diagrams) {
		      if ("DecisionModelDiagram".equals(diagram.getDiagramType())) {
		        DiagramElement [] des = diagram.getElementsOfType("DMRuleFamily");
		        if(des != null) {
		          for(DiagramElement de : des) {
		            if (de.getReferencedElement() != null) {
		              ModelElement3 refme = de.getReferencedElement();
		              String id = refme.getId();
		              if (!map.containsKey(id) 
		                  || de.getId().equals(refme.getMasterModelViewId())) {
		                  map.put(id, diagram);
		              }
		            }
		          }
		        }
		      }
		    }       
		}

		// One finder is reused: its diagram is reset for each element, and it is null for elements
		// shown on no decision model diagram.
		RuleTableFinder finder = new RuleTableFinder();
		finder.setProject(project);

		final int pcount = list.size();
		for (int index = 0; index < pcount; index++) {

			ElementEntry entry = list.get(index);
			ModelElement3 element = entry.getElement();
						
			finder.setDiagram(map.get(element.getId()));
						
			DecisionTable table = finder.findTable(element);
			// Elements with no decision table write nothing, not even their ID row.
			if (null == table) {
				continue;
			}

			{
				writer_1.writeStringRow(sheet, 0, row, headerLabels, ruleColumnWrap);
				row++;
				
				{
					List row_data_2 = new ArrayList();
					row_data_2.add(entry.getLabel());
					row_data_2.add(element.getNickname());
					writer_1.writeObjectRow(sheet, 0, row, row_data_2.toArray(), ruleColumnWrap);
					row++;
				}
				
				/*
				 * first header row: condition group headers and the conclusion header
				 */
				List /*<TableCell>*/ conditionLabels = new ArrayList();
				{
					// The blank first cell sits over the rule label column.
					TableCell spacer = new TableCell(this, "");
					conditionLabels.add(spacer);
				}

				RuleCondition [] conditionList = table.getConditions();
				
				if (null != conditionList) {
					
					TableCell subConditionHeader = null; 
					TableCell conditionHeader = null; 
					
					for (int ix = 0, length = conditionList.length; ix < length; ix++) {
						RuleCondition condition = conditionList[ix];
						
						// Adds one group header per kind at its first occurrence and widens it by
						// two columns for each further condition, since each condition fills two
						// columns. The list holds the same object, so the widened span is the one
						// written. For example, sub, sub, plain gives Sub-Conditions over columns
						// 1-4, Conditions over 5-6 and Conclusion over 7-8.
						if(condition instanceof SubCondition) {
							if(null == subConditionHeader) {
								subConditionHeader = new TableCell(this, subConditionsLabel,2);
								conditionLabels.add(subConditionHeader);
							}
							else {
								subConditionHeader.setSpan(subConditionHeader.getSpan() + 2);
							}
						}
						else {
							if(null == conditionHeader) {
								conditionHeader = new TableCell(this, conditionsLabel,2);
								conditionLabels.add(conditionHeader);
							}
							else {
								conditionHeader.setSpan(conditionHeader.getSpan() + 2);
							}
						}  
					}
				}
				
				// Conclusion spans two columns: the conclusion and the comment.
				TableCell item = new TableCell(this, conclusionLabel,2);
				conditionLabels.add(item);
				
				writer_1.writeCells(sheet, col, row++, conditionLabels);
				
				/*
				 * second header row: the condition labels and the element's name
				 */
				List patternLabels = new ArrayList<TableCell>();
				{
					TableCell spacer = new TableCell(this, patternLabel) ;
					patternLabels.add(spacer);
				}
				
				if (null != conditionList) {
					for (int ix = 0, length = conditionList.length; ix < length; ix++) {
						RuleCondition condition = conditionList[ix];
						
						String label = condition.getLabel();
						
						TableCell spacer = new TableCell(this, label, 2);
						patternLabels.add(spacer);
					}
				}
				
				// The element's nickname heads the conclusion pair; import reads it back as the
				// table's conclusion label.
				TableCell spacer = new TableCell (this, element.getNickname(), 2) ;
				patternLabels.add(spacer);
	
				writer_1.writeCells(sheet, col, row++, patternLabels);
				

				DecisionRule[] ruleRowList = table.getRows();
				if (ruleRowList != null) {
					for (int ix = 0, length = ruleRowList.length; ix < length; ix++) {
						DecisionRule ruleRow = ruleRowList[ix];
						List row_data_2 = new ArrayList();
						// Ruleid
						row_data_2.add(ruleRow.getLabel());

						RuleEntry[] cellList = ruleRow.getCells();
						if (cellList != null) {
							// Each rule cell writes its first and second value into the pair of
							// columns under its condition label.
							for (int ix_2 = 0, length_2 = cellList.length; ix_2 < length_2; ix_2++) {
								RuleEntry cell = cellList[ix_2];
								row_data_2.add(cell.getFirstValue());
								row_data_2.add(cell.getSecondValue());
							}
						}

						// Conclusion & Comment
						row_data_2.add(ruleRow.getConclusion());
						row_data_2.add(ruleRow.getComment());

						// Rule rows are passed as strings with no wrap flags.
						writer_1.writeObjectRowWithDelete(sheet, col, row++, ((String[]) row_data_2.toArray(new String[row_data_2.size()])),
								((boolean[]) null), false);
					}
				}

				// Skips a row so the next table starts after a blank line, which is also what ends
				// the rule rows on import.
				row++;
			}
		}
		return row;
	}

	@Override
	public IndexedItem parse(Workbook workbook, NodeList2 nodeList, SystemDataSheet sysSheet, ModelRepository2 repository) {
		return super.resolveByName(workbook, nodeList, sysSheet, repository, ruleSheetName);
	}

	@Override
	protected String parseValue(SheetView sheet, NodeList2 nodeList, SystemDataSheet sysSheet, ModelRepository2 repository, IndexedItem handle) {
        int col = 0;

        Map<String, DecisionTable> tables = new HashMap<String, DecisionTable>();

        int rows = sheet.getRowCount();
        // Every row whose column 0 reads ID starts a table; after readTable, the scan resumes past
        // the row where it stopped.
        for (int row = 1; row < rows; row++) {
            String data = readValue(sheet, col, row);
            if (headerLabels[0].equals(data)) { 
            	row = readTable(sheet, col, row, tables);
            }
        }

        if (!tables.isEmpty()) {
            tablesByName = tables;
        }

        return null;
	}
	

    private int readTable(SheetView sheet, int col, int row, Map<String, DecisionTable> tables) {
        int index = col;

        row++;
        String sheetId = NumberStrings.stripTrailingZero(readValue(sheet, index, row));
        // The row after ID holds the element label that keys the table; a blank label skips the
        // block and returns the row it sits on.
        if (isBlank(sheetId)) {
            return row;
        }

        int subConditionIndex = -1;
        int conditionIndex = -1;
        int conclusionIndex = -1;
        
        /*
         * read labels
         */
        row++;

        {
        	int columncount = sheet.getColumnCount(row);
        	
	        // Scans the group header row from column 1, keeping the first column of each condition
	        // group and stopping at Conclusion.
	        for (int ix = 1; ix < columncount; ix++) {
	        	
	        	String label = readValue(sheet, ix + index, row);
	        	if(null != label) {
		        	label = label.trim();
		        	
		            if (subConditionsLabel.equals(label)) {
		                if (subConditionIndex == -1) {
		                    subConditionIndex = ix;
		                }
		            }
		            else if (conditionsLabel.equals(label)) {
		                if (conditionIndex == -1) {
		                	conditionIndex = ix;
		                }
		            }
		            else if (conclusionLabel.equals(label)) {
		                conclusionIndex = ix;
		                break;
		            }
	        	}
	        }
        }

        /*
         * read table
         */
        row++;

        // Each condition takes two columns starting at column 1, so the conclusion must sit at an
        // odd column; -1 (not found) or an even index logs an error and skips the table.
        if(conclusionIndex <= 0 || conclusionIndex%2 == 0) {
        	Logger.logError("Conclusion Column Index wrong : " + conclusionIndex);
        	return row;
        }

        DecisionTable table = new DecisionTable();

        /*
         * read the conditions
         */
        List /*<RuleCondition>*/ conditions = null;
        
        if (subConditionIndex > 0 || conditionIndex > 0) {
        	
            conditions = new ArrayList();
            
            // columns before this index hold sub-conditions
            int ixSub = subConditionIndex > 0 ? (conditionIndex > 0 ? conditionIndex - 1 : conclusionIndex - 1) : -1;
            
            for (int ix = 1; ix < conclusionIndex; ix+=2) {
            	
                // Condition labels come from the pattern row, one per odd column before the
                // conclusion.
                String label = readValue(sheet, ix, row);
                
                RuleCondition cond = ixSub > 0 && ix < ixSub ? (RuleCondition)new SubCondition() : new RuleCondition();
                
                cond.setLabel(label);
                conditions.add(cond);
            }

            table.setConditions((RuleCondition[]) conditions.toArray(new RuleCondition[conditions.size()]));
        }

        // The pattern row's cell over the conclusion holds the name written on export.
        String conclusionLabelText = readValue(sheet, conclusionIndex, row);
        table.setConclusion(conclusionLabelText);

        /*
         * read rows
         */
        row++;

        List<DecisionRule> ruleRowList = new ArrayList<DecisionRule>();
        
        int rows = sheet.getRowCount();
        
        // Rule rows run until an empty row or the end of the sheet.
        while ((row < rows) 
        		&& !BaseImportHandler.isColumnEmpty(sheet, row)) //<- terminating condition
        {
            String ruleRowLabelText = readValue(sheet, index, row);

            DecisionRule ruleRow = new DecisionRule();
            ruleRow.setLabel(ruleRowLabelText);

            List cellList = new ArrayList();
            
            // Walks the condition pairs in step with the condition list: cix is the condition's
            // position and ix its first column.
            for (int ix = index + 1, cix = 0; ix < conclusionIndex; ix += 2, cix++) {
            	
                RuleCondition condition = (RuleCondition)conditions.get(cix);
                
                String firstVal = readValue(sheet, ix, row);
                
                String second = readValue(sheet, ix + 1, row);

                RuleEntry cell = new RuleEntry();
                cell.setCondition(condition);
                cell.setFirstValue(firstVal);
                cell.setSecondValue(second);
                cellList.add(cell);
            }

            ruleRow.setCells((RuleEntry[]) cellList.toArray(new RuleEntry[cellList.size()]));

            String conclusion = readValue(sheet, conclusionIndex, row);
            ruleRow.setConclusion(conclusion);

            // The comment sits in the column right after the conclusion.
            String comment = readValue(sheet, conclusionIndex + 1, row);
            ruleRow.setComment(comment);

            ruleRowList.add(ruleRow);
            
            row++;
        }

        table.setRows(ruleRowList.toArray(new DecisionRule[ruleRowList.size()]));
        
        // A later block with the same label replaces the earlier table.
        tables.put(sheetId, table);
        
        // Returns the row that ended the rule rows.
        return row;
    }

    /*
     * Reads the values of one row, optionally stopping at the first empty cell.
     */
    protected final String[] readRowValues(SheetView sheet, int col, int row, boolean stopAtNull) {
        // Reads from column 0 up to the row's column count; with stopAtNull set, reading stops
        // before the first null or empty cell, so A, B, empty, C yields A and B.
        List valuesList = new ArrayList();
        int len = sheet.getColumnCount(row);
        for (int ix = 0; ix < len; ix++) {
            String value = readValue(sheet, ix, row);
            if (stopAtNull && (value == null || "".equals(value))) {
                break;
            }
            valuesList.add(value);
        }
        return (String[]) valuesList.toArray(new String[valuesList.size()]);
    }


	private boolean isBlank(String value) {
		return null == value || value.trim().equals("");
	}
	
	@Override
	public void build(NodeList2 list, ModelRepository2 repository, SystemDataSheet sysSheet) {
	}

	@Override
	public void buildInContext(NodeList2 list, ModelRepository2 repository, SystemDataSheet sysSheet,
			MarkupConverter context) {
		
		if(null == tablesByName) { return; }
		
        Node2[] nodes = list.toArray();
        
        Object[] sheetIds = tablesByName.keySet().toArray();
        
        for (int t = 0, count = sheetIds.length; t < count; t++) {
        	
            String sheetId = (String)sheetIds[t];

            // Nodes are matched by name against the table's label key; tables with no matching
            // node are ignored.
            Node2 node = findChildByName(sheetId, nodes);
            if(node == null) { continue; }

            DecisionTable table = tablesByName.get(sheetId);
            if (isChanged(node, table, repository)) {
            	
                // A changed table is attached to the node as metadata and flagged with a selected
                // Rule Family Table property; a node in state 'N' moves to 'U', and any other
                // state is kept.
                node.setMetadata(table);

                ModelTypeConfig typeProperty = ModelTypeConfig.create("Rule Family Table", "Updated");
                typeProperty.setSelected(true);
                typeProperty.setComment("Rule Family Table");
                node.mergeProperty(typeProperty);
               if (node.getState() == 'N') {
                   node.setState('U');
               }
            }
        }
	}

    private boolean isChanged(Node2 node, DecisionTable newTable, ModelRepository2 repository) {
        ModelElement3 element = node.getModelElement();
        // A node without a model element is treated as unchanged.
        if(element != null) {
        	
			// The existing table is looked up with no diagram set, and a missing one always counts
			// as a change.
			RuleTableFinder finder = new RuleTableFinder();
			finder.setProject(repository.getProject());

			DecisionTable oldTable = finder.findTable(element);
			
			if(oldTable == null) {
				return true;
			}

			DecisionRule [] nrows = newTable.getRows();
			DecisionRule [] orows = oldTable.getRows();
			// Null row arrays count as empty; conditions and rules are compared only when both row
			// arrays exist and match in length.
			if(nrows == null || orows == null || nrows.length != orows.length) {
				if(!sameLength(nrows, orows)) {
					return true;
				}
			}
			else {
				
				RuleCondition [] nconds = newTable.getConditions();
				RuleCondition [] oconds = oldTable.getConditions();
				// Conditions are compared by label only, position by position.
				if(nconds == null || oconds == null || nconds.length != oconds.length) {
					if(!sameLength(nconds, oconds)) {
						return true;
					}
				}
				else {
					RuleCondition ncond, ocond;
					for(int i = 0, length = nconds.length; i < length; i++) {
						ncond = nconds[i];
						ocond = oconds[i];
						if(!sameText(ncond.getLabel(), ocond.getLabel())) {
							return true;
						}
					}
				}

				DecisionRule nrow, orow;
				for(int i = 0, length = nrows.length; i < length; i++) {
					nrow = nrows[i];
					orow = orows[i];
					// Rules are compared position by position on label, conclusion and comment,
					// then cell by cell on both values.
					if(!sameText(nrow.getLabel(), orow.getLabel())
							|| !sameText(nrow.getConclusion(), orow.getConclusion())
							|| !sameText(nrow.getComment(), orow.getComment())) {
						return true;
					}
					
					RuleEntry [] ncells = nrow.getCells();
					RuleEntry [] ocells = orow.getCells();
					if(ncells == null || ocells == null || ncells.length != ocells.length) {
						if(!sameLength(ncells, ocells)) {
							return true;
						}
					}
					else {
						RuleEntry ncell, ocell;
						for(int j = 0, len = ncells.length; j < len; j++) {
							ncell = ncells[j];
							ocell = ocells[j];
							if(!sameText(ncell.getFirstValue(), ocell.getFirstValue())
									|| !sameText(ncell.getSecondValue(), ocell.getSecondValue())) {
								return true;
							}
						}
					}
					
				}
			}
		}
        return false;
    }

    private boolean sameLength(Object [] items_1, Object [] items_2) {
    	// Treats null as length 0, so null and an empty array match.
    	int count_1 = items_1 == null ? 0 : items_1.length;
    	int count_2 = items_2 == null ? 0 : items_2.length;
    	return count_1 == count_2;
    }

    private boolean sameText(String text_1, String text_2) {
    	// Null matches only null, and an empty string differs from null.
    	boolean match = text_1 == null ? text_2 == null : text_1.equals(text_2);
    	return match;
    }

}
