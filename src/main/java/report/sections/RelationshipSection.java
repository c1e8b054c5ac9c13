/*
 * Builds the Relationships subsection for a model element from its four relationship containers:
 * simple and end relationships, each split into From and To. fillSection turns every relationship
 * with a usable end into its own table. Message relationships are held back in a TreeSet ordered
 * by SequenceComparator, so they are appended after all other relationships, in sequence order.
 * createRelationshipRow turns one relationship into a titled property table. It recurses for
 * nested simple relationships and hands association ends to EndElementRenderer, comments to
 * CommentSection, categories to CategorySection and lifeline messages to MessagesSectionBuilder.
 * The selected flag is true for From containers and false for To containers; it travels from
 * collection to rendering and decides which end is listed.
 */
package report.sections;

import app.diagram.state.ExportMessages;
import app.report.section2.CommunicationDiagramSection;
import app.report.util.ReportFonts;
import pdf.export.GenerationContext;
import app.xml.XmlElement;
import com.lowagie.text.Section;
import diagram.pdf.DiagramCell;
import diagram.pdf.FramedTable;
import diagram.pdf.NoPaddingCell;
import diagram.pdf.PropertyTable2;
import diagram.pdf.SpacerParagraph;
import diagram.pdf.DiagramTable;
import v.modelsearch.ModelFinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * RelationshipSection builder gets the children models in the relationship
 * folders and builds the section.  Establishes the relationship based on the
 * to and from ends.
 */
public class RelationshipSection extends BaseSectionBuilder {
    
    /**
     * Label keys, passed through ExportMessages.translate before display.
     */
    private static final String TO_LABEL = "To";
    private static final String FROM_LABEL = "From";
    private static final String RELATIONSHIPS_LABEL = "Relationships";
    private static final String ACTION_LABEL = "Action";
	
	/**
	 * Check to see if a model element has relationships
	 */
	public static boolean hasRelationships(GenerationContext context, XmlElement model) {
		// False when the section filter excludes relationships, or when all four containers are
		// missing or empty. A single child in any one container is enough for true.
		if(!context.getOptions().getSectionFilter().isRelationships()) {
			return false;
		}
		XmlElement toEndRelationships = model.getChild("ToEndRelationships", 0);
		XmlElement fromEndRelationships = model.getChild("FromEndRelationships", 0);
		XmlElement fromSimpleRelationships = model.getChild("FromSimpleRelationships", 0);
		XmlElement toSimpleRelationships = model.getChild("ToSimpleRelationships", 0);
		if((toEndRelationships == null || toEndRelationships.childCount() <= 0)
		&& (fromEndRelationships == null || fromEndRelationships.childCount() <= 0)
		&& (fromSimpleRelationships == null || fromSimpleRelationships.childCount() <= 0)
		&& (toSimpleRelationships == null || toSimpleRelationships.childCount() <= 0)) {
			return false;
		}
		return true;
	}
	
