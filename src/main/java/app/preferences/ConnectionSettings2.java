package app.preferences;

import app.base2.XmlBoundBean;
import app.diagram7.TextProperties;
import app.xml.XmlElement;
import java.util.Iterator;
import java.util.Stack;

/**
 * Connection settings with the recent industries and login profiles.
 */
public class ConnectionSettings2 extends XmlBoundBean {

    /**
     * property key for the server's url.
     */
    public static final String SERVER_URL_KEY  = "ServerURL";
    
    /**
     * property key for the credential's email.
     */
    public static final String EMAIL_KEY = "Email";
    
    /**
     * property key for the credential's password.
     */
    public static final String PASSWORD_KEY ="Password";
    
    /**
     * property key for added recent industries.
     */
    public static final String RECENT_INDUSTRIES_ADDED_KEY = "RecentIndustriesAdded";

    /**
     * property key for removed recent industries.
     */
    public static final String RECENT_INDUSTRIES_REMOVED_KEY = "RecentIndustriesRemoved";
    
    /**
     * property key for added login profiles.
     */
    public static final String LOGIN_PROFILES_ADDED_KEY = "LoginProfilesAdded";
    
    /**
     * property key for removed login profiles.
     */
    public static final String LOGIN_PROFILES_REMOVED_KEY = "LoginProfilesRemoved";
    
    /**
     * holds the url of the server to use.
     */
    private String serverUrl = "";

    /**
     * holds the email of the user to use.
     */
   private String email = "";
    
   /**
    * holds the password of the user to use.
    */
   private String password = "";

   /**
    * stack of the recently used industries.
    */
   private Stack recentIndustries = new Stack();

   /**
    * array to hold the recently used industries in a given moment in time.
    */
   private String[] recentIndustryArray = null;

   /**
    * flag to indicate if the recent industries have changed.
    */
   private boolean recentIndustriesChanged = true;

   /**
    * stack of the recently used login profiles.
    */
   private Stack loginProfiles = new Stack();

   /**
    * array to hold the recently used login profiles in a given moment in time.
    */
   private TextProperties[] loginProfileArray = null;

   /**
    * flag to indicate if the recent login profiles have changed.
    */
   private boolean loginProfilesChanged = true;
    
   /**
    * sets the new server's url.
    * @param url the new url.
    */
   public void setServerUrl(String url) {
      String oldUrl = serverUrl;
      serverUrl = url;
      firePropertyChange(SERVER_URL_KEY,oldUrl,serverUrl);
   }
   
   /**
    * gets the current url.
    * @return the url.
    */
   public String getServerUrl() {
      return this.serverUrl;
   }
   
   /**
    * sets the new credential's email.
    * @param value the new value.
    */
   public void setEmail(String value) {
      String oldValue = this.email;
      this.email = value;
      this.firePropertyChange(EMAIL_KEY, oldValue, this.email);
   }
   
   /**
    * gets the current credential's email.
    * @return the current value.
    */
   public String getEmail() {
      return this.email;
   }
   
   /**
    * sets the new credential's password.
    * @param value the new value.
    */
   public void setPassword(String value) {
      String oldValue = this.password;
      this.password = value;
      this.firePropertyChange(PASSWORD_KEY,oldValue,this.password);
   }
   
   /**
    * gets the current credential's password.
    * @return the current value.
    */
   public String getPassword() {
      return this.password;
   }
   
   /**
    * adds an industry to the recent industries stack, keeping at most five.
    * @param industry the industry.
    */
   public void addRecentIndustry(String industry) {
      if (this.recentIndustries.contains(industry)) {
         this.recentIndustries.remove(industry);
      } else if (this.recentIndustries.size() == 5) {
         this.recentIndustries.remove(0);
      }
      this.recentIndustries.push(industry);
      this.recentIndustriesChanged = true;
      this.firePropertyChange(RECENT_INDUSTRIES_ADDED_KEY, null, industry);
   }

   /**
    * removes the industry from the recent industries stack.
    * @param industry the industry previously added.
    */
   public void removeRecentIndustry(String industry) {
      boolean removed = this.recentIndustries.remove(industry);
      if (removed) {
         this.recentIndustriesChanged = true;
         this.firePropertyChange(RECENT_INDUSTRIES_REMOVED_KEY, industry, null);
      }
   }

   /**
    * indicates if the industry is in the stack.
    * @param industry the industry.
    * @return the status of the industry in the stack.
    */
   public boolean hasRecentIndustry(String industry) {
      this.updateRecentIndustryArray();
      return this.recentIndustries.contains(industry);
   }

   /**
    * gets the number of recent industries stored.
    * @return the amount of recent industries stored.
    */
   public int getRecentIndustryCount() {
      this.updateRecentIndustryArray();
      return this.recentIndustryArray == null ? 0 : this.recentIndustryArray.length;
   }

   /**
    * gets the array of recent industries.
    * @return the array of recent industries.
    */
   public String[] getRecentIndustries() {
      this.updateRecentIndustryArray();
      return this.recentIndustryArray;
   }
   
   /**
    * updates the recent industries array if changes have been made.
    */
   private void updateRecentIndustryArray() {
      if (this.recentIndustriesChanged) {
         this.recentIndustriesChanged = false;
         this.recentIndustryArray = new String[this.recentIndustries.size()];
         this.recentIndustries.toArray(this.recentIndustryArray);
      }
   }
   
