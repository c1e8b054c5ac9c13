/*
 * Holds a default project directory and a port, both kept as strings and null until set;
 * ServerConfigCodec converts it to and from XML.
 */
package app.checkin.serial;

public class ServerConfig
{

   private String defaultProjectDir = null;
   private String port = null;


   public String getDefaultProjectDir()
   {
      return defaultProjectDir;
   }


   public String getPort()
   {
      return port;
   }


   public void setDefaultProjectDir(String aProjectDir)
   {
      defaultProjectDir = aProjectDir;
   }


   public void setPort(String aPort)
   {
      port = aPort;
   }
}
