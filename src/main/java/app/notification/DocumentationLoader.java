/*
 * Background thread that looks up the panel's model element by id and renders its documentation to
 * HTML, posting the result to the event thread through DocumentationUpdater. When the element is
 * not found locally, the panel waits for the server detail as pending listener.
 */
package app.notification;

import javax.swing.SwingUtilities;

import app.docs.DocumentationUtils;
import app.model.ModelElement3;

/* package */
class DocumentationLoader
    extends Thread
{

    DocumentationLoader(DocumentationPanel owner, String rootElementId)
    {
        this.owner = owner;
        this.key = rootElementId;
    }

    @Override
    public void run()
    {
        ModelElement3 rootElement = this.owner.owner.getContext().getContext().getModelRepository().getElementFinder()
            .findElementById(this.key);

        if (rootElement != null) {
            String html = DocumentationUtils.toHtml(rootElement, true);

            SwingUtilities.invokeLater(new DocumentationUpdater(this, html));
        }
        else {
            this.owner.setCallback(this.owner);
        }
    }

    final DocumentationPanel owner;
    final String key;
}
