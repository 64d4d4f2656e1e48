/*
 * Immutable holder for one promoted app's name, icon URL and link, which AdLoader.parseApps builds
 * from the server's name, icon and link fields.
 */
package model;

/**
 * One promoted app of the app-link server's "data" list.
 */
public class AppItem {

    private String name;
    private String iconUrl;
    private String link;

    public AppItem(String name, String iconUrl, String link) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.link = link;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLink() {
        return link;
    }
}
