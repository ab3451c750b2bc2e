// Stand-in for the MoEngage rich-push module's template (name, text, default actions, layouts,
// indicator colour, large icon flag); the tree calls it template.Template. Not served.
package template;

import actions.Action;

public class Template {

    public final String templateName;
    public final TemplateText defaultText;
    public final Action[] defaultAction;
    public final CollapsedTemplate collapsedTemplate;
    public final ExpandedTemplate expandedTemplate;
    public final String assetColor;
    public final boolean shouldShowLargeIcon;

    public Template(String templateName, TemplateText defaultText, Action[] defaultAction, CollapsedTemplate collapsedTemplate,
                    ExpandedTemplate expandedTemplate, String assetColor, boolean shouldShowLargeIcon) {
        this.templateName = templateName;
        this.defaultText = defaultText;
        this.defaultAction = defaultAction;
        this.collapsedTemplate = collapsedTemplate;
        this.expandedTemplate = expandedTemplate;
        this.assetColor = assetColor;
        this.shouldShowLargeIcon = shouldShowLargeIcon;
    }
}
