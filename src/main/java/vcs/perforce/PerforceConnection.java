/*
 * Holds the user, second credential value, host and port of a server connection. Connections
 * compare by host, port and user only, so two that differ only in the second value are equal.
 */
package vcs.perforce;

public class PerforceConnection {
   private String user;
   private String client;
   private String host;
   private String port;

   public PerforceConnection( String user, String client, String aHost, String aPort ) {
      this.user = user;
      this.client = client;
      host = aHost;
      port = aPort;
   }

   /**
    * Formats as user@host:port, for example dev@p4host:1666.
    */
   public String getAddress() {
      return user + "@" + host + ":" + port;
   }

   @Override
   public boolean equals( Object aOther ) {
      if (this == aOther) {
         return true;
      } else if (aOther instanceof PerforceConnection) {
         PerforceConnection lCompare = (PerforceConnection) aOther;
         return sameString( lCompare.host, host ) && sameString( lCompare.port, port ) && sameString( lCompare.user, user );
      }
      return false;
   }

   /**
    * Null-tolerant comparison: two nulls match, and a null never matches a non-null value.
    */
   private boolean sameString( String a1, String a2 ) {
      return (a1 == null && a2 == null) || ( a1 != null && a1.equals( a2 ) );
   }

   // *** GETTERs & SETTERs  *** //

   public String getHost() {
      return host;
   }

   public void setHost( String host ) {
      this.host = host;
   }

   public String getClient() {
      return client;
   }

   public void setClient( String client ) {
      this.client = client;
   }

   /**
    * The second constructor value: the callers that log in hand the password in there.
    */
   public String getPassword() {
      return client;
   }

   public String getPort() {
      return port;
   }

   public void setPort( String port ) {
      this.port = port;
   }

   public String getUser() {
      return user;
   }

   public void setUser( String user ) {
      this.user = user;
   }
}
