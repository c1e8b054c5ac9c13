package resources;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.util.AppPaths;
import app.util.Logger;

/**
 * The program's proxy settings, one instance kept in proxy.properties in the user's folder: whether
 * a proxy is used, its type, host, port and domain, and the user and password that sign in to it.
 * Callers use one value under several names; each name hands on to one field.
 */
public class ProxySettings
{
    private static ProxySettings instance;

    private final File file;
    private boolean enabled;
    private String type = "HTTP";
    private String host;
    private int port;
    private String domain;
    private String user;
    private String password;

    ProxySettings(File file)
    {
        this.file = file;
        Properties properties = new Properties();
        if (file.isFile())
        {
            try (InputStream in = new FileInputStream(file))
            {
                properties.load(in);
            }
            catch (IOException e)
            {
                Logger.warn("Cannot read proxy settings " + file, e);
            }
        }
        enabled = Boolean.parseBoolean(properties.getProperty("enabled"));
        type = properties.getProperty("type", type);
        host = properties.getProperty("host");
        try
        {
            port = Integer.parseInt(properties.getProperty("port", "0"));
        }
        catch (NumberFormatException e)
        {
            port = 0;
        }
        domain = properties.getProperty("domain");
        user = properties.getProperty("user");
        password = properties.getProperty("password");
    }

    public static synchronized ProxySettings getInstance()
    {
        if (instance == null)
            instance = new ProxySettings(AppPaths.getFile("proxy.properties"));
        return instance;
    }

    /** Writes the settings to their file in the user's folder. */
    public void save()
    {
        Properties properties = new Properties();
        properties.setProperty("enabled", String.valueOf(enabled));
        properties.setProperty("port", String.valueOf(port));
        put(properties, "type", type);
        put(properties, "host", host);
        put(properties, "domain", domain);
        put(properties, "user", user);
        put(properties, "password", password);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file))
        {
            properties.store(out, "proxy settings");
        }
        catch (IOException e)
        {
            Logger.error("Cannot save proxy settings " + file, e);
        }
    }

    private static void put(Properties properties, String key, String value)
    {
        if (value != null)
            properties.setProperty(key, value);
    }

    public boolean isEnabled() { return enabled; }
    public boolean isUseProxy() { return isEnabled(); }
    public boolean isProxyEnabled() { return isEnabled(); }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setUseProxy(boolean enabled) { setEnabled(enabled); }
    public void setProxyEnabled(boolean enabled) { setEnabled(enabled); }

    public String getProxyType() { return type; }
    public String getProxyMode() { return getProxyType(); }

    public String getHost() { return host; }
    public String getProxyHost() { return getHost(); }
    public void setHost(String host) { this.host = host; }
    public void setProxyHost(String host) { setHost(host); }

    public int getPort() { return port; }
    public int getProxyPort() { return getPort(); }
    public void setPort(int port) { this.port = port; }
    public void setProxyPort(int port) { setPort(port); }

    public String getDomain() { return domain; }

    public String getUser() { return user; }
    public String getUserName() { return getUser(); }
    public String getUsername() { return getUser(); }
    public String getProxyUser() { return getUser(); }
    public void setUser(String user) { this.user = user; }
    public void setUserName(String user) { setUser(user); }
    public void setUsername(String user) { setUser(user); }
    public void setProxyUser(String user) { setUser(user); }

    public String getPassword() { return password; }
    public String getProxyPassword() { return getPassword(); }
    public void setPassword(String password) { this.password = password; }
    public void setProxyPassword(String password) { setPassword(password); }

    /** The proxy asks for a sign-in when a user is set. */
    public boolean isAuthRequired() { return user != null && user.length() > 0; }
    public boolean isUserLogin() { return isAuthRequired(); }
    public boolean hasCredentials() { return isAuthRequired(); }

    /** Back to no port, as when none is stored. */
    public void resetPort() { setPort(0); }
}
