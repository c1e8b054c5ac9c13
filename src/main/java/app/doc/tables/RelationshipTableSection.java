/*
 * Report section that adds the relationship summary table for a classifier with relationship ends,
 * under a title and between spacing paragraphs, followed by a footer.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class RelationshipTableSection extends Section2 {

   public RelationshipTableSection () {
      super ( 29 );
   }

   @Override
   public void render (
      Container2 container, ModelElement3 element, ReportContext reportContext )
   {
      // Uses the same guard as RelationshipSection, so both sections appear for the same elements.
      if ( RelationChecks.hasRelationEnds( element ) ) {
         container.addChild( new Paragraph2() );
         container.addChild( new TitledRow( reportContext.labels.relationshipTableTitle ) );

         // The qualified name is computed once and shared by every row's link target.
         String sourceNdsName = reportContext.names().getQualifiedName ( element, true );

         RelationTriple [] relationTriples = RelationTriple.collectTriples ( element );
         container.addChild ( new RelationshipTable ( this, sourceNdsName, relationTriples,
                                                      reportContext ) )   ;

         container.addChild ( new TableFooter() );
         container.addChild ( new Paragraph2() );
      }
   }
}
