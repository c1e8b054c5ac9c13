/*
 * Immutable value that carries a Perforce connection, a depot path and a local path as a
 * SyncEvent; each getter returns the field set in the constructor.
 */
package perforce;

import vcs.perforce.PerforceConnection;
import vcs.sync.SyncEvent;

public class PerforceLocation implements SyncEvent
{
   
   public PerforceLocation(PerforceConnection aConnectionData, String aDepotPath, String aLocalPath)
   {
      connectionData = aConnectionData;
      depotPath = aDepotPath;
      localPath = aLocalPath;
   }
   
   
   public PerforceConnection getConnectionData()
   {
      return connectionData;
   }
   
   
   public String getLocalPath()
   {
      return localPath;
   }
   
   
   public String getDepotPath()
   {
      return depotPath;
   }
   
   
   
   ////////////////////////////////////////////////////////////////
   private final PerforceConnection connectionData;
   private final String localPath;
   private final String depotPath;
   
}
