/*
 * Serves per-revision .mmh and .vpp files for a project built from an exported history. Each
 * requested revision is exported through the owning exporter's provider into its own subfolder of
 * the shared temp folder. Revisions step by one in both directions, and every path-taking method
 * ignores the path.
 */
package vcs.perforce;

import java.io.File;

import app.teamwork2.RevisionLocator;
import app.util.Logger;

class MmhVersionSource implements RevisionLocator {
   final File dir;
   final String name;
   final PerforceConnection connection;
   final String directory;
   final MmhExporter owner;

   MmhVersionSource( MmhExporter owner, File dir, String name, PerforceConnection connection, String directory ) {
      this.owner = owner;
      this.dir = dir;
      this.name = name;
      this.connection = connection;
      this.directory = directory;
   }

   @Override
   public File resolveRevisionFile( int versionNum, String[] path ) {
      // Each revision gets its own subfolder, for example v5.mmh/<name>.mmh for revision 5, so
      // different revisions never overwrite each other. The file is registered for exit deletion
      // after its folder, and Java deletes in reverse order, so the file goes first.
      File child = new File( dir, "v" + versionNum + ".mmh" );
      child.deleteOnExit();
      File file = new File( child, name + ".mmh" );
      file.deleteOnExit();

      final boolean lResult3 = owner.context.exportMmh( connection, directory, name, child, versionNum, null );
      if(lResult3 == false) {
         Logger.error("cannot export mmh , " + directory + " , version " + versionNum);
      }
      // The path is returned even when the export failed, so the file may not exist.
      return file;
   }

   @Override public File resolveFile( int versionNum, String[] path ) {
      File child = new File( dir, "v" + versionNum + ".vpp" );
      child.deleteOnExit();
      File file2 = new File( child, name + ".vpp" );
      file2.deleteOnExit();
      boolean lResult = owner.context.exportVpp( connection, directory, name, child, versionNum, null );
      if(!lResult) {
         Logger.error("cannot export vpp , " + directory + " , version " + versionNum);
      }
      return file2;
   }

   @Override public String resolveName( String[] path ) {
      return name;
   }

   @Override public int nextRevision( int num ) {
      return num + 1;
   }

   @Override public int previousRevision( int num ) {
      return num - 1;
   }
}
