package app.license3;

import java.awt.Component;
import java.util.Date;

import app.license.LicenseInfo;
import app.license4.LicenseKey;
import license.ui.LicenseManagerHost;
import v.table.LicenseRow;

/**
 * What the licence key manager reads and changes: the licence in use, the repositories of this
 * machine, and the activation of a code, which runs through LicenseActivation's own check. No key
 * is read here; a licence comes only from the repositories or from that check.
 */
public class LicenseManagerSession implements LicenseManagerHost {

    private final LicenseActivation activation;
    private final Component owner;
    private LicenseKey license;
    private int editionType;

    public LicenseManagerSession(LicenseActivation activation, Component owner) {
        this.activation = activation;
        this.owner = owner;
    }

    public void clearLicense() {
        license = null;
    }

    public boolean isLicenseValid() {
        return license != null && license.isValid();
    }

    public void refresh() {
        LicenseRepositoryManager.getInstance().reloadAllRepositories();
    }

    public Date getExpiryDate() {
        return license == null ? null : license.getExpiryDate();
    }

    public Date getServerDate() {
        return new Date(LicenseActivation.serverTime);
    }

    public String getSubscriptionId() {
        return SubscriptionManager.getInstance().getSubscriptionId();
    }

    public String getSerialNumber() {
        return license == null ? null : license.getSerialNumber();
    }

    public boolean isRegistered() {
        return license != null;
    }

    /** Keeps the repositories as they now stand. */
    public boolean applyChanges(boolean dialogMode) {
        LicenseRepositoryManager.getInstance().saveRepositories();
        return true;
    }

    /** A licence a server lists becomes one only through its activation, which is refused here. */
    public boolean importLicense(LicenseInfo info) {
        return false;
    }

    public LicenseRow getLicenseRecord() {
        return license == null ? null : new LicenseRow(license, license.isValid(), false);
    }

    public void saveLicense(LicenseKey key, String subscription) {
        setLicense(key);
        LicenseRepositoryManager.getInstance().getLocalRepository().addProduct(key);
        LicenseRepositoryManager.getInstance().saveRepositories();
    }

    public void setLicense(LicenseKey key) {
        license = key;
    }

    public void reloadLicenses() {
        refresh();
    }

    /** The code goes through LicenseActivation's check, as a key entered anywhere does. */
    public void activateKey(String code) {
        activation.validateLicense(code, owner);
    }

    public void setEditionType(int editionType) {
        this.editionType = editionType;
    }

    /** A subscription's sign-in, as the activation signs in. */
    public boolean check(String userName, String password) {
        return LicenseActivation.signInSubscription(owner, userName, password == null ? null : password.toCharArray());
    }
}
