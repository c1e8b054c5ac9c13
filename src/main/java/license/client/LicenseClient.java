/*
 * Requests, renews and releases a floating license key with the license server, with renewals
 * running on a background thread. A granted key is marked on disk by an empty file that stays
 * locked while this process holds the key. Beside it sits a companion file, named with a "2"
 * suffix, that holds the key in Base64. Another process that finds the marker locked reuses the
 * companion's key without asking the server; one that finds it unlocked at startup asks the server
 * to release it as left over. The lock, channel, companion and reuse state are static, so every
 * instance in the JVM shares them.
 */
package license.client;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Date;
import java.util.Properties;

import app.client.net.ConfigSource;
import v.keytool.LicenseCallback;
import v.keytool.LicenseInfo;
import app.license.LicenseKeyXml;
import app.license.ProductInfo;
import app.util.AppPaths;
import app.util.Logger;
import app.util.PlistFiles;
import resources.ProxySettings;
import app.util.VersionUtil;
import license.codec.Base64Codec;

/**
 * This class contains all API for Floating Licensing protocol
 */

public class LicenseClient {
    /**
     * Used only in log messages.
     */
    private String serverUrl;
    /**
     * Every request, renewal, release and ping goes through this; setServerConnection replaces it.
     */
    private ConfigSource serverConnection; //physical server connection layer
    private KeepAliveManager keepAlive;
    /**
     * Minutes between renewals, read by the keep-alive thread. It is overwritten when the server
     * reports a period with a key or with a valid renewal.
     */
    private short renewPeriod = 5; // default value, minutes

    private static String requestedKeyName = "com.vp.floatinglicense.requestedKey"; //full file name equals "'message'_com.vp.floatinglicense.requestedKey"

    /**
     * The process's lock on the marker file. Its channel must stay open while the lock is held,
     * because closing a channel releases its locks.
     */
    private static FileLock lock = null;
    private static FileChannel lockChannel = null;
    private LicenseRecord currentRecord;
    /**
     * Supplies the prefix of the marker file name and receives renewal status codes through
     * onProgress.
     */
    private final LicenseCallback environment;

    /**
     * Companion file of the marker this process locked; it is deleted when the key is deactivated.
     */
    private static File backupFile = null;
    /**
     * Set when another process holds the marker. While it is set, requests and renewals use the
     * key read from this file instead of the server.
     */
    private static File savedKeyFile = null; //this file contains saved key in Base64 form
    /**
     * Lets only the first constructor in a JVM run the startup check. It is reset to true when a
     * reused key stops being valid.
     */
    private static boolean firstRun = true;

    //other attributes
    private String productName;
    private String productVersion;


    public LicenseClient(String product, String server, String uri, LicenseCallback environment) {
        this.environment = environment;

        // The keep-alive manager and the connection belong to this instance; only the static lock
        // and reuse state are shared.
        serverConnection = new ConfigSource(server, uri, product);
        keepAlive = new KeepAliveManager();
        serverUrl = server;
        if (firstRun) {
            firstRun = false;
            String unsavedKeyFileName = environment.getMessage() + "_" + requestedKeyName;
            File file = null;
            try {
                // Looks in the resolved application path first, then falls back to a path relative
                // to the working directory.
                file = AppPaths.resolveFile(unsavedKeyFileName);
                if (!file.exists()) {
                    file = new File(unsavedKeyFileName);
                }
            } catch (Exception e) {
                file = new File(unsavedKeyFileName);
            }
            if (file.exists()) {
                boolean fileUnlocked = true;
                // A lock held elsewhere means another running process owns the key, so its
                // companion is recorded for reuse. A locked marker without a companion is treated
                // as left over.
                if (isFileLocked(file)) {
                    File saved = new File(file.getParentFile(), file.getName()+"2");
                    if (saved.exists()){
                        savedKeyFile = saved;
                        fileUnlocked = false;
                    }
                }
                if (fileUnlocked) {
                    // a key left over from an earlier run is released on the server
                    String key = null;
                    try {
                        // The first line read is passed to deactivateKey, which also drops any
                        // lock and companion this process holds.
                        BufferedReader reader = new BufferedReader(new FileReader(file));
                        try {
                            key = reader.readLine();
                            deactivateKey(key);
                        } finally {
                            reader.close();
                        }

                        // The files are deleted after the release attempt, whatever its result. An
                        // exception skips the deletes and is only logged.
                        file.delete();
                        File saved = new File(file.getParentFile(), file.getName()+"2");
                        if (saved.exists()){
                            saved.delete();
                        }
                    } catch (Exception e) {
                        Logger.trace(e);
                    }
                }
            }
        }
    }

