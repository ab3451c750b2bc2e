// Stand-in for the MoEngage rich-push module's template style (background colour); the tree calls
// it template.TemplateStyle. Not served.
package template;

public class TemplateStyle {

    public final String bgColor;

    public TemplateStyle(String bgColor) {
        this.bgColor = bgColor;
    }
}
