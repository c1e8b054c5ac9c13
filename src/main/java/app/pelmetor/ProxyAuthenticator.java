package app.pelmetor;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/*
 * Proxy credentials uses an HTTP connection
 * In Java, you provide credentials directly to an HTTP server or proxy server
 */
public class ProxyAuthenticator extends Authenticator {

  private String user = null;
  private char[] password = null;

  public ProxyAuthenticator(String userName, char[] password) {
    this.user = userName;
    this.password = password;
  }
  
  @Override
  protected PasswordAuthentication getPasswordAuthentication() {
    if (getRequestorType() != RequestorType.PROXY) {
      return null;
    }
    return new PasswordAuthentication(this.user, this.password); 
 }
}
