/*
 * Builds a card-layout panel holding the form pages that a descriptor lists for a group, and steps
 * through, validates and applies them in the listed order. The constructor loads the pages first,
 * then reads the group's height, width and title keys from the same descriptor. pageNames fixes
 * the order, pagesByName maps each name to its page, and pageIndex tracks the shown card for next
 * and previous. Items inside pages are found by path strings of the form page/item.
 */
package app.dependents;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import app.dialog.Dialogs;
import app.model.ModelElement3;
import app.model.ModelRepository2;

public class WizardPanel extends JPanel implements DiagramContainer
{
    private int width;

    private int height;

    private String title;

    private final ModelElement3 context;
    
    private EditorPane descriptor;

    public WizardPanel(EditorPane formDescriptor, 
                       ModelRepository2 dataSource, 
                       ModelElement3 context,
                       String groupName)
    {
        this.descriptor = formDescriptor;

        this.context = context;
        
        loadPages(formDescriptor, dataSource, context, groupName);
        
        String key = groupName + "Height";
        // Integer.parseInt throws NumberFormatException if the descriptor value for this key is
        // not a decimal integer.
        setFormHeight(Integer.parseInt(formDescriptor.getString(key)));
        
        key = groupName + "Width";
        setFormWidth(Integer.parseInt(formDescriptor.getString(key)));
        
        key = groupName + "Title";
        setTitle(formDescriptor.getString(key));
    }
    
    private String[] pageNames = null;
    private Hashtable pagesByName = null;
    
    protected void loadPages(
        EditorPane formDescriptor, 
        ModelRepository2 dataSource, 
        ModelElement3 context,
        String groupName)
    {
        // For example, a value of "a,b" yields pageNames {"a", "b"}; tokens are not trimmed and
        // empty tokens are skipped, so "a,,b" also gives two names.
        String pages = formDescriptor.getString(groupName);
        
        StringTokenizer st = new StringTokenizer(pages, ",");
        int count = st.countTokens();
        
        List list = new ArrayList(count);
        while (st.hasMoreTokens())
            list.add(st.nextToken());
        
        pageNames = new String[count];
        list.toArray(pageNames);
        
        pagesByName = new Hashtable(count);
        
        setLayout(new CardLayout());
        
        // Descriptor pages are visited in the descriptor's order, not the list's; each matching
        // page becomes a card under its own page name, which is also its key in pagesByName.
        Iterator iter = Arrays.asList(formDescriptor.getPages()).iterator();
        ModelPage firstPage = null;
        Context2 pageSettings = new Context2();
        
        while (iter.hasNext())
        {
            EditorPage pageDescriptor = (EditorPage) iter.next();
            
            if (list.contains(pageDescriptor.getName()))
            {
                ModelPage page = PaneFactory.getInstance().createContainer(
                    pageDescriptor, dataSource, context, pageSettings);
                
                if (page != null)
                {
                    page.setContainer(this);
                    
                    String n = page.getPageName();
                    
                    add(n, page);
                    pagesByName.put(n, page);
                    
                    if (firstPage == null)
                        firstPage = page;
                }
            }
        }
         
        // Each page is prepared in list order only after every card has been added.
        for (int i = 0; i < count; i++)
        {
            ModelPage page = (ModelPage) pagesByName.get(pageNames[i]);
            page.prepare();
        }
        
        // The first page created becomes the visible card; it is activated and refreshed without
        // firing the current-page property change.
        if (firstPage != null)
        {
            firstPage.activate();
            firstPage.activate();
            firstPage.refresh();
        }
    }
    
    /**
     * Passes the same notifier to every page in list order.
     */
    public void applyToAll(final ForwardingNotifier notifier)
    {
        int len = pageNames.length;
        
        for (int i = 0; i < len; i++)
        {
            EditorState page = (EditorState) pagesByName.get(pageNames[i]);
            page.apply(notifier);
        }
    }
    
