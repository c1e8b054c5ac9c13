package app.vcs.sync;

/**
 * Single sign-on settings. The provider and token matter only when configured is true.
 */
public class SSOInfo {

    private boolean configured;
    private String orgName;
    private String providerName;
    /**
     * Holds a login token, so keep it out of logs.
     */
    private String token;
    private boolean supportGoogleLogin;

    public boolean isConfigured() {
        return configured;
    }

    public void setConfigured(boolean configured) {
        this.configured = configured;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isGoogleLoginSupported() {
        return supportGoogleLogin;
    }

    public void setGoogleLoginSupported(boolean supportGoogleLogin) {
        this.supportGoogleLogin = supportGoogleLogin;
    }

    /** Whether the server asks for single sign-on: the sign-on is configured. */
    public boolean isSsoRequired() {
        return isConfigured();
    }

    public void setSsoRequired(boolean required) {
        setConfigured(required);
    }

    public boolean isGoogleLoginEnabled() {
        return isGoogleLoginSupported();
    }

    public void setGoogleLoginEnabled(boolean enabled) {
        setGoogleLoginSupported(enabled);
    }

    /** The name the sign-on is for: its organisation. */
    public String getUserName() {
        return orgName;
    }

    /** What the login panel tells before the credentials are asked: the organisation, if any. */
    public String getMessage() {
        return orgName == null ? "" : orgName;
    }
}
