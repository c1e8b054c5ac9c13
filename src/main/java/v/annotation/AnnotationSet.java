package v.annotation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A set of annotations; an added annotation whose name is already present
 * is merged into the existing one.
 */
public class AnnotationSet {
	private List<AnnotationExpr> annotations = new ArrayList<>();

	public AnnotationExpr[] getAnnotations() {
		return annotations.toArray(new AnnotationExpr[annotations.size()]);
	}

	public int getAnnotationCount() {
		return annotations.size();
	}

	public AnnotationExpr getAnnotation(int index) {
		return annotations.get(index);
	}

	public Iterator<AnnotationExpr> annotationIterator() {
		return annotations.iterator();
	}

    /**
     * Add a new annotation to this set.
     * @param annotation the added value
     * @return this instance - for chaining purposes
     */
    public AnnotationSet addAnnotation (AnnotationExpr annotation) {
		// Annotations are matched by exact name; a null name on a stored annotation throws a
		// NullPointerException here.
		for (AnnotationExpr a: annotations) {
		    if (a.getName().equals(annotation.getName())) {
		        // coalesce the annotations
                MemberPair[] pairs = annotation.getMemberPairs();
                for (MemberPair pair : pairs) {
                    a.addMemberPair(pair);
                }
                return this;
            }
        }
		annotations.add (annotation);
		return this;
	}

	public AnnotationExpr findAnnotation(String annotationType) {
    	int count = getAnnotationCount();
    	for(int i = 0; i < count; i++)
    	{
    		AnnotationExpr a = getAnnotation(i);
    		// The name is compared in this order so that a stored annotation with a null name does
    		// not throw; a null annotationType still does.
    		if(annotationType.equals(a.getName()))
    		{
    			return a;
    		}
    	}
    	
    	return null;
    }
}
