/*
 * Renders a three-column summary of a classifier's relationships, with one row per triple in the
 * order given. Each row shows the relationship as a link, then its source and target elements. The
 * link target joins the source's qualified name and the relationship ID with "#", matching the
 * anchor names RelationshipSection adds.
 */
package app.doc.tables;

import app.htmlelement.TableCell;
import app.htmlelement.TableRow;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.ThreeColumnTable;

class RelationshipTable extends ThreeColumnTable {

   final RelationshipTableSection owner;

   public RelationshipTable ( RelationshipTableSection sectionCreator, String sourceNdsName, 
                              RelationTriple [] relationTriples, ReportContext reportContext ) 
   {
      super ( reportContext.labels.nameLabel, reportContext.labels.sourceLabel, 
         reportContext.labels.targetLabel );

      owner = sectionCreator;

      for ( int i = 0; i < relationTriples.length; i++ ) {
         RelationTriple triple = relationTriples[i];
         // With a qualified name "Pkg.Order" and relationship ID "R7", the link target is
         // "Pkg.Order#R7".
         String ndsName = sourceNdsName + "#" + triple.getRelationship().getId();
         addRow( triple.getRelationship(), ndsName, triple.getSource(), triple.getTarget(), reportContext );
      }
   }

   private void addRow ( ModelElement3 leftSide, String ndsName,
                         ModelElement3 centerElement, ModelElement3 rightSide,
                         ReportContext reportContext ) {
      // rowIndex is advanced after each row, so consecutive rows alternate between the two styles.
      TableRow row = new TableRow ( rowIndex % 2 == 0 ? "TableRow1" : "TableRow2" );

      row.addCell ( new TableCell ( "TableCellSpaceHolder10Px" ) );
      row.addCell ( buildLinkCell ( leftSide, ndsName, reportContext ) );
      row.addCell ( new TableCell ( "TableCellSpaceHolder20Px" ) );
      // A missing source or target shows "N/A" in its cell instead of a rendered element.
      if ( centerElement != null ) {
         row.addCell ( buildCell ( centerElement, reportContext ) );
      }
      else {
         TableCell cell = new TableCell();
         cell.addAttribute( "N/A", "TableContent" );
         row.addCell ( cell );
      }
      row.addCell ( new TableCell ( "TableCellSpaceHolder20Px" ) );

      if ( rightSide != null ) {
         row.addCell ( buildCell ( rightSide, reportContext ) );
      }
      else {
         TableCell cell = new TableCell();
         cell.addAttribute( "N/A", "TableContent" );
         row.addCell ( cell );
      }

      addRow ( row );

      rowIndex++;
   }
}
