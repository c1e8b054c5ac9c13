/*
 * Builds, in its constructor, the list of generated sources whose text differs from the matching
 * text resource. Each generate item is matched to a resource by its resolved root class name. A
 * missing source goes through MissingFileRemapper, and an item that cannot be remapped is removed
 * from the code set. Each differing source becomes a TypedFileItem, which getElements exposes as
 * an ElementProvider, and a ReferenceEntry that getEntry looks up by item.
 */
package v.sourcemap;

import java.awt.Component;
import java.util.HashMap;
import java.util.Vector;

import app.talmeza.ClassCodeInterface;
import app.talmeza.TalmeZaSetBase;
import app.talmeza.GenerateItem;
import app.talmeza.LocalSourceFile;
import app.codegen7.ModelUtil;
import app.tree5.TreeResolver;
import app.core.SourceFile;
import codegen.engine.CodeReverseOptions;
import diagram.resource.ElementProvider;
import diagram.resource.TextResource;
import diagram.resource.TypedFileItem;
import app.util.Logger;
import app.document.CodeSettings;

public class ResourceReferenceMap implements ElementProvider {

    /**
     * Maps a GenerateItem to its ReferenceEntry; only items whose source differed from the
     * resource text get one.
     */
    private HashMap entries = new HashMap();

    private MissingFileRemapper remapper;

        private int currentIndex;
        private void setCurrentIndex(int currentIndex) {
          this.currentIndex = currentIndex;
        }
        public int getCurrentIndex()
        {
          return currentIndex;
        }

        public ResourceReferenceMap(TalmeZaSetBase codeSet, CodeReverseOptions ops, CodeSettings settings, Component parent) {
          this.remapper = new MissingFileRemapper();
          TalmeZaSetBase cSet = codeSet;
          CodeReverseOptions op = ops;
          // Must be set before the loop, because addEntry stamps this index on every item it adds.
          setCurrentIndex(op.getAssociationDefault());

          // Filled before the loop, since findType searches this table.
          this.typeTable = cSet.getTextResources(settings);
          ClassCodeInterface classes = cSet.getGenerateItems();
          GenerateItem[] genArr = classes.toArray();
          for (int i = 0; i < genArr.length; ++i) {
            TypedFileItem tfi = null;
            TextResource type = null;
            String label = null;
            GenerateItem gi = genArr[i];
            type = findType(gi);
            // Items with no matching resource are skipped without a file check or an entry.
            if (type != null)
              try {
                SourceFile sc = gi.getGeneratedSource();
                if (sc != null) {
                  if (!LocalSourceFile.exists2(sc)) {
                    // A source that cannot be remapped is dropped from the code set and gets no
                    // entry.
                    if (!this.remapper.remapSource(gi, parent)) {
                      classes.remove(gi);
                      continue;
                    }
                    sc = gi.getGeneratedSource();
                  }
                  // The cast assumes a local source; any other kind throws, is caught below and is
                  // logged, and then the item is left without an entry.
                  String code = ((LocalSourceFile)sc).readContentAsText();
                  // Unreadable content (null) counts as changed, so such a source is still listed.
                  boolean codeChanged = (code == null) || (!(code.equals(type.getText())));

                  if (codeChanged) {
                    label = sc.getText();
                    tfi = new TypedFileItem(type.getName(), gi.getGeneratedSource());
                    addEntry(tfi);
                  }
                }
              } catch (Throwable t) {
                Logger.error(t);
              }
              // tfi is set only after addEntry succeeds, so the map entry and the element list
              // stay in step.
              if (tfi != null)
                this.entries.put(gi, new ReferenceEntry(this, tfi, type, label));
          }
        }

        public ReferenceEntry getEntry(GenerateItem item) {
          return ((ReferenceEntry)this.entries.get(item));
        }
        public TextResource findType(GenerateItem gi) {
          // Linear search that stops at the first resource whose name equals the resolved root
          // class name; no match returns null.
          String typeName = TreeResolver.resolve(ModelUtil.findRootClass(gi.getClassModel()));
          TextResource resource = null;
          int i = 0; for (int n = this.typeTable.length; (resource == null) && (i < n); ++i) {
            TextResource tf = this.typeTable[i];
            if (tf.getName().equals(typeName)) {
              resource = tf;
            }
          }
          return resource;
        }

        private TextResource[] typeTable;
        private Vector entryList = null;

        /**
         * The list is created on the first add, so it stays null when nothing differed.
         */
        private void addEntry(TypedFileItem item)
        {
          if (this.entryList == null)
            this.entryList = new Vector();
          item.setType(getCurrentIndex());
          this.entryList.add(item);
        }
        public int getEntryCount() {
          if (this.entryList == null)
            return 0;
          return this.entryList.size();
        }
        public TypedFileItem[] getElements() {
          // Returns null rather than an empty array when no entries exist; callers can test
          // hasEntries first.
          if (this.entryList == null)
            return null;
          return ((TypedFileItem[])this.entryList.toArray(new TypedFileItem[this.entryList.size()]));
        }
        public boolean hasEntries() {
          return (getEntryCount() > 0);
        }
}
