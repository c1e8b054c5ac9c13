/*
 * Logs a desktop client in to a Teamwork server and turns the result into a ModuleChange that
 * either points the UI at a field to correct, carries an error label, or carries a new
 * RepositoryConnection. login chooses between a URL path for web server and cloud modes and a
 * host/port path. Both validate input, check the proxy settings, write them into JVM system
 * properties through configureProxy and then call doLogin. doLogin places a ServerConnector in
 * ConnectionHolder and calls requestLogin, which posts form parameters and parses the XML reply
 * into a ServerSessionInfo; doLogin then copies that into the caller's session and the shared
 * context. relogin repeats doLogin from a stored connection, and applyPermissions copies named
 * client permissions onto the connection's SyncOptions.
 */
package app.teamwork3;

import license.codec.Base64Codec;
import app.db.FileUtils;
import app.db.SlashPathUtils;
import app.db.TokenUtils;
import app.host.HostException;
import app.i18n.LanguageManager;
import app.license3.LicenseManager;
import app2.cbh.ServerConnector;
import app.connection.ServerConnection;
import app.ui3.DiskSpaceUtil;
import app.config2.ProductEdition;
import app.config2.ProductEnvironment;
import app.vcs.sync.FileFlag;
import app.vcs.sync.RepositoryConnection;
import app.vcs.sync.ServerInfo;
import app.vcs.sync.ServerType;
import app.net.session.SyncOptions;
import app.util.Logger;
import resources.ProxySettings;
import app.model8.ConnectionParam;
import app.model8.ModuleChange;
import app.model8.VcsModule;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Authenticator;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Logs in to the Teamwork server and establishes the session.
 */
public class TeamworkClient implements ServerKeys, TeamworkConstants {
   /**
    * Shared application context: it supplies the workspace, the session owner and module paths,
    * and it receives the session info that doLogin sets.
    */
   private final AppContext context;

   public TeamworkClient(AppContext context) {
      this.context = context;
   }

   /**
    * Connects to Teamwork server with the given ServerInfo.
    */
   public ModuleChange login(VcsModule vcsModule) {
      // The caller must pass a ServerInfo; the cast throws ClassCastException for any other
      // VcsModule.
      ModuleChange moduleChange = null;
      ServerInfo serverInfo = (ServerInfo) vcsModule;
      ServerType mode = serverInfo.getMode();

      // Web server and cloud modes take a full URL from the context path. Every other mode, null
      // included, goes through host and port, starting with the first servlet path (trySecondPath
      // true).
      if (mode == ServerType.WebServer || mode == ServerType.VPository) {
         moduleChange = loginWithUrl(serverInfo);
      } else {
         moduleChange = loginWithHostPort(serverInfo, true);
      }

      // A source-based change carries the new RepositoryConnection, and its module path is used to
      // refresh the palette tooltip.
      if (moduleChange != null && moduleChange.isSourceBased()) {
         RepositoryConnection conn = (RepositoryConnection) moduleChange.getSource();
         PaletteTooltipUpdater tooltipUpdater = new PaletteTooltipUpdater(context);
         tooltipUpdater.updatePaletteTooltip(context.findModulePath(conn), conn);
      }

      return moduleChange;
   }

