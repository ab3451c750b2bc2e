/*
 * Models a shop as a mutable bean: identity, address, warehouse and cluster links, documents and
 * images, top-level credit and wallet figures, and block flags. It also holds a nested Credit
 * object carrying a LoanTap record, and an Overdue record. The constants are key and status
 * strings; most equal field names here, while others such as phone, contacts and the document
 * codes match none. Accessors store and return values unchanged, with no derived values, so
 * callers combine figures such as creditLimit and creditUsed themselves.
 */
package network.dropshop.pachistaka.model;

import java.util.Date;

import com.google.firebase.firestore.Exclude;

import com.google.firebase.firestore.PropertyName;

public class Shop {
    /**
     * Of these three, only SHOP_IMG_VER_DOC equals a field name here (verDoc); docType and img
     * match no field of Shop.
     */
    public static final String SHOP_IMG_DOC_TYPE = "docType";
    public static final String SHOP_IMG = "img";
    public static final String SHOP_IMG_VER_DOC = "verDoc";
    public static final String SHOP_ID = "shopId";
    /**
     * NAME and SHOP_NAME hold the same string, so a comparison against either gives the same
     * result.
     */
    public static final String NAME = "name";
    public static final String SHOP_NAME = "name";
    public static final String SHOP_ADDRESS = "address";
    public static final String SHOP_GST = "gstn";
    public static final String PHONE = "phone";
    public static final String EMAIL = "email";
    public static final String RETAILER_IDS = "retailerIds";
    /**
     * AADHAR, GST, PAN, DL, VOTER and DRUGLICENSE are upper-case codes, distinct from the
     * lower-case key constants. GST ("GST") differs from SHOP_GST ("gstn").
     */
    public static final String AADHAR = "AADHAR";
    public static final String GST = "GST";
    public static final String PAN = "PAN";
    public static final String CREATED_AT = "createdAt";
    /**
     * SHOP_DOC_STATUS_PENDING and CREDIT_PENDING hold the same string, so a check against one also
     * matches a value meant for the other.
     */
    public static final String SHOP_DOC_STATUS_PENDING = "PENDING";
    public static final String DRIVING_LICENCE = "DL";
    public static final String VOTER = "VOTER";
    public static final String DRUG_LICENSE = "DRUGLICENSE";
    public static final String DOCUMENTS = "documents";
    public static final String DOC_NO = "docNo";
    public static final String DOC_NAME = "docName";
    public static final String CONTACTS = "contacts";
    public static final String CLUSTER = "cluster";
    public static final String SHOP_LOCATION = "location";
    public static final String SHOP_IMAGE = "shopImage";
    public static final String VERIFIED = "verified";
    public static final String CREDIT_APPLIED = "creditApplied";
    public static final String CREDIT_LIMIT = "creditLimit";
    public static final String CREDIT_USED = "creditUsed";
    public static final String CREDIT_BLOCKED = "creditBlocked";
    public static final String CREDIT_ENABLED = "creditEnabled";
    public static final String GST_SUBMITTED = "gstSubmitted";
    public static final String WALLET_BALANCE = "walletBalance";
    public static final String WAREHOUSE_ID = "warehouseId";
    /**
     * The four credit status strings are plain constants. No field of Shop is typed or validated
     * against them, and LoanTap.applicationStatus is an unchecked String.
     */
    public static final String CREDIT_NOT_APPLIED = "NOT_APPLIED";
    public static final String CREDIT_ACCEPTED = "ACCEPTED";
    public static final String CREDIT_PENDING = "PENDING";
    public static final String CREDIT_REJECTED = "REJECTED";
    public static final String BLOCK_MSG = "blockMsg";


    /**
     * Unset reference fields stay null, and unset numbers and flags stay 0 or false. No
     * constructor is declared, so only the implicit no-argument one exists.
     */
    private String shopId;
    private String name;
    private String gstn;
    private Address address;
    private String warehouseId;
    private Date createdAt;
    private AppUtil appUtils;
    private Documents documents;
    private String cluster;
    private ShopImage shopImage;
    /**
     * creditLimit and creditUsed are separate stored figures, and remaining credit is not computed
     * here. For example, a limit of 5000 with 1200 used gives 3800 only if a caller subtracts.
     * Both are also independent of the LoanTap figures of the same names.
     */
    private double creditLimit;
    private double creditUsed;
    private boolean creditApplied;
    private boolean verified;
    private boolean creditBlocked;
    /**
     * block and creditBlocked are two separate flags with separate setters; setting one leaves the
     * other as it was.
     */
    private boolean block;
    private boolean creditEnabled;
    /**
     * The explicit zero matches the default a double field would have anyway.
     */
    private double walletBalance = 0;
    private VerDoc verDoc;
    private Location location;
    private Credit credit;
    private String message;
    private Overdue overDue;
    private String blockMsg;

    /**
     * PropertyName pins the stored key to creditEligible. Unlike the other boolean accessors, the
     * getter is named getCreditEligible rather than using an is prefix.
     */
    @PropertyName("creditEligible")
    private boolean creditEligible;

    /**
     * Marked Exclude. It is written by both setDueAmount and setPendingAmount.
     */
    @Exclude
    private double pendingAmount;


    public Address getAddress() {
        return address;
    }

    public AppUtil getAppUtils() {
        return appUtils;
    }

    public String getBlockMsg() {
        return blockMsg;
    }

