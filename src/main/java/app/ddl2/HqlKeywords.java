/*
 * Tells whether a token is an HQL keyword, through one lazily created shared instance.
 */
package app.ddl2;

public class HqlKeywords {

    private final String[] hqlKeywords = {"between","case","delete","new","end","object","insert","distinct","where","trailing","then","select",
			"and","outer","not","fetch","from","null","count","like","when","class","inner","leading","with","set","escape","join","elements",
			"of","is","member","or","any","full","min","as","by","all","union","order","both","some","properties","ascending","descending","false",
			"exists","asc","left","desc","max","empty","sum","on","into","else","right","versioned","in","avg","update","true","group","having","indices",            
    };

    /**
     * Set once by the synchronized getInstance, so concurrent first calls still share one
     * instance.
     */
    private static HqlKeywords instance = null;

    /**
     * Singleton constructor.
     */
    private HqlKeywords() {
        super();
    }

    /**
     * Returns the singleton instance.
     */
    public static synchronized HqlKeywords getInstance() {
        if( instance == null ) {
            instance = new HqlKeywords();
        }
        return instance;
    }

    /**
     * A linear scan with equalsIgnoreCase, so the array needs no order and "SELECT" matches
     * "select". A null token matches nothing and yields false.
     */
    public boolean isHqlKeyword( String token ) {
        for( int i = 0; i < hqlKeywords.length; i++ ) {
            if( hqlKeywords[ i ].equalsIgnoreCase( token ) ) {
                return true;
            }
        }
        return false;
    }
}
