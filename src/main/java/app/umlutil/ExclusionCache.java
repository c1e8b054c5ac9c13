/*
 * Decides whether a path is excluded. It first looks up pfe in a static path list, then asks the
 * current UML controller's project handle about eventPath; resetEntry makes the list hold only the
 * given path.
 */
package app.umlutil;

import app.view.SdeApplication;

public class ExclusionCache
{

    private static ObjectList cache = new ObjectList();

    public ExclusionCache()
    {
        super();
    }

    public static void clearCache()
    {
        cache.clear();
    }

    public static void resetEntry(String pfe_path)
    {
        cache.clear();
        cache.add(pfe_path);
    }

    public static boolean isExcluded(String pfe, String eventPath){
        boolean returnValue = false;

        if (cache.contains(pfe)) { // fast check
            returnValue = true;
        }
        else { // slow check
            // Each link of this chain is null-checked, so the slow check answers false while no
            // application or controller exists.
            if( SdeApplication.getInstance() != null
                    && SdeApplication.getInstance().getUmlController() != null
                    && SdeApplication.getInstance().getUmlController().getProjectHandle().isExcluded(eventPath))
            {
                returnValue = true;
            }
        }

        return returnValue;
    }



}
