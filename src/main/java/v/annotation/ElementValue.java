package v.annotation;

/**
 * Element of a pair expression in the annotation. 
 * This interface is implemented by classes such
 * as {@link QuotedString} to be a value of <code>member-name=value</code>
 * expr of {@link AnnotationExpr annotation expression}.
 */
public interface ElementValue {
    
    /**
	 * Formats this element to a value that can be inserted into a snippet of Java
	 * code.
	 * @return String representation of this value.
	 */
    String format();
}
