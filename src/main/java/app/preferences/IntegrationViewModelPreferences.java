/*
 * Keeps an ordered list of DocumentInfo entries and a save switch, in addition to whatever
 * GeneralPreferences2 handles. Adding or removing an entry marks a cached array stale. Every
 * reader calls updateViewModelArray first, so the array is rebuilt from the list only when needed.
 * writeTo and readFrom run the parent's versions first and then handle each entry as a "content"
 * child of an IntegrationViewModel element. readFrom appends the loaded entries to the existing
 * list without firing events.
 */
package app.preferences;

import app.xml.XmlElement;
import app.diagram7.DocumentInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * IntegrationViewModel List
 */
public class IntegrationViewModelPreferences extends GeneralPreferences2 {

  public static final String viewModelAddedKey = "IntegrationViewModelAdded";

  public static final String viewModelRemovedKey = "IntegrationViewModelRemoved";

  public static final String saveEnabledKey = "SaveEnabled";

  /**
   * The list is the source of truth; viewModelArray is a snapshot of it that is rebuilt on demand.
   */
  private Collection viewModels;

  private DocumentInfo[] viewModelArray;

  /**
   * The flag starts true, so the first read builds the array even when the list is empty.
   */
  private boolean viewModelArrayStale;

  {
    viewModels = new ArrayList(16);
    viewModelArray = null;
    viewModelArrayStale = true;
  }

  public void addViewModel(DocumentInfo viewModel) {
    viewModels.add(viewModel);
    viewModelArrayStale = true;
    // Duplicates are allowed, so adding the same entry twice stores it twice and fires twice, each
    // time with null as the old value.
    firePropertyChange(viewModelAddedKey, null, viewModel);
  }

  public void removeViewModel(DocumentInfo viewModel) {
    // Only the first equal entry is removed. The stale mark and the event happen only when
    // something was actually removed.
    if (viewModels.remove(viewModel)) {
      viewModelArrayStale = true;
      firePropertyChange(viewModelRemovedKey, viewModel, null);
    }
  }

  /**
   * Whether the IDE integration saves the project; turned off while a session is torn down and
   * back on afterwards.
   */
  private boolean saveEnabled = true;

  public void setSaveEnabled(boolean newValue) {
    final boolean oldValue = saveEnabled;
    saveEnabled = newValue;
    firePropertyChange(saveEnabledKey, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
  }

  public boolean isSaveEnabled() {
    return saveEnabled;
  }

  public DocumentInfo getViewModelAt(int index) {
    updateViewModelArray();
    // An index outside 0 to count minus one throws ArrayIndexOutOfBoundsException.
    return viewModelArray[index];
  }

  public DocumentInfo findViewModel(String name) {
    if (name != null) {
      updateViewModelArray();
      DocumentInfo[] array = viewModelArray;
      int length = (array == null ? 0 : array.length);
      for (int i = 0; i < length; ++i) {
        // The match uses equals on the title. It returns the first match in list order and skips
        // null entries.
        if (array[i] != null && name.equals(array[i].getTitle())) {
          return array[i];
        }
      }
    }
    return null;
  }

  public boolean containsViewModel(DocumentInfo viewModel) {
    updateViewModelArray();
    return viewModels.contains(viewModel);
  }

  public int getViewModelCount() {
    updateViewModelArray();
    return (viewModelArray == null ? 0 : viewModelArray.length);
  }

  public DocumentInfo[] getViewModels() {
    updateViewModelArray();
    // The cached array itself is returned; it stays current until the next add, remove or read
    // marks it stale.
    return viewModelArray;
  }

  private void updateViewModelArray() {
    if (viewModelArrayStale) {
      viewModelArrayStale = false;
      viewModelArray = new DocumentInfo[viewModels.size()];
      viewModels.toArray(viewModelArray);
    }
  }

  // bean life cycle

  @Override
  public void writeTo(XmlElement out) {
    super.writeTo(out);
    // The IntegrationViewModel element is created even when there are no entries, so an empty list
    // still leaves an empty element.
    XmlElement bean = out.createChild("IntegrationViewModel");
    {
      updateViewModelArray();
      DocumentInfo[] array = viewModelArray;
      int length = (array == null ? 0 : array.length);
      for (int i = 0; i < length; ++i) {
        DocumentInfo viewModel = array[i];
        if (viewModel != null) {
          XmlElement item = bean.createChild("content");
          // Attribute names do not follow the DocumentInfo getters: title is stored as ID, author
          // as ViewLocation, version as ViewMode, enabled as Open, description as Version and
          // notes as Name. readFrom relies on the same pairing.
          item.setAttribute("ID", viewModel.getTitle());
          item.setAttribute("ViewLocation", viewModel.getAuthor());
          item.setAttribute("ViewMode", viewModel.getVersion());
          item.setAttribute("Open", viewModel.isEnabled());
          item.setAttribute("Version", viewModel.getDescription());
          item.setAttribute("Name", viewModel.getNotes());
        }
      }
    }
  }

  @Override
  public void readFrom(XmlElement in) {
    super.readFrom(in);
    XmlElement bean = in.getChild("IntegrationViewModel", 0);
    if (bean != null) {
      Iterator elements = bean.getChildren("content");
      if (elements != null && elements.hasNext()) {
        while (elements.hasNext()) {
          DocumentInfo viewModel = null;
          XmlElement element = (XmlElement) elements.next();
          if (element != null) {
            viewModel = new DocumentInfo();
            viewModel.setTitle(element.getAttribute("ID"));
            viewModel.setAuthor(element.getAttribute("ViewLocation"));
            viewModel.setVersion(element.getAttribute("ViewMode"));
            viewModel.setEnabled(element.getBooleanAttribute("Open"));
            viewModel.setDescription(element.getAttribute("Version"));
            viewModel.setNotes(element.getAttribute("Name"));
          }
          // A null element adds a null entry, which findViewModel and writeTo later skip.
          viewModels.add(viewModel);
        }
        // The array is marked stale only when at least one content child was read.
        viewModelArrayStale = true;
      }
    }
  }
}