   /**
    * Validates host and port input and logs in. trySecondPath chooses the servlet path; when it is
    * true, a failure whose error message is empty causes one recursive retry with it set to false.
    */
   private ModuleChange loginWithHostPort(ServerInfo serverInfo, boolean trySecondPath) {
      ModuleChange moduleChange = null;
      // A user name is required only when both the instance token and the install-dir id are null;
      // either one being set lets an empty name through.
      if (serverInfo.getInstance() == null && serverInfo.getInstallDir() == null && (serverInfo.getName() == null || serverInfo.getName().length() == 0)) {
         moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please enter user name"), ConnectionParam.vpts_UserName);
      } else {
         String userName = serverInfo.getName();
         // getUser supplies the ad value, which requestLogin sends as LDAPSAMAccountName when it
         // is not null.
         String address = serverInfo.getUser();
         boolean errorFlag = false;
         String host;
         String port = null;
         String proxyHost = null;
         String relativePath = null;

         boolean result;
         if (trySecondPath) {
            relativePath = "/vpteamwork/VPTeamworkServer";
         } else {
            relativePath = "/servlet/VPTeamworkServiceController";
         }

         // host and port are assigned inside the conditions. When the host is blank, the port is
         // never read and stays null, but errorFlag stops the login before it is used.
         if ((host = serverInfo.getHost().trim()).length() == 0) {
            errorFlag = true;
            moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify server host"), ConnectionParam.vpts_Host);
         } else if ((port = serverInfo.getPort().trim()).length() == 0) {
            errorFlag = true;
            moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify port number"), ConnectionParam.vpts_Port);
         }

         if (!errorFlag) {
            result = false;

            try {
               // Only whether the text parses is checked: "8080" passes and "80a" fails; any value
               // that parses as an int, such as "-1", is accepted.
               Integer.parseInt(port);
               result = true;
            } catch (Throwable e) {
               result = false;
            }

            if (!result) {
               // Yields text such as "abc" is not a valid port number; unlike the other prompts,
               // this message is not passed through translate.
               StringBuffer sb = new StringBuffer("\"");
               sb.append(port);
               sb.append("\" is not a valid port number");
               moduleChange = ModuleChange.ofOption(serverInfo, sb.toString(), ConnectionParam.vpts_Port);
            } else {
               // For this mode getPath holds the password. After a successful login it is also
               // stored on the connection as its URL.
               String password = serverInfo.getPath();
               String clientIpAddress = null;

               try {
                  // If the local address lookup fails, the loopback address is used instead, so
                  // requestLogin always gets a non-null client address and does not bail out.
                  clientIpAddress = InetAddress.getLocalHost().getHostAddress();
               } catch (Throwable e) {
                  Logger.warn(e);
               }

               if (clientIpAddress == null) {
                  Logger.error("Failed to obtain client IP address.");
                  clientIpAddress = "127.0.0.1";
               }

               boolean proxyValid = false;
               ProxySettings proxySettings = ProxySettings.getInstance();
               boolean useProxy = proxySettings.isProxyEnabled();
               // The proxy values are trimmed copies, and null stays null.
               proxyHost = proxySettings.getProxyHost() == null ? null : proxySettings.getProxyHost().trim();
               int proxyPort = proxySettings.getProxyPort();
               String username = proxySettings.getProxyUser() == null ? null : proxySettings.getProxyUser().trim();
               String userPassword = proxySettings.getProxyPassword() == null ? null : proxySettings.getProxyPassword().trim();
               // With the proxy enabled, a blank host or a port of 0 yields an option change
               // naming that field and stops the login. With it disabled, the proxy values are not
               // checked.
               if (useProxy) {
                  if (proxyHost != null && proxyHost.length() != 0) {
                     if (proxyPort == 0) {
                        moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify proxy port."), ConnectionParam.vpts_ProxyPort);
                     } else {
                        proxyValid = true;
                     }
                  } else {
                     moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify proxy host."), ConnectionParam.vpts_ProxyHost);
                  }
               } else {
                  proxyValid = true;
               }

               if (proxyValid) {
                  // Runs before doLogin so the proxy system properties, which ProxyAuthenticator2
                  // reads, are in place when the request is sent.
                  this.configureProxy(useProxy, proxyHost, String.valueOf(proxyPort), username, userPassword);
                  ServerSessionInfo sessionInfo = new ServerSessionInfo();
                  // doLogin returns null on success and fills sessionInfo. Otherwise it returns an
                  // error text, which is empty when the server's HostException had no message.
                  String errorMsg = this.doLogin(userName, password, serverInfo.getInstance(), serverInfo.getInstallDir(), clientIpAddress, relativePath, host, port, sessionInfo, serverInfo, null, address);
                  if (errorMsg != null) {
                     LanguageManager langMgr = LanguageManager.getInstance();
                     userName = errorMsg;
                     // Only an empty message, and only on the first path, triggers the retry. For
                     // example, a null reply from requestLogin gives "Login fail.", which is shown
                     // as a label without retrying.
                     if (errorMsg.length() == 0) {
                        userName = langMgr.translate("Login failed");
                        if (trySecondPath) {
                           // retry once through the servlet controller path
                           return this.loginWithHostPort(serverInfo, false);
                        }
                     }

                     // userName is reused here to hold the label text.
                     moduleChange = ModuleChange.ofLabel(serverInfo, userName);
                  } else {
                     String name = serverInfo.getName();
                     // This path passes no protocol. relogin later reads the user name, password,
                     // host, port, service path, protocol and account name back from this
                     // connection.
                     RepositoryConnection connection = RepositoryConnection.create(this.context.getWorkspace(), name, password, host, port, relativePath, useProxy, proxyHost, String.valueOf(proxyPort), null, address);
                     connection.setUrl(password);
                     connection.setAlias(sessionInfo.getUserDisplayName());
                     // Copies the client permissions that doLogin received onto the connection's
                     // sync options.
                     this.applyPermissions(sessionInfo, connection.getSyncOptions());
                     moduleChange = ModuleChange.ofSource(serverInfo, connection);
                     sessionInfo.setRepository(connection);
                     // The repository is attached to the session before the owner receives it.
                     this.context.getOwner().setSessionDetails(sessionInfo);
                     // setDirty receives isLoginSuccess, which requestLogin fills from the reply's
                     // noProject attribute. The flags below likewise receive the session fields
                     // that requestLogin maps from the reply's attributes.
                     moduleChange.setDirty(sessionInfo.isLoginSuccess());
                     moduleChange.setLocked(sessionInfo.hasCreateProjectRight());
                     // The access level comes from the reply's vpositoryPlan attribute, cast to
                     // short, and DiskSpaceUtil converts it to a tier.
                     moduleChange.setLimit(DiskSpaceUtil.tierFromCode(sessionInfo.getAccessLevel()));
                     moduleChange.setVisible(sessionInfo.isActive());
                     moduleChange.setReadOnly(sessionInfo.isSupportGoogleLogin());
                     moduleChange.setForced(sessionInfo.isConfigurated());
                     connection.setReadOnly(sessionInfo.isNewVersionAvailable());
                     connection.setRemembered(sessionInfo.isShowDiagramNavigator());
                     // The servlet path that succeeded is written back to the ServerInfo through
                     // setSecret.
                     serverInfo.setSecret(relativePath);
                  }
               }
            }
         }
      }

      return moduleChange;
   }

