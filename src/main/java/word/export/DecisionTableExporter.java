/*
 * Writes a decision model to Word as a heading plus a table, and reads such a table back into a
 * DecisionModel. The table has two header rows, then one row per rule: rule name, a name and a
 * value cell per condition, conclusion and description. parseDecisionTable relies on this layout,
 * taking condition names and the title from the second header row and rules from the third row on;
 * every condition read back is a plain RuleCondition.
 */
package word.export;

import java.util.ArrayList;
import java.util.List;

import decision.model.DecisionModel;
import decision.model.DecisionRule;
import decision.model.DecisionTable;
import decision.model.RuleCondition;
import decision.model.RuleEntry;
import decision.model.SubCondition;
import app.wordsupport.ExportOptions;
import app.wordsupport.XmlHelper;
import docx.html.RowList;
import docx.html.RowWrapper;
import docx.html.Tab;
import v.export.DocxUtils;
import v.export.DocxPackage;
import app.xml.XmlElement;

public class DecisionTableExporter extends BaseWordExporter {

    public DecisionTableExporter() {
    }

    public boolean exportTable( DecisionModel dtbl, XmlElement body, DocxPackage ctx ) {
        writeModelSection( dtbl.getTitle(), dtbl.getModelId(), body, ctx );
        writeTable( dtbl, body, ctx );
        return true;

    }

    private void writeTable( DecisionModel model,
                             XmlElement body,
                             DocxPackage ctx ) {
        DecisionTable table = model.getTable();
        RuleCondition[] conditions = table.getConditions();

        int conditionColumns = conditions == null ? 0 : conditions.length;
        // Counts only the run of SubCondition columns at the front; counting stops at the first
        // ordinary condition, so a later SubCondition is grouped under "Conditions".
        int subCondCols = 0;
        if( conditionColumns > 0 ) {
            for( int i = 0; i < conditionColumns; i++ ) {
                RuleCondition c = conditions[ i ];
                if( c instanceof SubCondition ) {
                    subCondCols++;
                } else {
                    break;
                }
            }
        }
        int normalCondCols = conditionColumns - subCondCols;

        // One rule-name column, two per condition, then conclusion and description: 2 sub and 1
        // ordinary condition give 3 + 2 * 3 = 9 columns.
        int columns = 3 + 2 * conditionColumns;

        Tab tbuilder = new Tab( body, columns, ctx );

        // Header Row 1
        int spans[];
        // Spans must add up to the column count: in that example the first row is 1, 4, 2, 2, with
        // "Sub-Conditions" at cell 1, "Conditions" at 2 and "Conclusion" at 3.
        if (conditionColumns > 0) {
            List cols = new ArrayList();
            cols.add( 1 );// rule name
            if( subCondCols > 0 ) {
                cols.add( 2 * subCondCols );
            }
            if( normalCondCols > 0 ) {
                cols.add( 2 * normalCondCols );
            }
            cols.add( 2 );// conclusion column + description column, i.e. rest of table
            // turn cols into spans
            int n = cols.size();
            spans = new int[n];
            for( int i = 0; i < n; i++ ) {
                spans[ i ] = (Integer) cols.get( i );
            }
        } else {
            // With no conditions the table has 3 columns: an empty rule-name cell and "Conclusion"
            // spanning the last two.
            spans = new int[] { 1, 2 };
        }
        int hrow = tbuilder.addHeaderRow( spans, true );
        int hcol = 1;
        if( subCondCols > 0 ) {
           tbuilder.setCellText( hrow, hcol++, "Sub-Conditions" );
        }
        if( normalCondCols > 0 ) {
            tbuilder.setCellText( hrow, hcol++, "Conditions" );
        }
        tbuilder.setCellText( hrow, spans.length - 1, "Conclusion" );

        // Header Row 2
        int acc = 0;
        // The second row gives each condition its own two-column cell, 1, 2, 2, 2, 2 in the
        // example, holding "Rule Pattern", the condition names and the model title, which
        // parseDecisionTable reads back as the title.
        if (conditionColumns == 0) {
            spans = new int[] { 1, 2 };
        } else {
            spans = new int[ 2 + conditionColumns ];
            spans[ acc++ ] = 1; // No span over Rule Name
            for( int i = 1; i < spans.length; i++ ) {
                spans[ i ] = 2; // All other columns cover two columns
            }
        }
        hrow = tbuilder.addHeaderRow( spans, true );
        hcol = 0;
        tbuilder.setCellText( hrow, hcol++, "Rule Pattern" );
        if (conditionColumns > 0) {
            for( int i = 0; i < conditionColumns; i++ ) {
                tbuilder.setCellText( hrow, hcol++, conditions[ i ].getName() );
            }
        }
        tbuilder.setCellText( hrow, spans.length - 1, model.getTitle() );

        DecisionRule[] rules = table.getRules();
        if( rules != null ) {
            for( DecisionRule aRule : rules ) {
                String ruleName = aRule.getName();
                String conclusion = aRule.getConclusion();
                String description = aRule.getDescription();

                int row = tbuilder.addEmptyRow();
                int col = 0;
                tbuilder.setCellText( row, col++, ruleName );

                if( conditionColumns > 0 ) {
                    // Each rule needs at least as many entries as the table has conditions, in the
                    // same order; extra entries are not written, and a rule without entries gets
                    // null here.
                    RuleEntry[] entries = aRule.getEntries();
                    for( int i = 0; i < conditionColumns; i++ ) {
                        RuleEntry entry = entries[ i ];
                        tbuilder.setCellText( row, col++, entry.getName() );
                        tbuilder.setCellText( row, col++, entry.getValue() );
                    }
                }
                // Absolute indexes keep conclusion and description in the last two cells, e.g. 7
                // and 8 of 9.
                tbuilder.setCellText( row, columns - 2, conclusion );
                tbuilder.setCellText( row, columns - 1, description );
            }
        }
        tbuilder.decorate( body );
    }

