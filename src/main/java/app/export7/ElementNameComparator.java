/*
 * Orders Definitions by name in natural String order for findDiagrams; any exception, such as a
 * null name, is logged, and the pair counts as equal.
 */
package app.export7;

import java.util.Comparator;

import app.markup.Definition;
import app.util.Logger;

class ElementNameComparator implements Comparator{
  
  final DiagramExportService owner;

  ElementNameComparator(DiagramExportService diagramExportService) {
    owner = diagramExportService;
  }

  public int compareByName(Definition a, Definition b){
    try{
      return a.getName().compareTo(b.getName());
    }catch(Exception e){
      Logger.error(e);
      return 0;
    }    
  }

  public int compare(Object a, Object b){
    return compareByName((Definition)a, (Definition)b);
  }
}