    public ConfigSource getServerConnection() {
        return serverConnection;
    }

    public void setServerConnection(String url, String postfix) {
        // Replaces the connection used by all later requests, renewals and releases.
        serverConnection = new ConfigSource(url, postfix);
    }

    /**
     * Loads the Base64-encoded key saved beside a locked key file,
     * if it matches the requested product and version.
     */
    private String loadSavedKey(){
        if (savedKeyFile != null) {
            // Drops the trailing "2" to get the marker's name, so "A2" gives "A".
            File key = new File(savedKeyFile.getParentFile(), savedKeyFile.getName().substring(0, savedKeyFile.getName().length() - "2".length()));
            // The key is reused only while the marker exists and another holder keeps it locked.
            // Existence is checked first because isFileLocked opens the file in "rw" mode, which
            // creates a missing file.
            if (key.exists() && isFileLocked(key)){
                if (savedKeyFile.exists()) {
                    // read the key to memory
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    int n;
                    byte[] buf = new byte[8192];

                    String keyexp;
                    try {
                        InputStream in = new FileInputStream(savedKeyFile);
                        try {
                            n = in.read(buf);
                            while (n >= 0) {
                                buffer.write(buf, 0, n);
                                n = in.read(buf);
                            }
                        } finally {
                            in.close();
                        }
                        // The decoded bytes become a string in the platform default charset, the
                        // same charset getBytes uses when requestKey writes the companion.
                        buf = Base64Codec.decode(buffer.toByteArray());
                        keyexp = new String(buf);
                    } catch (Exception e) {
                        return null;
                    }
                    ProductInfo license = LicenseKeyXml.readString(keyexp);
                    // Relies on productName having been set by requestKey. The saved key must name
                    // the same product, and VersionUtil.compare of the requested version against
                    // the key's version must be at most 0.
                    if (license != null && this.productName.equals(license.getProductName())) {
                        if (VersionUtil.compare(this.productVersion, license.getVersion()) <= 0) {
                            return keyexp;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Requests a key for the current system user.
     * @return the key
     */
    public LicenseInfo requestKey(String productName, String version, String accessCode, boolean sendRequest, Properties extraFields) {
        // Uses the system property user.name as the user and always starts the keep-alive.
        return requestKey(productName, version, accessCode, System.getProperty("user.name"), sendRequest, extraFields, true);
    }

    /**
     * Requests a key from the server.
     * @return the key
     */
    public LicenseInfo requestKey(String productName, String version, String accessCode, String userName, boolean sendRequest, Properties extraFields, boolean startKeepAlive) {
        // Stored for loadSavedKey, which renewKey also calls later.
        this.productName = productName;
        this.productVersion = version;
        // A key reused from another process's companion skips the server entirely and is reported
        // as an online license, just like a granted key.
        if (savedKeyFile != null) {
            String keyexp = loadSavedKey();
            if (keyexp != null) {
                LicenseInfo info = new LicenseInfo();
                info.setLicensee(keyexp);
                info.setLicenseType(LicenseInfo.TYPE_ONLINE);
                if (startKeepAlive) {
                    keepAlive.startKeepAlive(this);
                }
                return info;
            } else {
                // The saved key no longer applies. Clearing the reuse state and setting firstRun
                // makes the next constructor repeat the startup check.
                savedKeyFile = null;
                firstRun = true;
            }
        }
        boolean serverFound;
        KeyResponse keyResponse = null;
        try {
            boolean[] reached = new boolean[1];
            // Any Throwable, even an Error, is caught below and counts as no server found.
            keyResponse = (new KeyRequest()).request(productName, version, accessCode, userName, sendRequest, serverConnection, reached, extraFields);
            // The period is taken only together with a key; a reply without the prefix keeps the
            // earlier value, 5 by default.
            if (keyResponse != null && keyResponse.getKey() != null && keyResponse.getRenewPeriod() != null){
                renewPeriod = keyResponse.getRenewPeriod().shortValue();
            }
            serverFound = reached[0];
        } catch (Throwable t) {
            Logger.trace(t);
            serverFound = false;
        }            
        ProxySettings ps = ProxySettings.getInstance();
        // Context appended to every outcome log line below.
        String message = "server: " + this.serverUrl +
                         ", proxy: " + ps.getHost() + ":" + ps.getPort() + "[" + ps.isEnabled() + "]" +
                         ", product: " + productName + " " + version +
                         ", date: " + new Date().toString();
        LicenseInfo info = new LicenseInfo();
       // A key that parses gives an online license. A key that does not parse gives floating when
       // a ping succeeds and checkout otherwise. No key gives floating when the server answered
       // and checkout otherwise.
       if (keyResponse != null && keyResponse.getKey() != null){
            String keyexp = keyResponse.getKey();
            ProductInfo license = LicenseKeyXml.readString(keyexp);
            if (license != null) {
                // The parsed license and access code are kept for renewKey and releaseKey.
                currentRecord = new LicenseRecord(license, accessCode);
                info.setLicensee(keyexp);
                info.setLicenseType(LicenseInfo.TYPE_ONLINE);
                Logger.info("[LicenseClient].requestKey : OK, " + message);
                if (startKeepAlive) {
                    keepAlive.startKeepAlive(this);
                }
                try{
                    String unsavedKeyFileName = environment.getMessage() + "_" + requestedKeyName;
                    File file = null;
                    try {
                        // When the marker is missing, creating and then deleting it tests whether
                        // the resolved location is writable. Failing that, a path relative to the
                        // working directory is used.
                        file = AppPaths.resolveFile(unsavedKeyFileName);
                        if (!file.exists()) {
                            try {
                                if (file.createNewFile()) {
                                    // this file creates 0 size, need to delete it
                                    file.delete();
                                } else {
                                    //fallback in case we cant create file
                                    file = new File(unsavedKeyFileName);
                                }
                            } catch (Exception e) {
                                file = new File(unsavedKeyFileName);
                            }
                        }
                    } catch (Exception e) {
                        file = new File(unsavedKeyFileName);
                    }
                    boolean createSavedFile = true;
                    if (file.exists()){
                        // Releases this process's own lock first, so the next check sees only
                        // locks held by other processes.
                        if (lock != null){
                            unlockKeyFile();
                        }
                        if (isFileLocked(file)){
                            // Another process holds the marker, so it is left alone and no
                            // companion is written.
                            createSavedFile = false;
                        }
                    }
                    if (createSavedFile){
                        if (file.exists()){
                            file.delete();
                        }
                        // If the marker cannot be created afresh, nothing is written or locked.
                        if (file.createNewFile()){
                            // Both files are removed on a normal JVM exit. If the process dies
                            // instead, its lock is gone, and the next startup treats the unlocked
                            // marker as left over.
                            file.deleteOnExit();
                            // The marker is registered under the key's description, the same id
                            // used for renewal and release.
                            PlistFiles.registerFile(currentRecord.license.getDescription(), file.getCanonicalPath());
                            //create unactived file
                            File saved = new File(file.getParentFile(), file.getName()+"2");
                            FileOutputStream out = new FileOutputStream(saved);
                            try {
                                // Writes the Base64 form of the key's default-charset bytes;
                                // loadSavedKey reverses this.
                                out.write(Base64Codec.encode(keyexp.getBytes()).getBytes());
                            } finally {
                                out.close();
                            }
                            saved.deleteOnExit();
                            //lock file
                            lockKeyFile(file, saved);
                        }
                    }
                }catch (Exception e){
                    // Writing the marker is best effort: a failure is logged and the key is still
                    // returned.
                    Logger.trace(e);
                }
            } else {
                currentRecord = null;
                // The key text did not parse, so a ping decides whether the server is reachable.
                boolean avail = (new PingRequest()).ping(serverConnection);
                if (avail){
                    info.setLicenseType(LicenseInfo.TYPE_FLOATING);
                    Logger.info("[LicenseClient].requestKey : FAILED, UnknownValueReturn, " + message);
                }else{
                    info.setLicenseType(LicenseInfo.TYPE_CHECKOUT);
                    Logger.info("[LicenseClient].requestKey : FAILED, ConnectFailed, " + message);
                }
            }
        } else { // failed to get a key                           // we should distinguish between the relevant cases  
            if (!serverFound){
                // we have no connection to the server at all
                info.setLicenseType(LicenseInfo.TYPE_CHECKOUT);
                Logger.info("[LicenseClient].requestKey : FAILED, ConnectFailed, " + message);
            } else {
                // we have a connection to the server, but the license is not valid
                info.setLicenseType(LicenseInfo.TYPE_FLOATING);
                Logger.info("[LicenseClient].requestKey : FAILED, NoKeyValid, " + message);
            }
        }
        return info;
    }

    /**
     *
     * @return If successfull then true, else false.
     */
    public boolean renewKey() {
        // Called by the keep-alive thread, and a false result stops that thread. A reused key
        // stays valid only while loadSavedKey still finds it; otherwise the failure is reported as
        // STATUS_RENEW_FAILED.
        if (savedKeyFile != null){
            if (loadSavedKey() != null){
                return true;
            } else {
               savedKeyFile = null;
               firstRun = true;
               this.environment.onProgress(RenewKeyRequest.STATUS_RENEW_FAILED);

               return false;

            }
        }
        // The field is read once, because deactivateKey may set it to null.
        LicenseRecord record = this.currentRecord;
        if (record != null) {
            String keyId = record.license.getDescription();
            String accessCode = record.accessCode;
            RenewKeyRequest request = new RenewKeyRequest();
            // Renewal sends the key's description as its id, together with the access code from
            // the original request.
            RenewKeyResult result = request.renew(keyId, accessCode, serverConnection);
            int status = result.getStatus();
            if (status == RenewKeyRequest.STATUS_VALID) {
                Short period = result.getRenewPeriod();
                if (period != null) { // can be null if the server does have no appropriate capability
                    renewPeriod = period.shortValue();
                }
                return true;
            } else {
                // Any status other than valid releases the key on the server and passes the status
                // to the environment, for example 4 for expired or 2 for a failed connection.
                deactivateKey(keyId);
                this.environment.onProgress(status);
                return false;
            }
        }
        // With no current key there is nothing to renew, so the keep-alive keeps running.
        return true;
    }

    /**
     * Release the key.
     */
    public void releaseKey() {
        // A key reused from another process belongs to that process, so it is not released here.
        if (savedKeyFile != null){
            return;
        }
        LicenseRecord record = this.currentRecord;
        if (record != null) {
            String keyId = record.license.getDescription();
            deactivateKey(keyId);
        }
    }

    /**
     *
     * @return true if the server released the key, else false
     */
    private boolean deactivateKey(String keyId){
        // The lock and companion are dropped even if the server refuses; only a confirmed release
        // clears currentRecord.
        boolean status = (new ReleaseKeyRequest()).release(keyId, serverConnection);
        unlockKeyFile();
        if (backupFile != null){
            backupFile.delete();
            backupFile = null;
        }
        if (status){
            currentRecord = null;
            return true;
        } else {
            return false;
        }
    }

    public short getRenewPeriod() {
        return renewPeriod;
    }

    public void stopKeepAlive() {
        if (keepAlive != null) {
            keepAlive.stopKeepAlive();
        }    
    }

    /*
        helper methods for governing lock feature
    */
    private boolean isFileLocked(File fileName){
        // Tests by trying to take the lock, and releases at once any lock it gets. "rw" mode
        // creates a missing file, so callers check existence first. Any IOException counts as
        // locked.
        FileChannel channel;
        try {
            channel = new RandomAccessFile(fileName, "rw").getChannel();
            try {
                FileLock lock = channel.tryLock();
                if (lock == null) {
                    return true;//is locked
                } else {
                    lock.release();
                    return false;
                }
            } finally {
                channel.close();
            }
        } catch (java.io.IOException e){
            return true;//is locked
        }
    }

    private void lockKeyFile(File file, File unactivedFile){
        unlockKeyFile();//unlock if other lock exists
        FileChannel channel;
        try {
            // On success the channel is kept open in the static field, since closing it would
            // release the lock, and the companion becomes backupFile. Otherwise the companion is
            // deleted, so no companion is left without a locked marker.
            channel = new RandomAccessFile(file, "rw").getChannel();
            lock = channel.tryLock();
            if (lock != null) {
                lockChannel = channel;
                backupFile = unactivedFile;
            } else {
                unactivedFile.delete();
                channel.close();
            }
        } catch (java.io.IOException e){
            Logger.trace(e);
            unactivedFile.delete();
        }
    }

    private void unlockKeyFile(){
        if (lock != null){
            try{
                lock.release();
                lockChannel.close();
                // The fields are cleared only after both calls succeed. On an IOException they
                // stay set and only a warning is logged.
                lock = null;
                lockChannel = null;
            } catch (java.io.IOException e){
                Logger.warn(e);
            }
        }
    }
}
