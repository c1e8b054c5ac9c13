/*
 * Lists the tags of a branch item's repository key and turns a picked tag back into a branch item.
 * loadItems asks the handler for tags and sorts them. When the source has a category, it also
 * drops the entry that names the source itself and puts the HEAD marker first. findSource maps a
 * picked string to a new item whose order follows the string's first letter, using the same rule
 * loadItems uses to build the dropped name: 't' goes with order 2. BranchRowsLoader reads the same
 * source to fetch revision rows.
 */
package teamwork.ui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BranchRevisionView extends AbstractMergeDialog
{

    public BranchRevisionView(app.sync2.TeamworkManager manager, ProjectItem projectitem)
    {
        super(manager, projectitem);
    }

    /**
     * Returns the dialog context's handler cast to the provider type; any other handler type fails
     * with ClassCastException.
     */
    final app.cvs2.CvsProvider addListeners()
    {
        return (app.cvs2.CvsProvider)context.getHandler();
    }

    @Override
    protected ProjectItem findSource(Object obj)
    {
        v.merge.BranchItem branchitem = (v.merge.BranchItem)super.source;
        v.merge.BranchItem branchitem1 = new v.merge.BranchItem(branchitem.getSpec());
        // The marker is matched by identity, so only the shared HEAD_MARKER instance takes this
        // branch; it yields a copy that carries just the spec, with no title or order set.
        if(HEAD_MARKER == obj)
            obj = null;
        else
        {
            String s = (String)obj;
            branchitem1.setTitle(s);
            if(s.charAt(0) == 't')
                branchitem1.setOrder(2);
            else
                branchitem1.setOrder(1);
        }
        return branchitem1;
    }

    @Override
    protected Object[] loadItems()
    {
        app.cvs2.CvsProvider cvsprovider = addListeners();
        v.merge.BranchItem branchitem = (v.merge.BranchItem)super.source;
        v.merge.VersionSpec versionspec = branchitem.getSpec();
        String as[] = cvsprovider.listTags(versionspec.getRepository(), versionspec.getKey());
        Arrays.sort(as);
        if(branchitem.getCategory() != null)
        {
            int i = as.length;
            List list = new ArrayList(i);
            String s = "";
            // Rebuilds the name that stands for the source itself. With order 2 and category
            // "rel", s1 is "trel", and only that exact tag is left out of the list.
            if(branchitem.getOrder() == 2)
                s = s + 't';
            else
                s = s + 'b';
            String s1 = s + branchitem.getCategory();
            for(int j = 0; j < i; j++)
            {
                String s2 = as[j];
                if(!s1.equals(s2))
                    list.add(s2);
            }

            // The HEAD marker goes ahead of the sorted tags, so it is always the first choice when
            // a category is set.
            list.add(0, BranchRevisionView.HEAD_MARKER);
            return list.toArray();
        } else
        {
            // Without a category, the sorted tags are returned as they are, with no HEAD entry.
            return as;
        }
    }

    @Override
    protected String labelFor(Object obj)
    {
        if(obj == HEAD_MARKER)
            return BranchRevisionView.HEAD_MARKER.toString();
        else
            return (String)obj;
    }

    @Override
    protected String getRepositoryUrl()
    {
        v.merge.BranchItem branchitem = (v.merge.BranchItem)super.source;
        String s = branchitem.getCategory();
        // A missing category is reported as "HEAD".
        if(s == null)
            s = "HEAD";
        return s;
    }

    @Override
    protected HistorySource createRevisionRange(Object obj)
    {
        return new BranchRowsLoader(this);
    }

    private static final Object HEAD_MARKER = new HeadMarker();

}
