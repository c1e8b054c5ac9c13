package app2.cez;

import java.util.ArrayList;
import java.util.List;

import app.model.ModelElementCollection;

/** The testing procedure containers of a scenario (its "testingProcedureContainers"). */
public class ContainerItemList {

    private final ModelElementCollection items;

    public ContainerItemList(ModelElementCollection items) {
        this.items = items;
    }

    public int metaModelElementCount() {
        return items.metaModelElementCount();
    }

    public ContainerItem[] getItems() {
        List<ContainerItem> result = new ArrayList<ContainerItem>();
        for (int i = 0; i < items.metaModelElementCount(); i++) {
            if (items.getMetaModelElementAt(i) instanceof ContainerItem) {
                result.add((ContainerItem) items.getMetaModelElementAt(i));
            }
        }
        return result.toArray(new ContainerItem[result.size()]);
    }
}