   private ModuleChange loginWithUrl(ServerInfo serverInfo) {
      ModuleChange moduleChange = null;
      // Only the instance token exempts an empty user name here; the install-dir id is not
      // considered, unlike loginWithHostPort.
      if (serverInfo.getInstance() == null && serverInfo.getName().length() == 0) {
         moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please enter user name"), ConnectionParam.vpts_UserName);
      } else {
         String userName = serverInfo.getName();
         String address = serverInfo.getUser();
         String url = serverInfo.getContextPath();
         String host = null;
         String port = null;
         String relativePath = null;
         boolean errorFlag = false;
         String protocol = null;
         int urlParsed;
         if (url != null && !url.trim().equals("")) {
            urlParsed = 0;

            try {
               String temp = null;
               if (url.startsWith("http://")) {
                  temp = url.substring("http://".length());
                  protocol = "http://";
               } else if (url.startsWith("https://")) {
                  temp = url.substring("https://".length());
                  protocol = "https://";
               } else {
                  // Any other scheme leaves temp null, so urlParsed stays 0 and an Invalid Web
                  // Server option is returned.
                  Logger.error("not start with http:// or https:// ");
               }

               // The URL is split at the first slash after the scheme: the host part is before it,
               // and the path part runs from it onward.
               if (temp != null && temp.indexOf("/") != -1) {
                  host = temp.substring(0, temp.indexOf("/"));
                  relativePath = temp.substring(temp.indexOf("/"));
                  relativePath = SlashPathUtils.join(relativePath, "VPTeamworkServer");
                  if (host.indexOf(":") != -1) {
                     port = host.substring(host.indexOf(":") + 1);
                     host = host.substring(0, host.indexOf(":"));
                  } else {
                     // Without a colon the port stays null. The check below accepts that, and null
                     // is passed on to doLogin and the connection.
                     port = null;
                  }

                  urlParsed = 1;
               }
            } catch (Exception e) {
               // A parsing exception is only traced; because urlParsed is set last, it still reads
               // 0 and the URL is reported invalid.
               Logger.trace(e);
            }

            if (urlParsed == 0) {
               errorFlag = true;
               moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Invalid Web Server"), ConnectionParam.vpts_Url);
            }
         } else {
            errorFlag = true;
            // Cloud mode and web server mode differ only in the prompt text.
            if (serverInfo.getMode() == ServerType.VPository) {
               moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify Cloud entry point"), ConnectionParam.vpts_Url);
            } else {
               moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify Web Server"), ConnectionParam.vpts_Url);
            }
         }

         if (!errorFlag) {
            boolean result = false;
            // A URL without an explicit port is valid; only an explicit port that does not parse
            // as an int is rejected.
            if (port == null) {
               result = true;
            } else {
               try {
                  Integer.parseInt(port);
                  result = true;
               } catch (Throwable e) {
                  result = false;
               }
            }

            if (!result) {
               StringBuffer sb = new StringBuffer("\"");
               sb.append(port);
               sb.append("\" is not a valid port number");
               moduleChange = ModuleChange.ofOption(serverInfo, sb.toString(), ConnectionParam.vpts_Port);
            } else {
               // getPath holds the password here too, and context2 is passed as doLogin's
               // password.
               String context2 = serverInfo.getPath();
               String ipAdd = null;

               try {
                  ipAdd = InetAddress.getLocalHost().getHostAddress();
               } catch (Throwable e) {
                  Logger.warn(e);
               }

               if (ipAdd == null) {
                  Logger.error("Failed to obtain client IP address.");
                  ipAdd = "127.0.0.1";
               }

               boolean proxyValid = false;
               ProxySettings proxySettings = ProxySettings.getInstance();
               boolean useProxy = proxySettings.isProxyEnabled();
               String proxyHost = proxySettings.getProxyHost() == null ? null : proxySettings.getProxyHost().trim();
               int proxyPort = proxySettings.getProxyPort();
               String proxyUser = proxySettings.getProxyUser() == null ? null : proxySettings.getProxyUser().trim();
               String proxyPassword = proxySettings.getProxyPassword() == null ? null : proxySettings.getProxyPassword().trim();
               if (useProxy) {
                  if (proxyHost != null && proxyHost.length() != 0) {
                     if (proxyPort == 0) {
                        moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify proxy port."), ConnectionParam.vpts_ProxyPort);
                     } else {
                        proxyValid = true;
                     }
                  } else {
                     moduleChange = ModuleChange.ofOption(serverInfo, LanguageManager.getInstance().translate("Please specify proxy host."), ConnectionParam.vpts_ProxyHost);
                  }
               } else {
                  proxyValid = true;
               }

               if (proxyValid) {
                  this.configureProxy(useProxy, proxyHost, String.valueOf(proxyPort), proxyUser, proxyPassword);
                  ServerSessionInfo sessionInfo = new ServerSessionInfo();
                  // The parsed scheme is passed on, so doLogin's ServerConnector and
                  // requestLogin's connection use the scheme given in the URL.
                  String errorMsg = this.doLogin(userName, context2, serverInfo.getInstance(), serverInfo.getInstallDir(), ipAdd, relativePath, host, port, sessionInfo, serverInfo, protocol, address);
                  if (errorMsg != null) {
                     LanguageManager langMgr = LanguageManager.getInstance();
                     userName = errorMsg;
                     // An empty error message only becomes the translated Login failed label; this
                     // path has no second servlet path to try.
                     if (errorMsg.length() == 0) {
                        userName = langMgr.translate("Login failed");
                     }

                     moduleChange = ModuleChange.ofLabel(serverInfo, userName);
                  } else {
                     String name = serverInfo.getName();
                     // Unlike the host/port path, the connection keeps the protocol, so relogin
                     // reuses the same scheme.
                     RepositoryConnection conn = RepositoryConnection.create(this.context.getWorkspace(), name, context2, host, port, relativePath, useProxy, proxyHost, String.valueOf(proxyPort), protocol, address);
                     conn.setUrl(context2);
                     conn.setAlias(sessionInfo.getUserDisplayName());
                     this.applyPermissions(sessionInfo, conn.getSyncOptions());
                     moduleChange = ModuleChange.ofSource(serverInfo, conn);
                     sessionInfo.setRepository(conn);
                     this.context.getOwner().setSessionDetails(sessionInfo);
                     moduleChange.setDirty(sessionInfo.isLoginSuccess());
                     moduleChange.setLocked(sessionInfo.hasCreateProjectRight());
                     moduleChange.setLimit(DiskSpaceUtil.tierFromCode(sessionInfo.getAccessLevel()));
                     moduleChange.setVisible(sessionInfo.isActive());
                     moduleChange.setReadOnly(sessionInfo.isSupportGoogleLogin());
                     moduleChange.setForced(sessionInfo.isConfigurated());
                     conn.setReadOnly(sessionInfo.isNewVersionAvailable());
                     conn.setRemembered(sessionInfo.isShowDiagramNavigator());
                     // Stores the service path derived from the URL on the ServerInfo.
                     serverInfo.setSecret(relativePath);
                  }
               }
            }
         }
      }

      return moduleChange;
   }

