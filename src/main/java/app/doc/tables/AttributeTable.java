/*
 * Builds a three-column name, type and value table from an element's tagged values, adding one row
 * per tagged value inside the constructor. The type column comes from the report context's
 * property access. The value column depends on the element and the tagged value. For classifiers,
 * two specific tagged values show the element's display ID or its documentation instead. Otherwise
 * a data type code from DateTimeFormatter chooses between a linked model element, a reformatted
 * date or time, text passed through toHtmlBreaks, or escaped plain text.
 */
package app.doc.tables;

import app.format.DateTimeFormatter;
import app.dispatch.Dispatcher;
import app.diagram.sort.TextEscaper;
import app.model.Classifier2;
import app.model.ModelElement3;
import app.model.ModelElement4;
import app.model.TaggedValue;
import app.report.export.ReportContext;
import report.table.ThreeColumnTable;
import app.welbeno.ElementText;

@SuppressWarnings ( "unused" )
class AttributeTable extends ThreeColumnTable {

   final AttributeTableSection owner;

   public AttributeTable ( AttributeTableSection sectionCreator, ModelElement3 modelElement,
                           TaggedValue [] taggedValues, ReportContext reportContext ) {
      super ( reportContext.labels.nameLabel, reportContext.labels.typeLabel,
         reportContext.labels.valueLabel );

      owner = sectionCreator;

      for ( TaggedValue taggedValue : taggedValues ) {
        
         // Looked up before any branch, so every row, including the ID and documentation rows,
         // gets the same kind of type column.
         String typeName = reportContext.propertyAccess().getPropertyValue( taggedValue, "type" );

         // the element's internal ID and its documentation are shown as tagged values
         if ( modelElement instanceof Classifier2 ) {
            String name = taggedValue.getName ();
            Integer kind = taggedValue.getKind ();
            // Matches only a tagged value named exactly "ID" whose kind is 0 or 4; its value
            // column shows the display ID from Dispatcher instead of the stored value.
            if ( ( 0 == kind.intValue () || 4 == kind.intValue () ) && "ID".equals ( name ) ) {
               String id = Dispatcher.getDisplayId ( (ModelElement4) modelElement );

               addTextRow (
                  ElementText.escapeHtml (
                     ElementText.getElementDisplayName ( (ModelElement4) taggedValue ) ),
                  typeName, id, reportContext );
               
               // Skips the generic formatting below, so this tagged value yields exactly one row.
               continue;
            }
            else if ( 3 == kind.intValue () && "Text".equals ( name ) ) {
               // For kind 3 named "Text", the element's documentation is rendered as HTML, passed
               // through TextEscaper, and added as a row styled "Documentation".
               String value = 
                  ElementText.formatDocumentationHtml( reportContext, modelElement, false );
               String docHtml = new TextEscaper().transform( value );

               addStyledTextRow(
                  ElementText.escapeHtml (
                     ElementText.getElementDisplayName ( (ModelElement4) taggedValue ) ),
                  typeName, docHtml, reportContext, "Documentation" );
               
               continue;
            }
            
         }

         // A null code means no data type is known; the else branch then prefers a referenced
         // model element and falls back to the escaped raw string.
         Integer formatCode = DateTimeFormatter.getDataTypeId ( taggedValue );
         if( formatCode != null ) {
            switch ( formatCode.intValue() ) {
               // Code 1 puts the tagged value's model element in a mixed row rather than showing
               // its string value.
               case 1: {
                  ModelElement3 modelElementValue = taggedValue.getModelElement();
                  addMixedRow( 
                     ElementText.escapeHtml ( ElementText.getElementDisplayName( (ModelElement4) taggedValue ) ),
                     typeName, modelElementValue, reportContext );
               } break;
               default:
                  String valueString = taggedValue.getValue ();
                  // Only the default branch HTML-escapes the string; codes 4, 8 and 9 replace it
                  // with the output of toHtmlBreaks or of DateTimeFormatter's parse-then-format
                  // round trip.
                  switch (formatCode.intValue()) {
                     case 4:
                        valueString = toHtmlBreaks ( valueString );
                        break;
                     case 8:
                        valueString = DateTimeFormatter.formatDate( DateTimeFormatter.parseDate( valueString ) );
                        break;
                     case 9:
                        valueString = DateTimeFormatter.formatTime( DateTimeFormatter.parseTime( valueString ) );
                        break;
                     default:
                        valueString = ElementText.escapeHtml( valueString );
                        break;
                  }
                  addTextRow(
                     ElementText.escapeHtml( ElementText.getElementDisplayName( (ModelElement4)taggedValue ) ),
                     typeName, valueString, reportContext );
            }
         }
         else {
            ModelElement3 modelElementValue = taggedValue.getModelElement();
            // Without a data type code, a tagged value that references a model element is shown as
            // that element.
            if ( modelElementValue != null ) {
               addMixedRow( 
                  ElementText.escapeHtml( ElementText.getElementDisplayName( (ModelElement4)taggedValue ) ),
                  typeName, modelElementValue, reportContext );
            }
            else {
               String valueString = ElementText.escapeHtml( taggedValue.getValue() );
               addTextRow(
                  ElementText.escapeHtml( ElementText.getElementDisplayName( (ModelElement4)taggedValue ) ),
                  typeName, valueString, reportContext );
            }
         }
      }
   }
}
