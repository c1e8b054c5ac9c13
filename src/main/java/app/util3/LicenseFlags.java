/*
 * Answers license and feature questions from the options registry, the app settings and the
 * feature flags. The enterprise and ac answers are worked out on the first call and kept in static
 * fields, and nothing here clears them, so later changes to those options are not seen. The two
 * doc checks give the same result as the ac check.
 */
package app.util3;

import app.config.AppSettings;
import app.settings2.OptionsRegistry;
import app.config2.FeatureFlags;

/**
 * Checks license settings.
 */
public final class LicenseFlags
{
    private static Boolean acCache;
    private static Boolean licenseCache;
    
    public static boolean isEnterpriseEnabled()
    {
        if( licenseCache == null )
        {
            // Both must hold: the general options report edition value 1, and the host is not
            // active.
            if( (1==OptionsRegistry.getInstance().getGeneralOptions().getEdition()) &&
                !AppSettings.getInstance().isHostActive() )
            {
                licenseCache=Boolean.TRUE;
            }
            else
            {
                licenseCache=Boolean.FALSE;
            }
        }
        return licenseCache.booleanValue();
    }
    
    
    public static boolean isDebugEnabled()
    {
        boolean debugMode=false;
        
        if(FeatureFlags.supportsBasicModeling )
        {
            debugMode=true;
        }
        
        return debugMode;
    }
    
    
    public static boolean isAcEnabled()
    {
        if( acCache == null )
        {
            acCache=OptionsRegistry.getInstance().getGeneralOptions().getAcOption();
        }
        return acCache.booleanValue();
    }
    
    /**
     * Document generation (the Doc menu and its HTML, PDF and Word generators) follows the ac
     * option.
     */
    public static boolean isDocEnabled()
    {
        return isAcEnabled();
    }
    
    public static boolean isDocGenerationAllowed()
    {
        return isAcEnabled();
    }
    
}
