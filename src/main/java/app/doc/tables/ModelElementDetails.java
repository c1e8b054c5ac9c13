/*
 * Builds a two-column name and value table for a relationship's model properties, walking them in
 * the relationship's own order and filtering or special-casing them by name. References and voices
 * become nested component rows; voices are added through the owning RelationshipSection, which
 * checks whether voices are enabled.
 */
package app.doc.tables;

import app.model.ModelElementCollection;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.report.export.ReportContext;
import report.table.TableBuilder;
import app.welbeno.ElementText;

class ModelElementDetails extends TableBuilder {

   final RelationshipSection owner;

   public ModelElementDetails ( RelationshipSection sectionCreator, 
                                RelationTriple relationTriple, 
                                ReportContext reportContext ) 
   {
      super ( reportContext.labels.nameLabel, reportContext.labels.valueLabel );

      owner = sectionCreator;

      ModelRelationship relationship = (ModelRelationship) relationTriple.getRelationship();
      ModelProperty [] array = relationship.toModelPropertyArray ();

      for ( ModelProperty modelProperty : array ) {
         String propertyName = modelProperty.getName ();
         Object value = modelProperty.getValueAsObject ();

         // the BPMN id is not listed
         if ( "bpmnId".equals ( propertyName ) ) {
            continue;
         } 
         else if ( "stereotypes".equals ( propertyName ) ) {
            // Stereotypes are listed only when the value is a collection holding at least one
            // element; null or empty collections add no row.
            if ( value != null && 
                 value instanceof ModelElementCollection && 
                 ( (ModelElementCollection) value ).metaModelElementCount() > 0 ) 
            {
               addPropertyRow( ElementText.localizeLabel ( propertyName ), 
                  modelProperty, reportContext );
            }
         }
         else if ( "references".equals ( propertyName ) ) {
            ReferencesSection componentRow = new ReferencesSection ( relationship, reportContext );
            // The references subtable is added only when it produced rows, so a relationship
            // without references gets no empty row.
            if ( componentRow.hasAddedRows () ) {
               addComponentRow ( ElementText.localizeLabel ( propertyName ), componentRow );
            }
         }
         // report relation voices
         else if ( "voices".equals ( propertyName ) ) {
            sectionCreator.addVoices ( this, modelProperty, reportContext );
         }
         // boolean properties are not listed
         else if ( ! ( value instanceof Boolean ) ) {
              addModelProperty ( relationship, modelProperty, reportContext );
         }
      }
   }
}
