/*
 * Holds three string lists, credit, noCredit and pharma, behind plain accessors. All three are
 * null until set.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

public class Utils {
    /**
     * These two keys equal the names of the credit and noCredit fields; there is no key constant
     * for pharma.
     */
    public static final String CREDIT = "credit";
    public static final String NO_CREDIT = "noCredit";
    private List<String> credit;
    private List<String> noCredit;
    private List<String> pharma;

    public List<String> getCredit() {
        return this.credit;
    }

    public List<String> getNoCredit() {
        return this.noCredit;
    }

    public List<String> getPharma() {
        return this.pharma;
    }

    public void setCredit(List<String> credit) {
        this.credit = credit;
    }

    public void setNoCredit(List<String> noCredit) {
        this.noCredit = noCredit;
    }

    public void setPharma(List<String> pharma) {
        this.pharma = pharma;
    }
}
