package teamwork.ui;

import app.changes.DescribableItem;
import app.changes.DetailGroup;

/**
 * Supplies describable sources and detail groups for an item.
 */
interface SourceProvider {
    DescribableItem[] getSources(Object item);

    DetailGroup[] getElements(Object item);
}
