/*
 * Serves historical version files to the version-building code that
 * PerforceSyncHandler.buildProject starts. Each request exports one revision from the depot path
 * into the shared temp directory through the owner's connector and returns the expected file.
 * Version navigation steps by one, and the project path comes from the stored RevisionEntry.
 */
package perforce;

import java.io.File;

import app.solsatia.VersionFileResolver;
import app.perforce.model.RevisionEntry;
import app.util.Logger;
import vcs.perforce.PerforceConnection;

class ExportCallback implements VersionFileResolver
{
   
   ExportCallback(PerforceSyncHandler aOwner, File aTempDir, 
         String aProjectName, PerforceConnection aConnectionData, String aDepotPath, RevisionEntry aEntry)
   {
      owner = aOwner;
      tempDir = aTempDir;
      projectName = aProjectName;
      connectionData = aConnectionData;
      depotPath = aDepotPath;
      versionInfo = aEntry;
   }
   
   
   /**
    * For aVppPath "p", version 3 and project "m", the result is tempDir/pv3.mmh/m.mmh. The parent
    * is registered for deletion before the child, and deleteOnExit deletes in reverse order of
    * registration, so the file goes before its folder. A failed export is only logged, and the
    * path is still returned.
    */
   public File getTempFile(String aVppPath, long aVppHandle, int aVersion, String aProject[])
   {
      File lVersionFile = new File(tempDir, aVppPath+"v"+aVersion+".mmh");
      lVersionFile.deleteOnExit();
      File lMmhFile = new File(lVersionFile, projectName+".mmh");
      lMmhFile.deleteOnExit();
      if(!owner.connector.exportMmhFile(connectionData, depotPath, projectName, lVersionFile, aVersion, null))
      {
         Logger.error("cannot export mmh , "+depotPath+" , version "+aVersion);
      }
      return lMmhFile;
   }
   
   
   public File getVersionFile(String aVppPath, long aVppHandle, int aVersion, String aProject[])
   {
      File lVersionFile = new File(tempDir, aVppPath+"v"+aVersion+".vpp");
      lVersionFile.deleteOnExit();
      File lMmhFile = new File(lVersionFile, projectName+".vpp");
      lMmhFile.deleteOnExit();
      if(!owner.connector.exportFileRev(connectionData, depotPath, projectName, lVersionFile, aVersion, null))
      {
         Logger.error("cannot export vpp , "+depotPath+" , version "+aVersion);
      }
      return lMmhFile;
   }
   
   
   public String getProjectPath(String aVpp, String aInfo[])
   {
      return versionInfo.getProjectName();
   }
    
   
   /**
    * No bounds are checked: previousVersion(1) gives 0.
    */
   public int nextVersion(int aForVersion)
   {
      return aForVersion+1;
   }
   
   
   public int previousVersion(int aForVersion)
   {
      return aForVersion-1;
   }
   
   
   ///////////////////////////////////////////////
   final File tempDir;
   final String projectName;
   final PerforceConnection connectionData;
   final String depotPath;
   final RevisionEntry versionInfo;
   final PerforceSyncHandler owner;
}
