/*
 * Base for detail views that show a notification's model element as a list of its children. When
 * the notification changes, a ChildrenLoader thread reads the children from the local model. If
 * the element is missing there, the list is filled from the server's composite details through
 * onDetailLoaded instead. Both paths end in setItems, which posts a ListModelUpdater so the JList
 * model is replaced only on the event thread.
 */
package app.notification;

import com.vp.selritia.model.TWKCompositeDetail;
import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationDetail;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import app.project.IconProvider;
import app.model.ModelElement3;
import app.notify.NotificationItem;
import app.tree.BaseNodeLabeler;
import app.tree.TreeItem;

/**
 * Detail view listing the child elements of the notification's model element.
 */
abstract class CompositeListPanel
    extends LabeledThumbnailPanel
    implements DetailListener
{

    protected CompositeListPanel(NotificationPanel container, String title, String metaModelElementName)
    {
        super(container);
        // The element type name both selects which children the loader iterates and picks the
        // single icon used for server-sent items.
        this.elementType = metaModelElementName;
        this.label.setText(title);
        JScrollPane scp = new JScrollPane(list = new JList());

        list.setCellRenderer(new BaseNodeLabeler());
        this.setContent(scp);
        this.add(scp);
    }

    @Override
    protected final void onNotificationChanged(NotificationItem notification)
    {
        super.onNotificationChanged(notification);
        if (notification != null) {
            TWKNotification n = notification.getNotification();
            String rootElementId = n.getModelId();

            if (rootElementId != null && rootElementId.length() > 0) {
                new ChildrenLoader(this, rootElementId).start();
            }
        }
    }

    void setItems(ArrayList<TreeItem> items)
    {
        // An empty result leaves the list's current model in place.
        if (!items.isEmpty()) {
            SwingUtilities.invokeLater(new ListModelUpdater(this, items));
        }
    }

    protected abstract TreeItem createItem(ModelElement3 element);

    protected abstract boolean acceptsElement(Object childElement);

    public final void onDetailLoaded(TWKNotificationDetail detail)
    {
        TWKCompositeDetail[] attributes = detail.getCompositeDetails();

        if (attributes != null && attributes.length > 0) {
            ArrayList<TreeItem> items = new ArrayList(attributes.length);
            // Server details carry only names, so every item shares the icon looked up for the
            // element type.
            ImageIcon icon = IconProvider.getInstance().getIcon(this.elementType);

            for (TWKCompositeDetail att : attributes) {
                items.add(new TreeItem(att.getName(), icon));
            }
            this.setItems(items);
        }
    }

    final JList list;
    final String elementType;
}
