package teamwork.ui;

import app.diff.DescribableItem;
import app.diff.DetailGroup;

/**
 * Gives the source items and detail groups that belong to an arbitrary item.
 */
interface SourceProvider {
    DescribableItem[] getSources(Object item);

    DetailGroup[] getElements(Object item);
}
