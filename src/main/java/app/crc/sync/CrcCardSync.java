/*
 * Copies a CRC card model element into a loaded card layout and back again. writeCard fills named
 * cells from the element and replaces each row block's template row with one copy per attribute or
 * responsibility child, naming each copy with that child's id. readCard does the reverse: it
 * writes cell values into the element, then matches rows to children by that id. It creates
 * children for unnamed or unmatched rows, updates their order and text, and removes children that
 * no row refers to. The row name is the only link between a row and its model child, so rows named
 * by writeCard are what let readCard update children rather than recreate them.
 */
package app.crc.sync;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.model.CrcCard;
import app.model.ModelElement3;
import app.model.Syncable;
import app.layout7.CardModel;
import app.layout7.Cell2;
import app.layout7.GroupNode;
import app.layout7.Node2;
import app.layout7.NodeCollection;
import app.layout.NodeSource;
import app.layout7.NodeUtils;

public class CrcCardSync implements Syncable, NodeSource {

  /**
   * Expects the card to hold cells named superClasses, subClasses and description and the two row
   * blocks with one template row each; lookups and casts are used without checks.
   */
  public static void writeCard(CardModel card, CrcCard element, NodeCollection rootCollection) {
    card.setNickname(element.getNickname());
    Cell2 c = NodeUtils.findCell(rootCollection, "superClasses");
    c.setValue(element.getSuperClasses());
    c = NodeUtils.findCell(rootCollection, "subClasses");
    c.setValue(element.getSubClasses());
    c = NodeUtils.findCell(rootCollection, "description");
    c.setValue(element.getDescription());
    GroupNode groupNode = (GroupNode) NodeUtils.findByFullName(rootCollection, "attributesRowBlock"); 
    // The first attributeRow is the template; it is removed from the block and not re-added, so an
    // element with no attributes leaves the block without attribute rows.
    Node2 rowTemplate = groupNode.findChild("attributeRow", 0); 
    rowTemplate.trimFullName();
    groupNode.removeChild(rowTemplate);
    // A null iterator is treated as having no attribute children.
    Iterator iterator = element.childIterator("CRCAttribute");
    if (iterator != null) {
      while (iterator.hasNext()) {
        ModelElement3 child = (ModelElement3) iterator.next();
        // Each copy is created with the block as its parent; the id given as its name is what
        // readCard later uses to find the same attribute.
        Node2 newRow = NodeUtils.copyNode(rowTemplate, groupNode);
        newRow.setName(child.getId()); // setting its name to the child's id
        c = newRow.findCell("attributeName");
        c.setValue(child.getNickname());
        c = newRow.findCell("attributeDescription");
        c.setValue(child.getModelPropertyAsString("documentation"));
      }
    }
    // Same template-and-copy steps for responsibilities, filling the name and collaborator cells.
    groupNode = (GroupNode) NodeUtils.findByFullName(rootCollection, "responsibilitiesRowBlock"); 
    rowTemplate = groupNode.findChild("responsibilityRow", 0); 
    rowTemplate.trimFullName();
    groupNode.removeChild(rowTemplate);
    iterator = element.childIterator("CRCResponsibility");
    if (iterator != null) {
      while (iterator.hasNext()) {
        ModelElement3 child = (ModelElement3) iterator.next();
        Node2 newRow = NodeUtils.copyNode(rowTemplate, groupNode);
        newRow.setName(child.getId()); // setting its name to the child's id
        c = newRow.findCell("responsibilityName");
        c.setValue(child.getNickname());
        c = newRow.findCell("responsibilityCollaborator");
        c.setValue(child.getModelPropertyAsString("collaborator"));
      }
    }
  }
  
  /**
   * Cell values are read through card, while the row blocks are searched in rootCollection; the
   * nickname is written only when it differs, with two nulls counting as equal.
   */
  public static void readCard(CardModel card, CrcCard element, NodeCollection rootCollection) {
    if (!sameText(element.getNickname(), card.getNickname())) {
      element.setNickname(card.getNickname());
    }
    Cell2 c = NodeUtils.findCell(card, "superClasses");
    element.setSuperClasses(c.getValue());
    c = NodeUtils.findCell(card, "subClasses");
    element.setSubClasses(c.getValue());
    c = NodeUtils.findCell(card, "description");
    element.setDescription(c.getValue());
    syncAttributes(element, rootCollection);
    syncResponsibilities(element, rootCollection);
  }

