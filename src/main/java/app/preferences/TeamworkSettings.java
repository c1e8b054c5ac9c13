package app.preferences;

import app.base2.XmlBoundBean;
import app.xml.XmlElement;

/**
 * The teamwork options: whether teamwork is on, the filters last chosen in the update and commit
 * dialogs, the saved divider positions of the commit dialog (zero or less: none saved), and
 * whether passwords are remembered.
 */
public class TeamworkSettings extends XmlBoundBean {
    public static final String ENABLED_KEY = "Enabled";
    public static final String SHOW_ALL_KEY = "ShowAll";
    public static final String REMEMBER_PASSWORD_KEY = "RememberPassword";
    public static final String UPDATE_FILTER_KEY = "UpdateFilter";
    public static final String COMMIT_FILTER_KEY = "CommitFilter";
    public static final String COMMIT_PANE_SPLIT_VALUE_KEY = "CommitPaneSplitValue";
    public static final String MODIFY_PANE_SPLIT_VALUE_KEY = "ModifyPaneSplitValue";

    private boolean enabled = true;
    private boolean showAll = false;
    private boolean rememberPassword = false;
    private String updateFilter = null;
    private String commitFilter = null;
    private int commitPaneSplitValue = 0;
    private int modifyPaneSplitValue = 0;

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public boolean isRememberPassword() {
        return rememberPassword;
    }

    public void setUpdateFilter(String value) {
        String old = updateFilter;
        updateFilter = value;
        firePropertyChange(UPDATE_FILTER_KEY, old, value);
    }

    public String getUpdateFilter() {
        return updateFilter;
    }

    public void setCommitFilter(String value) {
        String old = commitFilter;
        commitFilter = value;
        firePropertyChange(COMMIT_FILTER_KEY, old, value);
    }

    public String getCommitFilter() {
        return commitFilter;
    }

    public void setCommitPaneSplitValue(int value) {
        int old = commitPaneSplitValue;
        commitPaneSplitValue = value;
        firePropertyChange(COMMIT_PANE_SPLIT_VALUE_KEY, old, value);
    }

    public int getCommitPaneSplitValue() {
        return commitPaneSplitValue;
    }

    public void setModifyPaneSplitValue(int value) {
        int old = modifyPaneSplitValue;
        modifyPaneSplitValue = value;
        firePropertyChange(MODIFY_PANE_SPLIT_VALUE_KEY, old, value);
    }

    public int getModifyPaneSplitValue() {
        return modifyPaneSplitValue;
    }

    @Override
    public void writeTo(XmlElement xml) {
        xml.addChild(ENABLED_KEY).setAttribute("value", enabled);
        xml.addChild(SHOW_ALL_KEY).setAttribute("value", showAll);
        xml.addChild(REMEMBER_PASSWORD_KEY).setAttribute("value", rememberPassword);
        if (updateFilter != null) {
            xml.addChild(UPDATE_FILTER_KEY).setAttribute("value", updateFilter);
        }
        if (commitFilter != null) {
            xml.addChild(COMMIT_FILTER_KEY).setAttribute("value", commitFilter);
        }
        xml.addChild(COMMIT_PANE_SPLIT_VALUE_KEY).setAttribute("value", commitPaneSplitValue);
        xml.addChild(MODIFY_PANE_SPLIT_VALUE_KEY).setAttribute("value", modifyPaneSplitValue);
    }

    /** A value whose element is absent keeps its default. */
    @Override
    public void readFrom(XmlElement xml) {
        XmlElement el;
        el = xml.getChild(ENABLED_KEY, 0);
        if (el != null) {
            enabled = el.getAttribute("value", enabled);
        }
        el = xml.getChild(SHOW_ALL_KEY, 0);
        if (el != null) {
            showAll = el.getAttribute("value", showAll);
        }
        el = xml.getChild(REMEMBER_PASSWORD_KEY, 0);
        if (el != null) {
            rememberPassword = el.getAttribute("value", rememberPassword);
        }
        el = xml.getChild(UPDATE_FILTER_KEY, 0);
        if (el != null) {
            updateFilter = el.getAttribute("value", updateFilter);
        }
        el = xml.getChild(COMMIT_FILTER_KEY, 0);
        if (el != null) {
            commitFilter = el.getAttribute("value", commitFilter);
        }
        el = xml.getChild(COMMIT_PANE_SPLIT_VALUE_KEY, 0);
        if (el != null) {
            commitPaneSplitValue = el.getAttribute("value", commitPaneSplitValue);
        }
        el = xml.getChild(MODIFY_PANE_SPLIT_VALUE_KEY, 0);
        if (el != null) {
            modifyPaneSplitValue = el.getAttribute("value", modifyPaneSplitValue);
        }
    }
}
