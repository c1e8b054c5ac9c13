/*
 * Builds the name and value table for an association-type relationship, deciding for each
 * property, in model order, whether it becomes a nested subtable, a linked element, a plain value
 * or nothing. Ends of association links get RelationEndDetails subtables and action elements show
 * the triple's source and target. Action types get an OperationDetails subtable, voices are
 * delegated to the owning section, and properties of type 1 add no row.
 */
package app.doc.tables;

import app.model.ActionElement;
import app.model.AssociationLink;
import app.model.ModelElement3;
import app.model.ModelProperty;
import app.model.ModelRelationship;
import app.report.export.ReportContext;
import report.table.TableBuilder;
import app.welbeno.ElementText;

class RelationshipDetails extends TableBuilder {

   final RelationshipSection owner;

   public RelationshipDetails ( RelationshipSection sectionCreator, 
                                RelationTriple relationTriple, 
                                ReportContext reportContext ) 
   {
      super ( reportContext.labels.nameLabel, reportContext.labels.valueLabel );

      owner = sectionCreator;

      ModelRelationship relationship = (ModelRelationship) relationTriple.getRelationship();
      ModelProperty [] array = relationship.toModelPropertyArray ();

      // A null property array means this loop adds no rows.
      if ( array != null ) {
         for ( ModelProperty modelProperty : array ) {
            String propertyName = modelProperty.getName ();
            Object value = modelProperty.getValueAsObject ();

            if ( "from".equals ( propertyName ) || "to".equals ( propertyName ) ) {
               boolean from = "from".equals ( propertyName );
               // AssociationLink is tested before ActionElement, so a relationship that is both
               // gets end subtables rather than the triple's elements.
               if ( relationship instanceof AssociationLink ) {
                  addComponentRow( ElementText.localizeLabel ( propertyName ), 
                                   new RelationEndDetails ( this, relationTriple, from,
                                      reportContext ) );
               } else if ( relationship instanceof ActionElement ) {
                  // For action elements, the triple's source fills the from row and its target
                  // fills the to row; a missing element shows "N/A".
                  ModelElement3 actor = from ? relationTriple.getSource() : relationTriple.getTarget();

                  if ( actor != null ) {
                     addModelValueRow ( ElementText.localizeLabel ( propertyName ), actor,
                        reportContext );
                  }
                  else {
                     addRow ( ElementText.localizeLabel ( propertyName ), "N/A", true );
                  }
               } else {
                  // Any other relationship shows the property's own value, cast to ModelElement3.
                  addModelValueRow( ElementText.localizeLabel ( propertyName ), 
                     (ModelElement3) value, reportContext );
               }
            } else if ( "references".equals ( propertyName ) ) {
               ReferencesSection componentRow = 
                  new ReferencesSection ( relationship, reportContext );
               if ( componentRow.hasAddedRows () ) {
                  addComponentRow ( ElementText.localizeLabel ( propertyName ),
                     componentRow );
               }
            // report relation voices
             }
            else if ( "voices".equals ( propertyName ) ) {
               sectionCreator.addVoices ( this, modelProperty, reportContext );
             }
            else if ( value instanceof ModelElement3 && "actionType".equals ( propertyName ) ) {
               ModelElement3 actionType = (ModelElement3) value;
               addComponentRow ( ElementText.localizeLabel ( propertyName ),
                                        new OperationDetails ( this, actionType, reportContext ) );
            }
            else if ( 1 == modelProperty.getPropertyType () ) {
               // relation-typed properties are not listed
               if ( "direction".equals ( propertyName ) )
               {
                  if ( ! "Association".equals ( relationship.getModelType () ) ) {
                  }
               }
               else if ( "durationHeight".equals ( propertyName ) )
               {
                  if ( "Message".equals ( relationship.getModelType () ) ) {
                   }
               }
            } else {
               // Every remaining property goes through the generic row builder, with the
               // relationship as owner.
               addModelProperty( relationship, modelProperty, reportContext );
            }
         }
      }
   }
}