   /**
    * Writes the proxy settings into JVM-wide system properties. With the proxy off, host, port,
    * user and password are all set to empty strings and proxySet is set to false.
    */
   private void configureProxy(boolean proxyUsed, String proxyHost, String proxyPort, String proxyUser, String proxyPassword) {
      System.getProperties().put("proxySet", String.valueOf(proxyUsed));
      if (proxyUsed) {
         System.getProperties().put("proxyHost", proxyHost);
         System.getProperties().put("proxyPort", proxyPort);
         // A user without a password gets an empty password; when there is no user, both are set
         // to empty strings.
         if (proxyUser != null) {
            System.getProperties().put("proxyUser", proxyUser);
            System.getProperties().put("proxyPassword", proxyPassword == null ? "" : proxyPassword);
         } else {
            System.getProperties().put("proxyUser", "");
            System.getProperties().put("proxyPassword", "");
         }
      } else {
         System.getProperties().put("proxyHost", "");
         System.getProperties().put("proxyPort", "");
         System.getProperties().put("proxyUser", "");
         System.getProperties().put("proxyPassword", "");
      }

      // A default Authenticator is installed only when a non-blank proxy user is given. Because
      // setDefault is process-wide and is not called otherwise, an earlier one stays installed on
      // later calls without a user.
      if (proxyUser != null && proxyUser.length() > 0) {
         Authenticator.setDefault(new ProxyAuthenticator2(this));
      }
   }

