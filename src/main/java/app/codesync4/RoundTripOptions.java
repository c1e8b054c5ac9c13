package app.codesync4;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.project.Project2;
import app.util.Logger;
import app.storage.FileStore;
import app.project.ProjectFile;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Round trip configuration options holder.
 *
 */
public class RoundTripOptions {

    /**
     * Store RoundTrip options in this file.
     */
    private static final String FILE_NAME = "RoundTripOption.xml"; //$NON-NLS-1$

    /**
     * First language selection.
     */
    public static final byte LANGUAGE_ONE = 1;

    /**
     * Second language selection.
     */
    public static final byte LANGUAGE_TWO = 2;

    /**
     * Default language selection.
     */
    private byte language = LANGUAGE_ONE;

    /**
     * List of macro entries.
     */
    private List macros;

    /**
     * Disallow macro redefinitions.
     */
    private boolean disallowRedefine = false;

    /**
     * The singleton instance.
     */
    private static RoundTripOptions current = null;

    /**
     * The project this instance helps to manage.
     */
    private final Project2 project;

    /**
     * Options are project-specific, so a local project object must be specified
     * for the very first time this method is called. Ensure that the instance is
     * created as this occurs.
     *
     * @param project The project managed by this instance.
     * @return Instance of this class
     */
    public static RoundTripOptions getInstance(Project2 project) {
        // The first project passed wins; later calls with a different project still return the
        // first instance.
        if (current == null) {
            current = new RoundTripOptions(project);
        }
        return current;
    }

    /**
     * Returns the instance created by {@link #getInstance(Project2)}.
     *
     * @return Current instance, or null if none has been created yet.
     */
    public static RoundTripOptions current() {
        return current;
    }

    /**
     * Class constructor taking a project.
     *
     * @param project
     */
    public RoundTripOptions(Project2 project) {
        this.project = project;
        project.addProjectListener(new RoundTripOptionsListener(this));
        // Loading runs after the listener is added, so settings are read once now and again on
        // each project open.
        load(); // Reload any existing settings for this project.
    }

    /**
     * Reset all configuration settings.
     */
    protected void reset() {
        setLanguage(LANGUAGE_ONE);
        // Null macros read back as an empty list through getMacros.
        macros = null;
        disallowRedefine = false;
    }

    /**
     * Accessor for the target project language.
     *
     * @return Target project language
     */
    public byte getLanguage() {
        return language;
    }

    /**
     * Setter for the target project language.
     *
     * @param value Target project language
     */
    public void setLanguage(final byte value) {
        language = value;
    }

    /**
     * Accessor for the list of macros.
     *
     * @return List of macros as name/value pairs.
     */
    public List getMacros() {
        if (macros != null) {
            // Returns a copy, so callers must use setMacros to change the stored list.
            return new ArrayList(macros);
        }
        return new ArrayList();
    }

    /**
     * Set the macro name/value pair list.
     *
     * @param macro List of macro items
     */
    public void setMacros(final List macro) {
        // The list is kept as given, not copied, so later caller changes affect what is saved.
        macros = macro;
    }

    /**
     * Set the disallow redefine flag.
     *
     * @param disallowRedefine
     */
    public void setDisallowRedefine(boolean disallowRedefine) {
        this.disallowRedefine = disallowRedefine;
    }

    /**
     *
     * @return disallowRedefine
     */
    public boolean isDisallowRedefine() {
        return disallowRedefine;
    }

    /**
     * Writes configuration settings as an XML file.
     */
    final void save() {
        // Project folder to contain these settings.
        FileStore fstore = project.getFileStore();

        // File containing roundtrip options/settings.
        ProjectFile pfile = fstore.getFile(FILE_NAME);

        if (pfile == null) {
            // If creation returns null, getOutputStream throws; the exception is caught and only
            // logged.
            pfile = fstore.createFile(FILE_NAME);
        }

        XmlDocument2 xmlDoc = new XmlDocument2();
        XmlElement xmlElem = xmlDoc.createRoot().addChild("RoundTripOption"); //$NON-NLS-1$
        xmlElem.setAttribute("Language", (short) getLanguage()); //$NON-NLS-1$
        xmlElem = xmlElem.addChild("Macros"); //$NON-NLS-1$
        xmlElem.setAttribute("disallowRedefine", disallowRedefine); //$NON-NLS-1$

        if (macros != null && !macros.isEmpty()) {
            // Macros are stored flat as name, value pairs; an odd-length list throws
            // IndexOutOfBoundsException at i + 1.
            for (int i = 0; i < this.macros.size(); i = i + 2) {
                XmlElement macroElem = xmlElem.addChild("Macro"); //$NON-NLS-1$
                macroElem.setAttribute("Name", (String) this.macros.get(i)); //$NON-NLS-1$
                macroElem.setAttribute("Value", (String) this.macros.get(i + 1)); //$NON-NLS-1$
            }
        }

        OutputStream os = null;
        try {
            os = pfile.getOutputStream();
            xmlDoc.write(os, true);
        } catch (Exception e) {
            Logger.warning(e);
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    // Not worth reporting.
                }
            }
        }

        xmlDoc.dispose();
    }

    /**
     * Reads from the XML file for any saved roundtrip options
     */
    final void load() {
        FileStore fs = project.getFileStore();
        ProjectFile pf = fs.getFile(FILE_NAME);

        if (pf != null) {
            // An instance of the XML document drives the loading of values.
            XmlDocument2 xmlDoc = new XmlDocument2();

            InputStream is = null;
            try {
                is = pf.getInputStream();
                xmlDoc.read(is);
                XmlElement xmlElem;
                Iterator children = xmlDoc.getRootNode().children();
                while (children.hasNext()) {
                    xmlElem = (XmlElement) children.next();
                    if (xmlElem.getName().equals("RoundTripOption")) { // $NON-NLS-1$
                        setLanguage((byte) xmlElem.getAttribute("Language", (short) LANGUAGE_ONE)); //$NON-NLS-1$
                        for (Iterator miter = xmlElem.getChildren("Macros"); //$NON-NLS-1$
                                miter.hasNext();) {
                            // Loading appends to existing macros instead of replacing them, so a
                            // second load without reset duplicates entries.
                            if (macros == null) {
                                macros = new ArrayList();
                            }
                            xmlElem = (XmlElement) miter.next();
                            // If several Macros elements exist, the last one's flag wins.
                            disallowRedefine = xmlElem.getAttribute("disallowRedefine", false); //$NON-NLS-1$
                            Iterator biter = xmlElem.getChildren("Macro"); //$NON-NLS-1$
                            while (biter.hasNext()) {
                                xmlElem = (XmlElement) biter.next();
                                macros.add(xmlElem.getAttribute("Name")); //$NON-NLS-1$
                                macros.add(xmlElem.getAttribute("Value")); //$NON-NLS-1$
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Logger.warning(e);
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        Logger.warning(e);
                    }
                }
                xmlDoc.dispose();
            }
        }
    }
}
