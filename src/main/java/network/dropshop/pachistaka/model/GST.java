package network.dropshop.pachistaka.model;

/**
 * GST registration stored under documents.GST: the GSTIN, the trade name and address it is
 * registered to, and its review status.
 */
public class GST {
    private String number;
    private String name;
    private String address;
    private String status;

    public GST() {
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