   /**
    * Returns null on success, "Login fail." when requestLogin yields null, or the HostException
    * message ("" when it has none). On success it fills outSessionInfo, sets it on the context and
    * updates inSessionInfo when one is given.
    */
   private String doLogin(String userName, String password, String token, String serverId, String clientAddress, String url, String host, String port, ServerSessionInfo outSessionInfo, ServerInfo inSessionInfo, String protocal, String ad) {
      // The connector must be stored first, because requestLogin takes its connection from
      // ConnectionHolder.
      ConnectionHolder.setConnection(new ServerConnector(host, port, protocal));

      String result;
      try {
         // token and serverId are sent by requestLogin as ssoToken and googleId when they are not
         // null.
         ServerSessionInfo infoFromServer = this.requestLogin(userName, password, token, serverId, clientAddress, url, "20170510", protocal, ad);
         if (infoFromServer == null) {
            result = "Login fail.";
            return result;
         } else {
            outSessionInfo.setSessionId(infoFromServer.getSessionId());
            outSessionInfo.setUserRights(infoFromServer.getUserRights());
            outSessionInfo.setClientPermissions(infoFromServer.getClientPermissions());
            outSessionInfo.setContextPath(infoFromServer.getContextPath());
            outSessionInfo.setUserDisplayName(infoFromServer.getUserDisplayName());
            outSessionInfo.setLoginSuccess(infoFromServer.isLoginSuccess());
            outSessionInfo.setAccessLevel(infoFromServer.getAccessLevel());
            outSessionInfo.setNewVersionAvailable(infoFromServer.isNewVersionAvailable());
            outSessionInfo.setActive(infoFromServer.isActive());
            outSessionInfo.setSupportGoogleLogin(infoFromServer.isSupportGoogleLogin());
            outSessionInfo.setConfigurated(infoFromServer.isConfigurated());
            outSessionInfo.setShowDiagramNavigator(infoFromServer.isShowDiagramNavigator());
            outSessionInfo.setSelriTiaFeatureSupport(infoFromServer.getSelriTiaFeatureSupport());
            outSessionInfo.setEnabled(infoFromServer.getEnabled());
            outSessionInfo.setTasifierFeatureSupport(infoFromServer.getTasifierFeatureSupport());
            outSessionInfo.setTwFileFeatureSupport(infoFromServer.getTwFileFeatureSupport());
            outSessionInfo.setServerVersion(infoFromServer.getServerVersion());
            // With neither a token nor an id, the typed user name is kept; otherwise the server's
            // user name is used and is also written back to the ServerInfo below.
            outSessionInfo.setUserName(token == null && serverId == null ? userName : infoFromServer.getUserName());
            outSessionInfo.setHost(host);
            outSessionInfo.setPort(port);
            outSessionInfo.setServerUrl(url);
            // The protocol is stored on the session through setToken.
            outSessionInfo.setToken(protocal);
            // The session becomes the context's current session as soon as the server accepts the
            // login.
            this.context.setSessionInfo(outSessionInfo);
            if (inSessionInfo != null) {
               inSessionInfo.setProject(outSessionInfo);
               if (token != null || serverId != null) {
                  inSessionInfo.setName(outSessionInfo.getUserName());
               }
            }

            result = null;
         }
      } catch (HostException e) {
         // A message-less HostException maps to "", which loginWithHostPort treats as the cue to
         // try the other servlet path.
         result = e.getMessage() == null ? "" : e.getMessage();
         return result;
      }

      return result;
   }

