/*
 * Answers proxy authentication challenges from java.net with the user and password held in the JVM
 * system properties that TeamworkClient.configureProxy writes. Credentials are given only when the
 * challenging host matches those properties, ignoring case, and the port matches too.
 */
package app.teamwork3;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class ProxyAuthenticator2 extends Authenticator {
   final TeamworkClient owner;

   ProxyAuthenticator2(TeamworkClient client) {
      super();
      this.owner = client;
   }

   @Override
   protected PasswordAuthentication getPasswordAuthentication() {
      if (this.getRequestorType() == Authenticator.RequestorType.PROXY) {
         String prot = "";
         String host = System.getProperty(prot + "proxyHost", "");
         String port = System.getProperty(prot + "proxyPort", "");
         String user = System.getProperty(prot + "proxyUser", "");
         String pass = System.getProperty(prot + "proxyPassword", "");
         if (this.getRequestingHost().toLowerCase().equals(host.toLowerCase()) && Integer.parseInt(port) == this.getRequestingPort()) {
            return new PasswordAuthentication(user, pass.toCharArray());
         }
      }

      // A null return means no credentials are offered, both for server challenges and for proxies
      // other than the configured one.
      return null;
   }
}
