/*
 * Carries the settings for one export run: a mode number, a header array, a formatter, several
 * boolean layout switches, and a sheet context and markup converter created for each instance in
 * the constructor. isAllowedFor decides whether a model element is exported. It checks the
 * element's repository and project and, when a definition list is set, matches the element's
 * stereotypes against the definition for its model type. StoryTableExporter uses the headers as
 * preferred group names, and ModelTableExporter uses the flat switch to leave out diagram columns.
 */
package app.export7;

import java.util.Arrays;
import java.util.List;

import app.excel.ReportSections;
import app.excel.SystemDataSheet;
import app.markup.Definition;
import app.markup.DefinitionList;
import app.markup.MarkupConverter;
import app.model.ModelElement3;
import app.model.Stereotype2;
import app.model.StereotypeSet;

public class ExportOptions
{
  private int mode;
  
  /**
   * Created once per options object and never replaced, so getContext and getCache always hand out
   * these same instances.
   */
  private final SystemDataSheet context;
  private final MarkupConverter cache;
  
  /**
   * When null, isAllowedFor admits every element whose repository is present and whose project is
   * open.
   */
  private DefinitionList provider;
  
  private String[] headers;
  
  private ReportSections formatter;
  
  private boolean nested;
  
  private boolean numbered;
  
  private boolean linked;
  
  private boolean expanded;
  
  private boolean verbose;
  
  private boolean compact;
  
  private boolean flat;
  
  private boolean titled;
  
  public ExportOptions()
  {
    this.context = new SystemDataSheet();
    this.cache   = new MarkupConverter();
  }
  
  /**
   * Flushes the converter held by this object; the converter instance itself stays the same.
   */
  public void reset()
  {
    this.cache.flush();
  }
  
  public void setMode(int mode)
  {
    this.mode = mode;
  }
  
  public int getMode()
  {
    return mode;
  }
  
  public SystemDataSheet getContext()
  {
    return context;
  }
  
  public MarkupConverter getCache()
  {
    return cache;
  }
  
  public void setProvider(DefinitionList provider)
  {
    this.provider = provider;
  }
  
  /**
   * Returns false when the element has no repository or its project is closed, true when no
   * provider is set, and false when the provider has no definition for the element's model type.
   * Otherwise an element with no stereotypes takes the definition's enabled flag, and one with
   * stereotypes is allowed when any of them is among the definition's values. Example: values [A,
   * B] and stereotypes [C, B] give true at B, while a definition with null values admits no
   * stereotyped element.
   */
  public boolean isAllowedFor(ModelElement3 subject)
  {
    boolean out = false;
    if(subject.getModelRepository() == null || subject.getModelRepository().getProject().isClosed())
    {
      // not allowed: out stays false
    }
    else if(provider != null)
    {
      String type = subject.getModelType();
      Definition def = provider.findByName(type);
      if(def != null)
      {
        List values = null;
        Stereotype2[] array = def.getValues();
        if(array != null)
        {
          values = Arrays.asList(array);
        }
        StereotypeSet col = (StereotypeSet)subject.getModelPropertyAsMetaModelElementCollection("stereotypes");
        if(col == null || col.isMetaModelElementEmpty())
        {
          out = def.isEnabled();
        }
        else
        {
          ModelElement3[] ts = col.toMetaModelElementArray();
          int n = ts.length;
          for(int i = 0; i < n; i++)
          {
            ModelElement3 nt = ts[i];
            if(values != null && values.contains(nt))
            {
              out = true;
              break;
            }
          }
        }
      }
    }
    else
    {
      out = true;
    }
    return out;
  }
  
  public String[] getHeaders()
  {
    return headers;
  }
  
  public void setHeaders(String[] headers)
  {
    this.headers = headers;
  }
  
  public ReportSections getFormatter()
  {
    return formatter;
  }
  
  public void setFormatter(ReportSections formatter)
  {
    this.formatter = formatter;
  }
  
  public void setNested(boolean nested)
  {
    this.nested = nested;
  }
  
  public boolean isNested()
  {
    return nested;
  }
  
  public boolean isNumbered()
  {
    return numbered;
  }
  
  public void setNumbered(boolean numbered)
  {
    this.numbered = numbered;
  }
  
  public boolean isLinked()
  {
    return linked;
  }
  
  public void setLinked(boolean linked)
  {
    this.linked = linked;
  }
  
  public boolean isExpanded()
  {
    return expanded;
  }
  
  public void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
  }
  
  public void setFlat(boolean flat)
  {
    this.flat = flat;
  }
  
  public boolean isFlat()
  {
    return flat;
  }
  
  public boolean isVerbose()
  {
    return verbose;
  }
  
  public void setVerbose(boolean verbose)
  {
    this.verbose = verbose;
  }
  
  public boolean isCompact()
  {
    return compact;
  }
  
  public void setCompact(boolean compact)
  {
    this.compact = compact;
  }
  
  public void setTitled(boolean titled)
  {
    this.titled = titled;
  }
  
  public boolean isTitled()
  {
    return titled;
  }
}
