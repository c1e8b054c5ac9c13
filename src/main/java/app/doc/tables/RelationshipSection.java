/*
 * Report section that lists each relationship of a classifier in its own detail table, preceded by
 * an anchor named with the relationship's ID. Association relationships get RelationshipDetails
 * tables and the others get ModelElementDetails. Both of those call back into addVoices to attach
 * a voices subtable when the settings allow it.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.HtmlLink;
import app.htmlelement.Paragraph2;
import app.model.Association2;
import app.model.ModelElement3;
import app.model.ModelElementList;
import app.model.ModelProperty;
import app.model.ModelPropertyOwner;
import app.report.export.ReportContext;
import app.publish.PublishSettings;
import report.table.TableBuilder;
import report.table.TableFooter;
import report.table.TitledRow;
import app.welbeno.ElementText;

public class RelationshipSection extends Section2 {

   public RelationshipSection () {
      super ( 28 );
   }

   @Override
   public void render ( 
      Container2 container, ModelElement3 element, ReportContext reportContext )
   {
      // Elements that are not classifiers or that have no relationship ends produce no output, not
      // even a title.
      if ( RelationChecks.hasRelationEnds( element ) ) {
         container.addChild( new Paragraph2() );
         container.addChild( new TitledRow( reportContext.labels.relationshipTitle ) );

         RelationTriple [] relationTriples = RelationTriple.collectTriples ( element );
         for ( RelationTriple seachRelation : relationTriples ) {

            // define anchor
            container.addChild ( HtmlLink.withName ( seachRelation.getRelationship ().getId () ) );

            TableBuilder table;
            if ( seachRelation.getRelationship() instanceof Association2 ) {
               table = new RelationshipDetails( this, seachRelation, reportContext );
            }
            else {
               table = new ModelElementDetails( this, seachRelation, reportContext );
            }

            container.addChild ( table );
            container.addChild ( new TableFooter() );
            // Each table is followed by a footer, a rule spacer and a paragraph to separate it
            // from the next one.
            container.addChild ( new RuleSpacer() );
            container.addChild ( new Paragraph2() );
         }
      }
   }

   void addVoices ( 
      final TableBuilder table, final ModelProperty prop, ReportContext reportContext ) 
   {
      // Both the global publish setting and the per-report option must be enabled; if either is
      // off, no voices row is added.
      if ( PublishSettings.getInstance().isVoicesEnabled() 
           && reportContext.getOptions().isVoicesEnabled() ) 
      {

         final String propName = prop.getName ();
         if ( "voices".equals ( propName ) ) {
            final ModelPropertyOwner propertyOwner = prop.getModelPropertyOwner ();
            if ( propertyOwner instanceof ModelElement3 ) {
               final ModelElement3 element = (ModelElement3) propertyOwner;
               // The property value is cast to ModelElementList; a null or empty list adds no row.
               final ModelElementList value =
                  (ModelElementList) prop.getValueAsObject ();
               if ( value != null && !value.isMetaModelElementEmpty () ) {
                  final VoiceTable pipelineSteps =
                     new VoiceTable ( element, reportContext );

                  table.addComponentRow ( 
                     ElementText.localizeLabel ( propName ), pipelineSteps );
               }
            }
         }
      }
   }
}
