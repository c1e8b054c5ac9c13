/*
 * Holds one license server's connection settings as strings. The URL is set separately with setUrl
 * and is null until then.
 */
package license.ui;

import java.net.URL;

public class ServerInfo {
  private String name;
  private String protocol;
  private String port;
  private URL url;
  private String accessCode;
  
  public ServerInfo(String protocol, String name, String port, String accessCode) {
    setName(protocol);
    setProtocol(name);
    setPort(port);
    setAccessCode(accessCode);
  }
  
  public void setName(String name) {
    this.name = name;
  }
  
  public String getName() {
    return this.name;
  }
  
  public void setProtocol(String protocol) {
    this.protocol = protocol;
  }
  
  public String getProtocol() {
    return protocol;
  }
  
  public void setPort(String port) {
    this.port = port;
  }
  
  public String getPort() {
    return port;
  }
  
  /**
   * Throws NumberFormatException when the port is null, empty or not a number, for example "abc".
   */
  public int getPortNumber() {
    return Integer.parseInt(port);
  }
  
  public void setAccessCode(String code) {
    this.accessCode = code;
  }
  
  public String getAccessCode() {
    return accessCode;
  }
  
  public void setUrl(URL url) {
    this.url = url;
  }
  
  public URL getUrl() {
    return this.url;
  }
  
  public boolean hasProtocol() {
    // Returns false for null, empty or whitespace-only text such as "   ", and true for anything
    // else.
    if ((protocol == null) || (protocol.trim().length() <= 0)) return false;
    return true;
  }
}
