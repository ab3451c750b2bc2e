/*
 * Wraps one VerificationResponseAddr under the property addr, which is null until setAddr is
 * called.
 */
package network.dropshop.pachistaka.model;

public class Pradr {

    private VerificationResponseAddr addr;


    public VerificationResponseAddr getAddr() {
        return addr;
    }

    public void setAddr(VerificationResponseAddr addr) {
        this.addr = addr;
    }
}
