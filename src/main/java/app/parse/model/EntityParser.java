/*
 * Reads one entity element into a Chapter2 in two phases. load() reads the entity properties and
 * registers the parser with the loader context. It then adds each attribute that the context can
 * read, maps dependent object ids to this parser, and marks primary key members. release() may
 * reorder the columns to match a stored column order. It then binds each foreign key member to the
 * parent attribute of its relationship, which must already be findable through the context.
 */
package app.parse.model;

import java.util.Iterator;

import app.visio.events.KeySupplier;
import app.visio.model.Binding;
import app.visio.model.Chapter2;
import app.visio.model.Element2;
import app.visio.model.Group;
import app.visio.model.Lead;
import app.visio.model.Step;
import app.report2.ErwinModelLoader;
import app.visio.util.ShapeParser;
import app.xml.XmlElement;

public class EntityParser extends BaseLoader implements KeySupplier {
	/**
	 * Null until load() runs; release() reads it back through getKey().
	 */
	private Chapter2 entity;
	
	public EntityParser(XmlElement root, ErwinModelLoader context) {
		super(root, context);
	}

	public Chapter2 getKey() {
		return entity;
	}

	@Override
	public void init() {
		//	does nothing
	}

	@Override
	public void load() {
		ErwinModelLoader context = getContext();
		XmlElement root = getNode();
		Chapter2 entity = new Chapter2();
		this.entity = entity;

		XmlElement tmp;
		//	read basic entity properties
		tmp = root.getChild("EntityProps", 0);
		if (tmp != null) {
			entity.setId(readString(tmp, "Long_Id"));
			entity.setName(readString(tmp, "Name"));

			entity.setDescription(readDescription(tmp));
			entity.setNote(readString(tmp, "Note"));
			entity.setSecondNote(readString(tmp, "Note_2"));
			entity.setThirdNote(readString(tmp, "Note_3"));
		}
		
		// Registration follows the property read and comes before any attribute is read.
		context.register(this);

		//	read attributes (columns)
		tmp = root.getChild("Attribute_Groups", 0);
		if (tmp != null) {
			Iterator<?> iterator = tmp.getChildren("Attribute");
			while (iterator.hasNext()) {
				XmlElement attribute = (XmlElement) iterator.next();

				Element2 column = context.readAttribute(attribute);
				// An attribute the context returns null for is skipped, along with its dependent
				// object references.
				if (column != null) {
					entity.addAttribute(column);
					
					//	link the objects depending on this attribute to this entity
					XmlElement props = attribute.getChild("AttributeProps", 0);
					if (props != null) {
						XmlElement children = props.getChild("Dependent_Objects_Ref_Array", 0);
						if (children != null) {
							Iterator<?> referenceIterator = children.getChildren("Dependent_Objects_Ref");
							while (referenceIterator.hasNext()) {
								XmlElement reference = (XmlElement) referenceIterator.next();
								String childId = ShapeParser.readValue(reference);
								
								//	skip references to the entity itself
								if (!entity.getId().equals(childId)) {
									if (context.hasItem(childId)) {
										context.putItem(childId, this);
									}
								}
							}
						}
					}
				}
			}
		}
		
		//	mark primary key members
		tmp = root.getChild("Key_Group_Groups", 0);
		if (tmp != null) {
			Iterator<?> iterator = tmp.getChildren("Key_Group");
			while (iterator.hasNext()) {
				XmlElement keyGroup = (XmlElement) iterator.next();

				XmlElement keyGroupProps = keyGroup.getChild("Key_GroupProps", 0);
				String type = null;
				if (keyGroupProps != null) {
					type = readString(keyGroupProps, "Key_Group_Type");
					// Only PK groups set member ids here; the matching attribute is found by
					// Attribute_Ref, and members with no match are ignored.
					if ("PK".equals(type)) {
						XmlElement keyGroupMemberGroups = keyGroup.getChild("Key_Group_Member_Groups", 0);
						if (keyGroupMemberGroups != null) {
							Iterator<?> memberIterator = keyGroupMemberGroups.getChildren("Key_Group_Member");
							while (memberIterator.hasNext()) {
								XmlElement keyGroupMember = (XmlElement) memberIterator.next();
		
								XmlElement keyGroupMemberProps = keyGroupMember.getChild("Key_Group_MemberProps", 0);
								if (keyGroupMemberProps != null) {
									Step element = entity.findAttribute(readString(keyGroupMemberProps, "Attribute_Ref"));
									if (element != null) {
										element.setKeyGroupMemberId(readString(keyGroupMemberProps, "Long_Id"));
									}
								}
							}
						}
					} else if ("IF1".equals(type)) {
						//	foreign keys are bound in release()
					}
				}
			}
		}
	}

