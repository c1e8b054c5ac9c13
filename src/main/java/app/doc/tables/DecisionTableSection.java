/*
 * Report section that looks up the decision table attached to an element and, when one exists,
 * adds it under a translated "Decision Table" title, with a footer and spacing paragraphs.
 * Elements without a table produce no output.
 */
package app.doc.tables;

import app2.rules.RuleTableFinder;
import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.i18n.LanguageManager;
import app.model.ModelElement3;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class DecisionTableSection extends Section2 {

   public DecisionTableSection () {
      super ( 45 );
   }

   @Override
   public boolean isExpandable () {
      // Overrides Section2 to report this section as expandable.
      return true;
   }

   @Override
   public void render (
      Container2 container, ModelElement3 element, ReportContext reportContext )
   {
      RuleTableFinder tableBuilder = new RuleTableFinder ();

      decision.model.DecisionTable tableModel = tableBuilder.findTable ( element );

      if ( tableModel != null) {
         container.addChild( new Paragraph2() );

         container.addChild( new TitledRow( 
            LanguageManager.getInstance().translate ( "Decision Table" ) ) );
         container.addChild ( new DecisionTable ( this, tableModel ) )   ;

         container.addChild ( new TableFooter() );
         container.addChild ( new Paragraph2() );
      }
   }
}
