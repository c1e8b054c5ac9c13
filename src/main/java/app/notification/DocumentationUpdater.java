/*
 * Event-thread task that passes the HTML rendered by a DocumentationLoader to its panel's
 * showHtml.
 */
package app.notification;

/* package */
class DocumentationUpdater
    implements Runnable
{

    DocumentationUpdater(DocumentationLoader owner, String html)
    {
        this.owner = owner;
        this.html = html;
    }

    public void run()
    {
        this.owner.owner.showHtml(this.html);
    }

    final DocumentationLoader owner;
    final String html;
}
