/*
 * Supplies the same single resource tag as the resource list, through AbstractNameList's addNames
 * path.
 */
package app.model.namelist;

import java.util.List;

import app.model.helpers.TagBuilder;

public class ServiceResourceNames extends AbstractNameList {

    @Override
    protected void addNames(TagBuilder tb, List<String> names) {
        names.add(tb.buildPropertyTag("resource"));
    }

}
