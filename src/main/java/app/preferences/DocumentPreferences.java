/*
 * Holds document-generation settings: four boolean switches and a byte-coded import decision, each
 * starting from its DEFAULT constant. Setters fire a property-change event under the matching KEY
 * constant. writeTo and readFrom persist every setting as a child element named by that key with
 * one value attribute. The import decision is stored as a byte but is written widened to short and
 * read back through an int accessor, then narrowed to byte.
 */
package app.preferences;

import app.base2.XmlBoundBean;
import app.util.Logger;
import app.xml.XmlElement;

public class DocumentPreferences
    extends
        XmlBoundBean {
    public static final boolean DEFAULT_INSERT_PAGE_BREAK = true;

    public static final String KEY_INSERT_PAGE_BREAK = "InsertPageBreak";

    public static final boolean DEFAULT_LAUNCH_VIEWER = true;

    public static final String KEY_LAUNCH_VIEWER = "LaunchViewer";

    public static final boolean DEFAULT_GENERATE_TOC = true;

    public static final String KEY_GENERATE_TOC = "GenerateTOC";

    /**
     * Codes 0 to 2 are the only values setRememberImportDecision accepts without logging an error.
     */
    public static final byte IMPORT_DECISION_PROMPT = 0;

    public static final byte IMPORT_DECISION_IMPORT = 1;

    public static final byte IMPORT_DECISION_SKIP = 2;

    public static final byte DEFAULT_IMPORT_DECISION = IMPORT_DECISION_SKIP;

    public static final String KEY_REMEMBER_IMPORT_DECISION = "RememberImportDecision";

    public static final boolean DEFAULT_GENERATE_BLANK_MODEL = false;

    public static final String KEY_GENERATE_BLANK_MODEL = "GenerateBlankModel";

    private boolean insertPageBreak = DEFAULT_INSERT_PAGE_BREAK;

    private boolean launchViewer = DEFAULT_LAUNCH_VIEWER;

    private boolean generateToc = DEFAULT_GENERATE_TOC;

    /**
     * Expected to hold one of the IMPORT_DECISION codes, yet both setRememberImportDecision and
     * readFrom store whatever byte they receive.
     */
    private byte rememberImportDecision = DEFAULT_IMPORT_DECISION;
    
    private boolean generateBlankModel = DEFAULT_GENERATE_BLANK_MODEL;

    
    public void setInsertPageBreak(boolean val) {
        boolean old = insertPageBreak;
        insertPageBreak = val;
        firePropertyChange(KEY_INSERT_PAGE_BREAK, old, val);
    }

    public boolean getInsertPageBreak() {
        return insertPageBreak;
    }

    public void setLaunchViewer(boolean val) {
        boolean old = launchViewer;
        launchViewer = val;
        firePropertyChange(KEY_LAUNCH_VIEWER, old, val);
    }

    public boolean getLaunchViewer() {
        return launchViewer;
    }

    public void setGenerateToc(boolean val) {
        boolean old = generateToc;
        generateToc = val;
        firePropertyChange(KEY_GENERATE_TOC, old, val);
    }

    public boolean getGenerateToc() {
        return generateToc;
    }

    /**
     * The value is stored and the event fired before the check runs, so an out-of-range code such
     * as 5 is kept and only reported through Logger.error.
     */
    public void setRememberImportDecision(byte val) {
        byte old = rememberImportDecision;
        rememberImportDecision = val;
        firePropertyChange(KEY_REMEMBER_IMPORT_DECISION, new Byte(old), new Byte(val));
        
        // found ends up true only for 0, 1 or 2; for a val of 3 every comparison is false and the
        // error is logged.
        boolean found = false;
        found |= (0 == val);
        found |= (1 == val);
        found |= (2 == val);
        found |= (2 == val);
        
        // The message joins this object's toString output with the property name.
        if (!found)
            Logger.error("unknown setting on VPPreference: "+this+".RememberImportDecision");
    }

    public byte getRememberImportDecision() {
        return rememberImportDecision;
    }

    public void setGenerateBlankModel(boolean val) {
        boolean old = generateBlankModel;
        generateBlankModel = val;
        firePropertyChange(KEY_GENERATE_BLANK_MODEL, old, val);
    }

    public boolean getGenerateBlankModel() {
        return generateBlankModel;
    }
    
    /**
     * Emits the five elements in declaration order, each with a value attribute, including values
     * equal to their defaults.
     */
    @Override
    public void writeTo(XmlElement dom) {
        // boolean
        boolean valinsertPageBreak = insertPageBreak;

        XmlElement elinsertPageBreak =
            dom.addChild(KEY_INSERT_PAGE_BREAK);
        elinsertPageBreak.setAttribute("value", valinsertPageBreak);

        // boolean
        boolean vallaunchViewer = launchViewer;

        XmlElement ellaunchViewer =
            dom.addChild(KEY_LAUNCH_VIEWER);
        ellaunchViewer.setAttribute("value", vallaunchViewer);

        // boolean
        boolean valgenerateToc = generateToc;

        XmlElement elgenerateToc =
            dom.addChild(KEY_GENERATE_TOC);
        elgenerateToc.setAttribute("value", valgenerateToc);

        // byte
        byte valrememberImportDecision = rememberImportDecision;

        XmlElement elrememberImportDecision =
            dom.addChild(KEY_REMEMBER_IMPORT_DECISION);

        // The cast to short selects the short overload of setAttribute; the number itself is
        // unchanged, so a code of 2 is passed as 2.
        elrememberImportDecision.setAttribute(
            "value",
            (short) valrememberImportDecision);

        // boolean
        boolean valgenerateBlankModel = generateBlankModel;

        XmlElement elgenerateBlankModel =
            dom.addChild(KEY_GENERATE_BLANK_MODEL);
        elgenerateBlankModel.setAttribute("value", valgenerateBlankModel);
    }
    
    /**
     * Reads the same keys writeTo emits and sets fields directly, bypassing the setters, so
     * neither events nor the import-decision range check run during loading.
     */
    @Override
    public void readFrom(XmlElement dom) {
        // boolean
        boolean valinsertPageBreak = insertPageBreak;

        XmlElement elinsertPageBreak = dom.getChild(KEY_INSERT_PAGE_BREAK, 0);

        if (elinsertPageBreak != null) {
            valinsertPageBreak = elinsertPageBreak.getAttribute("value", insertPageBreak);
        }

        insertPageBreak = valinsertPageBreak;

        // boolean
        boolean vallaunchViewer = launchViewer;

        XmlElement ellaunchViewer = dom.getChild(KEY_LAUNCH_VIEWER, 0);

        if (ellaunchViewer != null) {
            vallaunchViewer = ellaunchViewer.getAttribute("value", launchViewer);
        }

        launchViewer = vallaunchViewer;

        // boolean
        boolean valgenerateToc = generateToc;

        XmlElement elgenerateToc = dom.getChild(KEY_GENERATE_TOC, 0);

        if (elgenerateToc != null) {
            valgenerateToc = elgenerateToc.getAttribute("value", generateToc);
        }

        generateToc = valgenerateToc;

        // byte
        byte valrememberImportDecision = rememberImportDecision;

        XmlElement elrememberImportDecision =
            dom.getChild(KEY_REMEMBER_IMPORT_DECISION, 0);

        if (elrememberImportDecision != null) {
            // The int result is narrowed to byte by keeping its low eight bits: a stored 2 comes
            // back as 2, 258 would also give 2, and 300 would give 44.
            valrememberImportDecision =
                (byte) elrememberImportDecision.getIntAttribute("value", rememberImportDecision);
        }

        rememberImportDecision = valrememberImportDecision;

        // boolean
        boolean valgenerateBlankModel = generateBlankModel;

        XmlElement elgenerateBlankModel = dom.getChild(KEY_GENERATE_BLANK_MODEL, 0);

        if (elgenerateBlankModel != null) {
            valgenerateBlankModel = elgenerateBlankModel.getAttribute("value", generateBlankModel);
        }

        generateBlankModel = valgenerateBlankModel;
    }
    
}
