/*
 * Timer callback that runs PerforceVcs.syncFileQuiet for the connection, depot path, name and
 * project file captured at construction. That quiet sync also stops and removes the timer that
 * fired, so the timer fires only once.
 */
package perforce;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import vcs.perforce.PerforceConnection;

class SyncActionListener implements ActionListener
{
  final PerforceVcs owner;
  final PerforceConnection connection;
  final String depotDir;
  final String fileName;
  final String extension;

  SyncActionListener( PerforceVcs pOwner, PerforceConnection pConnection, String pDepotPath, String pName, String pProjectFile )
  {
    this.owner = pOwner;
    this.connection = pConnection;
    this.depotDir = pDepotPath;
    this.fileName = pName;
    this.extension = pProjectFile;
  }

  public void actionPerformed( ActionEvent lEvt )
  { // Syncs quietly; this also stops the timer for this file.
    owner.syncFileQuiet( connection, depotDir, fileName, extension );
  }
} // SyncActionListener
