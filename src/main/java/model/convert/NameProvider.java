/*
 * Supplies default type names for attributes, operation return types and parameters from two
 * static option holders, choosing the holder on each call. When RoundTripOptions.current() is
 * non-null and reports language 2, the alternate holder is read; otherwise, including when there
 * is no current session, the ordinary holder is read. Both holders start from OptionsRegistry, and
 * the setters replace them for every later call.
 */
package model.convert;

import app.settings2.OptionsRegistry;
import app.preferences.CodeGenPreference;
import app.preferences.CodeGenPreferences7;
import app.codesync4.RoundTripOptions;

public class NameProvider
   {
   static private CodeGenPreferences7 ordinaryNames = OptionsRegistry.getInstance().getCodeSyncOptions();
   static private CodeGenPreference alternateNames = OptionsRegistry.getInstance().getCppCodeSyncOptions();

   static public void setOrdinaryNames(CodeGenPreferences7 options)
      {
      ordinaryNames = options ;
      }
   
   static public void setAlternateNames(CodeGenPreference options)
      {
      alternateNames = options ;
      }
   
   static public String getPrimaryName()
      {
      // current() is called twice per check, and a null result falls back to the ordinary names.
      if (RoundTripOptions.current() != null && RoundTripOptions.current().getLanguage() == 2)
         return alternateNames.getAttributeType() ;
      else
         return ordinaryNames.getDefaultAttributeType() ;
      }
   
   static public String getAlternateName()
      {
      if (RoundTripOptions.current() != null && RoundTripOptions.current().getLanguage() == 2)
         return alternateNames.getOperationReturnType() ;
      else
         return ordinaryNames.getDefaultOperationReturnType() ;
      }
   
   static public String getFallbackName()
      {
      if (RoundTripOptions.current() != null && RoundTripOptions.current().getLanguage() == 2)
         return alternateNames.getParameterType() ;
      else
         return ordinaryNames.getDefaultParameterType() ;
      }
   }