    /**
     * Errors are collected from every page. If there are any, the first error's page is shown,
     * an error dialog lists them all, and this returns false.
     */
    public boolean validatePages()
    {
        boolean valid = true;
        Context errors = new Context();
        
        int len = pageNames.length;
        
        for (int i = 0; i < len; i++)
        {
            EditorState page = (EditorState) pagesByName.get(pageNames[i]);
            page.collectErrors(errors);
        }
        valid = errors.getErrors().length == 0;
        
        if (!valid)
        {
            // Only the first collected error decides which page is shown and which field gets
            // selection and focus.
            FieldError err = errors.getError(0);
            
            String pageVar = ((ModelPage) err.getOwner()).getPageName();
            showPage(pageVar);    
            
            if (err.getTextField() != null)
                err.getTextField().selectAll();
            
            Component focusComp = err.getFocusComponent();
            if (focusComp != null)
                focusComp.requestFocus();
            
            // The message is one header line followed by one line per error, so two errors give
            // the header plus two lines.
            StringBuffer buffer = new StringBuffer();
            
            buffer.append("Please correct the following errors: \n");
            
            FieldError[] errors2 = errors.getErrors();
            
            int len2 = errors2.length;
            
            for (int i = 0; i < len2; i++)
            {
                buffer.append("\n");
                buffer.append(errors2[i].getMessage());
            }
    
            Dialogs.showMessage(this,
                buffer.toString(),
                "Error",
                JOptionPane.ERROR_MESSAGE);
        }
        
        return valid;
    }

    public int getFormHeight()
    {
        return height;
    }

    public void setFormHeight(int height)
    {
        this.height = height;
    }

    public int getFormWidth()
    {
        return width;
    }

    public void setFormWidth(int width)
    {
        this.width = width;
    }
    
    public String getFormName()
    {
        return descriptor.getFormName();
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public ModelElement3 getContext()
    {
        return context;
    }
    
    public ComponentHost getRootItems()
    {
        return null;
    }
    
    private int pageIndex = 0;
    
    public static final String CURRENT_PAGE_PROPERTY = "0curPg";
    
    /**
     * True while a later page exists: with three pages, pageIndex 0 and 1 give true and 2 gives
     * false.
     */
    public boolean hasNext()
    {
        return (pageIndex < pageNames.length - 1);
    }
    
    public boolean hasPrevious()
    {
        return (pageIndex > 0);
    }
    
    /**
     * Does nothing if the page is already showing, so no property change fires then. Otherwise the
     * page is refreshed before its card is shown and activated after, and listeners get the page
     * as the new value with a null old value.
     */
    private void showPage(String pageVar)
    {
        ModelPage p = (ModelPage) pagesByName.get(pageVar);
        
        if (!p.isShowing())
        {
            p.refresh();
            
             ((CardLayout) getLayout()).show(this, pageVar);
            p.activate();
            
            firePropertyChange(CURRENT_PAGE_PROPERTY, null, p);
        }
    }
    
    /**
     * pageIndex moves before showPage, so callers check hasNext first; past the last page the
     * array index throws.
     */
    public void next()
    {
        showPage(pageNames[++pageIndex]);
    }
    
    public void previous()
    {
        showPage(pageNames[--pageIndex]);
    }

    public void setActive(ModelPage page, boolean active)
    {
        // Deliberately empty
    }

    /**
     * Only ids containing a slash resolve: the part before the first slash picks the page by name
     * and the rest goes to that page's findItem, so "p1/a/b" asks page p1 for "a/b". Null ids, ids
     * without a slash and unknown pages give null.
     */
    public EditorState findItem(final String id)
    {
        EditorState result = null;
        
        if (id != null)
        {
            int i = id.indexOf("/");
            
            if (i >= 0)
            {
                String var = id.substring(0, i);
                
                int len = pageNames.length;
                
                boolean cont = true;
                for (int j = 0; cont && j < len; j++)
                {
                    ModelPage page = (ModelPage) pagesByName.get(pageNames[j]);
                    
                    if (var.equals(page.getPageName()))
                    {
                        result = page.findItem(id.substring(i + 1));
                        cont = false;
                    }
                }
            }
        }
        
        return result;
    }

    public ComponentHost getSelectedItems()
    {
        return null;
    }
    
    /**
     * A null name gives null, and so does a name with no page.
     */
    public ModelPage findNode(String pageVar)
    {
        return (pageVar != null)
            ? (ModelPage) pagesByName.get(pageVar)
            : null;
    }

    public int getCount()
    {
        return pageNames.length;
    }
    
    /**
     * i is a position in the listed page order, not in the container's child order.
     */
    public Component getComponentAt(int i)
    {
        String pageVar = pageNames[i];
        
        return (Component) pagesByName.get(pageVar);
    }
    
    ModelPage getCurrentPage()
    {
        // Returns the page at pageIndex, which only next and previous move.
        return (ModelPage) pagesByName.get(pageNames[pageIndex]);
    }
}
