package app.list;

import app.connector.FolderItem;

//-------------------------------------------------------------------------
public interface NodeList2
{
//-------------------------------------------
  public boolean addFirst(FolderItem category);
//-------------------------------------------
  public boolean insert(int index, FolderItem category);
//-------------------------------------------
  public boolean remove(FolderItem category);
//-------------------------------------------
  public boolean move(FolderItem category, int index);
//-------------------------------------------
  public FolderItem[] toArray();
//-------------------------------------------
  public FolderItem get(int index);
//-------------------------------------------
  public void clear();
//-------------------------------------------
  public boolean isEmpty();
//-------------------------------------------
  public int size();
//-------------------------------------------
  public boolean contains(FolderItem category);
//-------------------------------------------
  public int indexOf(FolderItem category);

} // interface NodeList2
