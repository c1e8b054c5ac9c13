/*
 * Maps modifier bits to a visibility word, testing public, then private, then protected; with none
 * set it returns package, so Unspecified is never returned.
 */
package util.modifier;

import java.lang.reflect.Modifier;

public class ModifierText {
    public static String getVisibilityName(int modifier){
        String visibility="Unspecified";
        if (Modifier.isPublic(modifier)) visibility="public";
        else if (Modifier.isPrivate(modifier)) visibility="private";
        else if (Modifier.isProtected(modifier)) visibility="protected";
        else visibility="package";
        return visibility;
    }
}
