/*
 * Holds a key reply. The key is null on failure, and the renew period is null when the server sent
 * no period prefix.
 */
package license.client;

public class KeyResponse {
    private String key;
    private Short renewPeriod;

    public KeyResponse(String key) {
        this.key = key;
    }
    public KeyResponse(String key, short renewPeriod) {
        this.key = key;
        this.renewPeriod = renewPeriod;
    }

    public String getKey() {
        return key;
    }

    public Short getRenewPeriod() {
        return renewPeriod;
    }
}
