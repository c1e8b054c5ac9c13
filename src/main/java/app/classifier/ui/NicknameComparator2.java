package app.classifier.ui;

import java.util.Comparator;

import app.model.ModelElement4;

/**
 * An implementation of the {@link Comparator} interface that compares the nicknames of<br>
 * {@link ModelElement4}s, ignoring case infotmation.
 *
 */
public class NicknameComparator2
    implements Comparator {

    /**
     * Compares the {@link ModelElement4}s specified by <code>arg0</code> and <code>arg1</code>.
     * A <code>null</code> <code>arg0</code> sorts before a non-null <code>arg1</code>;
     * a non-null <code>arg0</code> sorts after a <code>null</code> <code>arg1</code>.
     *     
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    public int compare(Object arg0, Object arg1) {
        // Null sorts first against a non-null element, whichever argument it is.
        // Where both are present, null nicknames sort before
        // others.
        int result = 0;
        if (arg0 == null) {
            if (arg1 == null) {
                // point of discussion
                result = 0;
            } else {
                result = -1;
            }
        } else if (arg1 == null) {
            result = 1;
        } else{    
	        ModelElement4 param0 = (ModelElement4)arg0;
	        ModelElement4 param1 = (ModelElement4)arg1;
	        
	        String nick0 = param0.getNickname();
	        String nick1 = param1.getNickname();
	
	        if (nick0 == null) {
	            if (nick1 == null) {
	                // point of discussion
	                result = 0;
	            } else {
	                result = -1;
	            }
	        } else {
	            if (nick1 == null) {
	                result = 1;
	            } else {
	                // For example, "abc" and "ABC" compare equal.
	                result = nick0.compareToIgnoreCase(nick1);
	            }
	        }
        }
        return result;
    }
}
