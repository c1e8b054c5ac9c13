package app.svnclient;

/**
 * The credentials the teamwork provider keeps for its repository: user name, password and the
 * repository they are for.
 */
public class LoginInfo {
    private String userName;
    private String password;
    private String repository;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepository() {
        return repository;
    }

    public void setRepository(String repository) {
        this.repository = repository;
    }
}
