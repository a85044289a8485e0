/*
 * Lists notification vendors, each paired with the lowercase code kept in its public type field.
 */
package cube.service.setting;

public enum VendorType {
    // apns
    APNS("apns"),
    HWPUSH("hwpush"),
    MIPUSH("mipush"),
    OPUSH("opush"),
    VPUSH("vpush"),
    ALIPUSH("alipush");

    /**
     * Public and non-final, so the code can be reassigned at runtime.
     */
    public String type;
    VendorType(String type){
        this.type = type;
    }
}
