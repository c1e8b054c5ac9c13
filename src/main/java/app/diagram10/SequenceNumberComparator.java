/*
 * Orders model elements by their integer sequenceNumber property, ascending. Nulls, non-model
 * objects and any exception thrown while reading compare as equal.
 */
package app.diagram10;

import java.util.Comparator;

import app.model.ModelElement3;

public class SequenceNumberComparator implements Comparator {

	public int compare(Object arg0, Object arg1) {
		try{
			if(arg0!=null&&arg1!=null&&arg0 instanceof ModelElement3&&arg1 instanceof ModelElement3){
				int c1 = ((ModelElement3)arg0).getModelPropertyAsInt("sequenceNumber");
				int c2 = ((ModelElement3)arg1).getModelPropertyAsInt("sequenceNumber");
				if(c1==c2) return 0;
				// Equal numbers have already returned 0, so here c1 is strictly less, for example
				// 2 against 5 gives -1.
				if(c1<=c2){
					return -1;
				}
				else{
					return 1;
				}
			}
		}
		catch(Exception ex){
		}
		return 0;
	}
}
