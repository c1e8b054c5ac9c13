/*
 * Factory methods that return a new up or down ArrowIcon on each call.
 */
package v.arrow;

import javax.swing.Icon;

public class ArrowIcons {
    
    public static Icon upIcon()
    {
        return new ArrowIcon(true);
    }
    
    public static Icon downIcon()
    {
        return new ArrowIcon(false);
    }
    
}
