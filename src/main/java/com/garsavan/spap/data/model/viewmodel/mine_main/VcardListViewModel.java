/*
 * Holds one business card row for a list. It has the same contact fields as the detail model but
 * no default values, so unset text fields are null.
 */
package com.garsavan.spap.data.model.viewmodel.mine_main;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class VcardListViewModel extends BaseViewModel {
    public long cardId;
    public String name;
    public String enName;
    public String job;
    public String company;
    public String mobile;
    public String email;
    public String address;
    public String website;
    public String logoUrl;
    public boolean isNew;
    /**
     * Here isDefault is an int, while the detail model uses a boolean under the same name, so
     * moving a value between the two needs an explicit conversion.
     */
    public int isDefault;

    @Override
    public String toString() {
        return "VcardListViewModel{" +
                "cardId=" + cardId +
                ", name='" + name + '\'' +
                ", enName='" + enName + '\'' +
                ", job='" + job + '\'' +
                ", company='" + company + '\'' +
                ", mobile='" + mobile + '\'' +
                ", email='" + email + '\'' +
                ", address='" + address + '\'' +
                ", website='" + website + '\'' +
                ", logoUrl='" + logoUrl + '\'' +
                ", isDefault=" + isDefault +
                '}';
    }
}
