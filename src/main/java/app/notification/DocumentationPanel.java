/*
 * Shows the documentation of a notification's model element as read-only rich text, with a diagram
 * thumbnail as fallback. For an element id, a DocumentationLoader renders the HTML off the event
 * thread; for a diagram id alone, a thumbnail loader runs instead. When the element is not local,
 * the server detail arrives through onDetailLoaded. Both documentation paths end in showHtml,
 * which either reveals the hidden panel or swaps it for a ZoomableThumbnailView when the text is
 * blank.
 */
package app.notification;

import com.vp.selritia.model.TWKDocumentation;
import com.vp.selritia.model.TWKNotification;
import com.vp.selritia.model.TWKNotificationDetail;

import java.awt.Dimension;

import app.text.BasePanel;
import docx.engine.HtmlParserOptions;
import docx.parser.HtmlParserCallback;
import app.notify.NotificationItem;

class DocumentationPanel
    extends LabeledThumbnailPanel
    implements DetailListener
{

    public DocumentationPanel(NotificationPanel container)
    {
        super(container);
        // The panel and its label stay hidden until showHtml has found non-blank text.
        this.setVisible(false);
        this.label.setVisible(false);
        this.setContent(this.documentationView = new BasePanel(new HtmlParserCallback(), new HtmlParserOptions()));
        this.add(this.documentationView);
        this.documentationView.setEditable(false);
        this.documentationView.initLayout();
        this.documentationView.getScrollPane().setBorder(null);
    }

    @Override
    protected void setNotification(TWKNotification info)
    {
        super.setNotification(info);
        Dimension ps = this.getPreferredSize();

        // Only the height is recomputed, as label plus content plus both gaps, and the preferred
        // width is kept.
        this.setPreferredSize(new Dimension(ps.width, this.getLabelHeight() + this.getContentHeight() + this.contentGap + this.bottomGap));
        this.revalidate();
    }

    /**
     * Displays the specified HTML content in the documentation view.
     * 
     * @param html a String
     */
    void showHtml(String html)
    {
        this.documentationView.setText(html);
        // Collapses the selection to the start after the text is loaded.
        this.documentationView.getSelectionHandler().select(0, 0);
        String rawText = this.documentationView.getPlainText();
        boolean hasText = rawText != null && rawText.trim().length() > 0;

        if (hasText) {
            this.setVisible(true);
        }
        else {
            // Blank or missing documentation hands this slot to a thumbnail view; replaceDetail
            // ignores the call if this panel is no longer the current detail.
            this.owner.replaceDetail(this, new ZoomableThumbnailView(this.owner));
        }
    }

    @Override
    public void doLayout()
    {
        super.doLayout();
        // Keeps the view's x and width but puts it directly under the label with the content
        // height.
        this.documentationView.setBounds(this.documentationView.getX(), this.getLabelHeight(), this.documentationView.getWidth(), this.getContentHeight());
    }

    private final BasePanel documentationView;

    @Override
    protected void onNotificationChanged(NotificationItem notification)
    {
        super.onNotificationChanged(notification);
        if (notification != null) {
            String rootElementId = notification.getNotification().getModelId();

            if (rootElementId != null && rootElementId.length() > 0) {
                new DocumentationLoader(this, rootElementId).start();
            }
            else {
                String diagramVpId = notification.getNotification().getDiagramVpId();

                if (diagramVpId != null && diagramVpId.length() > 0) {
                    this.loadDiagram(diagramVpId);
                }
            }
        }
    }

    private void loadDiagram(String diagramVpId)
    {
        new ThumbnailLoader2(this, diagramVpId).start();
    }

    public void onDetailLoaded(TWKNotificationDetail detail)
    {
        String html = null;
        TWKDocumentation doc = detail.getDocumentation();

        if (doc != null) {
            html = doc.getHtml();
        }
        this.showHtml(html);
    }
}