	@Override
	public void release() {
		ErwinModelLoader context = getContext();
		Chapter2 entity = getKey();
		XmlElement root = getNode();

		//	get columns of entity in original order
		Element2[] attributes = entity.getColumns();
		// A null column array counts as zero columns, and with fewer than two there is nothing to
		// reorder.
		int attributeSize = attributes == null ? 0 : attributes.length;
		
		XmlElement tmp;
		Iterator<?> iterator;
		
		if (attributeSize > 1) {
			//	reorder only if every attribute has a name
			boolean generated = true;
			for (int i = 0; i < attributeSize; i++) {
				if (attributes[i].getName() != null) {
					continue;
				} else {
					generated = false;
				}
			}
			if (generated) {
				//	read column order override
				tmp = root.getChild("EntityProps", 0);
				if (tmp != null) {
					XmlElement columnOrderArray = tmp.getChild("Column_Order_List_Array", 0);
					if (columnOrderArray != null) {
						iterator = columnOrderArray.getChildren("Column_Order_List");
						if (iterator != null && iterator.hasNext()) {
							int orderList = columnOrderArray.countChildren("Column_Order_List");
							// The stored list must have exactly one entry per column, or it is
							// ignored.
							if (orderList == attributeSize) {
								String[] orders = new String[orderList];
								
								// Setting orders to null on the first bad entry ends the loop and
								// drops the whole override.
								while (orders != null && iterator.hasNext()) {
									XmlElement columnOrder = (XmlElement) iterator.next();
									try {
										String columnName = columnOrder.getChildNode(0).getValue();
										if (columnName == null) {
											orders = null;
										} else {
											int orderIndex = columnOrder.getIntAttribute("index");
											if (orderIndex >= 0 && orderIndex < orders.length) {
												if (orders[orderIndex] == null) {
													orders[orderIndex] = columnName;
												} else {
													orders = null;	//	duplicate index
												}
											} else {
												orders = null;	//	index out of range
											}
										}
									} catch (Exception e) {
										// Any failure reading an entry's value or index attribute
										// is reported against the entity, and the override is
										// abandoned.
										context.failEntity(entity, columnOrder, e);
										orders = null;	//	cannot read order, abandon
									}
								}
								if (orders != null) {
									// For example, columns [B, A] with list entries index 0 = A
									// and index 1 = B give ordered [A, B] and placed 2, so the new
									// order is applied. A column whose name is not in the list
									// leaves placed short, and the original order stays.
									Element2 ordered[] = new Element2[orderList];
									int placed = 0;
									// For each existing column, finds the free slot whose name matches;
									// setting newIndex to orderList stops the inner loop at the
									// first match. The order is applied only if every column
									// finds a slot.
									for (int oldIndex = 0; oldIndex < orderList; oldIndex++) {
										Element2 element = attributes[oldIndex];
										for (int newIndex = 0; newIndex < orderList; newIndex++) {
											if (ordered[newIndex] == null && element.getName().equals(orders[newIndex])) {
												ordered[newIndex] = element;
												placed++;
												newIndex = orderList;
											}
										}
									}
									if (placed == orderList) {
										entity.setAttributes(ordered);
									}
								}
							}
						}
					}
				}
			}
		}
		
		//	bind foreign key members to the parent attributes of their relationship
		tmp = root.getChild("Key_Group_Groups", 0);
		if (tmp != null) {
			iterator = tmp.getChildren("Key_Group");
			while (iterator.hasNext()) {
				XmlElement keyGroup = (XmlElement) iterator.next();

				XmlElement keyGroupProps = keyGroup.getChild("Key_GroupProps", 0);
				String type = null;
				if (keyGroupProps != null) {
					type = readString(keyGroupProps, "Key_Group_Type");
					// Any type starting with IF counts as a foreign key group, not just IF1.
					if (type != null && type.startsWith("IF")) {
						Lead relationship = context.findSubject(readString(keyGroupProps, "Relationship_Ref"));
						// The parent attribute is looked up in the relationship's parent, so
						// groups whose relationship is missing or whose parent is not a Group are
						// skipped.
						if (relationship != null && relationship.getParent() instanceof Group) {
							XmlElement keyGroupMemberGroups = keyGroup.getChild("Key_Group_Member_Groups", 0);
							if (keyGroupMemberGroups != null) {
								Iterator<?> memberIterator = keyGroupMemberGroups.getChildren("Key_Group_Member");
								while (memberIterator.hasNext()) {
									XmlElement keyGroupMember = (XmlElement) memberIterator.next();
		
									XmlElement keyGroupMemberProps = keyGroupMember.getChild("Key_Group_MemberProps", 0);
									if (keyGroupMemberProps != null) {
										Step element = entity.findAttribute(readString(keyGroupMemberProps, "Attribute_Ref"));
										if (element != null) {
											String parent = readString(keyGroupMemberProps, "Parent_Key_Group_Member_Ref");
											// The parent member is matched by code against
											// Parent_Key_Group_Member_Ref.
											Element2 parentAttribute = ((Group) relationship.getParent()).findStepByCode(parent);
											if (parentAttribute != null) {
												// Each member that finds its parent attribute gets
												// one binding that records the relationship and that
												// attribute.
												Binding binding = new Binding();
												binding.setLead(relationship);
												binding.setAttribute(parentAttribute);
												element.addBinding(binding);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
