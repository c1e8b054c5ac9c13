/*
 * Lets subclasses add a "Template Info" row holding the element's template bindings.
 */
package app.export.handler;

import java.util.List;

import app.model.ModelElement3;
import app.excel.TemplateUtil;

abstract class TemplateInfoBuilder extends ModelInfoBuilder {

    protected final void addTemplateInfo(String currentLabel, ModelElement3 source, List<InfoItem> addList) {
        // The row goes in just before the first row labelled currentLabel, or at the end if none
        // matches. Example: labels [ID, Name] with "Name" give [ID, Template Info, Name].
        int idx = -1;
        int len = addList.size();
        for (int i = 0; i < len; i++) {
            if (currentLabel.equals(addList.get(i).label)) {
                idx = i;
                break;
            }
        }
        if (idx == -1)
            idx = addList.size();
        addList.add(idx, new InfoItem("Template Info", TemplateUtil.templateBindingsOf(source)));
    }
}
