package network.dropshop.pachistaka.model;

import java.io.Serializable;

/**
 * A policy page: its title and the link it is shown from. Serializable so it can travel as a
 * navigation argument.
 */
public class Policy implements Serializable {
    private String title;
    private String link;

    public Policy() {
    }

    public Policy(String link, String title) {
        this.link = link;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
