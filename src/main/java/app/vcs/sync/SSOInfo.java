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
}
