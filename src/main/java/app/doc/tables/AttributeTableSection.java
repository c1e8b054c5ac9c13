/*
 * Report section that adds an attributes table for an element's tagged values, with spacing
 * paragraphs, a title row and a footer, and adds nothing when the element has none.
 */
package app.doc.tables;

import app.htmlelement.Container2;
import app.htmlelement.Paragraph2;
import app.model.ModelElement3;
import app.model.TaggedValue;
import app.report.export.ReportContext;
import report.table.TableFooter;
import report.table.TitledRow;

public class AttributeTableSection extends Section2 {

   public AttributeTableSection () {
      super ( 30 );
   }

   @Override
   public void render (
      Container2 container, ModelElement3 element, ReportContext reportContext )
   {
      TaggedValue [] taggedValues = TaggedValueSection.taggedValuesOf( element );

      // Both null and an empty array skip the whole section, so no empty title or table is
      // emitted.
      if ( taggedValues != null && taggedValues.length > 0 ) {

         container.addChild( new Paragraph2() );

         container.addChild( new TitledRow( reportContext.labels.attributesTitle ) );
         container.addChild ( new AttributeTable ( this, element, taggedValues,
                                                   reportContext ) )   ;

         container.addChild ( new TableFooter() );
         container.addChild ( new Paragraph2() );

      }
   }
}
