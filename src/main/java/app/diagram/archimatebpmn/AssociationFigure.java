/*
 * Maps link widgets in two steps. createDescriptor picks the element and diagram type names. On an
 * AlvoTor diagram, the Association and Composition keys are checked first. Otherwise the widget's
 * single label and single row are treated as the two ends and checked for data and event shapes.
 * After the link is built, applyExtras fills in its details. An association connector backed by an
 * AssociationLink gets end names, multiplicities and arrow styles from named children. A directed
 * connection gets its direction from the widget key.
 */
package app.diagram.archimatebpmn;

import app.diagram6.ConnectionPlan;
import app.diagram6.NameHelper;
import app.diagram6.ShapeList;
import app.diagram.Connector;
import app.diagram.Diagram2;
import app.diagram.DiagramElement;
import app.model.ArrowStyleFactory;
import app.model.AssociationEnd2;
import app.model.AssociationLink;
import app.model.DirectedConnection;
import app.model.ModelElement3;
import app.model.ModelRepository2;
import app.connector.AssociationConnectionFigure;
import v.form.ArcShape;
import v.form.DualLabel;
import v.form.OvalShape;
import v.form.Widget;

public class AssociationFigure extends BaseMapper {
	@Override
	protected String getTypeName() {
		return "Association";
	}
	
	@Override
	protected TypeMapping createDescriptor(
		Widget widget,
		String diagramType) {		
		// On an AlvoTor diagram, Association and Composition map directly. Other keys fall
		// through to the BPMN end checks below.
		if ("AlvoTorDiagram".equals(diagramType)) {
			if (widget.matchesKey("Association")) {
				return new TypeMapping(
					"AlvoTorAssociation", 
					"AlvoTorAssociation");
			}
			else if (widget.matchesKey("Composition")) {
				return new TypeMapping(
					"AlvoTorComposition", 
					"AlvoTorComposition");
			}
		}
		// An end is taken only when there is exactly one label, or exactly one row. With zero or
		// several, that end stays null and the widget falls to the Association fallback.
		Widget firstWidget = null;
		Widget[] children = widget.getLabels();
		if ((children != null) && (children.length == 1)) {
			firstWidget = children[0]; 			
		}
		Widget secondWidget = null;
		Widget[] rows = widget.getRows();
		if ((rows != null) && (rows.length == 1)) {			
			secondWidget = rows[0];			
		}
		if ((firstWidget != null) &&
			(secondWidget != null)) {
			// source marks a data end on the label side, and target marks one on the row side.
			boolean source = false;
			boolean target = false;
			if (firstWidget.matchesKey("Data object") || 
				firstWidget.matchesKey("Data Store")) {
				source = true;
			}
			if (secondWidget.matchesKey("Data object") ||
				secondWidget.matchesKey("Data Store")) {
				target = true;
			}
			// Two data ends always give a data association, whatever the widget key.
			if (source && target) {
				return new TypeMapping(
					"BPDataAssociation", 
					"BPDataAssociation");
			}
			// With exactly one data end, either directional association key decides at once.
			// Otherwise the event checks below choose.
			if (source || target) {
				if (widget.matchesKey("Association (One Direction)") ||
					widget.matchesKey("Association (Both Directions)")) {
				return new TypeMapping(
					"BPAssociation", 
					"BPAssociation");
				}
				// Links touching an event stay plain associations
				boolean sourceEvent = false;
				if (firstWidget.matchesKey("Start Event") ||
					firstWidget.matchesKey("Intermediate Event") ||
					firstWidget.matchesKey("End Event")) {
					sourceEvent = true;
				}
				boolean targetEvent = false;
				if (secondWidget.matchesKey("Start Event") ||
					secondWidget.matchesKey("Intermediate Event") ||
					secondWidget.matchesKey("End Event")) {
					targetEvent = true;
				}
				// Example: a Data Store label with a Task row touches no event, so it becomes
				// BPDataAssociation. A Data Store label with an End Event row becomes
				// BPAssociation.
				if (!sourceEvent && !targetEvent ) {
					return new TypeMapping(
						"BPDataAssociation", 
						"BPDataAssociation");
				}	
				return new TypeMapping(
					"BPAssociation", 
					"BPAssociation");
			}	
		}
		// This fallback covers non-matching AlvoTor keys, missing ends, and links with no data
		// end.
		String type = getTypeName();
		return new TypeMapping(type, type);
	}
	
	@Override
	protected void applyExtras(
		Widget widget,	
		ModelRepository2 repository,
		Diagram2 diagram,
		DiagramElement element,
		ModelElement3 modelElement,
		ConnectionPlan plan) {
		// Both casts run before any type check. A widget that is not a DualLabel, or an element
		// that is not a Connector, throws ClassCastException.
		DualLabel dual = (DualLabel) widget;
		Connector connector = (Connector) element;
		if (connector instanceof AssociationConnectionFigure &&
			modelElement instanceof AssociationLink) {
			AssociationConnectionFigure conn = (AssociationConnectionFigure) connector;
			AssociationLink link = (AssociationLink) modelElement;
			// Each named child is optional. A missing child leaves that end's name or
			// multiplicity, and the matching visible flag, as they were.
			ShapeList list = dual.copyChildren();
			if (list != null) {
				AssociationEnd2 end1 = link.getFrom();
				// The alias supplies the text written to the model end. The bounds place the
				// matching label on the connector.
				ArcShape end1_name = (ArcShape) list.findByName("end1_name");	
				if (end1_name != null) {
					NameHelper.applyName(
						end1,
						end1_name.getAlias());
					conn.setEnd1Name(end1_name.getBounds());		
					conn.setEnd1NameVisible(true);			
				}
				OvalShape end1_mp = (OvalShape) list.findByName("end1_mp");
				if (end1_mp != null) {
					end1.setMultiplicity(end1_mp.getAlias());
					conn.setEnd1Multiplicity(end1_mp.getBounds());	
					conn.setEnd1MultiplicityVisible(true);				
				}
				// Arrow styles are set even when no name or multiplicity child exists. End1 takes
				// its style from the widget's first value, and end2 from its second.
				end1.setArrowStyle(ArrowStyleFactory.create(dual.getFirst()));	
				AssociationEnd2 end2 = link.getTo();
				ArcShape end2_name = (ArcShape) list.findByName("end2_name");	
				if (end2_name != null) {
					NameHelper.applyName(
						end2,
						end2_name.getAlias());	
					conn.setEnd2Name(end2_name.getBounds());		
					conn.setEnd2NameVisible(true);						
				}
				OvalShape end2_mp = (OvalShape) list.findByName("end2_mp");
				if (end2_mp != null) {
					end2.setMultiplicity(end2_mp.getAlias());
					conn.setEnd2Multiplicity(end2_mp.getBounds());	
					conn.setEnd2MultiplicityVisible(true);										
				}
				end2.setArrowStyle(ArrowStyleFactory.create(dual.getSecond()));									
			}
		}
		else if (modelElement instanceof DirectedConnection) {
			DirectedConnection conn = (DirectedConnection) modelElement;
			// The one-direction key gives 1 and the both-directions key gives 3. Any other key
			// leaves the direction unchanged.
			if (widget.matchesKey("Association (One Direction)")) {
				conn.setDirection(1);
			}
			else if (widget.matchesKey("Association (Both Directions)")) {
				conn.setDirection(3);
			}
		}		
	}	
}
