/*
 * Keeps, per string key, a sorted duplicate-free list of revision numbers and a separate integer
 * flag. putRevisions merges new numbers into a key's list and re-sorts it, so the last element is
 * the largest; getFlag and setFlag hold the flag on its own. The many alias methods map onto these
 * two stores. Static helpers turn text such as 1-3,5 into a list of numbers and turn a list back
 * into such text. A null key is stored as the empty key.
 */
package app.checkin.serial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.util.Logger;

public class RevisionMap {

    /**
     * Key to a List of Integer, kept ascending and without duplicates by putRevisions.
     */
    protected Map revisionsByKey;
    /**
     * Key to an Integer flag, independent of the revision lists; isEmpty checks both maps.
     */
    protected Map flagsByKey;

    public RevisionMap() {
        super();
        revisionsByKey = new HashMap();
        flagsByKey = new HashMap();
    }

    /**
     * Parses comma-separated numbers and inclusive ranges: for 1-3,5 the range gives 1, 2, 3 and
     * then 5 follows, so the result is [1, 2, 3, 5]. Values already present are skipped and order
     * is first appearance, so 5,1-2 gives [5, 1, 2], not sorted. A reversed range such as 5-3 adds
     * nothing, since the loop starts above its end.
     */
    protected static List parseRevisionString(String aService) {
        List                        result;
        int                            btw;
        int                            nextValue;
        int                            lastValue;
        Integer                        nValue;
        String                        aString;
                        
        if (aService == null) {
            return null;
        }
                        
        aString = aService.trim();
        // Null and blank text give null, not an empty list.
        if (aString.equals("")) {
            return null;
        }            
        
        result = new ArrayList();
                        
        // swallow all characters into list       
        aString = aString + ",";
        btw = 0;
        String nextString = null;
        String lastString = null;
        
        for (char ch : aString.toCharArray()) {        
            if ((ch == ',')) {
                if (nextString != null) {
                    try {
                        nextValue = Integer.parseInt(nextString);
                        nValue = new Integer(nextValue);

                        if ((btw != 0)) {
                            lastValue = Integer.parseInt(lastString);

                            for (int value = lastValue; value <= nextValue; value++) {
                                nValue = new Integer(value);

                                if (!result.contains(nValue)) {
                                    result.add(nValue);
                                }
                            }
                        } else {
                            if (!result.contains(nValue)) {
                                result.add(nValue);
                            }
                        }
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }

                btw = 0;
                nextString = null;
            } else if ((ch == '-')) {
                // A dash ends the first number of a range; the range is only expanded when the
                // following comma arrives.
                btw = 1;
                lastString = nextString;
                nextString = null;
            } else {
                if (nextString == null) {
                    nextString = "";
                }
                nextString = nextString + ch;
            }
        }
           
        return result;
    }

    /**
     * This method is the mirror of parseRevisionString.
     */
    protected static String toRevisionString(List aList) {
        return formatRevisions(aList, false);
    }

    /**
     * Sorts the list in place with IntegerComparator, so the caller's list order changes. In short
     * form only the first and last values count: [1, 2, 5] gives 1-5 and [4] gives 4-4. Otherwise
     * runs of consecutive values collapse: [1, 2, 3, 5, 7, 8] gives 1-3,5,7-8. Null or empty input
     * gives null.
     */
    public static String formatRevisions(List aList, boolean short1) {
        String            aString;
        int                    nLastRev;
        int                    aRevision;
        int                    nRevision;
        int                    nfRevision;
        boolean            	 	bOpen;
        Integer            	nextRevision;

        if ((aList == null) || (aList.size() < 1)) {
            return null;
        }

        Collections.sort(aList, new IntegerComparator());

        if (short1) {
            nfRevision = ((Integer) (aList.get(0))).intValue();
            nRevision = ((Integer) (aList.get(aList.size() - 1))).intValue();

            aString = nfRevision + "-" + nRevision;
        } else {
            nextRevision = (Integer) (aList.get(0));
            aString = "" + nextRevision.intValue();
            nLastRev = nextRevision.intValue();
            bOpen = false;

            for (int i = 1, nCnt = aList.size(); i < nCnt; ++i) {
                nextRevision = (Integer) (aList.get(i));
                aRevision = nextRevision.intValue();

                // bOpen marks that the current run has grown past its first value; when a gap
                // comes, the run's end is written before the new value starts.
                if ((aRevision - nLastRev) == 1) {
                    bOpen = true;
                } else {
                    if (bOpen) {
                        aString = aString + "-" + nLastRev;
                    }

                    aString = aString + "," + aRevision;
                    bOpen = false;
                }
                nLastRev = aRevision;
            }

            if (bOpen) {
                aString = aString + "-" + nLastRev;
            }
        }

        return aString;
    }

    /**
     * Adds the numbers to any existing list for the key, skipping ones already there; revisions
     * must not be null, as the loop iterates it directly.
     */
    public void putRevisions(String aKey, int[] revisions) {
        String                        key;
        List                        list;
        Integer                integer;

        key = normalizeKey(aKey);
        list = (java.util.List) revisionsByKey.get(key);

        if (list == null) {
            list = new ArrayList();
        }

        for (int rev : revisions) {
            integer = new Integer(rev);
            if (!list.contains(integer)) {
                list.add(integer);
            }
        }

        // Sorting after each merge keeps the list ascending, which getLastRevision relies on to
        // return the largest number.
        Collections.sort(list, new IntegerComparator());
        revisionsByKey.put(key, list);
    }

    /**
     * Returns a fresh array copy, or null for a key never given revisions.
     */
    public int[] getRevisions(String aKey) {
        String                        key;
        List                        list;
        int[]                   result;

        key = normalizeKey(aKey);
        result = null;
        list = (java.util.List) revisionsByKey.get(key);

        if (list != null) {
            result = new int[list.size()];

            for (int i = 0, cnt = result.length; i < cnt; ++i) {
                result[i] = ((Integer) (list.get(i))).intValue();
            }
        }
        return result;
    }

    /**
     * Returns 0 for an unknown key or an empty list.
     */
    public int getLastRevision(String aKey) {
        String                        key;
        List                        list;
        int                     result;
        int                     index;

        key = normalizeKey(aKey);
        result = 0;
        list = (java.util.List) revisionsByKey.get(key);

        if (list != null) {
            index = list.size();

            if (index > 0) {
                result = ((Integer) (list.get(index - 1))).intValue();
            }
        }

        return result;
    }

    // The names the merge readers and writers use: the merged revisions are the key's revision
    // list, the last merged revision its flag (the stored lastMergedRevision).

    public int[] getMergedRevisions(String aKey) {
        return getRevisions(aKey);
    }

    public void addMergedRevisions(String aKey, int[] revisions) {
        putRevisions(aKey, revisions);
    }

    public void addRevisions(String aKey, int[] revisions) {
        putRevisions(aKey, revisions);
    }

    public void addRevision(String aKey, int revision) {
        putRevisions(aKey, new int[] {revision});
    }

    public int getLargestMergedRevision(String aKey) {
        return getLastRevision(aKey);
    }

    public int getLargestVersion(String aKey) {
        return getLastRevision(aKey);
    }

    public int getLastMergedRevision(String aKey) {
        return getFlag(aKey);
    }

    public int getLastMergedVersion(String aKey) {
        return getFlag(aKey);
    }

    public void setRevision(String aKey, int revision) {
        setFlag(aKey, revision);
    }

    public int getMergedVersion(String aKey) {
        return getLastMergedVersion(aKey);
    }

    public int getLargestRevision(String aKey) {
        return getLargestVersion(aKey);
    }

    public void putRevision(String aKey, int revision) {
        addRevision(aKey, revision);
    }

    public void setRevisions(String aKey, int[] revisions) {
        putRevisions(aKey, revisions);
    }

    public int getMergedRevision(String aKey) {
        return getLargestMergedRevision(aKey);
    }

    /**
     * Lists only keys with revisions; a key that has only a flag is not included.
     */
    public String[] getKeys() {
        String[] result;

        result = (String[]) revisionsByKey.keySet().toArray(new String[revisionsByKey.size()]);
        
        return result;
    }

    /**
     * args is ignored; the call just turns logging on.
     */
    public static void enableLogging(String[] args) {
        Logger.setEnabled(true);
    }

    /**
     * Returns 0 for a key whose flag was never set.
     */
    public int getFlag(String aKey) {
        String                        key;
        int                     result;
        Object                   flag;

        result = 0;
        key = normalizeKey(aKey);
        flag = flagsByKey.get(key);

        if (flag instanceof Integer) {
            result = ((Integer) flag).intValue();
        }
        return result;
    }

    public void setFlag(String aKey, int aFlag) {
        String                        key;
        Integer                  flag;

        key = normalizeKey(aKey);
        flag = new Integer(aFlag);
        flagsByKey.put(key, flag);
    }
    
    public boolean isEmpty() {       
        if(revisionsByKey.isEmpty() && flagsByKey.isEmpty()) {
            return true;
        } else {
            return false;
        }            
    }

    /**
     * null and the empty string map to the same entry in both maps.
     */
    protected String normalizeKey(String aKey) {
        String            result;

        result = nullToEmpty(aKey);

        return result;
    }

    protected String nullToEmpty(String aString) {
        String            result;

        result = aString;

        if (result == null) {
            result = "";
        }

        return result;
    }

    /**
     * Logs each parsed value and then the text rebuilt from them: 1-3,5 logs 1, 2, 3 and 5, then
     * 1-3,5.
     */
    private static void runSelfTest(String aString) {
        List    result;
        int     value;

        Logger.log("----------- test -----------");
        Logger.log("aString " + aString);
        Logger.log("--- toRevisionList");

        result = RevisionMap.parseRevisionString(aString);
        for (int i = 0, cnt2 = result.size(); i < cnt2; ++i) {
            value = ((Integer) (result.get(i))).intValue();
            Logger.log(i + " lValue " + value);
        }

        Logger.log("--- toRevisionString");
        Logger.log("" + RevisionMap.toRevisionString(result));
    }
}
