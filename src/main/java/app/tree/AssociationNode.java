/*
 * Presents one association in the model tree from the side of one of its ends. The direction field
 * decides which end counts as "from", and every accessor reads the association's from and to ends
 * either as stored or swapped. Labels come from the end objects themselves, and element names come
 * from the model elements those ends attach to. The two multiplicity checks parse each end's
 * "multiplicity" property. The element set through ModelNode must be an Association2, since every
 * accessor casts it.
 */
package app.tree;

import v.model.Association2;
import app.model.RelationshipEnd2;
import app.diagram.layout3.OrmMapper;

public class AssociationNode extends ModelNode {
  public static final int FROM_END = 0;
  public static final int TO_END = 1;
  /**
   * FROM_END keeps the association's own from/to order; any other value, TO_END included, swaps
   * the two ends in every accessor.
   */
  private int direction;
  
  public void setDirection(int direction) {
    this.direction = direction;
  }
  public int getDirection() {
     return direction;
  }
  public String toString() {
    String s = null;
    if (direction == FROM_END) {
      s = ((Association2)super.getElement()).getFrom().getName();
    } else {
      s = ((Association2)super.getElement()).getTo().getName();
    }
    return s;        
  }
  public String getTargetName() {
    String s = null;
    if (direction == FROM_END) {
      s = ((Association2)super.getElement()).getTo().getName();
    } else {
      s = ((Association2)super.getElement()).getFrom().getName();
    }
    return s;    
  }
 
    public String getTargetElementName() {
    if (direction == FROM_END) {
      return ((Association2)super.getElement()).getToModelElement().getName();
    } else {
      return ((Association2)super.getElement()).getFromModelElement().getName();
    }
    
  }
  public String getSourceElementName() {
    if (direction == FROM_END) {
      return ((Association2)super.getElement()).getFromModelElement().getName();      
    } else {
      return ((Association2)super.getElement()).getToModelElement().getName();      
    }
  }
  
  public boolean isFromMultiple() {
    RelationshipEnd2 from = null;
    
    if (direction == FROM_END) {
      from = ((Association2)super.getElement()).getFrom();      
    } else {
      from = ((Association2)super.getElement()).getTo();
    }
    // A parsed multiplicity above 1 counts as multiple, so a parsed value of 2 gives true and 1
    // gives false.
    if (OrmMapper.parseMultiplicity(from.getModelPropertyAsStringSelection("multiplicity")) > 1) {
          return true;
    } else {
      return false;
    }
  }
  
  public boolean isToMultiple() {
    RelationshipEnd2 to = null;
    
    if (direction == FROM_END) {
      to = ((Association2)super.getElement()).getTo();            
    } else {
      to = ((Association2)super.getElement()).getFrom();            
    }
    
    if (OrmMapper.parseMultiplicity(to.getModelPropertyAsStringSelection("multiplicity")) > 1) {
          return true;
    } else {
      return false;
    }  
  }
}