   /**
    * adds a login profile to the recent login profiles stack, keeping at most five.
    * @param profile the login profile.
    */
   public void addLoginProfile(TextProperties profile) {
      if (this.loginProfiles.contains(profile)) {
         this.loginProfiles.remove(profile);
      } else if (this.loginProfiles.size() == 5) {
         this.loginProfiles.remove(0);
      }
      this.loginProfiles.push(profile);
      this.loginProfilesChanged = true;
      this.firePropertyChange(LOGIN_PROFILES_ADDED_KEY, null, profile);
   }

   /**
    * removes the profile from the recent login profiles stack.
    * @param profile the profile previously added.
    */
   public void removeLoginProfile(TextProperties profile) {
      boolean removed = this.loginProfiles.remove(profile);
      if (removed) {
         this.loginProfilesChanged = true;
         this.firePropertyChange(LOGIN_PROFILES_REMOVED_KEY, profile, null);
      }
   }

   /**
    * indicates if the profile is in the stack.
    * @param profile the profile.
    * @return the status of the profile in the stack.
    */
   public boolean hasLoginProfile(TextProperties profile) {
      this.updateLoginProfileArray();
      return this.loginProfiles.contains(profile);
   }

   /**
    * gets the number of recent profiles stored.
    * @return the amount of recent profiles stored.
    */
   public int getLoginProfileCount() {
      this.updateLoginProfileArray();
      return this.loginProfileArray == null ? 0 : this.loginProfileArray.length;
   }

   /**
    * gets the array of recent login profiles.
    * @return the array of recent login profiles.
    */
   public TextProperties[] getLoginProfiles() {
      this.updateLoginProfileArray();
      return this.loginProfileArray;
   }
   
   /**
    * updates the recent login profiles array if changes have been made.
    */
   private void updateLoginProfileArray() {
      if (this.loginProfilesChanged) {
         this.loginProfilesChanged = false;
         this.loginProfileArray = new TextProperties[this.loginProfiles.size()];
         this.loginProfiles.toArray(this.loginProfileArray);
      }
   }

   /**
    * @see app.base2.XmlBoundBean#writeTo(app.xml.XmlElement)
    */
   @Override
   public void writeTo(XmlElement element) {
      String temp = this.serverUrl;
      element.addChild("ServerURL").setAttribute("value", temp);
      temp = this.email;
      element.addChild("Email").setAttribute("value", temp);
      temp = this.password;
      element.addChild("Password").setAttribute("value", temp);
      XmlElement recentIndustrieXml = element.addChild("RecentIndustries");
      this.updateRecentIndustryArray();
      String[] recentIndustries = this.recentIndustryArray;
      int iRecent = recentIndustries == null ? 0 : recentIndustries.length;
      for (int i = 0; i < iRecent; i++) {
         temp = recentIndustries[i];
         recentIndustrieXml.addChild("content").setAttribute("value",temp);
      }
      XmlElement loginProfileXml = element.addChild("LoginProfiles");
      this.updateLoginProfileArray();
      TextProperties[] loginProfile = this.loginProfileArray;
      int iProfile = loginProfile == null ? 0 : loginProfile.length;
      for (int i = 0; i < iProfile; i++) {
         TextProperties profile = loginProfile[i];
         if (profile != null) {
            XmlElement profileXml = loginProfileXml.addChild("content");
            profileXml.setAttribute("ServerURL", profile.getLabel());
            profileXml.setAttribute("Email", profile.getTooltip());
            profileXml.setAttribute("Password", profile.getDescription());
         }
      }
   }

   /**
    * @see app.base2.XmlBoundBean#readFrom(app.xml.XmlElement)
    */
   @Override
   public void readFrom(XmlElement element) {
      String temp = this.serverUrl;
      XmlElement child = element.getChild("ServerURL", 0);
      if (child != null) {
         temp = child.getAttribute("value", this.serverUrl);
      }
      this.serverUrl = temp;
      temp = this.email;
      child = element.getChild("Email", 0);
      if (child != null) {
         temp = child.getAttribute("value", this.email);
      }
      this.email = temp;
      temp = this.password;
      child = element.getChild("Password", 0);
      if (child != null) {
         temp = child.getAttribute("value", this.password);
      }
      this.password = temp;
      child = element.getChild("RecentIndustries", 0);
      if (child != null) {
         Iterator iterator = child.getChildren("content");
         if (iterator != null && iterator.hasNext()) {
            String industry;
            while (iterator.hasNext()) {
               child = (XmlElement)iterator.next();
               industry = null;
               if (child != null) {
                  industry = child.getAttribute("value", (String) null);
               }
               this.recentIndustries.add(industry);
            }
            this.recentIndustriesChanged = true;
         }
      }
      child = element.getChild("LoginProfiles", 0);
      if (child != null) {
         Iterator iterator = child.getChildren("content");
         if (iterator != null && iterator.hasNext()) {
            TextProperties profile;
            while (iterator.hasNext()) {
               child = (XmlElement)iterator.next();
               profile = null;
               if (child != null) {
                  profile = new TextProperties();
                  profile.setLabel(child.getText("ServerURL"));
                  profile.setTooltip(child.getText("Email"));
                  profile.setDescription(child.getText("Password"));
               }
               this.loginProfiles.add(profile);
            }
            this.loginProfilesChanged = true;
         }
      }
   }

}
