package app.templates.gui;

import javax.swing.Icon;

import app.model.TemplateIcon;
import app.model.TemplateKind;

/**
 * A template entry in the list. Equality of instances is used to keep the selection when hidden
 * templates are toggled.
 */
interface TemplateItem {
    public boolean isLocked();

    public String getId();

    public String getTitle();

    public TemplateIcon getKind();

    public TemplateKind getScope();

    public String getOwner();

    public Icon getLargeIcon();

    public Icon getIcon();

    public boolean isEditable();

    public boolean isLegacy();

    public boolean isRecommended();

    /**
     * Called by {@link TemplateListPanel#setSource(Object,TemplateKind,String[],TemplateItem[])} to determine
     * if the template item is a hidden template.
     * @return true if it is a normal template item; false if it is a hidden template item.
     */
    public boolean isShownByDefault();

}
