/*
 * Row for one reply in the search results, made of a highlighted multiline content label and a
 * date label. Both doLayout and getPreferredSize hand off to PostItemLayout, which positions the
 * two labels. The reply object is kept so the content tooltip can show the unchanged text.
 */
package app.search2;

import com.vp.selritia.model.TWKSearchReplyResult;

import java.awt.Dimension;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComponent;

import app.dependents.AttributeGroup;
import app.notify.DateTooltipLabel;
import app.util.MergeContext;
import app.settings2.OptionsRegistry;
import app.util.UiScale;

public class PostItemView extends JComponent {

    private static final float dateFontSize = UiScale.getInstance().scale(13.0f);
    protected static final int gapWidth = UiScale.getInstance().scale(10);

    final TWKSearchReplyResult reply;
    final ColoredTag contentLabel;
    final DateTooltipLabel dateLabel;

    public PostItemView(TWKSearchReplyResult reply, String match) {
        super();
        this.reply = reply;

        setLayout(null);

        String content = this.reply.getContent();
        // Newlines become spaces only in the label text. The stored reply keeps them for the
        // tooltip.
        if (content != null && content.length() > 0) {
            content = content.replace('\n', ' ');
        }
        this.contentLabel = new PostContentLabel(this, content, match);
        this.contentLabel.setToolTipText(""); // registers the JLabel as a tooltip handler
        this.contentLabel.setMultiline(true);
        // Content and date share the same scaled 13-point size.
        this.contentLabel.setFont(this.contentLabel.getFont().deriveFont(dateFontSize));
        add(this.contentLabel);

        this.dateLabel = new DateTooltipLabel();
        this.dateLabel.setFont(this.dateLabel.getFont().deriveFont(dateFontSize));

        // The raw timestamp goes to the date label alongside the formatted text. The format is
        // taken from the general options when the row is built.
        long postAt = this.reply.getPostAt();
        this.dateLabel.setTimestamp(postAt);
        Date date = new Date(postAt);
        SimpleDateFormat format = new SimpleDateFormat(OptionsRegistry.getInstance().getGeneralOptions().getDateFormat());
        this.dateLabel.setText(MergeContext.format(date, format));
        add(this.dateLabel);
    }

    /**
     * Field initializers run before the constructor body, so this layout exists before any child
     * is added.
     */
    private final AttributeGroup layout = new PostItemLayout(this);

    @Override
    public void doLayout() {
        layout.layout();
    }

    @Override
    public Dimension getPreferredSize() {
        return layout.preferredSize();
    }

    public void refresh() {
    }
}