   /**
    * Posts a form to serviceUrl through the connection in ConnectionHolder and parses the XML
    * reply. Returns null when the user name, password or client address is null, when no
    * connection or reply is available, or when reading or parsing fails. Throws HostException when
    * the server reports failure or replies with the compacting notice.
    */
   public ServerSessionInfo requestLogin(String userName, String password, String googleToken, String googleUserId, String clientAddress, String serviceUrl, String latestProjectBuildNumber, String protocal, String ad) throws HostException {
      if (userName != null && password != null && clientAddress != null) {
         // The password is encoded together with the user name and then Base64-encoded. It is sent
         // as passwordUTF8, or as password from platform-charset bytes if UTF-8 encoding throws.
         String encodedPassword = TokenUtils.encodePassword(password, userName);
         Hashtable request = new Hashtable();
         request.put("actionType", "10");
         request.put("userName", userName);

         try {
            request.put("passwordUTF8", Base64Codec.encode(encodedPassword.getBytes("UTF-8")));
         } catch (Exception e) {
            Logger.trace(e);
            request.put("password", Base64Codec.encode(encodedPassword.getBytes()));
         }

         request.put("base64", "true");
         request.put("ip", clientAddress);
         request.put("latestProjectBuildNumber", latestProjectBuildNumber);
         request.put("methodVersion", "20050218");
         request.put("clientType", "swing");
         request.put("evaluation", Boolean.toString(LicenseManager.getInstance().getLicenseState() == 2));
         request.put("edition", String.valueOf(ProductEdition.edition));
         // License details are sent only when the edition is not 1 and the license type is 1, 3, 4
         // or 5. Each optional field is added only when it is not null, because Hashtable.put
         // throws NullPointerException on a null value.
         if (ProductEdition.edition != 1) {
            int activateType = LicenseManager.getInstance().getLicenseType();
            if (activateType == 4 || activateType == 1 || activateType == 3 || activateType == 5) {
               request.put("version", ProductEnvironment.PLUGINS_DIR);
               request.put("licenseType", String.valueOf(activateType));
               if (LicenseManager.getInstance().getActivationCode() != null) {
                  request.put("licenseActivationCode", LicenseManager.getInstance().getActivationCode());
               }

               if (LicenseManager.getInstance().getLicenseName() != null) {
                  request.put("licenseName", LicenseManager.getInstance().getLicenseName());
               }

               if (LicenseManager.getInstance().getLicenseEmail() != null) {
                  request.put("licenseEmail", LicenseManager.getInstance().getLicenseEmail());
               }

               if (LicenseManager.getInstance().getSerialNumber() != null) {
                  request.put("licenseSerialNumber", LicenseManager.getInstance().getSerialNumber());
               }

               if (LicenseManager.getInstance().getFloatingHost() != null) {
                  request.put("licenseFloatingHost", LicenseManager.getInstance().getFloatingHost());
               }

               if (LicenseManager.getInstance().getFloatingAccessCode() != null) {
                  request.put("licenseFloatingAccessCode", LicenseManager.getInstance().getFloatingAccessCode());
               }

               // For types 3 and 4 the stored expiry date is replaced. The value is sent as
               // milliseconds since the epoch, in decimal text.
               long exipreDate = LicenseManager.getInstance().getExpiryDate().getTime();
               if (activateType == 4 || activateType == 3) {
                  // 30 days from now
                  exipreDate = System.currentTimeMillis() + 2592000000L;
               }

               request.put("licenseExpiryDate", String.valueOf(exipreDate));
            }
         }

         // Optional identity fields are sent only when present: ad as LDAPSAMAccountName, the
         // token as ssoToken and the id as googleId.
         if (ad != null) {
            request.put("LDAPSAMAccountName", ad);
         }

         if (googleToken != null) {
            request.put("ssoToken", googleToken);
         }

         if (googleUserId != null) {
            request.put("googleId", googleUserId);
         }

         try {
            // A second, hashed form of the password is sent; if encoding fails, it is left out and
            // the login still proceeds.
            request.put("password2", Base64Codec.encode(TokenUtils.hashPassword(password).getBytes("UTF-8")));
         } catch (Exception e) {
            Logger.trace(e);
         }

         // This depends on doLogin having set the ServerConnector in ConnectionHolder for the
         // current host and port.
         ServerConnection connection = ConnectionHolder.getConnection().getServerConnection(protocal);
         if (connection == null) {
            Logger.info("teamworkclient.login - can't get client connection");
            return null;
         }

         InputStream ins = connection.post(serviceUrl, request, 30000);
         if (ins != null) {
            try {
               ByteArrayOutputStream buffer = new ByteArrayOutputStream();
               // The whole reply is buffered so it can first be compared as plain text and then
               // parsed as XML.
               FileUtils.copyStream(ins, buffer);
               byte[] result = buffer.toByteArray();
               buffer.close();
               ins.close();

               try {
                  // the response carries the session id, so only its size is logged
                  String e = result == null ? null : result.length + " bytes";
                  Logger.info("Debug, Login receive : " + e);
               } catch (Exception e) {
                  Logger.trace(e);
               }

               // The cheap length test comes first so ordinary replies are not turned into a
               // String. An exact match becomes a HostException whose message ends up as the login
               // label.
               if ("Compacting repository, operation is not allowed.".length() == result.length && "Compacting repository, operation is not allowed.".equals(new String(result))) {
                  throw new HostException("Compacting repository, operation is not allowed.");
               }

               ByteArrayInputStream b_ins = new ByteArrayInputStream(result);
               XmlDocument2 doc = new XmlDocument2();

               try {
                  XmlElement e1 = doc.parse(b_ins).getRootElement();
                  ServerSessionInfo sessions = new ServerSessionInfo();
                  if (e1 != null) {
                     // A false success attribute throws with the error attribute as the message. A
                     // missing error gives a null message, which doLogin turns into "" and
                     // loginWithHostPort into a retry.
                     boolean success = e1.getBoolean("success");
                     if (!success) {
                        String errorMessage = e1.getStringOrDefault("error", (String) null);
                        throw new HostException(errorMessage);
                     }

                     sessions.setSessionId(e1.getString("sessionId"));
                     sessions.setUserName(e1.getString("userName"));
                     sessions.setContextPath(e1.getString("userId"));
                     sessions.setUserDisplayName(e1.getString("userDisplayName"));
                     // Attribute names differ from the setters: noProject fills loginSuccess,
                     // vpositoryPlan the access level, and the feature-support attributes fill the
                     // boolean flags, as listed.
                     sessions.setLoginSuccess(e1.getBoolean("noProject"));
                     sessions.setAccessLevel((short) e1.getInt("vpositoryPlan"));
                     sessions.setNewVersionAvailable(e1.getBoolean("twFileFeatureSupport"));
                     sessions.setActive(e1.getBoolean("selriTiaFeatureSupport"));
                     sessions.setSupportGoogleLogin(e1.getBoolean("tasifierFeatureSupport"));
                     sessions.setConfigurated(e1.getBoolean("uexcelerFeatureSupport"));
                     sessions.setShowDiagramNavigator(e1.getBoolean("twRevFeatureSupport"));
                     // The four show* attributes are optional; when one is absent, the matching
                     // session field is not set.
                     if (e1.hasAttribute("showClassRepository")) {
                        Boolean xmlElement = Boolean.valueOf(e1.getBoolean("showClassRepository"));
                        sessions.setSelriTiaFeatureSupport(xmlElement);
                     }

                     if (e1.hasAttribute("showDiagramNavigator")) {
                        Boolean xmlElement1 = Boolean.valueOf(e1.getBoolean("showDiagramNavigator"));
                        sessions.setEnabled(xmlElement1);
                     }

                     if (e1.hasAttribute("showLogicalView")) {
                        Boolean xmlElement2 = Boolean.valueOf(e1.getBoolean("showLogicalView"));
                        sessions.setTasifierFeatureSupport(xmlElement2);
                     }

                     if (e1.hasAttribute("showModelExplorer")) {
                        Boolean xmlElement3 = Boolean.valueOf(e1.getBoolean("showModelExplorer"));
                        sessions.setTwFileFeatureSupport(xmlElement3);
                     }

                     sessions.setServerVersion(e1.getString("serverVersion"));
                  }

                  // Child elements add user rights (tag UserRigthInfo) and client permissions (tag
                  // ClientPermissionInfo) in document order; other tags are ignored.
                  Iterator iter = e1.children();
                  ArrayList permissions = new ArrayList();
                  ArrayList userRights = new ArrayList();

                  XmlElement child;
                  while (iter.hasNext()) {
                     child = (XmlElement) iter.next();
                     if ("UserRigthInfo".equals(child.getTagName())) {
                        String userRigth = child.getString("key");
                        FileFlag userPermissionInfo = new FileFlag(userRigth);
                        userPermissionInfo.setEnabled(child.getBoolean("enable"));
                        userRights.add(userPermissionInfo);
                     } else if ("ClientPermissionInfo".equals(child.getTagName())) {
                        FileFlag clientPermissionInfo = new FileFlag(child.getString("key"), child.getBoolean("enable"));
                        permissions.add(clientPermissionInfo);
                     }
                  }

                  // When no children match, empty arrays rather than null are stored.
                  FileFlag[] userRigth1 = (FileFlag[]) userRights.toArray(new FileFlag[userRights.size()]);
                  sessions.setUserRights(userRigth1);
                  FileFlag[] userPermissionInfo = (FileFlag[]) permissions.toArray(new FileFlag[permissions.size()]);
                  sessions.setClientPermissions(userPermissionInfo);
                  doc.release();
                  return sessions;
               } catch (HostException e) {
                  // HostException is rethrown so the server's message reaches doLogin. Other
                  // exceptions are only traced and fall through to the null return, which doLogin
                  // reports as "Login fail.".
                  throw e;
               } catch (Exception e) {
                  Logger.trace(e);
               }
            } catch (IOException e) {
               // I/O errors while reading the reply are logged and also end in a null return.
               Logger.warn(e);
            }
         } else {
            Logger.info("teamworkclient.login - can't get teamwork service");
         }

         Logger.info("teamworkclient.login - return null");
         return null;
      } else {
         Logger.info("teamworkclient.login - return null");
         return null;
      }
   }

