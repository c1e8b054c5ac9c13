/*
 * Shared names for the license service: the servlet name and path, text codes, name prefixes, the
 * key store file name and request parameter names.
 */
package licensing.service;

public class LicenseServiceConstants 
{
   public static final String SERVICE_NAME = "VPLicenseServiceController";  
   public static final String SHUTDOWN_ID_KEY = "shutdownId";   
   /**
    * Built from SERVICE_NAME, so it resolves to /servlet/VPLicenseServiceController, and renaming
    * the service moves the path too.
    */
   public static final String SERVLET_PATH = "/servlet/"+SERVICE_NAME; 
   
   /**
    * Codes 9 through 25, each held as the decimal text of its own number.
    */
   public static final String CODE_9 = "9";
   public static final String CODE_10 = "10";
   public static final String CODE_11 = "11";
   public static final String CODE_12 = "12";
   public static final String CODE_13 = "13";
   public static final String CODE_14 = "14";
   public static final String CODE_15 = "15";
   public static final String CODE_16 = "16";
   public static final String CODE_17 = "17";
   public static final String CODE_18 = "18";
   public static final String CODE_19 = "19";
   public static final String CODE_20 = "20";
   public static final String CODE_21 = "21";
   public static final String CODE_22 = "22";
   public static final String CODE_23 = "23";
   public static final String CODE_24 = "24";
   public static final String CODE_25 = "25";
   
   public static final String VP_PREFIX  = "vp";  
   public static final String VPL_PREFIX = "vpl";
   
   public static final String KEY_STORE_FILE    = "floatinglicense.keys";  
   
   // request parameter names
   public static final String KEY_FILENAME_PARAM    = "keyFilename";
   /**
    * productName, version and userName have the same text as the corresponding KeyFileManager
    * element names.
    */
   public static final String PRODUCT_NAME_PARAM    = "productName";
   public static final String VERSION_PARAM         = "version";
   public static final String USER_NAME_PARAM       = "userName";
   public static final String COMPUTER_NAME_PARAM   = "computerName";
   public static final String ACCESS_CODE_PARAM     = "accessCode";
   public static final String CONSIDER_ACCESS_CODE_PARAM  = "considerAccessCode";
   public static final String SERIAL_NO_PARAM       = "serialNo";
   public static final String LOG_REQUEST_PARAM     = "logRequest";    
   public static final String RENEW_PERIOD_PARAM    = "renewPeriod";  
   public static final String EXPORT_KEY_PROTOCOL_PARAM = "exportKeyProtocol";  
 
}
