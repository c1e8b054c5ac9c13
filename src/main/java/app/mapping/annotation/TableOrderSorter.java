package app.mapping.annotation;

import app.dbsettings.ExtendedOptions;
import app.dbsettings.GeneratorSettings;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.Workspace2;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import v.orm.CodeWriter;

public class TableOrderSorter
{
  /** sorts the table names so that tables reached through owning associations
      are listed before the tables referencing them; a PK entry follows its
      base table, and names not reached this way are appended at the end.
   */
  public static String[] sortTableNames(ExtendedOptions settings,GeneratorSettings options,Workspace2 space)
  { String[] tables= settings.getTableNames();
    // map base names to their PK entries.
    Hashtable associations= new Hashtable();
    // Any name ending in "PK" is filed under its prefix before the last "PK", e.g. "OrderPK" under
    // "Order".
    for (int i=tables.length-1;i>=0;i--)
    {
      if ((tables[i].endsWith("PK")))
      {
        associations.put(tables[i].substring(0,tables[i].lastIndexOf("PK")),tables[i]);
      }
    }
    Vector result= new Vector(tables.length);
    int size= tables.length;
    Module2 source;
    for (int i=0;i<size;i++)
    {
      if (!(tables[i].endsWith("PK")))
      {
        // Names that no module matches give null, which addWithDependencies ignores; such names
        // land in the final pass.
        source= CodeWriter.findByName(space,tables[i]);
        addWithDependencies(source,associations,result,new ArrayList()); 
        
      }
    }
    // append the remaining names that were not added yet
    for (int i=0,is=tables.length;i<is;i++)
    { 
      // Leftovers, such as PK entries whose base was never added or unmatched names, keep their
      // input order.
      if (!result.contains(tables[i]))
      { result.add(tables[i]); }
    }
    return (String[])result.toArray(new String[result.size()]);
  }
  
  private static void addWithDependencies(Module2 table,Map<String,String> associations,List<String> result,List<Module2> workTable)
  { 
    if (table == null)
    { return; }
    // The visited list stops cycles between owning associations, so each module is processed once.
    if (workTable.contains(table))
    { return; }
     workTable.add(table);
    
    Vector details= new Vector(3);
    Item item;
    DocElement elem;
    
    for (Iterator it= table.iterator();(it != null) && (it.hasNext());)
    {
      item= (Item)it.next();
      // collect owning associations
      if (!(item instanceof DocElement))
      { continue; }
      elem= (DocElement)item;
      if ((elem.isOwning()) && (elem.isAssociation()))
      { details.add(item); }
    } 
      if (details.size() > 0)
    { Module2 connectedTable;
      for (int j=0,js=details.size();j<js;j++)
      {  elem= (DocElement)details.get(j);
        // add the referenced tables first
        connectedTable= CodeWriter.findByName(table.getWorkspace(),elem.getReferencedName());
        // Referenced tables are added first, so dependencies precede the tables that own them.
        addWithDependencies(connectedTable,associations,result,workTable); 
       }
    }
  
    String name= table.getQualifiedName();
    if (!result.contains(name))
    {
      result.add(name); 
      // Modules are added by qualified name, so a PK entry lines up only when its base name is the
      // qualified name.
      String associationName= associations.get(name); // name is base entity name
      if ((associationName != null) && (!result.contains(associationName)))
      // insert PK entry directly after its base table
      {  result.add(associationName); }
    }
    // A meta label is added after the table itself, once.
    if (table.getMeta() != null)
    { String label= table.getMeta().getLabel();
      if (!result.contains(label))
      { result.add(label); }
    }
  }
}
