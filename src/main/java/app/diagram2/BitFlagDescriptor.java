/*
 * Exposes one bit of the owner's class diagram flags as a Boolean property. Reading tests that
 * bit, and writing a Boolean sets or clears it while every other bit is kept.
 */
package app.diagram2;

import app.diagram.AnalysisDiagramUI;
import app.property.PropertyValueHolder;

class BitFlagDescriptor implements PropertyValueHolder {

    final GroupByPropertySource owner;
    final int bit;

    BitFlagDescriptor(GroupByPropertySource owner, int bit) {
        this.owner = owner;
        this.bit = bit;
    }

    /**
     * Values that are not Boolean are ignored. Example: flags 0b0110 with bit 0b0010 and false
     * gives 0b0100, and true would leave 0b0110 unchanged.
     */
    public void setValue(Object value) {
        if (value instanceof Boolean) {
            AnalysisDiagramUI cd = owner.getClassDiagram();
            int flags = cd.getFlags();
	    int xFlags = 0;
            if (false == ((Boolean) value).booleanValue()){
		xFlags = flags & ~bit; 
	    } else {
		xFlags = flags | bit; 
	    }
	    cd.setFlags(xFlags);
        }
    }

    public boolean isModifiable() {
        return true;
    }
	
    public Object getValue() {
        AnalysisDiagramUI cd = owner.getClassDiagram();
        return new Boolean((cd.getFlags() & bit) != 0);
    }
}
