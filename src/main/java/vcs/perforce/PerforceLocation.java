/*
 * Identifies a depot file by connection, directory and file name, joining the last two into a full
 * path once at construction.
 */
package vcs.perforce;

import app.util.PathUtils;

public class PerforceLocation {
   private PerforceConnection connection;
   private String directory;
   private String fileName;
   private String fullPath;

   public PerforceLocation(PerforceConnection connection, String directory, String fileName) {
      this.connection = connection;
      this.directory = directory;
      this.fileName = fileName;
      fullPath = PathUtils.join(this.directory, this.fileName);
   }

   public PerforceConnection getConnection() {
      return connection;
   }

   public String getFileName() {
      return fileName;
   }

   public String getDirectory() {
      return directory;
   }

   public String getFullPath() {
      return fullPath;
   }

   @Override
   public boolean equals( Object aOther ) {
      if( this == aOther ) {
         return true;
      }
      else if( aOther instanceof PerforceLocation ) {
         PerforceLocation lDestination = (PerforceLocation) aOther;
         // Equality needs the same file name, full path and connection. Because connections
         // compare by host, port and user, locations built from separate connection objects to the
         // same server still match.
         return getFileName().equals( lDestination.getFileName() ) && getFullPath().equals( lDestination.getFullPath() ) && getConnection().equals( lDestination.getConnection() );
      }
      return false;
   }
}
