package v.orm;

import java.util.ArrayList;
import java.util.Iterator;

import app.model.Container3;
import app.model.DocElement;
import app.model.Item;
import app.model.Module2;
import app.model.TableSpec;

public class InitCommentBuilder {

  /**
   * Builds the initialization comment, listing the properties that must be
   * set before saving and marking it as TODO when there are any.
   * @param module Module2
   * @return String
   */
  public static String getInitializationComment(Module2 module){
    StringBuffer initView = new StringBuffer("// Initialize the properties of the persistent object here");

    ArrayList list = new ArrayList(module.size());
    Item item;

    Iterator e = module.iterator();
    while (e.hasNext()) {
      item = (Item) e.next();
      if (item instanceof Container3) {
        list.add(item);
      }
    }

    int cs = list.size();

    if (cs > 0){
      Container3[] children = (Container3[]) list.toArray(new Container3[cs]);
      // The same list is cleared and reused to hold the children that pass the filter.
      list.clear();

      // Walks the children backwards, so names appear in the comment in reverse of the module's
      // order.
      for (int i = children.length - 1; i>=0; i--){
        if (children[i] instanceof DocElement){
          DocElement attr = (DocElement) children[i];
          // An attribute counts as required when tags() is false. When isPublic() holds, the
          // result depends only on whether author() returns "assigned".
          boolean required = !attr.tags();
          if (attr.isPublic()){
            required = ("assigned".equals(attr.author()));
          }

          if (required){
            list.add(attr);
          }

        }else if (children[i] instanceof TableSpec){
          TableSpec role = (TableSpec) children[i];

          // A role is listed only when groupBy() is false.
          if (!(role.groupBy())){
            list.add(role);
          }
        }
      }

      Object[] relevant = list.toArray();
      int rs = relevant.length;

      for (int i = 0; i < rs; i++) {
        if (i == 0){
          initView.append(", the following properties must be initialized before saving : ");
        } else{
          initView.append(", ");
        }
        initView.append(((Container3)relevant[i]).properties());
     }

      if (rs > 0){
        initView.insert(2, " TODO");
      }

    }


    return initView.toString();
  }
}
