/*
 * Renders one topic search hit: a bold subject, an italic content excerpt of at most three lines,
 * and one PostItemView per reply, each given the keyword. TopicResultLayout positions the
 * children, reading the package-visible label and reply fields and the gap constants declared
 * here. getDescriptor and the static describe turn the topic into the DiagramRequest used to open
 * it.
 */
package app.search2;

import com.vp.selritia.model.TWKSearchReplyResult;
import com.vp.selritia.model.TWKSearchTopicResult;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JComponent;

import app.dependents.AttributeGroup;
import app.navigation.DiagramRequest;
import app.util.UiScale;

/**
 * Main component for Topic Result.
 *
 */
public class TopicResultPanel extends JComponent
{
    /**
     * Shared with TopicResultLayout and scaled once, when the class is initialized.
     */
    static final int INDENT_X = UiScale.getInstance().scale(20);
    static final int REPLY_GAP = UiScale.getInstance().scale(15);
    static final int VERTICAL_GAP = UiScale.getInstance().scale(5);

    private static final Color TEXT_COLOR = new Color(0x44, 0x44, 0x44);

    private final TWKSearchTopicResult topic;
    private final String keyword;

    ColoredTag subjectLabel;
    ColoredTag contentLabel;
    /**
     * Stays null when the topic has no replies, which is why every loop over it checks for null
     * first.
     */
    PostItemView[] replyPanels;

    public TopicResultPanel(TWKSearchTopicResult topic, String keyword)
    {
        this.topic = topic;
        this.keyword = keyword;
        // No layout manager: children are placed by the AttributeGroup in doLayout, and the
        // preferred size comes from the same layout.
        setLayout(null);
        initComponents();
    }

    /**
     * Field initializers run before the constructor body, so this layout exists before setLayout
     * and initComponents.
     */
    private final AttributeGroup layout = new TopicResultLayout(this);

    @Override
    public Dimension getPreferredSize()
    {
        return isPreferredSizeSet() ?
               super.getPreferredSize() : layout.preferredLayoutSize();
    }

    @Override
    public void doLayout()
    {
        layout.layoutContainer();

        // Reply views are laid out after this panel sets their bounds, so their own children
        // follow the new widths.
        if (replyPanels != null && replyPanels.length > 0)
        {
            for (PostItemView panel : replyPanels)
                panel.doLayout();
        }
    }

    private void initComponents()
    {
        subjectLabel = new ColoredTag(topic.getSubject(), keyword);
        subjectLabel.setFont(UiScale.getInstance().scaleFont(subjectLabel.getFont()
                .deriveFont(Font.BOLD, 14)));
        add(subjectLabel);

        contentLabel = new ColoredTag(topic.getContent(), keyword);
        contentLabel.setFont(UiScale.getInstance().scaleFont(contentLabel.getFont()
            .deriveFont(Font.ITALIC, 9)));
        // Content is capped at three lines and drawn in TEXT_COLOR, a grey with 0x44 in each
        // channel.
        contentLabel.setMaxLines(3);
        contentLabel.setForeground(TEXT_COLOR);
        add(contentLabel);

        addReplies();
    }

    private void addReplies()
    {
        TWKSearchReplyResult[] replies = topic.getReplies();
        if (replies != null && replies.length > 0)
        {
            PostItemView[] panels = new PostItemView[replies.length];

            for (int i = 0; i < panels.length; i++)
            {
                PostItemView panel = new PostItemView(replies[i], keyword);
                add(panel);
                panels[i] = panel;
            }

            replyPanels = panels;
        }
    }

    public void refresh()
    {
        if (replyPanels != null && replyPanels.length > 0)
        {
            for (PostItemView panel : replyPanels)
                panel.refresh();
        }
    }

    /**
     * Built on first use by getDescriptor and then kept; the topic is final, so the cached request
     * keeps matching it.
     */
    private DiagramRequest descriptor = null;

    public DiagramRequest getDescriptor()
    {
        if (descriptor == null)
        {
            descriptor = describe(topic);
        }

        return descriptor;
    }

    /** What the topic points at. */
    public static DiagramRequest describe(TWKSearchTopicResult topic)
    {
        // Static so SearchResultsPane.openTopic can build a request from a bare topic; each call
        // copies the action type and six ids onto a new request.
        DiagramRequest descriptor = new DiagramRequest();

        descriptor.setActionType(topic.getActionType());
        descriptor.setCompositeId(topic.getCompositeId());
        descriptor.setDiagramVpId(topic.getDiagramVpId());
        descriptor.setModelId(topic.getModelId());
        descriptor.setTopicId(topic.getTopicId());
        descriptor.setProjectTwId(topic.getProjectTwId());
        descriptor.setWireframeStateId(topic.getWireframeStateId());
        return descriptor;
    }

    public TWKSearchTopicResult getTopic()
    {
        return topic;
    }

    /** Drops the item's labels before the list removes it. */
    public void dispose()
    {
        // Removes every child, labels and reply views alike.
        removeAll();
    }
}
