/*
 * Holds one flag under the key text "AllowFromLinkedProject", the same text
 * CodeGenerationPreferences uses, and saves it as one element with a "value" attribute. readFrom
 * leaves the flag unchanged when that element is missing, and unlike the setter it fires no event.
 */
package app.preferences;

import app.xml.XmlElement;
import app.base2.XmlBoundBean;

public class LinkedProjectPreferences extends XmlBoundBean {

    public static final String allowFromLinkedProjectKey = "AllowFromLinkedProject";

    private boolean allowFromLinkedProject;

    {
        allowFromLinkedProject = false;
    }

    /**
     * The setter reports Boolean.TRUE or Boolean.FALSE as the old and new values after the field
     * has changed.
     */
    public void setAllowFromLinkedProject(boolean value) {
        boolean oldValue = allowFromLinkedProject;
        allowFromLinkedProject = value;
        firePropertyChange(allowFromLinkedProjectKey, (oldValue ? Boolean.TRUE : Boolean.FALSE), (value ? Boolean.TRUE : Boolean.FALSE));
    }

    public boolean getAllowFromLinkedProject() {
        return this.allowFromLinkedProject;
    }

    // bean life cycle

    @Override
    public void writeTo(XmlElement out) {
        {
            boolean value = allowFromLinkedProject;
            XmlElement bean = out.createChild(allowFromLinkedProjectKey);
            bean.setAttribute("value", value);
        }
    }

    @Override
    public void readFrom(XmlElement in) {
        {
            boolean value = allowFromLinkedProject;
            XmlElement bean = in.getChild(allowFromLinkedProjectKey, 0);
            if (bean != null) {
                value = bean.getAttribute("value", allowFromLinkedProject);
            }
            // Loading assigns the field directly, so it stays separate from the event path the
            // setter uses.
            allowFromLinkedProject = value;
        }
    }
}
