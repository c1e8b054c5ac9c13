/*
 * Stores integers under string keys in two maps: ranges holds sorted, duplicate-free lists filled
 * by putValues, and values holds single integers from putValue. Every public accessor passes the
 * key through normalizeKey first, so a null name and the empty name share one entry. The static
 * helpers convert between text such as "1,3-5" and integer lists: parseRanges reads the text and
 * formatRangesWith writes it back.
 */
package app.model8;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import app.util.Logger;

public class RangeSettings 
{
    protected Map<String, List<Integer>> ranges = new HashMap<>(); 
    protected Map<String, Integer> values = new HashMap<>();
    
    /**
     * Returns null for null or blank input; otherwise a list in first-seen order, without
     * duplicates and unsorted, so "1,3-5,3" gives [1, 3, 4, 5].
     */
    protected static List<Integer> parseRanges( String rs )
    {
        if( rs == null ) {
            return null;
        }
        
        rs = rs.trim();
        if( rs.equals( "" ) ) {
            return null;
        }
        
        String token = null;
        List items = new ArrayList();
        
        boolean range = false;
        String sp = null;
        
        // The appended comma makes the last token end like every other token, so it is processed
        // inside the loop.
        rs = rs + ',';
        char ca[] = rs.toCharArray();
        for( int i = 0, n = ca.length; i < n; i++ ) {
            char c = ca[i];
            if( c == ',' ) {
                // new token or end of stream reached
                if( token != null ) {
                    try {
                        // Integer.parseInt does not trim and only the whole string was trimmed, so
                        // in "1, 2" the token " 2" fails here, is logged and is skipped.
                        Integer istr = new Integer( Integer.parseInt( token ) );
                        if( range == true ) {
                            // end of range
                            int min = Integer.parseInt( sp );
                            int max = istr.intValue();
                            for( int j = min; j <= max; j++ ) {
                                Integer ji = new Integer( j );
                                if( !items.contains( ji ) ) {
                                    items.add( ji );
                                }
                            }
                        } else if( items.contains( istr ) == false ) {
                            // add new element if not exist
                            items.add( istr );
                        }
                    } catch( Exception e ) {
                        Logger.error( e );
                    }
                } 
                range = false;
                token = null;
            } else if( c == '-' ) {
                range = true;
                sp = token;
                token = null;
            } else {
                if( token == null ) {
                    token = "";
                }
                token += c;
            }
        }
        
        return items;
    }
    
    /**
     * Transforms a list of integers sequence into range string.
     */
    protected static String formatRanges( List<Integer> s )
    {
        return formatRangesWith( s, false );
    }
    
    public static String formatRangesWith( List<Integer> s, boolean spanned )
    {
        if( s == null || s.size() < 1) {
            return null;
        }
        
        // Sorts the caller's list in place, so the argument comes back reordered.
        Collections.sort( s, new IntegerComparator() );
        
        if( spanned == true ) {
            // The spanned form keeps only the smallest and largest values, so [1, 2, 7] gives
            // "1-7" and a single [4] gives "4-4".
            int lo = s.get( 0 ).intValue();
            int hi = s.get( s.size() - 1).intValue();
            return lo + "-" + hi;
        }
        
        int range_end = s.get( 0 ).intValue();
        
        boolean in_range = false;
        String result = "" + range_end;
             
        for( int i = 1, n = s.size(); i < n; i++ ) {
            int k = s.get( i ).intValue();
            // A gap of exactly 1 extends the run, so for [1, 2, 3, 5] the text grows from "1" to
            // "1-3,5" when 5 breaks the run. Duplicates give a gap of 0 and are written twice: [2,
            // 2] gives "2,2".
            if( k - range_end == 1 ) {
                in_range = true;
            } else {
                if( in_range ) {
                    result += "-" + range_end;
                }
                result += "," + k;
                in_range = false;
            }
            range_end = k;
        }
        
        // Closes a run that reaches the end of the list, since the loop closes runs only when one
        // breaks.
        if( in_range ) {
            result += "-" + range_end;
        }
        return result;
    }
    
    public void putValues( String name, int values[] )
    {
        name = this.normalizeKey( name );
        // Merges into the existing list rather than replacing it, skipping values already present,
        // and then sorts it ascending.
        List oldValues = (List) this.ranges.get( name );
        if( oldValues == null ) {
            oldValues = new ArrayList();
        }
        
        for( int i = 0, n = values.length; i < n; i++ ) {
            Integer iv = new Integer( values[i] );
            if( !oldValues.contains( iv ) ) {
                oldValues.add( iv );
            }
        }
        
        Collections.sort( oldValues, new IntegerComparator() );
        this.ranges.put( name, oldValues );
    }
    
    public int[] getValues( String name )
    {
        name = this.normalizeKey( name );
        // Null for an unknown key; otherwise a new array, so changing it leaves the stored list
        // untouched.
        int ret[] = null;
        List values = (List) this.ranges.get( name );
        if( values != null ) {
            ret = new int[values.size()];
            for( int i = 0, n = ret.length; i < n; i++ ) {
                ret[i] = ((Integer) values.get( i )).intValue();
            }
        }
        return ret;
    }
    
    public int getLast( String name )
    {
        name = this.normalizeKey( name );
        int ret = 0;
        List values = (List) this.ranges.get( name );
        if( values != null ) {
            int s = values.size();
            if( s > 0 ) {
                // Lists written by putValues are sorted, so this is their largest value; the
                // result is 0 when the key is missing or its list is empty.
                ret = ((Integer) values.get( s - 1)).intValue();
            }
        }
        return ret;
    }
    
    public int getValue( String name )
    {
        name = this.normalizeKey( name );
        Object ret = this.values.get( name );
        // 0 when nothing was stored under the key.
        return ret instanceof Integer ? ((Integer) ret).intValue() : 0;
    }
    
    public void putValue( String name, int value )
    {
        name = this.normalizeKey( name );
        this.values.put( name, new Integer( value ) );
    }
    
    public boolean isEmpty()
    {
        return this.ranges.isEmpty() && this.values.isEmpty();
    }
    
    /**
     * Maps a null name to the empty key.
     */
    protected String normalizeKey( String name )
    {
        return nullToEmpty( name );
    }
    
    protected String nullToEmpty( String value )
    {
        return value == null ? "" : value;
    }
}
