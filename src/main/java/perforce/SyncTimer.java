/*
 * Swing timer for one pending sync: it first fires after 90 seconds and then runs a
 * SyncActionListener. Its key, made from the server address and the joined depot path and name,
 * lets PerforceVcs keep at most one timer per file.
 */
package perforce;

import javax.swing.Timer;

import app.util.PathUtils;
import vcs.perforce.PerforceConnection;

class SyncTimer extends Timer
{
  private static final int INITIAL_DELAY_MS = 90 * 1000;
  private static final int SHORT_DELAY_MS = 30 * 1000;
  private static final int MEDIUM_DELAY_MS = 60 * 1000;
  private final PerforceConnection connection;
  private final String depotDir;
  private final String fileName;

  SyncTimer( PerforceVcs pOwner, PerforceConnection pConnection, String pDepotPath, String pName,
   String pProjectFile )
  {
    super( INITIAL_DELAY_MS, new SyncActionListener( pOwner, pConnection, pDepotPath, pName, pProjectFile ) );
    this.connection = pConnection;
    this.depotDir = pDepotPath;
    this.fileName = pName;
  }

  public static String timerKey( PerforceConnection pConnection, String pDepot, String pFile )
  {
    return pConnection.getAddress() + ":" + PathUtils.join( pDepot, pFile );
  }

  public String getKey()
  {
    return timerKey( connection, depotDir, fileName );
  }
} // SyncTimer
