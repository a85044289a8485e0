/*
 * Holds the full detail of one business card. Every text field starts as an empty string, so an
 * unassigned field concatenates or displays as blank text rather than "null".
 */
package com.garsavan.spap.data.model.viewmodel.mine_main;

import com.garsavan.spap.data.model.viewmodel.BaseViewModel;

public class VcardDetailsViewModel extends BaseViewModel {
    public long cardId;
    public String name = "";
    public String enName = "";
    public String job = "";
    public String company = "";
    public String mobile = "";
    public String email = "";
    public String address = "";
    public String website = "";
    public String logoUrl = "";

    public boolean isDefault;

    @Override
    public String toString() {
        // Builds a debug string from cardId and the nine text fields; isDefault is not included.
        return "VcardDetailsViewModel{" +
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
                '}';
    }
}
