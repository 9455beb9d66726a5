package common.data.moreapp.model;

/**
 * One app of the "APPS" list of the ads-and-apps config, shown on the more-apps screen.
 */
public class MoreAppItem {

    /**
     * Every field stays null until its setter runs. Nothing here checks the values.
     */
    private String appName;
    private String logoLink;
    private String appLink;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getLogoLink() {
        return logoLink;
    }

    public void setLogoLink(String logoLink) {
        this.logoLink = logoLink;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }
}
