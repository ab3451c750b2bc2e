// Stand-in for the MoEngage rich-push module's template text (title, message, summary); the tree
// calls it template.TemplateText. Not served.
package template;

public class TemplateText {

    public final String title;
    public final String message;
    public final String summary;

    public TemplateText(String title, String message, String summary) {
        this.title = title;
        this.message = message;
        this.summary = summary;
    }
}
