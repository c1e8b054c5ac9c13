/*
 * Builds a name and value subtable describing an action type element, nested inside
 * RelationshipDetails. Properties are walked in model order. The operation becomes a row whose
 * cell renders the operation element with "()" after its name. The name is dropped, the model type
 * is shown as a translated label under the type heading, and everything else uses the generic
 * property row.
 */
package app.doc.tables;

import app.htmlelement.TableCell;
import app.htmlelement.HtmlNode;
import app.htmlelement.TableRow;
import app.i18n.LanguageManager;
import app.project.IconProvider;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.ModelProperty;
import app.report.export.ReportContext;
import report.table.SubtableBuilder;
import app.welbeno.ElementText;

class OperationDetails extends SubtableBuilder {

   final RelationshipDetails owner;

   public OperationDetails( RelationshipDetails sectionCreator, ModelElement3 operationElement,
                            ReportContext reportContext )
   {
      super ( reportContext.labels.nameLabel, reportContext.labels.valueLabel );

      owner = sectionCreator;

      ModelProperty [] array = operationElement.toModelPropertyArray ();

      if ( array != null ) {
         for ( ModelProperty modelProperty : array ) {
            String propertyName = modelProperty.getName ();
            Object value = modelProperty.getValueAsObject ();

            // An "operation" property whose value is not a ModelElement3 fails this test and,
            // matching none of the other names, is added as a generic property.
            if ( "operation".equals ( propertyName ) && (value instanceof ModelElement3) ) {
               addOperation( ElementText.localizeLabel ( propertyName ), (ModelElement3) value,
                  reportContext );
            } else if ( "name".equals( propertyName ) ) {
               // skip name
            } else if ( "modelType".equals( propertyName ) ) {
               String val = LanguageManager.getInstance().translate ( 
                  IconProvider.getInstance().getKey ( (String) value ) );
               addRow( reportContext.labels.typeLabel, val, true );
            } else {
               addModelProperty( operationElement, modelProperty, reportContext );
            }
         }
      }
   }

   public void addOperation( String label, ModelElement3 element, ReportContext context )  {
      // The label row is created first and the rendered element cell is appended before the row is
      // added to the table.
      TableRow row = addTextRow ( label );

      TableCell htmlNode = renderElementOnly ( element, context,
         ElementText.getElementDisplayName ( (ModelElement4) element ) + "()" );

      row.addCell ( htmlNode );
      addRow ( row );
   }

}
