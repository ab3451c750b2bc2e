// Stand-in for the MoEngage rich-push module's widget (type, id, content, style, actions); the
// tree calls it template.TemplateWidget. Not served.
package template;

import actions.Action;
import style.Delay;

public class TemplateWidget {

    public final String type;
    public final int id;
    public final String content;
    public final Delay style;
    public final Action[] actions;

    public TemplateWidget(String type, int id, String content, Delay style, Action[] actions) {
        this.type = type;
        this.id = id;
        this.content = content;
        this.style = style;
        this.actions = actions;
    }
}