   /**
    * Same address lookup and loopback fallback as the two login paths.
    */
   private String getClientIpAddress() {
      String clientIpAddress = null;

      try {
         clientIpAddress = InetAddress.getLocalHost().getHostAddress();
      } catch (Throwable e) {
         Logger.warn(e);
      }

      if (clientIpAddress == null) {
         Logger.error("Failed to obtain client IP address.");
         clientIpAddress = "127.0.0.1";
      }

      return clientIpAddress;
   }

   /**
    * Logs in again with the stored connection's user name, password, host, port, service path,
    * protocol and account name, without a token or id. Returns a fresh session with the connection
    * attached and permissions applied, or null on any error message.
    */
   public ServerSessionInfo relogin(RepositoryConnection connection) {
      ServerSessionInfo outSession = new ServerSessionInfo();
      outSession.setRepository(connection);
      String sName = connection.getUserName();
      String password = connection.getPassword();
      String clientIpAddress = this.getClientIpAddress();
      String protocal = connection.getProtocol();
      String ad = connection.getLdapAccountName();
      // inSessionInfo is null, so no ServerInfo is updated. Because the token and id are null, the
      // stored user name is kept.
      String errorMsg = this.doLogin(sName, password, null, null, clientIpAddress, connection.getServicePath(), connection.getHost(), connection.getPort(), outSession, null, protocal, ad);
      if (errorMsg != null) {
         outSession = null;
      } else {
         this.applyPermissions(outSession, connection.getSyncOptions());
      }

      return outSession;
   }

