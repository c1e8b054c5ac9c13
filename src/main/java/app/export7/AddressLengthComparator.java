/*
 * Orders model elements by the length of their address string, shortest first;
 * DiagramExportService.exportModels sorts its element list with it.
 */
package app.export7;

import java.util.Comparator;

import app.model.ModelElement3;
import app.util.Logger;

class AddressLengthComparator implements Comparator{
  
  final DiagramExportService owner;

  AddressLengthComparator(DiagramExportService diagramExportService) {
    owner = diagramExportService;
  }

  public int compareByAddressLength(ModelElement3 a, ModelElement3 b){
    try{
      // Lengths are never negative, so the subtraction cannot overflow; for example, addresses of
      // length 3 and 5 give -2.
      return a.getAddress().length() - b.getAddress().length();
    }catch(Exception e){
      Logger.error(e);
      return 0;
    }
  }

  public int compare(Object a, Object b){
    return compareByAddressLength((ModelElement3)a, (ModelElement3)b);
  }
}
