// Stand-in for the MoEngage rich-push module's card (id, widgets, type, actions); the tree calls it
// template.TemplateCard. Not served.
package template;

import java.util.List;

import actions.Action;

public class TemplateCard {

    public final int id;
    public final List<TemplateWidget> widgets;
    public final String type;
    public final Action[] actions;

    public TemplateCard(int id, List<TemplateWidget> widgets, String type, Action[] actions) {
        this.id = id;
        this.widgets = widgets;
        this.type = type;
        this.actions = actions;
    }
}
