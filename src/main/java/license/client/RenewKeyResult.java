/*
 * Holds a renewal status code and the renew period in minutes, which is null when the reply
 * carried no period.
 */
package license.client;

public class RenewKeyResult {
    private int status;
    private Short renewPeriod;

    public RenewKeyResult(int status, Short renewPeriod) {
        this.status = status;
        this.renewPeriod = renewPeriod;
    }

    public int getStatus() {
        return status;
    }

    public Short getRenewPeriod() {
        return renewPeriod;
    }
}
