/*
 * Builds and reads version-extended path strings of the form name@@branch/revision. The build
 * methods pass the branch through toRepoPath, so a null or empty branch becomes "/main", and they
 * pass the revision through formatRevision. parseSpec and splitRevisionSpec read such strings
 * back, treating a numeric last path part as the version, and return null when no usable path
 * remains.
 */
package app.location;

import app.clearcase.view.VersionRecord;
import app.db.SlashPathUtils;

public class PathSpecs
{
   /**
    * @return the given branch or (if null or empty) 'main'
    */
   public static String orDefaultBranch (String branch)
   {
      if (branch == null || "".equals(branch))
         branch = "main";
      return branch;
   }

   /**
    * Returns the path with a leading slash, or "/main" if it is null or empty.
    */
   public static String toRepoPath (final String filePath)
   {
      String result;

      if (filePath == null || "".equals(filePath))
         result = "/main";
      else
         result = SlashPathUtils.ensureLeadingSlash(filePath);
      return result;
   }

   /**
    * Everything after the first "@@" is split at its first space into a version path and an
    * optional part, whose text between the first '(' and the next ')' becomes the revision. For
    * "a.txt@@/main/3 (42)" the version path is "/main/3" and the revision is "42"; the trailing
    * "3" becomes the version and "/main" the path. A null path, or one without "@@", gives null.
    */
   public static VersionRecord parseSpec (final String path)
   {
      if (path != null)
      {
         final int startIdx = path.indexOf("@@");
         if (startIdx != -1)
         {
            final String endIdx = SlashPathUtils.normalizeSlashes(path.substring(startIdx + 2));
            String rawPath = null;
            String ccPath = endIdx;
            String revision = null;
            String version = null;
            final int sepIdx = ccPath.indexOf(' ');
            if (sepIdx != -1)
            {
               rawPath = ccPath.substring(0, sepIdx);
               String revisionSpec = ccPath.substring(sepIdx + 1).trim();
               final int startParen = revisionSpec.indexOf('(');
               if (startParen != -1)
               {
                  final int endParen = revisionSpec.indexOf(')', startParen);
                  if (endParen != -1)
                  {
                     revision = revisionSpec.substring(startParen + 1, endParen);
                  }
               }
            }
            else
            {
               rawPath = ccPath.trim();
            }

            // Only a last part that parses as a non-negative integer counts as a version and is
            // moved off the path; any other last part keeps the path whole and leaves the version
            // null.
            final String fileName = SlashPathUtils.getFileName(rawPath);
            String p = rawPath;
            try
            {
               final int n = Integer.parseInt(fileName);
               if (n >= 0)
               {
                  p = SlashPathUtils.parentPath(rawPath);
                  version = fileName;
               }
            }
            catch (NumberFormatException e)
            {
               // last path part is not a version number
            }
   
            // p can be null only when parentPath returns null, and then no record is made and null
            // is returned.
            if (p != null)
            {
               final VersionRecord spec = new VersionRecord(path, p);
               spec.setSourcePath(revision);
               spec.setOutputPath(version);
               return spec;
            }
         }
      }
      return null;
   }

   /**
    * @return String[0]: filename, String[1]: revision
    */
   public static String[] splitRevisionSpec (final String spec)
   {
      // <path>/<revision>
      final String name = spec.replaceAll("\\\\", "/");
      // Backslashes become slashes and one leading slash is dropped, then the text from the first
      // space on is cut off, so "\src\a.txt\7 x" becomes "src/a.txt/7"; spec must not be null.
      final String path = name.startsWith("/") ? name.substring(1) : name;

      String p = path;
      final int sepIdx = p.indexOf(' ');
      if (sepIdx != -1)
         p = p.substring(0, sepIdx).trim();
      String fileName = SlashPathUtils.getFileName(p);
      String revision = null;
      try
      {
         final int n = Integer.parseInt(fileName);
         // Only a positive number is split off, so a last part of "0" stays the file name; in the
         // example "7" becomes the revision and the name is read from "src/a.txt", giving
         // {"a.txt", "7"}.
         if (n > 0)
         {
            revision = fileName;
            p = SlashPathUtils.parentPath(p);
         }
      }
      catch (NumberFormatException e)
      {
      }

      fileName = SlashPathUtils.getFileName(p);
      if (fileName != null)
         return new String[] {fileName, revision};
      return null;
   }

   /**
    * Returns the path including the branch and the revision.
    */
   public static String buildFullSpec (final String name, final String branch, final int revision)
   {
      final String b = toRepoPath(branch);
      final String r = formatRevision(revision);
      return name + "@@" + b + "/" + r;
   }

   public static String formatRevision (int revision)
   {
      // Zero and negative revisions are written as "LATEST", so buildFullSpec("a.txt", "dev", 0)
      // gives "a.txt@@/dev/LATEST", while 5 is written as "5".
      return revision < 1 ?
         "LATEST" : ("" + revision);
   }

   /**
    * Returns the path including the branch but without the revision.
    */
   public static String buildSpec (final String name, final String branch)
   {
      final String b = toRepoPath(branch);
      return name + "@@" + b;
   }

   /**
    * Returns the last path part of the location, or null when the location is null or that part is
    * "main"; "/main/dev" gives "dev" and "/main" gives null.
    */
   public static String stripMainBranch (final String loc)
   {
      if (loc != null)
      {
         final String ccLoc = SlashPathUtils.getFileName(loc);
         return "main".equals(ccLoc) ? null : ccLoc;
      }
      return null;
   }
}
