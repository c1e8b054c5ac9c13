/*
 * Models one ClearCase element as a remote item tied to a view root. Identity is the view plus
 * element path, version, branch and kind, and null and empty strings count as equal. The version
 * field backs several getters, and the marker field doubles as the view tag, so setters under
 * either name change the same value. Kind defaults to -1 and is exposed as the depth. Kind 1 with
 * a non-null version is the case isActive reports as true.
 */
package clearcase;

import app.util.PathUtils;
import app.vcs.model.NameMatcher;
import app.vcs.model.RemoteItem;

public class ClearCaseElement extends RemoteItem implements ViewPathProvider {

    private final ViewPath view;

    private final String elementPath;

    private String marker;

    private int kind = -1;

    private String version;

    private String branch;

    public ClearCaseElement(ViewPath view, String elementPath) {
        this.view = view;
        this.elementPath = elementPath;
        String fileName = PathUtils.fileName(elementPath);
        setLabel(fileName);
        // The label keeps the full file name while the display name drops its last four
        // characters, e.g. "Model.vpp" shows as "Model". A file name shorter than four characters
        // makes substring throw.
        setDisplayName(fileName.substring(0, fileName.length() - 4));
    }

    public String getElementPath() {
        return elementPath;
    }

    public String getViewRoot() {
        return view.getPathValue();
    }

    public ViewPath2 getViewPath() {
        // A new ViewPath2 is built on every call from the view root and element path.
        return new ViewPath2(view.getPathValue(), elementPath);
    }

    @Override
    public String getName() {
        String normalized = ClearCaseNames.normalizeBranch(version);
        // Example: alias A, element path p and a version whose normalized form is v give
        // "A[v][p]".
        return getAlias() + "[" + normalized + "][" + elementPath + "]";
    }

    @Override
    public NameMatcher getParent() {
        return view;
    }

    @Override
    public String getUrl() {
        return elementPath;
    }

    @Override
    public String getKind() {
        return null;
    }

    @Override
    public boolean sameAs(RemoteItem item) {
        return equals(item);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ClearCaseElement) {
            ClearCaseElement other = (ClearCaseElement) o;
            // Kind is compared exactly, so the same path listed with different kinds is not equal.
            // The view comparison relies on ViewPath.equals, which needs a non-null path in this
            // element's view.
            return other.view.equals(view) && equalsBlankAware(other.elementPath, elementPath) && equalsBlankAware(other.version, version) && equalsBlankAware(other.branch, branch) && other.kind == kind;
        }
        return false;
    }

    private boolean equalsNullSafe(String s, String s1) {
        return s == null ? s1 == null : s.equals(s1);
    }

    // Treats null and the empty string as equal
    private boolean equalsBlankAware(String s, String s1) {
        if (s != null && !s.equals("")) {
            return s.equals(s1);
        }
        return s1 == null || s1.equals("");
    }

    @Override
    public boolean isActive() {
        if (kind == 1 && version != null) {
            return true;
        }
        return false;
    }

    /**
     * Shares its field with the view tag accessors, so setViewTag and setLabel2 change this value
     * too.
     */
    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    @Override
    public String getSubtitle() {
        return version;
    }

    @Override
    public int getDepth() {
        return kind;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    /** The view tag, kept as the element's marker. */
    public String getViewTag() {
        return marker;
    }

    public void setViewTag(String viewTag) {
        this.marker = viewTag;
    }

    public String getLabel5() {
        return getViewTag();
    }

    public void setLabel2(String viewTag) {
        setViewTag(viewTag);
    }

    /** The branch name, stored as the element's version. */
    public String getVersion() {
        return version;
    }

    public String getBranchName() {
        return version;
    }

    public String getVersionName() {
        return version;
    }

    public String getPreferredBranch() {
        return version;
    }

    public String getBaseName() {
        return ClearCaseNames.toBaseName(elementPath);
    }

    public String getElementBaseName() {
        return getDisplayName();
    }
}
