/*
 * Adapts review items for a source view: both the groups and the source items come from casting
 * the given object to ReviewItem, so any other type throws ClassCastException.
 */
package teamwork.ui;

import app.diff.DescribableItem;
import app.diff.DetailGroup;
import app.model.ReviewItem;

class ReviewItemSourceProvider implements SourceProvider
{
    final ProjectViewPanel panel;

    ReviewItemSourceProvider(ProjectViewPanel panel)
    { this.panel = panel; }

    public DetailGroup[] getElements(Object input)
    {
        ReviewItem item = (ReviewItem) input;
        return item.getGroups();
    }

    public DescribableItem[] getSources(Object element)
    {
        ReviewItem item = (ReviewItem) element;
        return item.getItems();
    }
}
