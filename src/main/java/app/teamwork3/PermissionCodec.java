/*
 * Converts between SyncOptions flags and permission XML. toXml writes, for each flag that is set,
 * one Permission element with a fixed display string in its value attribute, all under a
 * ClientPermission element. parsePermissions reads the Permission children of a parsed document's
 * root and sets the matching flag for each known string. The same fifteen strings appear in both
 * methods, and matching is exact and case-sensitive, so a spelling change in one method has to be
 * made in the other.
 */
package app.teamwork3;

import java.io.InputStream;
import java.util.Iterator;

import app.net.session.SyncOptions;
import app.xml.XmlDocument;
import app.xml.XmlDocument2;
import app.xml.XmlElement;
import app.util.Logger;

/**
 * Translates the connection-permission options between objects and XML.
 */
public class PermissionCodec {

    /**
     * Element and attribute names used by both directions.
     */
    private static final String CLIENT_PERMISSION_TAG = "ClientPermission";
    private static final String PERMISSION_TAG = "Permission";
    private static final String VALUE_ATTR = "value";

    /** Serializes the selected permission options into the request XML. */
    public String toXml(SyncOptions options) {
        // Only set flags produce elements; with no flag set, the result holds an empty
        // ClientPermission element.
        XmlDocument2 doc = this.buildPermissionDocument(options);
        return doc.toXmlString();
    }

    /** Builds the permission XML document from the selected options. */
    private XmlDocument2 buildPermissionDocument(SyncOptions options) {
        XmlDocument2 doc = new XmlDocument2();
        XmlElement root = doc.getRoot();
        XmlElement child = root.addChild(CLIENT_PERMISSION_TAG);
        // Elements are added in the fixed order of these checks, independent of how the options
        // were set.
        if (options.isAccessLockedContent()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Access locked content");
        }

        if (options.isChangeProjectOptions()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Change project options");
        }

        if (options.isManageReferenceProject()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Manage reference project");
        }

        if (options.isConfigProjectStereotype()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Config project stereotype");
        }

        if (options.isConfigDefaultTaggedValues()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Config default tagged values");
        }

        if (options.isConfigRequirements()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Config requirements");
        }

        if (options.isConfigViewpoints()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Config viewpoints");
        }

        if (options.isConfigProjectManagementLookups()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Config project management lookups");
        }

        if (options.isConfigBusinessRuleKeywords()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Config business rule keywords");
        }

        if (options.isDesignPattern()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Design pattern");
        }

        if (options.isChangeDocumentTemplate()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Change document template");
        }

        if (options.isCreateTag()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Create Tag");
        }

        if (options.isMergeBranch()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Merge Branch");
        }

        if (options.isCreateBranch()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Create Branch");
        }

        if (options.isDeleteBranch()) {
            XmlElement permission = child.addChild(PERMISSION_TAG);
            permission.setAttribute(VALUE_ATTR, "Delete Branch");
        }

        return doc;
    }

    /** Reads the granted permissions from {@code is} into {@link SyncOptions} flags. */
    public SyncOptions parsePermissions(InputStream is) {
        // A fresh SyncOptions is returned even for null input or a parse failure, so any flag not
        // granted by the document stays as a new SyncOptions has it.
        SyncOptions options = new SyncOptions();
        if (is != null) {
            try {
                // uselessDoc is used only to parse, and it is released in the finally block
                // whether or not parsing succeeds.
                XmlDocument2 uselessDoc = new XmlDocument2();

                try {
                    XmlDocument doc = uselessDoc.parse(is);
                    if (doc != null) {
                        XmlElement root = doc.getRootElement();
                        // Only children named Permission are read.
                        Iterator i = root.getChildren(PERMISSION_TAG);

                        while (i.hasNext()) {
                            XmlElement child = (XmlElement) i.next();
                            // Unknown or missing value strings match no branch and are ignored,
                            // and duplicates set the same flag again; for example, "Merge Branch"
                            // sets mergeBranch, but "merge branch" sets nothing.
                            String permission = child.getAttribute(VALUE_ATTR);
                            if ("Access locked content".equals(permission)) {
                                options.setAccessLockedContent(true);
                            } else if ("Change project options".equals(permission)) {
                                options.setChangeProjectOptions(true);
                            } else if ("Manage reference project".equals(permission)) {
                                options.setManageReferenceProject(true);
                            } else if ("Config project stereotype".equals(permission)) {
                                options.setConfigProjectStereotype(true);
                            } else if ("Config default tagged values".equals(permission)) {
                                options.setConfigDefaultTaggedValues(true);
                            } else if ("Config requirements".equals(permission)) {
                                options.setConfigRequirements(true);
                            } else if ("Config viewpoints".equals(permission)) {
                                options.setConfigViewpoints(true);
                            } else if ("Config project management lookups".equals(permission)) {
                                options.setConfigProjectManagementLookups(true);
                            } else if ("Config business rule keywords".equals(permission)) {
                                options.setConfigBusinessRuleKeywords(true);
                            } else if ("Design pattern".equals(permission)) {
                                options.setDesignPattern(true);
                            } else if ("Change document template".equals(permission)) {
                                options.setChangeDocumentTemplate(true);
                            } else if ("Create Tag".equals(permission)) {
                                options.setCreateTag(true);
                            } else if ("Merge Branch".equals(permission)) {
                                options.setMergeBranch(true);
                            } else if ("Create Branch".equals(permission)) {
                                options.setCreateBranch(true);
                            } else if ("Delete Branch".equals(permission)) {
                                options.setDeleteBranch(true);
                            }
                        }
                    }
                } finally {
                    uselessDoc.release();
                }
            } catch (Throwable e) {
                // Any Throwable while parsing, errors included, is logged as a warning, and flags
                // read before it stay set.
                Logger.warn(e);
            }
        }

        return options;
    }

}
