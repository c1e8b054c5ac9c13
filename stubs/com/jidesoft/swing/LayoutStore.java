// Part of the stand-in for the commercial JIDE LayoutPersistence (no registry serves it): keeps a
// layout as key=value text, in "<profile>-<name>.layout" files of the layout directory or in the
// user preferences; the subclass writes its state into the text and reads it back.
package com.jidesoft.swing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Base64;
import java.util.Properties;
import java.util.prefs.Preferences;

public abstract class LayoutStore implements LayoutPersistence {

    private static final String DEFAULT_LAYOUT = "default";

    private String profileKey = "layout";
    private boolean usePref = true;
    private String layoutDirectory = System.getProperty("user.home");

    protected abstract void writeLayout(Properties layout);

    protected abstract void readLayout(Properties layout);

    public String getProfileKey() {
        return profileKey;
    }

    public void setProfileKey(String key) {
        profileKey = key;
    }

    public void setUsePref(boolean usePref) {
        this.usePref = usePref;
    }

    public String getLayoutDirectory() {
        return layoutDirectory;
    }

    public void setLayoutDirectory(String directory) {
        layoutDirectory = directory;
    }

    public void beginLoadLayoutData() {
    }

    public boolean loadLayoutData() {
        return loadLayoutDataFrom(DEFAULT_LAYOUT);
    }

    public boolean loadLayoutDataFrom(String layoutName) {
        byte[] data = read(layoutName);
        if (data == null) {
            return false;
        }
        setLayoutRawData(data);
        return true;
    }

    public void saveLayoutData() {
        saveLayoutDataAs(DEFAULT_LAYOUT);
    }

    public void saveLayoutDataAs(String layoutName) {
        byte[] data = getLayoutRawData();
        if (usePref) {
            prefs().put(layoutName, Base64.getEncoder().encodeToString(data));
            return;
        }
        try (OutputStream out = new FileOutputStream(file(layoutName))) {
            out.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void removeLayout(String layoutName) {
        if (usePref) {
            prefs().remove(layoutName);
        } else {
            file(layoutName).delete();
        }
    }

    public void saveLayoutTo(OutputStream out) {
        Properties layout = new Properties();
        writeLayout(layout);
        try {
            layout.store(out, null);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void loadLayoutFrom(InputStream in) {
        Properties layout = new Properties();
        try {
            layout.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        readLayout(layout);
    }

    public byte[] getLayoutRawData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        saveLayoutTo(out);
        return out.toByteArray();
    }

    public void setLayoutRawData(byte[] data) {
        if (data != null) {
            loadLayoutFrom(new ByteArrayInputStream(data));
        }
    }

    private byte[] read(String layoutName) {
        if (usePref) {
            String text = prefs().get(layoutName, null);
            return text == null ? null : Base64.getDecoder().decode(text);
        }
        File f = file(layoutName);
        if (!f.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(f)) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File file(String layoutName) {
        return new File(layoutDirectory, profileKey + "-" + layoutName + ".layout");
    }

    private Preferences prefs() {
        return Preferences.userRoot().node("com/jidesoft/layout/" + profileKey);
    }
}
