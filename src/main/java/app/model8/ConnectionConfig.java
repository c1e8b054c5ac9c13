/*
 * Gathers the settings of one repository connection: the repository item type, root path, display
 * name, URL, user name, password, authentication kind and charset, each kept through plain setters
 * and getters. Nothing is validated, so every value stays null until it is set. The alias getters
 * under the ClearCase names read the same fields rather than separate ones.
 */
package app.model8;

import app.diagram7.DataType2;
import teamwork.ui.ItemType;

public class ConnectionConfig
{
   private ItemType repository;
   private String rootPath;
   private String displayName;
   private String url;
   private String username;
   private String password;
   private DataType2 auth;
   private String charset;
   /**
    * A new connection starts enabled and stays so until setEnabled(false) is called.
    */
   private boolean enabled = true;

   public String getUrl ()
   {
      return url;
   }

   public void setUrl (String url)
   {
      this.url = url;
   }

   public void setAuth (DataType2 authentication)
   {
      auth = authentication;
   }

   public void setEnabled (boolean enabled)
   {
      this.enabled = enabled;
   }

   public void setRepository (ItemType repository)
   {
      this.repository = repository;
   }

   public String getUsername ()
   {
      return username;
   }

   public void setUsername (String username)
   {
      this.username = username;
   }

   public void setPassword (String password)
   {
      this.password = password;
   }

   public String getPassword ()
   {
      return password;
   }

   public DataType2 getAuth ()
   {
      return auth;
   }

   public void setCharset (String charset)
   {
      this.charset = charset;
   }

   public String getCharset ()
   {
      return charset;
   }

   public void setDisplayName (String displayName)
   {
      this.displayName = displayName;
   }

   public boolean isEnabled ()
   {
      return enabled;
   }

   public void setRootPath (String rootPath)
   {
      this.rootPath = rootPath;
   }

   public String getDisplayName ()
   {
      return displayName;
   }

   public String getRootPath ()
   {
      return rootPath;
   }

   /** The ClearCase names: the view root, the folder, the project name and the comment. */
   public ItemType getRoot ()
   {
      return getRepository();
   }

   public String getDirectory ()
   {
      return getRootPath();
   }

   public String getName ()
   {
      return getDisplayName();
   }

   /**
    * The comment is kept in the url field, so setUrl and getComment share one value, and setting
    * one changes what the other returns.
    */
   public String getComment ()
   {
      return getUrl();
   }

   public ItemType getRepository ()
   {
      return repository;
   }
}
