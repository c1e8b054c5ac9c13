/*
 * A RevisionRef login outcome with five flags, all false by default, naming which input caused the
 * error: server host, port, proxy host, proxy port or web-server address. LoginHandler sets a flag
 * together with the error message; an unparseable direct-login port sets none, while an
 * unparseable web-server port sets the web-server flag.
 */
package app.net.session;

import app.vcs.model.RevisionRef;

public class LoginResult extends RevisionRef {
	private boolean serverHostError;
	private boolean portError;
	private boolean proxyHostError;
	private boolean proxyPortError;
	private boolean webServerError;

	public boolean isPortError() {
		return portError;
	}

	public void setPortError(boolean portError) {
		this.portError = portError;
	}

	public boolean isServerHostError() {
		return serverHostError;
	}

	public void setServerHostError(boolean serverHostError) {
		this.serverHostError = serverHostError;
	}

	public boolean isProxyHostError() {
		return proxyHostError;
	}

	public void setProxyHostError(boolean proxyHostError) {
		this.proxyHostError = proxyHostError;
	}

	public boolean isProxyPortError() {
		return proxyPortError;
	}

	public void setProxyPortError(boolean proxyPortError) {
		this.proxyPortError = proxyPortError;
	}

	public boolean isWebServerError() {
		return webServerError;
	}

	public void setWebServerError(boolean webServerError) {
		this.webServerError = webServerError;
	}
}
