package app.imports3;

import java.util.Comparator;

import app.model18.FieldModel;

class OffsetComparator implements Comparator {
	    
	    final AstSynchronizer owner;
	    
	    OffsetComparator(AstSynchronizer owner) {
	    	this.owner = owner;
	    }
	    
	    /**
	     * Non-field objects compare equal, so a sort keeps their relative order only if the sort
	     * is stable.
	     */
	    public int compare(Object o1, Object o2) {
	        // only field models are ordered by offset; anything else compares equal
	    	if (o1 instanceof FieldModel && o2 instanceof FieldModel) {
	    		return (((FieldModel)o1).getOffset() - ((FieldModel)o2).getOffset());
	    	} else {
	    		return 0;
	    	}
	    }
	    
	    
	}
