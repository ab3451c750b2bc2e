/*
 * Groups six document records in one holder, one slot per document kind, with nothing linking or
 * checking them. Every slot starts null, so callers must treat null as a document that was never
 * supplied.
 */
package network.dropshop.pachistaka.model;

public class Documents {
    
    private AADHAR AADHAR;
    private DrivingLicence DL;
    private DrugLicense DRUGLICENSE;
    private GST GST;
    private PAN PAN;
    private VoterID VOTER;
    
    /**
     * Empty public constructor lets reflection-based mappers create an instance and then fill it
     * through setters or fields.
     */
    public Documents() {
    }
    
    public AADHAR getAADHAR() {
        return AADHAR;
    }
    
    public DrivingLicence getDL() {
        return DL;
    }
    
    public DrugLicense getDRUGLICENSE() {
        return DRUGLICENSE;
    }
    
    public GST getGST() {
        return GST;
    }
    
    public PAN getPAN() {
        return PAN;
    }
    
    public VoterID getVOTER() {
        return VOTER;
    }
    
    public void setAADHAR(AADHAR AADHAR) {
        this.AADHAR = AADHAR;
    }
    
    public void setDL(DrivingLicence DL) {
        this.DL = DL;
    }
    
    public void setDRUGLICENSE(DrugLicense DRUGLICENSE) {
        this.DRUGLICENSE = DRUGLICENSE;
    }
    
    public void setGST(GST GST) {
        this.GST = GST;
    }
    
    public void setPAN(PAN PAN) {
        this.PAN = PAN;
    }
    
    public void setVOTER(VoterID VOTER) {
        this.VOTER = VOTER;
    }
}
