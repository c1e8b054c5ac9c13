/*
 * Renders the far end of an association relationship into a property table. addEndElement takes a
 * FromEnd or ToEnd element, adds a label naming the end and its model, and then builds a nested
 * Name/Value sub-table from the end model's properties. Each property row is routed by its name to
 * plain text, rich documentation, comments, stereotypes or model links. A propertyStrings entry is
 * expanded by addAssociationEnds into a further nested table, which also formats redefines
 * references as role descriptions. Stereotype rows are handed back to the owning
 * RelationshipSection, so an instance needs that owner set at construction.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Chunk;
import com.lowagie.text.Phrase;
import app.report.util.ReportFonts;
import diagram.pdf.PropertyTable2;

import java.util.Iterator;

class EndElementRenderer {
	/**
	 * Owning section; its appendDisplayName is the only member called here, and only for
	 * stereotype rows.
	 */
	final RelationshipSection owner;
	
	EndElementRenderer(RelationshipSection owner)
	{
		this.owner = owner;
	}
	
	/**
	 * Returns false and adds nothing when the end has no Model child. Otherwise it adds exactly
	 * one label and one nested-table cell to table and returns true. It assumes the Model has a
	 * ModelProperties child.
	 */
	public boolean addEndElement(GenerationContext context, XmlElement element, PropertyTable2 table)
	{
		if(!element.hasChild("Model")) {
			return false;
		}
		XmlElement model = element.getChild("Model", 0);
		// Any element name other than FromEnd is labelled To. With a model named Order, a FromEnd
		// gives the label "From (Order)". An absent or empty model name leaves just "From".
		String name = element.getName().equals("FromEnd") == true ? "From" : "To";
		String endModelName = model.getAttribute("name");
		if(endModelName != null && endModelName.length() != 0) {
			name += " (" + endModelName + ")";
		}
		table.addLabel(name);
		PropertyTable2 subTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), false);
		Iterator iterator = model.getChild("ModelProperties", 0).getChildrenAll();
		while(iterator.hasNext()) {
			XmlElement modelProperty = (XmlElement)iterator.next();
			String prop = modelProperty.getAttribute("name");
			String propName = ExportMessages.translate(modelProperty.getAttribute("displayName"));
			String propValue = modelProperty.getAttribute("value", "");
			// Documentation is shown only when its plain-text form is non-empty. Empty
			// documentation falls through to the later branches, and the documentation exclusion
			// there keeps it out.
			if("documentation".equals(prop) && modelProperty.getAttribute("plainTextValue").length() > 0) {
				subTable.addLabel(propName);
                subTable.addPlainOrRichText(modelProperty, context);
			} else if("comments".equals(prop) ) {
                // Comment
                if(CommentSection.isComment(modelProperty)) {
                    CommentSection commentSection = new CommentSection();
                    commentSection.writeEntry(context, modelProperty, subTable);
                }
			} else if("stereotypes".equals(prop) && modelProperty.getChild("ModelRef", 0) != null) {
				owner.appendDisplayName(context, modelProperty, subTable);
			} else if(!"documentation".equals(prop) && !"name".equals(prop)
					   && !"modelType".equals(prop) && propValue.length() > 0) {
				// Catch-all for any property with a non-empty value except documentation, name and
				// modelType. Because it comes before the propertyStrings and EndModelElement
				// checks, those two get special handling only when their value attribute is empty.
				subTable.addLabel(propName);
				subTable.addText(propValue);
			} else if("propertyStrings".equals(prop)) {
				// Property strings carry their own Model, which is rendered as a further nested
				// table under this property's display name.
				addAssociationEnds(context, modelProperty, subTable);
			} else if("EndModelElement".equals(prop) && modelProperty.hasChild("ModelRef")) {
				// The end's element is shown as a plain model reference taken from its first
				// ModelRef.
				XmlElement modelRef = modelProperty.getChild("ModelRef", 0);
				subTable.addLabel(propName);
                subTable.addElementPlain(context, modelRef);
			}
		}
		// Column widths are fitted to the page width scaled by PropertyTable2.WIDE_WEIGHT, the
		// same scaling these sections use for their other nested tables.
		subTable.fitColumns(context.getPageSize().getWidth() * PropertyTable2.WIDE_WEIGHT);
		table.addCell(subTable);
		return true;
	}
	
	/**
	 * Returns false without adding anything when container has no Model or the Model has no
	 * ModelProperties. Otherwise it adds one labelled nested table and returns true. addEndElement
	 * does not use the result.
	 */
	private boolean addAssociationEnds(GenerationContext context, XmlElement container, PropertyTable2 table)
	{
		XmlElement model = container.getChild("Model", 0);
		if(model == null) {
			return false;
		}
		if(model.countChildren("ModelProperties") == 0) {
			return false;
		}
		table.addLabel(ExportMessages.translate(container.getAttribute("displayName")));
		PropertyTable2 subTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), false);
		Iterator iterator = model.getChild("ModelProperties", 0).getChildrenAll();
		while(iterator.hasNext()) {
			XmlElement modelProperty = (XmlElement)iterator.next();
			String propName = modelProperty.getAttribute("name", "");
			String propLabel = ExportMessages.translate(modelProperty.getAttribute("displayName"));
			String propValue = modelProperty.getAttribute("value", "");
			// modelType is never shown, and empty documentation is skipped here before the
			// documentation branch can see it.
			if(propName.equals("modelType")) {
				continue;
			} else if("documentation".equals(propName) && modelProperty.getAttribute("plainTextValue").length() == 0) {
				continue;
			} else if("documentation".equals(propName)) {
				subTable.addLabel(propLabel);
                subTable.addPlainOrRichText(modelProperty, context);
			} else if("redefines".equals(propName)) {
				// These values are collected for each redefines property. They stay empty strings
				// when the related model lacks the matching entries.
				String endId = "";
				String from = "";
				String fromId = "";
				String toId = "";
				String to = "";
				String refendid = "";
				String refendname = "";
				String refToId = "";
				String refToName = "";
				XmlElement relatedModel = modelProperty.getChild("Model", 0);
				// A redefines property without a populated related Model is skipped entirely, with
				// no label added.
				if(relatedModel == null || relatedModel.countChildren("ModelProperties") == 0) {
					continue;
				}
				XmlElement relatedProperties = relatedModel.getChild("ModelProperties", 0);
				if(relatedProperties == null || relatedProperties.childCount() == 0) {
					continue;
				}
				String endRoleName = relatedModel.getAttribute("endRoleName");
				if(endRoleName == null || endRoleName.length() == 0) {
					// An unnamed role falls back to the translated placeholder text.
					endRoleName = ExportMessages.translate("<unnamed>"); 
				}
				endId = relatedModel.getAttribute("endId");
				Iterator properties = relatedProperties.getChildrenAll();
				while(properties.hasNext()) {
					
					XmlElement prop = (XmlElement)properties.next();
					XmlElement relModel = prop.getChild("ModelRef", 0);
					String name = prop.getAttribute("name");
					// Each related property is expected to hold a ModelRef. The from end's id
					// decides the role letter below. The two end-model refs supply both the link
					// targets (their id) and the text shown (their name).
					if("fromAssociationEnd".equals(name)) {
						from = relModel.getAttribute("id", "");
					} else if("fromAssociationEndModel".equals(name)) {
						fromId = relModel.getAttribute("id", "");
						refendid = relModel.getAttribute("name", "");
					} else if("toAssociationEndModel".equals(name)) {
						toId = relModel.getAttribute("id", "");
						refToId = relModel.getAttribute("name", "");
					}
				}
				String refLabel = null;
				// An end whose endId equals the fromAssociationEnd id is Role A; any other end is
				// Role B.
				if(endId.equals(from)) {
					// From
					refLabel = "Role A of ("; 
				} else {
					refLabel = "Role B of ("; 
				}
				// Example: role name owner, Role A, and end models Order and Customer give "owner
				// - Role A of (Order -> Customer)".
				Phrase refendphrase = new Phrase();
				refendphrase.add(new Chunk(endRoleName, ReportFonts.getInstance().getBodyFont()));
				refendphrase.add(new Chunk(" - ", ReportFonts.getInstance().getBodyFont())); 
				refendphrase.add(new Chunk(refLabel, ReportFonts.getInstance().getBodyFont()));
				// An end-model name becomes a local link only if its id is a diagram target in
				// this export and hyperlinks are on. Otherwise it is plain body text.
				if (context.getTargets().hasDiagram(fromId) && context.getOptions().isHyperlinked()) {
					refendphrase.add(new Chunk(refendid, ReportFonts.getInstance().getLinkFont()).setLocalGoto(fromId));
				} else {
					refendphrase.add(new Chunk(refendid, ReportFonts.getInstance().getBodyFont()));
				}
				refendphrase.add(new Chunk(" -> ", ReportFonts.getInstance().getBodyFont())); 
				if (context.getTargets().hasDiagram(toId) && context.getOptions().isHyperlinked()) {
					refendphrase.add(new Chunk(refToId, ReportFonts.getInstance().getLinkFont()).setLocalGoto(toId));
				} else {
					refendphrase.add(new Chunk(refToId, ReportFonts.getInstance().getBodyFont()));
				}
				refendphrase.add(new Chunk(")", ReportFonts.getInstance().getBodyFont())); 
				subTable.addLabel(propLabel);
				subTable.addPhrase(refendphrase);
			} else if(propValue.length() == 0) {
				continue;
			} else {
				subTable.addLabel(propLabel);
				subTable.addText(propValue);
			}
		}
		subTable.fitColumns(context.getPageSize().getWidth() * PropertyTable2.WIDE_WEIGHT);
		table.addCell(subTable);
		return true;
	}

}
