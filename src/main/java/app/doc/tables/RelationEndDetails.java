/*
 * Builds the subtable for one end of an association link, chosen by the fromEnd flag. It lists the
 * end's name, the classifier at that end, its multiplicity, its aggregation kind when one is set,
 * and its navigability. The end name is shown as parsed links when link parsing yields nodes, and
 * otherwise as escaped plain text. A non-empty value from the report context's property access
 * replaces the model's navigability.
 */
package app.doc.tables;

import app.codes.CodedValues;
import report.menu.ReportHelper;
import app.htmlelement.HtmlNode;
import app.htmlelement.Span;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.Classifier;
import app.model.ModelElement4;
import app.model.RelationshipEnd2;
import app.report.export.ReportContext;
import report.table.SubtableBuilder;
import app.welbeno.ElementText;

class RelationEndDetails extends SubtableBuilder {

   final RelationshipDetails owner;

   public RelationEndDetails( RelationshipDetails sectionCreator, RelationTriple relationTriple, 
         boolean fromEnd, ReportContext reportContext ) 
   {
      super ( reportContext.labels.nameLabel, reportContext.labels.valueLabel );

      owner = sectionCreator;

      AssociationLink link = (AssociationLink) relationTriple.getRelationship();

      RelationshipEnd2 end;
      Classifier modelElement;
      
      if ( fromEnd ) {
         end = link.getFrom();
         modelElement = link.getFromModelElement();
      } else {
         end = link.getTo();
         modelElement = link.getToModelElement();
      }

      HtmlNode [] elementNode = ElementText.parseLinks( 
         ElementText.getElementDisplayName ( (ModelElement4) end ), 
         ReportHelper.resolveModel ( end, reportContext ), 
         reportContext );

      // Null or empty link output falls back to a plain escaped name row; otherwise all nodes are
      // wrapped in one TableContent span so they share a single cell.
      if ( elementNode == null || elementNode.length <= 0 ) {
         addRow ( reportContext.labels.endNameLabel, 
                   ElementText.escapeHtml ( ElementText.getElementDisplayName ( (ModelElement4) end ) ), true );
      }
      else {
         Span span = new Span ( "TableContent" );
         for ( HtmlNode node : elementNode ) {
            span.addChild ( node );
         }

         addComponentRow ( reportContext.labels.endNameLabel, span );
      }
      
      addModelValueRow( reportContext.labels.endClassifierLabel, modelElement, reportContext );
      addRow( reportContext.labels.multiplicityLabel, end.getModelPropertyAsString ( "multiplicity" ), true );

      // add aggregation kind
      if ( end instanceof AssociationEnd2 ) {
         AssociationEnd2 associationEnd = (AssociationEnd2) end;
         // The aggregation row appears only for AssociationEnd2 ends with an aggregation set; its
         // code is turned into a label by CodedValues for the end's model type.
         if ( associationEnd.getAggregation () != null ) {
            String aggregationKind = CodedValues.getLabel ( 
               associationEnd.getModelType (), "aggregationKind", 
               associationEnd.getAggregation ().code );
           
            addRow ( reportContext.labels.aggregationLabel, aggregationKind, true );
         }
      }
      
      String navigable = end.getModelPropertyAsString ( "navigable" );
      
      String overriddenNav = reportContext.propertyAccess().getPropertyValue( end, "navigable" );
      
      // Null and empty overrides both keep the model's navigable value; any other string replaces
      // it.
      if (overriddenNav != null && ! overriddenNav.equals("")) {
    	  navigable = overriddenNav;
      }
      
      addRow( reportContext.labels.navigableLabel, navigable, true );
   }

}
