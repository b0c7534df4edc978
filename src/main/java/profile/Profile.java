package profile;

/** A server profile; serverUrl, username and password are stored encoded (see Encrypt). */
public class Profile {
    public String serverUrl;
    public String username;
    public String password;
}
