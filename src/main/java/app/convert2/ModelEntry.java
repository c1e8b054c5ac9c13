package app.convert2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import app.model.ProfileNode;
import app.model.Stereotype2;
import app.project.Project2;
import app.xml.XmlDocument2;
import app.xml.XmlElement;

/**
 * Holds an element together with the file, document and root element it is written to.
 */
class ModelEntry {
    /**
     * Null only for the profile entry built from a project, which is what isUnbound tests.
     */
    public final ProfileNode element;
    /**
     * Holds the id of the element. When the entry belongs to a {@code Profile},
     * it holds the project id followed by _profile.
     */
    public final String elementId;

    /**
     * Holds the nickname sanitized, to be used as a legal file name. When the
     * entry belongs to a {@code Profile}, it already has the _profile suffix in
     * its value.
     */
    public final String nickname;

    /**
     * Always the id with the _content suffix, for both element and profile entries.
     */
    public final String contentName;
    private File file;
    private XmlDocument2 writer;
    private XmlElement rootElement;

    /**
     * Keeps insertion order and allows duplicates; hasChild matches by equals.
     */
    private Collection<Stereotype2> children = new ArrayList<>();

    public ModelEntry(ProfileNode element) {
        this.element = element;

        this.elementId = element.getId();
        this.nickname = sanitizeName(element.getNickname());
        this.contentName = element.getId() + "_content";
    }

    /**
     * This constructor is for the Profile entry, which doesn't have an associated
     * element.
     */
    public ModelEntry(Project2 project) {
        this.element = null;

        this.elementId = project.getId() + "_profile";
        // A null project name gives "null_profile", because sanitizeName returns null and string
        // concatenation prints it.
        this.nickname = sanitizeName(project.getName()) + "_profile";
        this.contentName = project.getId() + "_content";
    }

    protected final boolean isUnbound() {
        return element == null;
    }

    protected void setOutput(File file, XmlDocument2 writer, XmlElement rootElement) {
        this.file = file;
        this.writer = writer;
        this.rootElement = rootElement;
    }

    protected void addChild(Stereotype2 child) {
        children.add(child);
    }

    public boolean hasChild(Stereotype2 child) {
        return children.contains(child);
    }

    public Stereotype2[] getChildren() {
        return children.toArray(new Stereotype2[children.size()]);
    }

    public File getFile() {
        return this.file;
    }

    public XmlDocument2 getWriter() {
        return this.writer;
    }

    public XmlElement getRootElement() {
        return this.rootElement;
    }

    /**
     * Turns every character that is not a letter, digit or underscore into an underscore, then
     * prefixes "a" if the result starts with a digit. For example, "1 A(b)" becomes "a1_A_b_".
     * Null returns null and an empty string stays empty.
     */
    private static String sanitizeName(String name) {
        String result = name;
        if (result != null) {
            String original = result;
            char[] cs = result.replaceAll("[\\[\\] ():;,'\"]", "_").toCharArray();
            for (int i = 0, len = cs.length; i < len; i++) {
                if (!Character.isLetterOrDigit(cs[i]) && cs[i] != '_') {
                    cs[i] = '_';
                }
            }

            String filteredResult = new String(cs);
            if (!filteredResult.equals(original)) {
                result = filteredResult;
            }

            // The digit prefix is applied even when no character was replaced, so a file name
            // never starts with a digit.
            if (result.length() > 0 && Character.isDigit(result.charAt(0))) {
                result = "a" + result;
            }
        }
        return result;
    }
}
