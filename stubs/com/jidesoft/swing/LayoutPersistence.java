// Stand-in for the commercial JIDE LayoutPersistence (no registry serves it): saves and restores a
// window layout (which frames and bars show) by name, as files in a layout directory, or in the
// user preferences when setUsePref(true).
package com.jidesoft.swing;

import java.io.InputStream;
import java.io.OutputStream;

public interface LayoutPersistence {

    void setProfileKey(String key);

    String getProfileKey();

    void setUsePref(boolean usePref);

    void setLayoutDirectory(String directory);

    String getLayoutDirectory();

    /** Restores the layout saved under the default name; false if none was saved. */
    boolean loadLayoutData();

    boolean loadLayoutDataFrom(String layoutName);

    void loadLayoutFrom(InputStream in);

    void beginLoadLayoutData();

    void saveLayoutData();

    void saveLayoutDataAs(String layoutName);

    void saveLayoutTo(OutputStream out);

    void removeLayout(String layoutName);

    byte[] getLayoutRawData();

    void setLayoutRawData(byte[] data);
}
