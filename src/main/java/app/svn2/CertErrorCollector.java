/*
 * Scans each command output line for a server certificate error, after the base buffer has taken
 * the line. It reports through one-element arrays shared with its creator, so the results stay
 * readable after the run.
 */
package app.svn2;

import app.teamwork2.ExecuteOutputBuffer;

class CertErrorCollector extends ExecuteOutputBuffer {
   final SvnClient client;
   final boolean certErrorReceived[];
   final String errorText[];
   final boolean fingerprintReceived[];

   CertErrorCollector(final SvnClient client,
            final boolean certErrorReceived[],
            final String errorText[],
            final boolean fingerprintReceived[]) {
      this.client = client;
      this.certErrorReceived = certErrorReceived;
      this.errorText = errorText;
      this.fingerprintReceived = fingerprintReceived;
   }

   @Override
   public void onOutput(String line) {
      super.onOutput(line);

      // Lines before the error text are ignored, and the matching line starts errorText[0]. Every
      // later line is appended, and any later 'Fingerprint:' line sets the flag.
      if (!certErrorReceived[0]) {
         if (line.indexOf("Error validating server certificate")!=-1) {
            certErrorReceived[0] = true;
            errorText[0] = line;
         }
      }
      else {
         // collect every line following the certificate error
         errorText[0] += "\n" + line;
         if (line.indexOf("Fingerprint:")!=-1) {
            fingerprintReceived[0] = true;
         }
      }
   }
}
