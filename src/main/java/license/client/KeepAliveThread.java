/*
 * Sleeps one renew period, then asks the client to renew, and repeats until a renewal fails or the
 * running flag is cleared.
 */
package license.client;

class KeepAliveThread extends Thread {

    boolean running = true;
    private LicenseClient client;

    public KeepAliveThread(LicenseClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        while (running) {
            try {
                // Converts minutes to milliseconds: the default of 5 gives 300000 ms. An
                // interruption only restarts the wait.
                Thread.sleep(client.getRenewPeriod() * 60 * 1000);
                if (running) {
                    checkAndRenew();
                }
            } catch (InterruptedException ignored) {
            }
        }
    }

    private void checkAndRenew() {
        if (!client.renewKey()) {
            running = false;
        }
    }
}
