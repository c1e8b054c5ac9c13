/*
 * Supplies a one-column table of diagram categories, each reduced to the diagram types that are
 * enabled, supported and accepted by an optional filter. The constructor fills the list through
 * the static collectCategories path. That path reads the categories from the options registry,
 * filters each one's types, appends business rule and glossary grid types when the flags allow,
 * and stores copies. addCategory can insert more categories later, using the same visibility
 * check. Cells hold the category objects themselves, and the renderer displays their titles.
 */
package app.catalog;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import app.i18n.LanguageManager;
import app.util.Logger;
import app.settings2.OptionsRegistry;
import app.diagram7.DiagramCategory;
import app.config2.PlatformFlags;

//table model listing the diagram categories
public class CategoryTableModel extends AbstractTableModel
{
	//column name, translated
	private String columnName;

	//the listed categories
	private ArrayList categories = new ArrayList();
    /**
     * Optional filter consulted by isAcceptedCategory; null lets every enabled, supported type
     * through.
     */
    private DiagramTypeFilter _filter;

    /**
     * Keeps only the category's accepted diagram types, and ignores a null category or one with no
     * accepted types. When some types are rejected, the passed category itself is given the
     * shorter array, so the caller's object changes.
     */
    public void addCategory(DiagramCategory category, int index)
	{
		if (category == null)
            return;

        String[] diagramTypes = category.getDiagramTypes();
       
        if (diagramTypes == null || diagramTypes.length <= 0)
            return;

        ArrayList l = new ArrayList(diagramTypes.length);
        boolean hidedNames = false;
        for (String k : diagramTypes)
        {
            if(isAcceptedCategory(k))
                l.add(k);
            else if(!hidedNames)
                hidedNames = true;
        }
        if (l.isEmpty())
            return;
        else if (hidedNames)
            category.setDiagramTypes((String[])l.toArray(new String[l.size()]));
		
        // An index equal to the size appends; an index outside 0..size also appends and logs a
        // warning instead of throwing.
        if (index >= 0 && index <= categories.size())
			categories.add(index, category);
		else
		{
			categories.add(category);
			Logger.warn("Wrong index when add category: " + category.getName() + " : " + index);
		}
	}

	//the flag decides whether the business rule editor diagram is offered
	public CategoryTableModel(boolean useBIAB, DiagramTypeFilter filter)
	{
		this(useBIAB, false, filter);
	}
	
	public CategoryTableModel(boolean addEditor, boolean addGrid, DiagramTypeFilter filter)
	{
        _filter = filter;
        // The column name is translated once here, and getColumnName returns this stored value.
        columnName = LanguageManager.getInstance().translate("Categories");
		loadCategories(addEditor, addGrid);
	}
	
	private void loadCategories(boolean addEditor, boolean addGrid)
	{
        collectCategories ( addEditor, addGrid, _filter, categories);
    }
    
    /**
     * Null category and diagram lists mean no restriction beyond visibility and the filter.
     */
    public static void collectCategories(boolean addEditor, boolean addGrid, DiagramTypeFilter filter, ArrayList receiver)
    {
        collectFilteredCategories (addEditor, addGrid, filter, receiver, null, null);
    }
    
