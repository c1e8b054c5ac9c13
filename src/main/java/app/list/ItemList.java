package app.list;

import app.connector.Folder;

//-------------------------------------------------------------------------
public interface ItemList
{
//-------------------------------------------
  public boolean addFirst(Folder category);
//-------------------------------------------
  public boolean insert(int index, Folder category);
//-------------------------------------------
  public boolean remove(Folder category);
//-------------------------------------------
  public boolean move(Folder category, int index);
//-------------------------------------------
  public Folder[] toArray();
//-------------------------------------------
  public void clear();
//-------------------------------------------
  public boolean isEmpty();
//-------------------------------------------
  public int size();
//-------------------------------------------
  public boolean contains(Folder category);
//-------------------------------------------
  public int indexOf(Folder category);

} // interface ItemList
