/*
 * Stores an array of merge paths as MergePath child elements under a single MergePaths element,
 * and reads them back. Writing skips null or empty arrays entirely, and reading returns null when
 * nothing usable is found.
 */
package app.project.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.xml.XmlElement;

/**
 * Encoder/Decoder for the list of merge paths (MergePaths).
 */
public class MergePathsCodec {
    static final String mergePathsTag = "MergePaths";
    static final String mergePathTag = "MergePath";
    static final String pathAttr = "path";
    
    public MergePathsCodec() {
    }
    
    public void writeMergePaths(XmlElement aElement, String[] aPaths) {
      if (aPaths == null || aPaths.length < 1) {
        return;
      }

      XmlElement mPathsElement = aElement.addChild(mergePathsTag);
      for (String mPath : aPaths) {
        XmlElement mPathElement = mPathsElement.addChild(mergePathTag);
        mPathElement.setValue(pathAttr, mPath);
      }
    }
    
    @SuppressWarnings("unchecked")
    public String[] readMergePaths(XmlElement aElement) {
      XmlElement mPathsElement = aElement.getChild(mergePathsTag, 0);
      if (mPathsElement != null) {
        Iterator chIter = mPathsElement.getChildren(mergePathTag);
        if (chIter != null) {
          List<String> mpList = new ArrayList<String>();
          while (chIter.hasNext()) {
            XmlElement mPathElement = (XmlElement) chIter.next();
            String shorthand = mPathElement.getString(pathAttr);
            // Blank entries are dropped on read. For example, writing a and a whitespace-only
            // string reads back as just a.
            if (shorthand != null && !shorthand.trim().equals("")) { //$NON-NLS-1$
              mpList.add(shorthand);
            }
          }
          // A container whose paths are all blank also yields null rather than an empty array.
          if (!mpList.isEmpty()) {
            String[] paths = new String[mpList.size()];
            return mpList.toArray(paths);
          }
        }
      }
      return null;
    }
}