  private static void syncAttributes(ModelElement3 element, NodeCollection rootCollection) {
    // Stays null until the first attribute row is seen; null afterwards means the block had no
    // attribute rows, and every attribute is removed.
    List<ModelElement3> activeAttributes = null;
    GroupNode rowBlock = (GroupNode) NodeUtils.findByFullName(rootCollection, "attributesRowBlock");
    Node2[] children = rowBlock.getChildren();
    int size = (children == null ? 0 : children.length);
    int row_count = 0;
    for (int i = 0; i < size; ++i) {
      Node2 child = children[i];
      if (!"attributeRow".equals(child.getBaseName())) { 
        continue; // the only kind of row we process here
      }
      ModelElement3 attr = null;
      // A row with no name has no model child yet; a named row whose id matches no child also gets
      // a fresh attribute, and in both cases the row is renamed to the new id.
      if (child.getName() == null) {
        attr = element.createChild("CRCAttribute");
        child.setName(attr.getId()); // connects the row with the attribute
      } else {
        attr = findChildById(element, child.getName());
        if (attr == null) {
          attr = element.createChild("CRCAttribute");
          child.setName(attr.getId()); // connects the row with the attribute
        }
      }
      Cell2 c;
      // The index follows row order in the block, counting only attribute rows: attribute rows at
      // positions 0, 2 and 3 among mixed rows get indices 0, 1 and 2.
      attr.setIndexInParent(row_count++);
      c = child.findCell("attributeName");
      String str = c.getValue();
      if (!sameText(str, attr.getNickname())) {
        attr.setNickname(str);
      }
      c = child.findCell("attributeDescription");
      // Documentation is set every time, unlike the nickname, which is only set on change.
      attr.setModelPropertyAsString("documentation", c.getValue());
      if (activeAttributes == null) {
        activeAttributes = new ArrayList<ModelElement3>();
      }
      activeAttributes.add(attr);
    }
    if (activeAttributes != null) {
      // we have to delete attributes that are disconnected from rows
      ModelElement3[] attributes = element.toChildrenArray();
      int count = (attributes == null ? 0 : attributes.length);
      for (int i = 0; i < count; ++i) {
        ModelElement3 child = attributes[i];
        if (!"CRCAttribute".equals(child.getModelType())) {
          continue; 
        }
        if (activeAttributes.contains(child)) {
          continue; // we keep all attributes that are still active
        }
        element.removeChild(child);
      }
    } else {
      // we need to delete all previously defined attributes
      ModelElement3[] attributes = element.toChildrenArray();
      int count = (attributes == null ? 0 : attributes.length);
      for (int i = 0; i < count; ++i) {
        if ("CRCAttribute".equals(attributes[i].getModelType())) {
          element.removeChild(attributes[i]);
        }
      }
    }
  } 
  
  private static void syncResponsibilities(ModelElement3 element, NodeCollection rootCollection) {
    // Created up front, unlike in syncAttributes; with no responsibility rows it stays empty, and
    // the removal loop below deletes every responsibility because none is contained in it.
    List<ModelElement3> activeResponsibilities = new ArrayList<ModelElement3>();
    GroupNode rowBlock = (GroupNode) NodeUtils.findByFullName(rootCollection, "responsibilitiesRowBlock");
    Node2[] children = rowBlock.getChildren();
    int size = (children == null ? 0 : children.length);
    int row_count = 0;
    for (int i = 0; i < size; ++i) {
      Node2 child = children[i];
      if (!"responsibilityRow".equals(child.getBaseName())) { 
        continue; // the only kind of row we process here
      }
      ModelElement3 attr = null;
      if (child.getName() == null) {
        attr = element.createChild("CRCResponsibility");
        child.setName(attr.getId()); // connects the row with the responsibility
      } else {
        attr = findChildById(element, child.getName());
        if (attr == null) {
          attr = element.createChild("CRCResponsibility");
          child.setName(attr.getId()); // connects the row with the responsibility
        }
      }
      Cell2 c;
      // Same row-order indexing as for attributes, counting only responsibility rows.
      attr.setIndexInParent(row_count++);
      c = child.findCell("responsibilityName");
      String str = c.getValue();
      if (!sameText(str, attr.getNickname())) {
        attr.setNickname(str);
      }
      c = child.findCell("responsibilityCollaborator");
      attr.setModelPropertyAsString("collaborator", c.getValue());
      if (activeResponsibilities == null) {
        activeResponsibilities = new ArrayList<ModelElement3>();
      }
      activeResponsibilities.add(attr);
    }
    if (activeResponsibilities != null) {
      // we have to delete responsibilities that are disconnected from rows
      ModelElement3[] responsibilities = element.toChildrenArray();
      int count = (responsibilities == null ? 0 : responsibilities.length);
      for (int i = 0; i < count; ++i) {
        ModelElement3 child = responsibilities[i];
        if (!"CRCResponsibility".equals(child.getModelType())) {
          continue; 
        }
        if (activeResponsibilities.contains(child)) {
          continue; // we keep all responsibilities that are still active
        }
        element.removeChild(child);
      }
    } else {
      // we need to delete all previously defined responsibilities
      ModelElement3[] responsibilities = element.toChildrenArray();
      int count = (responsibilities == null ? 0 : responsibilities.length);
      for (int i = 0; i < count; ++i) {
        ModelElement3 child = responsibilities[i];
        if (!"CRCResponsibility".equals(child.getModelType())) {
          continue; 
        }
        element.removeChild(child);
      }
    }
  } 
 
  /**
   * Linear search over all children of any model type; it returns null when none matches or the
   * iterator is null. Callers pass a non-null row name, and each child's id is expected to be
   * non-null.
   */
  private static ModelElement3 findChildById(ModelElement3 element, String id) {
    Iterator iterator = element.childIterator();
    if (iterator != null) {
      while (iterator.hasNext()) {
        ModelElement3 child = (ModelElement3) iterator.next();
        if (child.getId().equals(id)) {
          return child;
        }
      }
    }
    return null;
  }
  
  private static boolean sameText(String str1, String str2) {
    // Null-safe equality: two nulls are equal, and null never equals a non-null string.
    if (str1 == null) return str2 == null ? true : false;
    return str1.equals(str2);
  }
  
}