   /**
    * Matches each client permission by exact name against sixteen known names and sets the
    * matching SyncOptions flag. Unknown names are ignored, a null array changes nothing, flags not
    * named keep their current value, and for a duplicate name the later entry wins.
    */
   private void applyPermissions(ServerSessionInfo sessionInfo, SyncOptions options) {
      FileFlag[] clientPermissions = sessionInfo.getClientPermissions();
      if (clientPermissions != null) {
         for (int j = 0; j < clientPermissions.length; ++j) {
            FileFlag fileFlag = clientPermissions[j];
            if ("Access locked content".equals(fileFlag.getName())) {
               options.setAccessLockedContent(fileFlag.isEnabled());
            } else if ("Manage reference project".equals(fileFlag.getName())) {
               options.setManageReferenceProject(fileFlag.isEnabled());
            } else if ("Change project options".equals(fileFlag.getName())) {
               options.setChangeProjectOptions(fileFlag.isEnabled());
            } else if ("Config project stereotype".equals(fileFlag.getName())) {
               options.setConfigProjectStereotype(fileFlag.isEnabled());
            } else if ("Config default tagged values".equals(fileFlag.getName())) {
               options.setConfigDefaultTaggedValues(fileFlag.isEnabled());
            } else if ("Config requirements".equals(fileFlag.getName())) {
               options.setConfigRequirements(fileFlag.isEnabled());
            } else if ("Config project management lookups".equals(fileFlag.getName())) {
               options.setConfigProjectManagementLookups(fileFlag.isEnabled());
            } else if ("Config viewpoints".equals(fileFlag.getName())) {
               options.setConfigViewpoints(fileFlag.isEnabled());
            } else if ("Config business rule keywords".equals(fileFlag.getName())) {
               options.setConfigBusinessRuleKeywords(fileFlag.isEnabled());
            } else if ("Config UeXceler status".equals(fileFlag.getName())) {
               options.setConfigUeXcelerStatus(fileFlag.isEnabled());
            } else if ("Design pattern".equals(fileFlag.getName())) {
               options.setDesignPattern(fileFlag.isEnabled());
            } else if ("Change document template".equals(fileFlag.getName())) {
               options.setChangeDocumentTemplate(fileFlag.isEnabled());
            } else if ("Create Tag".equals(fileFlag.getName())) {
               options.setCreateTag(fileFlag.isEnabled());
            } else if ("Create Branch".equals(fileFlag.getName())) {
               options.setCreateBranch(fileFlag.isEnabled());
            } else if ("Merge Branch".equals(fileFlag.getName())) {
               options.setMergeBranch(fileFlag.isEnabled());
            } else if ("Delete Branch".equals(fileFlag.getName())) {
               options.setDeleteBranch(fileFlag.isEnabled());
            }
         }
      }
   }
}
