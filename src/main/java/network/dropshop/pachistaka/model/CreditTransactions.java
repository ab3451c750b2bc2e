/*
 * Holds a Gson-mapped response with a code, a message and a list of entries, each with a balance,
 * two date forms, an ID and a reason, all read as strings. The annotations bind fields to keys
 * that differ from the Java names, so those strings, not the field names, fix the wire format.
 */
package network.dropshop.pachistaka.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreditTransactions {

    @SerializedName("code")
    private Integer code;
    @SerializedName("message")
    private String message;
    /**
     * Null when the key is absent; an empty array yields an empty list instead.
     */
    @SerializedName("data")
    private List<Datum> data = null;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public List<Datum> getData() {
        return data;
    }

    public void setData(List<Datum> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static, so an entry can be created on its own without a CreditTransactions instance.
     */
    public static class Datum {

        /**
         * Kept as text; nothing here parses it, so callers must convert it before doing
         * arithmetic.
         */
        @SerializedName("balance")
        private String balance;
        /**
         * Snake-case JSON keys map onto camelCase fields here and below, and the id comes from the
         * upper-case key ID.
         */
        @SerializedName("entry_date")
        private String entryDate;
        @SerializedName("entry_formatted_date")
        private String entryFormattedDate;
        @SerializedName("ID")
        private String id;
        @SerializedName("reason")
        private String reason;

        public String getBalance() {
            return balance;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public String getEntryFormattedDate() {
            return entryFormattedDate;
        }

        public String getId() {
            return id;
        }

        public String getReason() {
            return reason;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public void setEntryFormattedDate(String entryFormattedDate) {
            this.entryFormattedDate = entryFormattedDate;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

}
