/*
 * Declares the accessor pairs that a UserDBModel proxy implements: each realmGet$ reads one stored
 * field and its realmSet$ writes that same field with the same type, so both halves of a pair must
 * keep matching types. The fields are plain longs, ints, booleans and Strings, plus four that
 * refer to other model classes.
 */
package io.realm;

import com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel;
import com.garsavan.spap.data.model.dbmodel.UserAreaDBModel;
import com.garsavan.spap.data.model.dbmodel.UserBindingDBModel;
import com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel;

/**
 * Realm proxy contract for UserDBModel: one getter and one setter per persisted field. The primary key is uid.
 */
public interface com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface {
    /**
     * uid is a primitive long, so neither the getter nor the setter can carry null.
     */
    public long realmGet$uid();
    public void realmSet$uid(long value);
    public long realmGet$birthday();
    public void realmSet$birthday(long value);
    public int realmGet$sex();
    public void realmSet$sex(int value);
    public long realmGet$spapId();
    public void realmSet$spapId(long value);
    /**
     * These four pairs hold references to other model objects rather than scalar values.
     */
    public UserAreaDBModel realmGet$area();
    public void realmSet$area(UserAreaDBModel value);
    public UserIndustryDBModel realmGet$industry();
    public void realmSet$industry(UserIndustryDBModel value);
    public UserBindingDBModel realmGet$userbinding();
    public void realmSet$userbinding(UserBindingDBModel value);
    public CategoryBaseDBModel realmGet$contact();
    public void realmSet$contact(CategoryBaseDBModel value);
    /**
     * String parameters accept null, which the primitive ones cannot.
     */
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$cube();
    public void realmSet$cube(String value);
    public String realmGet$face();
    public void realmSet$face(String value);
    public String realmGet$sface();
    public void realmSet$sface(String value);
    public String realmGet$lface();
    public void realmSet$lface(String value);
    public String realmGet$qrUrl();
    public void realmSet$qrUrl(String value);
    public boolean realmGet$cardExist();
    public void realmSet$cardExist(boolean value);
    public String realmGet$remark();
    public void realmSet$remark(String value);
    public int realmGet$registerState();
    public void realmSet$registerState(int value);
    /**
     * disable_time is an int while birthday and syncTime are longs, so it holds only 32-bit
     * values.
     */
    public int realmGet$disable_time();
    public void realmSet$disable_time(int value);
    public long realmGet$syncTime();
    public void realmSet$syncTime(long value);
    public boolean realmGet$isFriend();
    public void realmSet$isFriend(boolean value);
    public boolean realmGet$isDelete();
    public void realmSet$isDelete(boolean value);
    public String realmGet$serviceId();
    public void realmSet$serviceId(String value);
}