    /**
     * For example, with allowedDiagrams {"ClassDiagram"}, a category listing ClassDiagram and
     * UseCaseDiagram is added as a copy holding only ClassDiagram. A category whose types all fail
     * is skipped before any editor or grid type can be added. Null or empty allowed arrays turn
     * that restriction off.
     */
    public static void collectFilteredCategories(boolean addEditor, boolean addGrid, 
            DiagramTypeFilter filter, ArrayList receiver, String [] allowedCategories, String[] allowedDiagrams)
    {
        DiagramCategory[] result = OptionsRegistry.getInstance().getUiOptions().getDiagramCategories();
		for(int i = 0; i < result.length; i++)
		{
            DiagramCategory category = result[i];

            if(!matchesCategoryList(category, allowedCategories))
                continue;

            ArrayList diagramNames = new ArrayList();
            String[] names = category.getDiagramTypes();

            for (int k = 0; k < names.length; ++k)
            {
                String diagramName = names[k];
                if (acceptsWord(filter, diagramName, allowedDiagrams))
                    diagramNames.add(diagramName);
            }
            
            // Extra types are appended only to categories that already have at least one visible
            // type.
            if (diagramNames.isEmpty())
                continue;

			if("Business Modeling".equals(result[i].getName()) || "All".equals(result[i].getName()))
			{
				// The editor type depends only on its flag and addEditor; the grid types must also
				// appear in allowedDiagrams when that list is given.
				if(PlatformFlags.businessRuleEditorEnabled && addEditor)
                    diagramNames.add("BusinessRuleEditorDiagram");
                if (PlatformFlags.businessRuleGridEnabled && addGrid && matchesWordList("BusinessRuleGridDiagram", allowedDiagrams))
                    diagramNames.add("BusinessRuleGridDiagram");
			}

			if(("Requirements Capturing".equals(result[i].getName()) || "All".equals(result[i].getName())) &&
                PlatformFlags.glossaryGridEnabled && addGrid && matchesWordList("GlossaryGridDiagram", allowedDiagrams))
                diagramNames.add("GlossaryGridDiagram");

            String[] diagramTypes = new String[diagramNames.size()];
            diagramNames.toArray(diagramTypes);

            //create a copy to avoid corrupting the original category
            DiagramCategory dc = new DiagramCategory();
            dc.setName(result[i].getName());
            dc.setTitle(result[i].getTitle());
            dc.setDiagramTypes(diagramTypes);

			receiver.add(dc);
		}
    }
    
    /**
     * A name passes when it is visible and, if a word list is given, is listed in it.
     */
    private static boolean acceptsWord(DiagramTypeFilter filter, String name, String[] words)
    {
        boolean result = isVisibleName(name, filter);
        if (result)
            result = matchesWordList(name, words);
        
        return result;
    }

    private static boolean matchesWordList(String name, String[] words)
    {
        boolean result = true;
        if (words != null && words.length > 0)
            result = containsWord(name, words);
        return result;
    }
    
    private static boolean containsWord(String name, String[] allowedWords)
    {
        boolean result = false;
        int count = allowedWords.length;
        // Exact, case-sensitive match; the loop stops at the first hit.
        for (int i = 0; !result && i < count; ++i)
            result = name.equals(allowedWords[i]);
        return result;
    }
    
    private static boolean matchesCategoryList(DiagramCategory category, String[] allowedWords)
    {
        boolean result = true;
        if (allowedWords != null && allowedWords.length > 0)
            result = containsWord (category.getName(), allowedWords);
        return result;
    }
	
	public DiagramCategory getCategoryAt(int i)
	{
		// Out-of-range indexes give null here, whereas getValueAt lets the list throw.
		if(i >= 0 && i < categories.size())
			return (DiagramCategory)categories.get(i);
		return null;
	}

	//Set up the value in every cell.
	public Object getValueAt(int row, int column)
	{
		// The column is ignored because there is only one; the whole category object goes to the
		// renderer, which shows its translated title.
		return categories.get(row);
	}
	
	//get the row count of the table.
	public int getRowCount()
	{
		return categories.size();
	}
	
	//get the column count of the table.
	public int getColumnCount()
	{
		return 1;
	}
	
	//get the column name
	public String getColumnName(int col)
	{
		return columnName;
	}
	
    protected final boolean isAcceptedCategory(String categoryCode)
    {
        return isVisibleName (categoryCode, _filter);
    }

    //checks if a given diagram type can be shown, optionally narrowed by the filter
    public static boolean isVisibleName(String typeKey, DiagramTypeFilter menu)
    {
        // A type must be enabled, and must either be supported by the selector or be the
        // JITProcess type; only then is the filter, if any, asked.
        boolean isVisible = v.diagramtypes.DiagramTypes.isEnabled(typeKey);
        isVisible = isVisible && (DiagramTypeSelector.isSupported(typeKey) || "JITProcess".equals(typeKey));

        if(isVisible && menu != null)
            isVisible = menu.accepts(typeKey);
        return isVisible;
    }
}
