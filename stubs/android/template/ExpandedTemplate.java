// Stand-in for the MoEngage rich-push module's expanded layout (type, style, action buttons,
// cards, auto start); the tree calls it template.ExpandedTemplate. Not served.
package template;

import java.util.List;

public class ExpandedTemplate {

    public final String type;
    public final TemplateStyle style;
    public final List<TemplateWidget> actionButtons;
    public final List<TemplateCard> cards;
    public final boolean autoStart;

    public ExpandedTemplate(String type, TemplateStyle style, List<TemplateWidget> actionButtons, List<TemplateCard> cards, boolean autoStart) {
        this.type = type;
        this.style = style;
        this.actionButtons = actionButtons;
        this.cards = cards;
        this.autoStart = autoStart;
    }
}
