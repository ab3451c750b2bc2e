package network.dropshop.pachistaka.model;

/**
 * State of the shop's verification request; status is PENDING while it is reviewed.
 */
public class VerDoc {
    private String status;

    public VerDoc() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
