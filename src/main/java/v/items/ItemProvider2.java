package v.items;

import java.util.List;

/**
 * A view that gives the kinded texts its entries are made from.
 */
public interface ItemProvider2 {

    List<KindedText> getItemList();
}
