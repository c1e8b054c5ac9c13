/*
 * Renders a decision table model as an HTML table with grouped header rows, a column-title row and
 * one row per rule. The constructor computes column widths once from the number of conditions and
 * reuses them for every cell. It then appends rows in a fixed order: two full-width header lines,
 * a group row with Sub-Conditions, Conditions and Conclusion headings, a row of condition titles
 * ending with the conclusion label, a spacer line, and the rules. Most cells go through
 * valueOrBlank, so missing content still renders as a non-breaking space.
 */
package app.doc.tables;

import decision.model.DecisionRule;
import decision.model.RuleCondition;
import decision.model.RuleEntry;
import decision.model.SubCondition;
import app.htmlelement.HtmlText;
import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import report.table.ModelTableBuilder;

@SuppressWarnings ( "unused" )
class DecisionTable extends ModelTableBuilder {

   final DecisionTableSection owner;

   public DecisionTable ( DecisionTableSection sectionCreator, decision.model.DecisionTable tableModel )
   {
      owner = sectionCreator;

      this.setStyle ( "border: 1px solid #C0C0C0;" );

      RuleCondition [] columns = tableModel.getColumns ();

      int columnCount = 0;
      // A null column array counts as no columns, so the table still gets its pattern and
      // conclusion columns.
      if ( columns != null ) columnCount = columns.length;

      // Each condition and the conclusion take two cells; with 2 conditions this gives 1 + 4 + 2 =
      // 7.
      int colCount = 1 + 2 * columnCount + 2; // first + columns + conclusion
      // Integer percentage for each one-column data cell; with 7 columns it is 100 / 7 = 14.
      int textColWidthPixel = 100 / colCount;
      // The first column absorbs the rounding remainder so the widths add up to 100: 14 + 100 % 7
      // = 16, and 16 + 6 × 14 = 100.
      int firstColumnWidth = textColWidthPixel + 100 % colCount;

      LanguageManager lang = LanguageManager.getInstance ();

      // Both header lines span all colCount columns.
      addRow( new TableRow().addCell ( new TableCell("TableHeaderLine", colCount) ) );

      addRow ( new TableRow().addCell ( new TableCell ( "TableHeaderLine1", colCount ) ) );

      // pattern
      TableRow patternRow = new TableRow ( "TableHeader" );
      addRow ( patternRow );

      TableCell patternHeader = new TableCell ();
      patternHeader.withWidth ( firstColumnWidth + "%" );
      patternHeader.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
      patternHeader.setAlign ( "center" );
      // The top-left header cell is intentionally blank and renders as "&nbsp;".
      HtmlText patternLabel = new HtmlText ( valueOrBlank( "" ), "TableHeaderText");
      patternHeader.addChild ( patternLabel );
      patternRow.addCell( patternHeader );

      // columns
      if ( columnCount > 0 ) {
         // sub column
         int subColumnCount = 0;
         int columnCountCond = 0;

         // Counts conditions of each kind so the group row can give each kind one cell spanning
         // two columns per condition.
         for ( RuleCondition decisionColumn : columns ) {
            // SubCondition is tested first, so it is counted as a sub-condition though it is also
            // a RuleCondition.
            if ( decisionColumn instanceof SubCondition ) {
               subColumnCount++;
            } else if ( decisionColumn instanceof RuleCondition ) {
               columnCountCond++;
            }
         }

         // A group heading is added only when at least one condition of its kind exists, so a
         // table with only plain conditions has no Sub-Conditions cell.
         if ( subColumnCount > 0) {

             TableCell subConditions = new TableCell ();
             subConditions.setColSpan ( 2 * subColumnCount );
             // Width scales with the span: in the 7-column example, two sub-conditions give
             // colspan 4 and 4 × 14 = 56%.
             subConditions.withWidth ( textColWidthPixel * subConditions.getColSpan () + "%" );
             subConditions.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
             subConditions.setAlign ( "center" );
             HtmlText subConditionsText = new HtmlText(
                valueOrBlank( lang.translate ( "Sub-Conditions" ) ), "TableHeaderText" );
             
             subConditions.addChild ( subConditionsText );
             
             patternRow.addCell( subConditions );
          }

         if ( columnCountCond > 0 ) {

            TableCell conditions = new TableCell ();
            conditions.setColSpan( 2 * columnCountCond );
            conditions.withWidth ( textColWidthPixel * conditions.getColSpan () + "%" );
            conditions.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
            conditions.setAlign ( "center" );
            HtmlText conditionsText = new HtmlText(
               valueOrBlank( lang.translate ( "Conditions" ) ), "TableHeaderText" );

            conditions.addChild ( conditionsText );
            
            patternRow.addCell( conditions );
         }
      }

      // result
      TableCell result = new TableCell ();
      // The conclusion heading always spans two columns, whatever the number of conditions.
      result.setColSpan( 2 );
      result.withWidth ( textColWidthPixel * result.getColSpan () + "%" );
      result.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
      result.setAlign ( "center" );
      HtmlText resultText = new HtmlText( 
         valueOrBlank( lang.translate ( "Conclusion" ) ), "TableHeaderText" );
      
      result.addChild ( resultText );
      patternRow.addCell( result );

      // condition/conclusion values
      patternRow = new TableRow ( "TableHeader" );
      addRow ( patternRow );

      patternHeader = new TableCell ();
      patternHeader.withWidth ( firstColumnWidth + "%" );
      patternHeader.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
      patternHeader.setAlign ( "center" );
      
      patternLabel = new HtmlText ( lang.translate ( "Rule Pattern" ), "TableHeaderText" );
      
      
      patternHeader.addChild ( patternLabel );
      patternRow.addCell( patternHeader );

      // columns
      if ( columnCount > 0 ) {
         for ( RuleCondition decisionColumn : columns ) {
            TableCell column1 = new TableCell ();
            column1.setColSpan( 2 );
            column1.withWidth ( textColWidthPixel * column1.getColSpan () + "%" );
            column1.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
            column1.setAlign ( "center" );
            column1.addAttribute ( decisionColumn.getTitle (), "TableHeaderText" );

            patternRow.addCell( column1 );
         }
      }

      // result
      TableCell result2 = new TableCell ();
      result2.setColSpan( 2 );
      result2.withWidth ( textColWidthPixel * result2.getColSpan () + "%" );
      result2.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
      result2.setAlign ( "center" );
      HtmlText resultTextlabel = new HtmlText(
         valueOrBlank( tableModel.getConclusionLabel () ), "TableHeaderText" );
      
      result2.addChild ( resultTextlabel );
      patternRow.addCell( result2 );

      // Spacer line spanning all columns between the header rows and the rule rows.
      TableCell spaceLine = new TableCell( "TableHeaderLine2", colCount );
      TableRow tableRow = new TableRow();
      tableRow.addCell( spaceLine );
      addRow ( tableRow );

      // rules
      DecisionRule [] rules = tableModel.getRules ();
      if ( rules != null ) {
         // Starts at -1 and is incremented before use, so the first rule gets index 0 and the
         // "TableRow1" style, and the styles then alternate.
         int ruleIndex = -1;
         for ( DecisionRule rule : rules ) {
            ruleIndex = ruleIndex + 1;

            TableRow ruleRow = new TableRow ( ruleIndex % 2 == 0 ? "TableRow1" : "TableRow2" );
            addRow ( ruleRow );

            TableCell patternCell = new TableCell ();
            patternCell.withWidth ( firstColumnWidth + "%" );
            patternCell.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
            patternCell.addAttribute( valueOrBlank( rule.getPattern () ), "TableContent");

            ruleRow.addCell( patternCell );

            // Each sub-rule contributes a pair of one-column cells for its first and second
            // values; a null array adds none.
            RuleEntry [] subRules = rule.getSubRules ();
            if( subRules != null ){
               for ( RuleEntry subRule : subRules ) {
                  TableCell cond11 = new TableCell ();
                  cond11.withWidth ( textColWidthPixel + "%" );
                  cond11.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
                  cond11.addAttribute( valueOrBlank( subRule.getFirst () ), "TableContent" );
                  ruleRow.addCell( cond11 );

                  TableCell cond12 = new TableCell ();
                  cond12.withWidth ( textColWidthPixel + "%" );
                  cond12.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
                  cond12.addAttribute( valueOrBlank( subRule.getSecond () ), "TableContent" );
                  ruleRow.addCell( cond12 );
               }
            }

            // After the sub-rule pairs, the rule's own first and second values close the row, each
            // one column wide.
            TableCell cond1 = new TableCell ();
            cond1.withWidth ( textColWidthPixel + "%" );
            cond1.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
            cond1.addAttribute( valueOrBlank( rule.getFirst () ), "TableContent" );
            ruleRow.addCell( cond1 );

            TableCell result1 = new TableCell ();
            result1.withWidth ( textColWidthPixel + "%" );
            result1.withStyle ( "padding: 5px 10px; border: 1px solid #C0C0C0;" );
            result1.addAttribute ( valueOrBlank( rule.getSecond () ), "TableContent" );
            ruleRow.addCell( result1 );
         }

      }
   }

   // empty values are shown as a non-breaking space
   private String valueOrBlank( String string ) {
      return string == null || string.length() == 0 ? "&nbsp;" : string;
   }
}
