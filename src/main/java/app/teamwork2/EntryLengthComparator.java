package app.teamwork2;

import java.util.Comparator;
import app.util.Logger;

/**
 * Comparator that compares the length of two path entres.
 */
class EntryLengthComparator implements Comparator {
    
	final ModelCommitter committer;
	
    /**
     * Create a comparator for the specified committer.
     * 
     * @param committer The owning committer.
     */
	EntryLengthComparator(ModelCommitter committer) {
		this.committer = committer;
	}
	
	
	/** 
     * Compare the length of the addressses of two entries returning a positive
     * integer if A is longer than B, and a negative integer if B is longer 
     * than A.
     * 
     * @param objectA The first model entry.
     * @param objectB The second model entry.
     */
    public int compare(Object objectA, Object objectB) { 
        try {
            ModelEntry a = (ModelEntry) objectA;
            ModelEntry b = (ModelEntry) objectB;
            String lAddressA = a.getHistory().getPath();
            String addressB = b.getHistory().getPath();
            
            // Subtracting lengths cannot overflow for string lengths; a failed cast or null path
            // is logged and the pair counted equal.
            return lAddressA.length() - addressB.length();
        } catch (Exception e) {
            Logger.logException(e);
        }
        return 0;
    }
}