    public String getCluster() {
        return cluster;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Credit getCredit() {
        return credit;
    }

    public boolean getCreditEligible() {
        return this.creditEligible;
    }

    public double getCreditLimit() {
        return creditLimit;
    }

    public double getCreditUsed() {
        return creditUsed;
    }

    public Documents getDocuments() {
        return documents;
    }

    public String getGstn() {
        return gstn;
    }

    public Location getLocation() {
        return location;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public Overdue getOverDue() {
        return overDue;
    }

    public double getPendingAmount() {
        return pendingAmount;
    }

    public String getShopId() {
        return shopId;
    }

    public ShopImage getShopImage() {
        return shopImage;
    }

    public VerDoc getVerDoc() {
        return verDoc;
    }

    public double getWalletBalance() {
        return walletBalance;
    }

    public String getWarehouseId() {
        return warehouseId;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isCreditApplied() {
        return creditApplied;
    }

    public boolean isCreditBlocked() {
        return creditBlocked;
    }

    public boolean isCreditEnabled() {
        return creditEnabled;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setAppUtils(AppUtil appUtils) {
        this.appUtils = appUtils;
    }

    public void setBlock(boolean block) {
        this.block = block;
    }

    public void setBlockMsg(String blockMsg) {
        this.blockMsg = blockMsg;
    }

    public void setCluster(String cluster) {
        this.cluster = cluster;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setCredit(Credit credit) {
        this.credit = credit;
    }

    public void setCreditApplied(boolean creditApplied) {
        this.creditApplied = creditApplied;
    }

    public void setCreditBlocked(boolean creditBlocked) {
        this.creditBlocked = creditBlocked;
    }

    public void setCreditEligible(boolean creditEligible) {
        this.creditEligible = creditEligible;
    }

    public void setCreditEnabled(boolean creditEnabled) {
        this.creditEnabled = creditEnabled;
    }

    public void setCreditLimit(double creditLimit) {
        this.creditLimit = creditLimit;
    }

    public void setCreditUsed(double creditUsed) {
        this.creditUsed = creditUsed;
    }

    public void setDocuments(Documents documents) {
        this.documents = documents;
    }

    /**
     * Writes pendingAmount just as setPendingAmount does, so getPendingAmount returns whichever of
     * the two ran last. For example, setDueAmount(200) followed by setPendingAmount(50) reads back
     * 50.
     */
    public void setDueAmount(double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPendingAmount(double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopImage(ShopImage shopImage) {
        this.shopImage = shopImage;
    }

    public void setVerDoc(VerDoc verDoc) {
        this.verDoc = verDoc;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setWalletBalance(double walletBalance) {
        this.walletBalance = walletBalance;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }


    /**
     * Holds a single LoanTap record under the stored key loanTap; getLoanTap returns null until
     * one is set.
     */
    public static class Credit {
        @PropertyName("loanTap")
        private LoanTap loanTap;

        public LoanTap getLoanTap() {
            return loanTap;
        }

        public void setLoanTap(LoanTap loanTap) {
            this.loanTap = loanTap;
        }
    }


    public static class LoanTap {

        /**
         * The money fields are boxed Doubles, so a missing value reads as null, and unboxing it
         * into a double throws NullPointerException. creditIsAvailable is a primitive and reads
         * false instead.
         */
        @PropertyName("creditLimit")
        private Double creditLimit;
        @PropertyName("creditIsAvailable")
        private boolean creditIsAvailable;
        @PropertyName("creditOnHold")
        private Double creditOnHold;
        @PropertyName("creditAvailable")
        private Double creditAvailable;
        @PropertyName("creditUsed")
        private Double creditUsed;
        /**
         * applicationStatus, loanId and refId are free strings with no check here.
         */
        @PropertyName("applicationStatus")
        private String applicationStatus;
        @PropertyName("loanId")
        private String loanId;
        @PropertyName("refId")
        private String refId;

        public String getApplicationStatus() {
            return applicationStatus;
        }

        public Double getCreditAvailable() {
            return creditAvailable;
        }

        public Double getCreditLimit() {
            return creditLimit;
        }

        public Double getCreditOnHold() {
            return creditOnHold;
        }

        public Double getCreditUsed() {
            return creditUsed;
        }

        public String getLoanId() {
            return loanId;
        }

        public String getRefId() {
            return refId;
        }

        public boolean isCreditIsAvailable() {
            return creditIsAvailable;
        }

        public void setApplicationStatus(String applicationStatus) {
            this.applicationStatus = applicationStatus;
        }

        public void setCreditAvailable(Double creditAvailable) {
            this.creditAvailable = creditAvailable;
        }

        public void setCreditIsAvailable(boolean creditIsAvailable) {
            this.creditIsAvailable = creditIsAvailable;
        }

        public void setCreditLimit(Double creditLimit) {
            this.creditLimit = creditLimit;
        }

        public void setCreditOnHold(Double creditOnHold) {
            this.creditOnHold = creditOnHold;
        }

        public void setCreditUsed(Double creditUsed) {
            this.creditUsed = creditUsed;
        }

        public void setLoanId(String loanId) {
            this.loanId = loanId;
        }

        public void setRefId(String refId) {
            this.refId = refId;
        }
    }

    /**
     * amount is a primitive and defaults to 0, while days is a boxed Double that stays null until
     * set. oldestBillDate is a plain string with no date parsing here.
     */
    public static class Overdue {
        private double amount;
        private String oldestBillDate;
        private Double days;

        /**
         * Returns 0 for an unset amount, so a real zero cannot be told apart from a missing value.
         */
        public double getAmount() {
            return amount;
        }

        public Double getDays() {
            return days;
        }

        public String getOldestBillDate() {
            return oldestBillDate;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setDays(Double days) {
            this.days = days;
        }

        public void setOldestBillDate(String oldestBillDate) {
            this.oldestBillDate = oldestBillDate;
        }
    }
}