	/**
	 * Returns true when relationships are filtered off or absent, and true after writing at least
	 * one table. Returns false when hasNamedEnd rejected every relationship, leaving no tables.
	 */
	@Override
	public boolean fillSection(GenerationContext context, XmlElement element, CommunicationDiagramSection section) {
		// If not detailed mode. general information
		if (!context.getOptions().isDetailed()) {
			section.writeElement();
		}

		if(!hasRelationships(context, element)) {
			return true;
		}
		
        section.writeElement();
        
        // Build the relationships
		TreeSet<SequenceEntry> sequence = new TreeSet<SequenceEntry>(new SequenceComparator(this));
		ArrayList<PropertyTable2> relationshipTables = new ArrayList<PropertyTable2>();
		
		// Containers are read in this order: simple From, simple To, end From, end To. That order
		// sets the order of the non-message tables. From containers pass selected true; To
		// containers pass false.
		XmlElement fromSimpleRelationships = element.getChild("FromSimpleRelationships", 0);
		if(fromSimpleRelationships != null) {
			collectSimpleRelationships(context, fromSimpleRelationships.getChildrenAll(), sequence, relationshipTables, true);
		}
		XmlElement toSimpleRelationships = element.getChild("ToSimpleRelationships", 0);
		if(toSimpleRelationships != null) {
			collectSimpleRelationships(context, toSimpleRelationships.getChildrenAll(), sequence, relationshipTables, false);
		}
		XmlElement fromEndRelationships = element.getChild("FromEndRelationships", 0);
		if(fromEndRelationships != null) {
			collectEndRelationships(context, fromEndRelationships.getChildrenAll(), sequence, relationshipTables, true);
		}
		XmlElement toEndRelationships = element.getChild("ToEndRelationships", 0);
		if(toEndRelationships != null) {
			collectEndRelationships(context, toEndRelationships.getChildrenAll(), sequence, relationshipTables, false);
		}
		// Message tables are built only after all containers are read, so they follow every other
		// relationship.
		Iterator<SequenceEntry> iterator = sequence.iterator();
		while(iterator.hasNext()) {
			SequenceEntry entry = iterator.next();
			relationshipTables.add(createRelationshipRow(context, entry.getFirst(), entry.getSecond(), entry.getThird(), entry.getSelected()));
		}
		if (relationshipTables.size() > 0) {
			Section child = createSubSection(section.getSection(),ExportMessages.translate(RELATIONSHIPS_LABEL));
			Iterator<PropertyTable2> tables = relationshipTables.iterator();
			// Only the first table is wrapped in the framed Relationships header. The rest are
			// added bare, with a medium spacer between neighbours.
			addRelationshipEntry(true, tables.next(), child);
			if(tables.hasNext()) {
				child.add(SpacerParagraph.newMediumSpacer());
			}
			while(tables.hasNext()) {
				addRelationshipEntry(false, tables.next(), child);
				if(tables.hasNext()) {
					child.add(SpacerParagraph.newMediumSpacer());
				}
			}
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * Reads each relationship's from and to properties as ModelRefs and skips the relationship
	 * when hasNamedEnd rejects its ends. Otherwise it either queues the relationship as a message
	 * or renders it at once.
	 */
	private void collectSimpleRelationships(GenerationContext context, Iterator<XmlElement> relationships, TreeSet<SequenceEntry> sequence, ArrayList<PropertyTable2> relationshipTables, boolean selected) {
		while(relationships.hasNext()) {
			XmlElement relationship = relationships.next();
			XmlElement fromModel = null;
			XmlElement prop = ModelFinder.findModelProperty(relationship, "from");
			if(prop != null) {
				fromModel = prop.getChild("ModelRef", 0);
			}
			XmlElement toModel = null;
			prop = ModelFinder.findModelProperty(relationship, "to");
			if(prop != null) {
				toModel = prop.getChild("ModelRef", 0);
			}
			
			// If one of the to/from models has a name
			if(!hasNamedEnd(fromModel, toModel)) {
				continue;
			}
			
			if("Message".equals(relationship.getAttribute("modelType", ""))) { //$NON-NLS-1$
				sequence.add(new SequenceEntry(this, selected, relationship, fromModel, toModel));
			} else {	
				relationshipTables.add(createRelationshipRow(context, relationship, fromModel, toModel, selected));
			}
		}
	}
	
	/**
	 * Same flow as collectSimpleRelationships, but the ends come from the
	 * endRelationshipFromMetaModelElement and endRelationshipToMetaModelElement properties.
	 */
	private void collectEndRelationships(GenerationContext context, Iterator<XmlElement> relationships, TreeSet<SequenceEntry> sequence, ArrayList<PropertyTable2> relationshipTables, boolean selected) {
		while(relationships.hasNext()) {
			XmlElement relationship = relationships.next();
			XmlElement fromModel = null;
			XmlElement prop = ModelFinder.findModelProperty(relationship, "endRelationshipFromMetaModelElement");
			if(prop != null) {
				fromModel = prop.getChild("ModelRef", 0);
			}
			XmlElement toModel = null;
			prop = ModelFinder.findModelProperty(relationship, "endRelationshipToMetaModelElement");
			if(prop != null) {
				toModel = prop.getChild("ModelRef", 0);
			}
		
			// If one of the to/from models has a name
			if(!hasNamedEnd(fromModel, toModel)) {
				continue;
			}
			if("Message".equals(relationship.getAttribute("modelType", ""))) { //$NON-NLS-1$
				sequence.add(new SequenceEntry(this, selected, relationship, fromModel, toModel));
			} else {	
				relationshipTables.add(createRelationshipRow(context, relationship, fromModel, toModel, selected));
			}
		}
	}
	
	/**
	 * Title example: name Uses with display type Dependency gives "Uses : Dependency", and an
	 * empty name gives "Unnamed Dependency". The table is fitted to full page width, while nested
	 * tables inside it use the WIDE_WEIGHT-scaled width. Requires a ModelProperties child and a
	 * modelType attribute.
	 */
	private PropertyTable2 createRelationshipRow(GenerationContext context, XmlElement relationship, XmlElement fromModel, XmlElement toModel, boolean selected) {
		String name = relationship.getAttribute("name", ""); //$NON-NLS-1$
		String type = relationship.getAttribute("modelType");
		String displayType = ExportMessages.translate(relationship.getAttribute("displayModelType"));
		if (name.length() == 0) {
			name = ExportMessages.translate("Unnamed") + " " + displayType; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			name += " : " + displayType; //$NON-NLS-1$
		}
		PropertyTable2 relationshipTable = new PropertyTable2(name, true);
		Iterator properties = relationship.getChild("ModelProperties", 0).getChildrenAll();
		while(properties.hasNext()) {
			XmlElement modelProperty = (XmlElement)properties.next();
			String propertyName = modelProperty.getAttribute("name");
			String propertyLabel = ExportMessages.translate(modelProperty.getAttribute("displayName"));
			String propertyValue = modelProperty.getAttribute("value");
			// Only the opposite end is listed: with selected false the From end is shown, and with
			// selected true the To end. A from or to property not taken here can still reach the
			// generic value branch below.
			if ("from".equals(propertyName) && !selected) {
				relationshipTable.addLabel( ExportMessages.translate(FROM_LABEL) );
				relationshipTable.addElementPlain(context, fromModel);
			} else if ("to".equals(propertyName) && selected) {
				relationshipTable.addLabel( ExportMessages.translate(TO_LABEL) );
				relationshipTable.addElementPlain(context, toModel);
			} else if ("stereotypes".equals(propertyName) && modelProperty.getChild("ModelRef", 0) != null) {
				appendDisplayName(context, modelProperty, relationshipTable);
			} else if ("documentation".equals(propertyName) && modelProperty.getAttribute("plainTextValue").length() > 0) {
				relationshipTable.addLabel(propertyLabel);
				relationshipTable.addPlainOrRichText(modelProperty, context);
			} else if (!"name".equals(propertyName) && !"documentation".equals(propertyName) 
					   && !"modelType".equals(propertyName) && propertyValue.length() > 0) {
				// Generic branch for any non-empty value other than name, documentation and
				// modelType. Every branch below it is therefore reached only when the property's
				// value attribute is empty.
				relationshipTable.addLabel(propertyLabel);
				relationshipTable.addText(propertyValue);
            } else if("comments".equals(propertyName)) {
                // Comment
                if(CommentSection.isComment(modelProperty)) {
                    CommentSection commentSection = new CommentSection();
                    commentSection.writeEntry(context, modelProperty, relationshipTable);
                }
            } else if("categories".equals(propertyName)) {
            	// Categories are rendered from the relationship itself, not from this property.
            	new CategorySection().renderCategories(relationship, relationshipTable);
			} else if("endRelationshipFromMetaModelElement".equals(propertyName) && !selected) {
				// End details follow the same selected rule as from/to: FromEnd is shown only when
				// selected is false, and ToEnd only when it is true. A missing end element skips
				// the property.
				if(!relationship.hasChild("FromEnd")) continue;
				XmlElement from = relationship.getChild("FromEnd", 0);
				EndElementRenderer endRenderer = new EndElementRenderer(this);
				endRenderer.addEndElement(context, from, relationshipTable);
			} else if("endRelationshipToMetaModelElement".equals(propertyName) && selected) {
				if(!relationship.hasChild("ToEnd")) continue;
				XmlElement to = relationship.getChild("ToEnd", 0);
				EndElementRenderer endRenderer = new EndElementRenderer(this);
				endRenderer.addEndElement(context, to, relationshipTable);
			} else if("actionType".equals(propertyName)) {
				// An action with a Model becomes a nested Name/Value table under the Action label.
				// Without a Model, nothing is added.
				XmlElement actionModel = modelProperty.getChild("Model", 0);
				if(actionModel != null) {
					PropertyTable2 actionTable = new PropertyTable2(ExportMessages.translate("Name"), ExportMessages.translate("Value"), false);
					Iterator aProperties = actionModel.getChild("ModelProperties", 0).getChildrenAll();
					while(aProperties.hasNext()) {
						XmlElement aProperty = (XmlElement)aProperties.next();
						String aName = aProperty.getAttribute("name");
						String aValue = aProperty.getAttribute("value");
						// Each argument becomes one cell in a one-column table. A StringValue "42"
						// shows as "42 (Text)", and a ModelRef named total of type Attribute shows
						// as "total (Attribute)". An argument with a value property but neither
						// child shows as an empty cell. Arguments without a value property are
						// skipped, and the label is added only when at least one Model child
						// exists.
						if("arguments".equals(aName)) {
							Iterator children = aProperty.getChildren("Model");
							if(children.hasNext()) {
								DiagramTable argumentsTable = new DiagramTable(new String[] {ExportMessages.translate("Value")}, new float[] {1.0f}, false);
								while(children.hasNext()) {
									XmlElement child = (XmlElement)children.next();
									XmlElement valueProp = ModelFinder.findModelProperty(child, "value"); //$NON-NLS-1$
									if(valueProp == null) {
										continue;
									}
									XmlElement stringValue = valueProp.getChild("StringValue", 0); //$NON-NLS-1$
									String displayName = ""; //$NON-NLS-1$
									if(stringValue != null) {
										displayName = stringValue.getAttribute("value", "") + " (Text)" ; //$NON-NLS-1$ //$NON-NLS-2$
									} else {
										XmlElement modelRef = valueProp.getChild("ModelRef", 0);
										if(modelRef != null) {
											String refName = modelRef.getAttribute("name");
											String refType = modelRef.getAttribute("displayModelType");
											displayName = refName + " (" + refType + ")"; //$NON-NLS-1$ //$NON-NLS-2$
										}
									}
									argumentsTable.addTextCell(displayName);
								}
								actionTable.addLabel(aProperty.getAttribute("displayName", ""));
								actionTable.addCell(argumentsTable);
							}
						} else if("operation".equals(aName)) { 
							// The operation is written as a link, with its reference name as the
							// text and its id as the target.
							XmlElement modelRef = aProperty.getChild("ModelRef", 0); 
							if(modelRef != null) {
								actionTable.addLabel(ExportMessages.translate(aProperty.getAttribute("displayName"))); 
								actionTable.addLink(modelRef.getAttribute("name", ""), modelRef.getAttribute("id")); 
							}
						} else if("documentation".equals(aName) && aProperty.getAttribute("plainTextValue", "").length() > 0) {
							actionTable.addLabel(ExportMessages.translate(aProperty.getAttribute("displayName")));  
							actionTable.addPlainOrRichText(aProperty, context);
						} else if (!"modelType".equals(aName) && !"documentation".equals(aName) && aValue.length() > 0) {
							actionTable.addLabel(ExportMessages.translate(aProperty.getAttribute("displayName"))); 
							actionTable.addText(aValue); 
						} else if(!"modelType".equals(aName) && !"documentation".equals(aName) && aValue.length() > 0) {
							actionTable.addLabel(ExportMessages.translate(aProperty.getAttribute("displayName")));  
							actionTable.addText(aValue);  
						}
					}
					actionTable.fitColumns(context.getPageSize().getWidth() * PropertyTable2.WIDE_WEIGHT);
					relationshipTable.addLabel(ExportMessages.translate(ACTION_LABEL));  
					relationshipTable.addCell(actionTable);
				}
			} else if(propertyName.equals("replacedTransition")) { //$NON-NLS-1$
				// A replaced transition without a Model is skipped; otherwise its attributes fill
				// the value cell.
				XmlElement transition = modelProperty.getChild("Model", 0);
				if(transition == null) {
					continue;
				}
				relationshipTable.addLabel(propertyLabel);
				relationshipTable.addAttributeCell(context, transition);
			}
		}
		// Relationships nested inside this relationship are rendered recursively into one unpadded
		// cell under a Relationships label. From ones come first with selected true, then To ones
		// with selected false.
		XmlElement fromSimpleRelationships = relationship.getChild("FromSimpleRelationships", 0);
		XmlElement toSimpleRelationships = relationship.getChild("ToSimpleRelationships", 0); 
		if((fromSimpleRelationships != null && fromSimpleRelationships.countChildren("Model") != 0)
		  || (toSimpleRelationships != null && toSimpleRelationships.countChildren("Model") != 0)) {
			Iterator fromSimple = null;
			Iterator toSimple = null;
			DiagramCell inputCell = new NoPaddingCell();
			if(fromSimpleRelationships != null) {
				fromSimple = fromSimpleRelationships.getChildren("Model"); 
			}
			if(toSimpleRelationships != null) {
				toSimple = toSimpleRelationships.getChildren("Model"); 
			}
			while(fromSimple != null && fromSimple.hasNext()) {
				XmlElement simpleRelationship = (XmlElement)fromSimple.next();
				XmlElement fromModelProperty = null;
				XmlElement property = ModelFinder.findModelProperty(simpleRelationship, "from");
				if(property != null) {
					fromModelProperty = property.getChild("ModelRef", 0);
				}
				XmlElement toModelProperty = null;
				property = ModelFinder.findModelProperty(simpleRelationship, "to");
				if(property != null) {
					toModelProperty = property.getChild("ModelRef", 0);
				}
				PropertyTable2 table = createRelationshipRow(context, simpleRelationship, fromModelProperty, toModelProperty, true);
				table.fitColumns(context.getPageSize().getWidth() * PropertyTable2.WIDE_WEIGHT);
				inputCell.addElement(table);
				// A spacer follows each nested table except the very last one across both lists.
				if(fromSimple.hasNext() || (toSimple != null && toSimple.hasNext())) {
					inputCell.addElement(SpacerParagraph.newMediumSpacer());
				}
			}
			while(toSimple != null && toSimple.hasNext()) {
				XmlElement simpleRelationship = (XmlElement)toSimple.next();
				XmlElement fromModelProperty = null;
				XmlElement property = ModelFinder.findModelProperty(simpleRelationship, "from");
				if(property != null) {
					fromModelProperty = property.getChild("ModelRef", 0);
				}
				XmlElement toModelProperty = null;
				property = ModelFinder.findModelProperty(simpleRelationship, "to");
				if(property != null) {
					toModelProperty = property.getChild("ModelRef", 0);
				}
				PropertyTable2 table = createRelationshipRow(context, simpleRelationship, fromModelProperty, toModelProperty, false);
				table.fitColumns(context.getPageSize().getWidth() * PropertyTable2.WIDE_WEIGHT);  
				inputCell.addElement(table);
				if(toSimple.hasNext()) {
					inputCell.addElement(SpacerParagraph.newMediumSpacer());
				}
			}
			relationshipTable.addLabel(ExportMessages.translate(RELATIONSHIPS_LABEL));  
			relationshipTable.addCell(inputCell);
		}
		// Lifeline links also get their messages appended through MessagesSectionBuilder.
		if(type.equals("InteractionLifeLineLink")) { //$NON-NLS-1$
			// Add Messages
			MessagesSectionBuilder messagesBuilder = new MessagesSectionBuilder(this);
			messagesBuilder.addMessages(context, relationship, relationshipTable);
		}
        relationshipTable.fitColumns(context.getPageSize().getWidth());
        return relationshipTable;
	}
	
	/**
	 * The initial entry is wrapped in a framed table titled Relationships; later entries are added
	 * to child as they are.
	 */
	public void addRelationshipEntry(boolean initial, PropertyTable2 element, Section child) {
		if(initial) {
			FramedTable frame = new FramedTable(ExportMessages.translate(RELATIONSHIPS_LABEL), ReportFonts.getInstance().getSmallHeaderFont());
			frame.getFrameCell().addElement(element);
			frame.addFrame();
			child.add(frame);
		} else {
			child.add(element);
		}
	}
	
	/**
	 * Accepts a relationship when either end is an InteractionLifeLine, whatever its name, or when
	 * at least one end has a non-empty name. A missing end counts as unnamed. Example: two null
	 * ends leave both names empty, so the result is false.
	 */
	private boolean hasNamedEnd(XmlElement fromModel, XmlElement toModel) {
		String fromName = ""; //$NON-NLS-1$
		String fromType = ""; //$NON-NLS-1$
		if(fromModel != null) {
			fromName = fromModel.getAttribute("name");
			fromType = fromModel.getAttribute("modelType");
		}
		String toName = ""; //$NON-NLS-1$
		String toType = ""; //$NON-NLS-1$
		if(toModel != null) {
			toName = toModel.getAttribute("name");
			toType = toModel.getAttribute("modelType");
		}
		// If either end is a life line, this will allow life lines to print
		if(fromType.equals("InteractionLifeLine")
		|| toType.equals("InteractionLifeLine")) {
			return true;
		}
		
		if(fromName.length() <= 0 && toName.length() <= 0) {
			return false;
		}
		return true;
	}

    /**
     * Reports true unconditionally to BaseSectionBuilder.
     */
    @Override
    protected boolean shouldAlwaysRender() {
        return true;
    }
}
