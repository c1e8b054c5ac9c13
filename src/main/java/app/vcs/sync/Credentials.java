/*
 * Adds a user name and a password, both plain strings and null until set, to the RevisionInfo it
 * extends.
 */
package app.vcs.sync;

import app.model8.RevisionInfo;

public class Credentials extends RevisionInfo {

    private String user;
    private String password;

    public Credentials() {

    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
