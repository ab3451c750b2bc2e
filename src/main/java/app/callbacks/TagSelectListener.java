/*
 * Callback reporting the chosen tag list together with a position.
 */
package app.callbacks;

import java.util.List;

public interface TagSelectListener {
    void onTagsSelected(List<String> tags, int position);
}