    /**
     * Always adds one model, even when the body holds no table; then only its model ID is set and
     * its table stays null.
     */
    public void readDecisionTables( XmlElement body,
                                    List<DecisionModel> models,
                                    ExportOptions options ) {
        DecisionModel dm = new DecisionModel();
        applyModelId( dm, body );
        XmlElement childTable = DocxUtils.findTable( body );
        if( null != childTable ) {
            parseDecisionTable( dm, childTable, options );
        }
        models.add( dm );
    }

    private void applyModelId( DecisionModel dm, XmlElement body ) {
        dm.setModelId( readModelId( body ) );
    }

    private void parseDecisionTable( DecisionModel dm,
                                     XmlElement childTable,
                                     ExportOptions options ) {
        RowList table = new RowList( childTable );
        int rows = table.getRowCount();
        // Two header rows plus at least one rule are needed; a shorter table leaves the model
        // without table or title.
        if( rows < 3 ) {
            return;
        }
        DecisionTable dtable = new DecisionTable();
        // Row 1 is the second header row: cells 1 to n - 2 become condition names and the last
        // cell the model title; row 0's group labels are not read.
        RowWrapper captionRow = table.getRow( 1 );
        int n = captionRow.getCellCount();
        // read condition headings
        for( int i = 1; i < n - 1; i++ ) {
            String condName = XmlHelper.unescape( captionRow.getCell( i ).getText() );
            RuleCondition cond = new RuleCondition();
            dtable.addCondition( cond );
            cond.setName( condName );
        }
        // read conclusion name (what the table is all about)
        String conclusionName = XmlHelper.unescape( captionRow.getCell( n - 1 ).getText() );
        dm.setTitle( conclusionName );

        for( int i = 2; i < rows; i++ ) {
            RowWrapper ruleRow = table.getRow( i );
            int len = ruleRow.getCellCount();
            // Rows with fewer than 3 cells cannot hold name, conclusion and description, so they
            // are skipped.
            if( len < 3 ) {
                continue;
            }
            DecisionRule rule = new DecisionRule();
            dtable.addRule( rule );
            String ruleName = XmlHelper.unescape( ruleRow.getCell( 0 ).getText() );
            rule.setName( ruleName );

            // Pairs are read while entryIdx < len - 2: with 9 cells the pairs are 1-2, 3-4 and
            // 5-6, leaving 7 for the conclusion and 8 for the description.
            for( int entryIdx = 1; entryIdx < len - 2; entryIdx += 2 ) {
                String entryName = XmlHelper.unescape( ruleRow.getCell( entryIdx ).getText() );
                String entryValue = XmlHelper.unescape( ruleRow.getCell( entryIdx + 1 ).getText() );
                RuleEntry entry = new RuleEntry();
                rule.addEntry( entry );
                entry.setName( entryName );
                entry.setValue( entryValue );
            }

            String ruleConclusion = XmlHelper.unescape( ruleRow.getCell( len - 2 ).getText() );
            String ruleDescription = XmlHelper.unescape( ruleRow.getCell( len - 1 ).getText() );
            rule.setConclusion( ruleConclusion );
            rule.setDescription( ruleDescription );
        }

        dm.setTable( dtable );
    }
}
