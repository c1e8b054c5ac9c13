/*
 * Holds the per-file values of a merge on top of the success and error fields inherited from
 * ServerResult.
 */
package app.checkin.serial;

public class MergeTWFileResult extends ServerResult{

    private TwFileValue[] results;

    public TwFileValue[] getResults() {
        return results;
    }
    
    public void setResults(TwFileValue[] anArray) {
        results = anArray;
    }

    /**
     * A null array and a zero-length array both count as empty.
     */
    public boolean isEmpty() {
        if(results == null || results.length < 1) {
            return true;            
        } else {
            return false;
        }
    }
}
