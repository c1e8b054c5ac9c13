/*
 * Logs a user in to a teamwork server from connection settings and records the session. login
 * picks direct host-and-port login or login through a web-server address; both validate fields,
 * write JVM-wide proxy properties and pass positional values to loginToServer, which installs a
 * ServerFactory, calls LoginClient and on success stores a SessionInfo in the repository. Errors
 * return as a LoginResult whose flags mark the faulty field; success carries a ProjectSource built
 * from the same values.
 */
package app.net.session;

import java.net.InetAddress;

import app.checkin.serial.UserSession;
import app.util.PathUtils;
import app.i18n.LanguageManager;
import app2.cbh.ServerFactory;
import app.vcs.model.ConnectionSettings;
import app.vcs.model.RevisionRef;
import app.util.Logger;

public class LoginHandler {
	private final VptsRepository repository;

	public LoginHandler(VptsRepository repository) {
		this.repository = repository;
	}

	/**
	 * The value from getTimeout selects the route: 1 or 2 goes to loginWeb, any other value, for
	 * example 0, goes to loginWithFallback with the retry allowed.
	 */
	public RevisionRef login(ConnectionSettings settings) {
		RevisionRef result;
		int timeout = settings.getTimeout();
		if (timeout != 1 && timeout != 2) {
			result = loginWithFallback(settings, true);
		} else {
			result = loginWeb(settings);
		}
		return result;
	}

