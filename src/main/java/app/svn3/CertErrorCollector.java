/*
 * Collects svn command output and watches stderr for a report that the server certificate failed
 * validation. From that line on, every later stderr line is appended to the stored message. A flag
 * is raised when one of those lines holds a fingerprint. All results go to one-element arrays the
 * caller owns.
 */
package app.svn3;

import app.exec.OutputCollector;

class CertErrorCollector extends OutputCollector {
   final boolean[] certFound;
   final String[] certError;
   final boolean[] fingerprintFound;
   final SvnClient svnClient;

   CertErrorCollector(SvnClient svnClient, boolean[] certFound, String[] certError, boolean[] fingerprintFound) {
      this.svnClient = svnClient;
      this.certFound = certFound;
      this.certError = certError;
      this.fingerprintFound = fingerprintFound;
   }

   @Override
   public void onError(String line) {
      super.onError(line);
      if(!this.certFound[0]) {
         if(line.indexOf("Error validating server certificate") != -1) {
            this.certFound[0] = true;
            this.certError[0] = line;
         }
      } else {
         this.certError[0] = this.certError[0] + "\n" + line;
         if(line.indexOf("Fingerprint:") != -1) {
            this.fingerprintFound[0] = true;
         }
      }

   }
}
