/*
 * Orders rule elements by family position, using a map from model id to index. An element whose
 * model element is missing, or whose id is not in the map, gets -1, so it sorts ahead of every
 * mapped element.
 */
package app.export.impl;

import java.util.Comparator;
import java.util.HashMap;

import app.model.ModelElement3;
import app.util.Logger;
import app.rules.RuleElement;

class RuleOrderComparator implements Comparator{

	
	final ModelConverter converter;
	/**
	 * 以模型id为key，order序号为value
	 * */
	final HashMap order;
	
	RuleOrderComparator(ModelConverter conv,HashMap map){
		this.converter = conv;
		order = map;
	}
	public int compareRules(RuleElement f1, RuleElement f2)
    {   
    	try
    	{
    		// The values are small indices and -1, so the subtraction does not overflow. Any
    		// exception counts as equal.
    		return indexOf(f1) - indexOf(f2);
        }
        catch( Exception err ) 
        {
        	Logger.logException(err);
        	return 0;
        }
    }
    private int indexOf(RuleElement fe)
    {
    	ModelElement3 elem = fe.getModelElement();
    	if (elem != null)
    	{
        	String id = elem.getId();
        	if (order.containsKey(id))
        	{
        		return ((Integer)order.get(id)).intValue();
        	}
    	}
    	return -1;
    }
	@Override
	public int compare(Object o1, Object o2) {
		
		return compareRules((RuleElement)o1,(RuleElement)o2);
	}

}
