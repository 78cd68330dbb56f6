/*
 * Plain data holder for one news item: title, description and creation text are filled through the
 * setters, while expanded starts false and changes only through setExpanded.
 */
package ma.smartjar.FriouatoFoot.data.model;

/**
 * A news item of the home screen; expanded is the row's open state in the list.
 */
public class Events {

    private String title;
    private String description;
    /**
     * Kept as raw text; nothing here parses or formats it.
     */
    private String created_at;
    private boolean expanded;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCreated_at() {
        return created_at;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