	/**
	 * The fallback flag picks the server path: true uses the VPTeamworkServer path, false the
	 * servlet-controller path; only a true call can recurse, and it recurses with false, so at
	 * most two server attempts happen.
	 */
	public RevisionRef loginWithFallback(ConnectionSettings settings,
			boolean fallback) {
		LoginResult result = new LoginResult();

		// The value from getSalt serves as the user name; when it is null or empty the method
		// returns before any host, port or proxy check.
		if (settings.getSalt() == null || settings.getSalt().length() == 0) {
			result.setErrorMessage("Please enter user name");
			result.setReadOnly(true);
			return result;
		}

		String lUserName = settings.getSalt();
		String realm = settings.getMirror();
		String lHost = null;
		String lPort = null;
		String lPath = null;

		boolean invalidServer = false;

		if (fallback) {
			lPath = "/vpteamwork/VPTeamworkServer";
		} else {
			lPath = "/servlet/VPTeamworkServiceController";
		}

		// Host and port are checked in turn, so an empty host reports only the host error and the
		// port is never read; both values are trimmed.
		lHost = settings.getLocale().trim();
		if (lHost.length() == 0) {
			String message = "Please specify server host";
			result.setErrorMessage(message);
			result.setServerHostError(true);
			invalidServer = true;
		} else {
			lPort = settings.getDefaultPort().trim();
			if (lPort.length() == 0) {
				String message = "Please specify port number";
				result.setErrorMessage(message);
				result.setPortError(true);
				invalidServer = true;
			}
		}
		if (!invalidServer) {
			boolean port = false;
			try {
				// Only whether the port parses as an int is tested; for example 80a fails and the
				// message becomes the value in quotes followed by is not a valid port number.
				Integer.parseInt(lPort);
				port = true;
			} catch (Throwable ex) {
			}
			if (!port) {
				StringBuffer buf = new StringBuffer("\"");
				buf.append(lPort);
				buf.append("\" is not a valid port number");
				result.setErrorMessage(buf.toString());
			} else {
				String domain = settings.getFolder();
				String repositoryPath = settings.getRealm();

				String ip = null;
				try {
					InetAddress ipAddr = InetAddress.getLocalHost();
					ip = ipAddr.getHostAddress();
				} catch (Throwable ex) {
					ip = null;
					Logger.error(ex);
				}

				if (ip == null) {
					Logger.warn("Failed to obtain client IP address.");
					ip = "127.0.0.1";
				}

				if (ip == null) {
					result.setErrorMessage("Failed to obtain client IP address.");
				} else {
					boolean proxy = false;
					// isCompressed acts as the proxy switch: when false no proxy fields are
					// checked; when true the host from getSshKey and the port from
					// getSecondaryPort must be non-empty and the port must parse, or a proxy flag
					// is set and no login is attempted.
					boolean compressed = settings.isCompressed();
					String proxyHost = settings.getSshKey().trim();
					String port2 = settings.getSecondaryPort().trim();
					if (!compressed) {
						proxy = true;
					} else if (proxyHost.length() == 0) {
						String message = "Please specify proxy host.";
						result.setErrorMessage(message);
						result.setProxyHostError(true);
					} else if (port2.length() == 0) {
						String message = "Please specify proxy port.";
						result.setErrorMessage(message);
						result.setProxyPortError(true);
					} else {
						proxy = true;
						try {
							int portNumber = Integer.parseInt(port2);
						} catch (Throwable ex) {
							proxy = false;
							StringBuffer buf = new StringBuffer("\"");
							buf.append(port2);
							buf.append("\" is not a valid port number.");
							result.setErrorMessage(buf.toString());
							result.setProxyPortError(true);
						}
					}

					if (proxy) {
						// These are JVM-wide system properties, so they affect later connections
						// in the whole process; with the proxy switch off, host and port are
						// overwritten with empty strings.
						System.getProperties().put("proxySet",
								String.valueOf(compressed));
						if (compressed) {
							System.getProperties().put("proxyHost", proxyHost);
							System.getProperties().put("proxyPort", port2);
						} else {
							System.getProperties().put("proxyHost", "");
							System.getProperties().put("proxyPort", "");
						}

						Logger.info("lPath " + lPath);
						// Arguments are positional and do not follow loginToServer's parameter
						// names: user name, repository path, domain, client IP, server path, host,
						// port, then no web scheme and the getMirror value.
						String error = loginToServer(lUserName, repositoryPath,
								domain, ip, lPath, lHost, lPort,
								settings, null, realm);
						// A null error means success; a non-null but empty error is replaced by
						// the translated Login failed text.
						if (error != null) {
							LanguageManager languages = LanguageManager
									.getInstance();
							String message = error;
							if (message == null || message.length() == 0) {
								message = languages.translate("Login failed");
								// An empty error retries once with the servlet path.
								if (fallback) {
									return loginWithFallback(settings, false);
								}
							}
							result.setErrorMessage(message);
						} else {
							result.setSuccess(true);
							// The path that worked is saved into the settings, so after a fallback
							// it is the servlet-controller path.
							settings.setLoginPath(lPath);
							ProjectSource selector = new ProjectSource(
									lUserName, repositoryPath, domain, lHost,
									lPort, lPath, compressed, proxyHost, port2,
									null, realm);
							result.setItem(selector);
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Login through a web server address starting with http:// or https://.
	 */
	public RevisionRef loginWeb(ConnectionSettings settings) {
		LoginResult result = new LoginResult();

		if (settings.getSalt().length() == 0) {
			result.setErrorMessage("Please enter user name");
			result.setReadOnly(true);
			return result;
		}

		String lUserName = settings.getSalt();
		String mirror = settings.getMirror();
		String webServerPath = settings.getScheme();
		String webServerPort = null;
		String webServerProtocol = null;
		String lPort = null;
		String lHost = null;
		String lPath = null;
		boolean invalidServer = false;

		// A null or blank web-server address sets the web-server flag and skips every later step.
		if (webServerPath == null || webServerPath.trim().equals("")) {
			String message = "Please specify Web Server";
			result.setErrorMessage(message);
			invalidServer = true;
			result.setWebServerError(true);
		} else {

			boolean webServer = false;
			try {
				String lString = null;
				Logger.info("lWebServerPath " + webServerPath);

				// The scheme prefix is kept in webServerPort and passed on as the web scheme; any
				// other prefix leaves lString null and leads to Invalid Web Server.
				if (webServerPath.startsWith("http://")) {
					lString = webServerPath.substring("http://".length());
					webServerPort = "http://";
				} else if (webServerPath.startsWith("https://")) {
					lString = webServerPath.substring("https://".length());
					webServerPort = "https://";
				} else {
					Logger.warn("not start with http:// or https:// ");
				}

				Logger.info(" web server lString " + lString);
				if (lString != null) {
					int index = lString.indexOf("/");
					Logger.info("1 index : " + index);
					if (index != -1) {
						String lString1 = lString.substring(0, index);
						lPath = lString.substring(index);
						Logger.info("2 : " + lString1);
						Logger.info("3 : " + lPath);
						lPath = PathUtils.join(lPath, "VPTeamworkServer");
						index = lString1.indexOf(":");
						Logger.info("4 index : " + index);

						if (index != -1) {
							lHost = lString1.substring(0, index);
							lPort = lString1.substring(index + 1);
							webServer = true;
						} else {
							lHost = lString1;
							webServer = true;
						}
						Logger.info("5 : " + lHost);
						Logger.info("6 : " + lPort);
					}
				}

			} catch (Exception ex) {
				Logger.info(ex);
			}

			if (!webServer) {
				String message = "Invalid Web Server";
				result.setErrorMessage(message);
				result.setWebServerError(true);
				invalidServer = true;
			}

		}

		if (!invalidServer) {
			boolean port = false;
			if (lPort == null) {
				port = true;
			} else {
				try {
					Integer.parseInt(lPort);
					port = true;
				} catch (Throwable ex) {
				}
			}
			if (!port) {
				StringBuffer buf = new StringBuffer("\"");
				buf.append(lPort);
				buf.append("\" is not a valid port number");
				result.setErrorMessage(buf.toString());
				result.setWebServerError(true);
			} else {
				String realm = settings.getRealm();
				String domain = settings.getFolder();

				String ip = null;
				try {
					InetAddress ipAddr = InetAddress.getLocalHost();
					ip = ipAddr.getHostAddress();
				} catch (Throwable ex) {
					ip = null;
					Logger.error(ex);
				}

				if (ip == null) {
					Logger.warn("Failed to obtain client IP address.");
					ip = "127.0.0.1";
				}
				if (ip == null) {
					Logger.warn("Failed to obtain client IP address.");
					ip = "127.0.0.1";
				}
				if (ip == null) {
					result.setErrorMessage("Failed to obtain client IP address.");
				} else {
					boolean proxy = false;
					boolean compressed = settings.isCompressed();
					String proxyHost = settings.getSshKey().trim();
					String port2 = settings.getSecondaryPort().trim();
					if (!compressed) {
						proxy = true;
					} else if (proxyHost.length() == 0) {
						String message = "Please specify proxy host.";
						result.setErrorMessage(message);
						result.setProxyHostError(true);
					} else if (port2.length() == 0) {
						String message = "Please specify proxy port.";
						result.setErrorMessage(message);
						result.setProxyPortError(true);
					} else {
						proxy = true;
						try {
							int portNumber = Integer.parseInt(port2);
						} catch (Throwable ex) {
							proxy = false;
							StringBuffer buf = new StringBuffer("\"");
							buf.append(port2);
							buf.append("\" is not a valid port number.");
							result.setErrorMessage(buf.toString());
							result.setProxyPortError(true);
						}
					}
					if (proxy) {
						System.getProperties().put("proxySet",
								String.valueOf(compressed));
						if (compressed) {
							System.getProperties().put("proxyHost", proxyHost);
							System.getProperties().put("proxyPort", port2);
						} else {
							System.getProperties().put("proxyHost", "");
							System.getProperties().put("proxyPort", "");
						}

						Logger.info("lPath " + lPath);
						// Here the getRealm value goes in the repository-path position, the scheme
						// prefix as the web scheme and the getMirror value last.
						String error = loginToServer(lUserName, realm, domain,
								ip, lPath, lHost, lPort, settings,
								webServerPort, mirror);
						if (error != null) {
							LanguageManager languages = LanguageManager
									.getInstance();
							String message = error;
							if (message == null || message.length() == 0) {
								message = languages.translate("Login failed");
							}
							result.setErrorMessage(message);
						} else {
							result.setSuccess(true);
							settings.setLoginPath(lPath);
							ProjectSource selector = new ProjectSource(
									lUserName, realm, domain, lHost, lPort,
									lPath, compressed, proxyHost, port2,
									webServerPort, mirror);
							result.setItem(selector);
						}
					}
				}
			}
		}
		return result;
	}

	public String loginToServer(String userName, String host, String password,
			String projcetId, String branchId, String locale, String timeout,
			ConnectionSettings settings, String webServerPort, String mirror) {
		return loginToServerWithSession(userName, host, password, projcetId,
				branchId, locale, timeout, new SessionInfo(), settings,
				webServerPort, mirror);
	}

	public String loginToServerWithSession(String userName, String host,
			String password, String projcetId, String branchId, String locale,
			String timeout, SessionInfo sessionInfo, ConnectionSettings settings, String webServerPort, String mirror) {
		// The ServerFactory is built from the sixth and seventh arguments, which hold host and
		// port in every call in this file, and is installed before the login request, so it stays
		// installed even when the login fails.
		ServerFactoryHolder.setFactory(new ServerFactory(locale, timeout, webServerPort));

		LoginClient client = new LoginClient();
		UserSession item = client.login(userName, host, password, projcetId,
				branchId, "20170510", webServerPort, mirror);
		if (item != null) {
			if (item.isOk()) {
				Logger.info("login");
				// Fields are filled positionally from the callers' values: the domain field gets
				// the user name, the user-name field the host, the password field the port, the
				// server-URL field the server path and the token the web scheme.
				sessionInfo.setSessionId(item.getSessionId());
				sessionInfo.setUserRights(item.getRights());
				sessionInfo.setProjectId(item.getGroupName());
				sessionInfo.setDomain(userName);
				sessionInfo.setUserName(locale);
				sessionInfo.setPassword(timeout);
				sessionInfo.setServerUrl(branchId);
				sessionInfo.setToken(webServerPort);

				// The repository receives the session through replaceEntry; settings is null when
				// called from loginFromProject, so only the repository sees the session then.
				repository.replaceEntry(sessionInfo);

				if (settings != null) {
					settings.setProfile(sessionInfo);
				}

				return null;
			} else {
				return item.getError();
			}
		} else {
			return "Login fail.";
		}
	}

	public SessionInfo loginFromProject(ProjectSource source) {
		SessionInfo sessionInfo = new SessionInfo();
		// Repeats the server step from a saved ProjectSource with a freshly looked-up client IP,
		// no settings and no web scheme, passing the session key last; returns the filled
		// SessionInfo, or null on any error.
		String error = loginToServerWithSession(source.getUserName(),
				source.getHost(), source.getRepositoryPath(), getClientIp(),
				source.getSelectedBranchId(), source.getServerName(), source
						.getProjectPath(), sessionInfo, null, null, source
						.getSessionKey());
		if (error == null) {
			return sessionInfo;
		}
		return null;
	}

	private String getClientIp() {
		String ip = null;

		try {
			InetAddress ipAddr = InetAddress.getLocalHost();
			ip = ipAddr.getHostAddress();
		} catch (Throwable ex) {
			ip = null;
			Logger.error(ex);
		}

		if (ip == null) {
			Logger.warn("Failed to obtain client IP address.");
			ip = "127.0.0.1";
		}

		if (ip == null) {
			Logger.warn("Failed to obtain client IP address.");
			ip = "127.0.0.1";
		}
		return ip;
	}
}
