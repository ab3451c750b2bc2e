// Stand-in for the MoEngage rich-push module's collapsed layout (type, style, cards); the tree
// calls it template.CollapsedTemplate. Not served.
package template;

import java.util.List;

public class CollapsedTemplate {

    public final String type;
    public final TemplateStyle style;
    public final List<TemplateCard> cards;

    public CollapsedTemplate(String type, TemplateStyle style, List<TemplateCard> cards) {
        this.type = type;
        this.style = style;
        this.cards = cards;
    }
}
