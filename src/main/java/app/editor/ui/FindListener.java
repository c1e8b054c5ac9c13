/*
 * Starts a fresh search in the editor host each time the filter text changes, records on the
 * toolbar whether it matched, and hides the old find status.
 */
package app.editor.ui;

import app.search.FilterListener;

class FindListener implements FilterListener
   {
   final RichTextToolBar toolBar;

   FindListener(RichTextToolBar toolBar)
      {
      this.toolBar = toolBar;
      }
   public void onSearchText(String lSearchValue)
      {
      toolBar.lastSearchFound = toolBar.editorHost.findFirst(lSearchValue);
      toolBar.findStatusLabel.setVisible(false);
      }
   }
