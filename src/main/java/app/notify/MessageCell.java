/*
 * Shows a side-by-side comparison of a diagram. One view shows the current diagram, the other
 * shows the same diagram loaded from a cached project file, and each has a timestamp label and
 * numbered marks from the shared content. attach runs a CompareTask through TaskRunner with the
 * root component; execute starts one directly. cacheFile and leftComponent are package-visible and
 * are not assigned in this class, so they must be set before the yesterday panel is built and
 * before dispose runs. dispose releases the loaded session and views, puts leftComponent back into
 * the split pane and makes the revision table selectable again; it does this at most once.
 */
package app.notify;

import com.vp.selritia.model.TWKContentMark;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.io.File;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;

import app.teamwork3.SelritiaClient;
import app.project.Project2;
import app.ui.TaskRunner;
import app2.view.DiagramView;
import app.diagram.DiagramViewFactory;
import app.i18n.LanguageManager;
import app.db.ProjectUtils2;
import app.diagram.Diagram2;
import app.diagram.RevisionTable;
import app.diagram.ZoomableElement;
import app.util.UiScale;
import teamwork.ui.ProjectItem;

public class MessageCell
{

    /**
     * The constructor is private, so instances are made through create.
     */
    private MessageCell( ProjectItem ctx, SelritiaClient host, JSplitPane sp, int dividerPos, Diagram2 message, SelectionListener parent, ShareDocument contentSource, Component rootObject )
    {
        this.context = ctx;
        this.account = host;
        this.splitPane = sp;
        this.dividerPosition = dividerPos;
        this.message = message;
        this.parent = parent;
        this.contentSource = contentSource;
        this.root = rootObject;
    }

    public static MessageCell create( ProjectItem ctx, SelritiaClient host, JSplitPane sp, int dividerPos, Diagram2 message, SelectionListener parent, ShareDocument contentSource, Component rootObject )
    {
        return new MessageCell(ctx, host, sp, dividerPos, message, parent, contentSource, rootObject);
    }

    public void attach()
    {
        TaskRunner.run(root, new CompareTask(this));
    }

    final Component createYesterdayPanel()
    {
        // create diagram
        session = new TrueFlagAdapter(this);
        // The cached file is loaded into a separate project session with the current project's
        // load options, which keeps the old diagram apart from the live model.
        ProjectUtils2.load(session, cacheFile, message.getOwnerProject().getDescriptor().getLoadOptions());

        // format timestamp to show "now" or "yesterday" or actual timestamp
        String timestamp = SelritiaPanel.formatDate(new Date(contentSource.getContent().getTimestamp()));
        LanguageManager lm = LanguageManager.getInstance();
        // Relabels the formatted date: the translated "yesterday" becomes "Yesterday" and "now"
        // becomes "< 1 min". Any other date string is shown unchanged.
        if( lm.translate("yesterday").equals(timestamp) )
        {
            // translate
            timestamp = lm.translate("Yesterday");
        }
        else
        if( lm.translate("now").equals(timestamp) )
        {
            timestamp = lm.translate("< 1 min");
        }

        // create a panel for the diagram with a title
        JPanel p = createLabelPanel(timestamp);
        
        Diagram2 oldMessage = session.getModel().getDiagrams().findById(message.getId());
        // When the cached project has no diagram with the same id, null is returned and
        // yesterdayView stays null; dispose checks for this case.
        if (oldMessage == null) {
            return null;
        }
        yesterdayView = DiagramViewFactory.getInstance().createView(oldMessage, true);
        addMarks(yesterdayView, oldMessage);
        p.add("Center",yesterdayView);
        return p;
    }

    private void addMarks(DiagramView view, Diagram2 diagram)
    {
        // add marks for documents, if any
        TWKContentMark[] marks = this.contentSource.getContent().getMarks();
        if ((marks != null) && (marks.length > 0))
        {
            Point visiblePoint = null;
            if (view != null)
            {
                DiagramView content = view;
                // Mark coordinates are shifted by the view's visible point. For example, a mark at
                // (40, 25) with a visible point of (100, 200) is placed at (140, 225).
                visiblePoint = content.getVisiblePoint();
            }
            ZoomableElement[] zem = new ZoomableElement[marks.length];
            for (int i = 0; i < zem.length; i++)
            {
                TWKContentMark mark = marks[i];
                // Labels are one-based, so mark index 0 shows "1".
                zem[i] = new ZoomableElement(String.valueOf(mark.getMarkIndex()+1),"");
                
                int x = mark.getMarkX();
                int y = mark.getMarkY();
                if (visiblePoint != null)
                {
                    x += visiblePoint.x;
                    y += visiblePoint.y;
                }
                zem[i].setPosition(x, y);
                zem[i].setScale(1.0);
                view.addElement(zem[i]);
            }
            // The marks array goes to a ZoomListener registered for the view's "zoom" property.
            view.addPropertyChangeListener("zoom",new ZoomListener(this, zem));
        }
    }

    private JPanel createLabelPanel(String timestamp)
    {
        JPanel p = new JPanel();
        p.setLayout(new BorderLayout());
        JLabel label = new JLabel(timestamp);
        p.add("South",label);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        // The timestamp label is centred along the bottom, with a scaled border of 3 pixels above
        // and below.
        label.setBorder(UiScale.getInstance().createBorder(3,0,3,0));
        return p;
    }

    final Component createNowPanel()
    {
        // create right panel with title
        JPanel p = createLabelPanel(LanguageManager.getInstance().translate("Now"));
        
        // create diagram panel
        nowView = DiagramViewFactory.getInstance().createView(message);
        p.add("Center",nowView);
        
        // add marks for documents, if any
        addMarks(nowView, message);
        
        return p;
    }

    /** Lays out and repaints the split pane that shows the comparison. */
    public void refresh()
    {
        // Revalidating before repainting makes the split pane pick up the newly added panels.
        splitPane.revalidate();
        splitPane.repaint();
    }

    /** Starts the comparison on a worker thread. */
    public void execute()
    {
        new CompareTask(this).start();
    }

    public void dispose()
    {
        // The disposed flag makes repeated calls do nothing. The first call expects session and
        // nowView to have been created, because neither is checked for null.
        if( !disposed )
        {
            // dispose the session and views, restore the left component
            session.dispose();
            nowView.dispose();
            if (yesterdayView != null)
            {
                yesterdayView.dispose();
            }
            // Puts whatever leftComponent holds back as the split pane's left side.
            splitPane.setLeftComponent(leftComponent);
            RevisionTable presentation = message.getRevisionTable();
            if (presentation != null)
            {
                presentation.setSelectable(true);
            }

            disposed = true;
        }
    }

    ProjectItem context;
    SelritiaClient account;
    JSplitPane splitPane;
    int dividerPosition;
    Component leftComponent;
    File cacheFile;
    Diagram2 message;
    SelectionListener parent;
    private Project2 session;
    private boolean disposed = false;
    private DiagramView nowView;
    private DiagramView yesterdayView;
    private ShareDocument contentSource;
    private Component root;
}
