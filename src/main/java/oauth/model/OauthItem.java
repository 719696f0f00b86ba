/*
 * Plain data holder. separator defaults to the null character and enabled defaults to false.
 */
package oauth.model;

import java.util.List;

public class OauthItem {

    public String text;
    public List items;
    public char separator = '\0';
    public boolean enabled = false;

}
