// Stand-in for the MoEngage SDK's condition model (one rule of a campaign condition: attribute,
// operator, data type, values); the tree calls it xf.ConditionRule. Not served.
package xf;

public class ConditionRule {

    public String attributeName;
    public String operator;
    public String dataType;
    // "absolute" or "relative" for datetimes
    public String valueType;
    public Object value;
    public Object secondValue;

    public ConditionRule(String attributeName, String operator, String dataType, String valueType, Object value, Object secondValue) {
        this.attributeName = attributeName;
        this.operator = operator;
        this.dataType = dataType;
        this.valueType = valueType;
        this.value = value;
        this.secondValue = secondValue;
    }
}
