package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel;
import com.garsavan.spap.data.model.dbmodel.UserAreaDBModel;
import com.garsavan.spap.data.model.dbmodel.UserBindingDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy extends UserDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface {

    static final class UserDBModelColumnInfo extends ColumnInfo {
        long uidIndex;
        long birthdayIndex;
        long sexIndex;
        long spapIdIndex;
        long areaIndex;
        long industryIndex;
        long userbindingIndex;
        long contactIndex;
        long nicknameIndex;
        long cubeIndex;
        long faceIndex;
        long sfaceIndex;
        long lfaceIndex;
        long qrUrlIndex;
        long cardExistIndex;
        long remarkIndex;
        long registerStateIndex;
        long disable_timeIndex;
        long syncTimeIndex;
        long isFriendIndex;
        long isDeleteIndex;
        long serviceIdIndex;
        long maxColumnIndexValue;

        UserDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(22);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserDBModel");
            this.uidIndex = addColumnDetails("uid", "uid", objectSchemaInfo);
            this.birthdayIndex = addColumnDetails("birthday", "birthday", objectSchemaInfo);
            this.sexIndex = addColumnDetails("sex", "sex", objectSchemaInfo);
            this.spapIdIndex = addColumnDetails("spapId", "spapId", objectSchemaInfo);
            this.areaIndex = addColumnDetails("area", "area", objectSchemaInfo);
            this.industryIndex = addColumnDetails("industry", "industry", objectSchemaInfo);
            this.userbindingIndex = addColumnDetails("userbinding", "userbinding", objectSchemaInfo);
            this.contactIndex = addColumnDetails("contact", "contact", objectSchemaInfo);
            this.nicknameIndex = addColumnDetails("nickname", "nickname", objectSchemaInfo);
            this.cubeIndex = addColumnDetails("cube", "cube", objectSchemaInfo);
            this.faceIndex = addColumnDetails("face", "face", objectSchemaInfo);
            this.sfaceIndex = addColumnDetails("sface", "sface", objectSchemaInfo);
            this.lfaceIndex = addColumnDetails("lface", "lface", objectSchemaInfo);
            this.qrUrlIndex = addColumnDetails("qrUrl", "qrUrl", objectSchemaInfo);
            this.cardExistIndex = addColumnDetails("cardExist", "cardExist", objectSchemaInfo);
            this.remarkIndex = addColumnDetails("remark", "remark", objectSchemaInfo);
            this.registerStateIndex = addColumnDetails("registerState", "registerState", objectSchemaInfo);
            this.disable_timeIndex = addColumnDetails("disable_time", "disable_time", objectSchemaInfo);
            this.syncTimeIndex = addColumnDetails("syncTime", "syncTime", objectSchemaInfo);
            this.isFriendIndex = addColumnDetails("isFriend", "isFriend", objectSchemaInfo);
            this.isDeleteIndex = addColumnDetails("isDelete", "isDelete", objectSchemaInfo);
            this.serviceIdIndex = addColumnDetails("serviceId", "serviceId", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        UserDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new UserDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final UserDBModelColumnInfo src = (UserDBModelColumnInfo) rawSrc;
            final UserDBModelColumnInfo dst = (UserDBModelColumnInfo) rawDst;
            dst.uidIndex = src.uidIndex;
            dst.birthdayIndex = src.birthdayIndex;
            dst.sexIndex = src.sexIndex;
            dst.spapIdIndex = src.spapIdIndex;
            dst.areaIndex = src.areaIndex;
            dst.industryIndex = src.industryIndex;
            dst.userbindingIndex = src.userbindingIndex;
            dst.contactIndex = src.contactIndex;
            dst.nicknameIndex = src.nicknameIndex;
            dst.cubeIndex = src.cubeIndex;
            dst.faceIndex = src.faceIndex;
            dst.sfaceIndex = src.sfaceIndex;
            dst.lfaceIndex = src.lfaceIndex;
            dst.qrUrlIndex = src.qrUrlIndex;
            dst.cardExistIndex = src.cardExistIndex;
            dst.remarkIndex = src.remarkIndex;
            dst.registerStateIndex = src.registerStateIndex;
            dst.disable_timeIndex = src.disable_timeIndex;
            dst.syncTimeIndex = src.syncTimeIndex;
            dst.isFriendIndex = src.isFriendIndex;
            dst.isDeleteIndex = src.isDeleteIndex;
            dst.serviceIdIndex = src.serviceIdIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private UserDBModelColumnInfo columnInfo;
    private ProxyState<UserDBModel> proxyState;

    com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<UserDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$uid() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.uidIndex);
    }

    public void realmSet$uid(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'uid' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$birthday() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.birthdayIndex);
    }

    public void realmSet$birthday(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.birthdayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.birthdayIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$sex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.sexIndex);
    }

    public void realmSet$sex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sexIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sexIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$spapId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.spapIdIndex);
    }

    public void realmSet$spapId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.spapIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.spapIdIndex, value);
    }

    public UserAreaDBModel realmGet$area() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.areaIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserAreaDBModel.class, proxyState.getRow$realm().getLink(columnInfo.areaIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$area(UserAreaDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("area")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                proxyState.checkValidObject(value);
                final Row targetRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
                final Row row = proxyState.getRow$realm();
                row.getTable().setLink(columnInfo.areaIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.areaIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.areaIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.areaIndex, row.getIndex());
    }

    public UserIndustryDBModel realmGet$industry() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.industryIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserIndustryDBModel.class, proxyState.getRow$realm().getLink(columnInfo.industryIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$industry(UserIndustryDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("industry")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                proxyState.checkValidObject(value);
                final Row targetRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
                final Row row = proxyState.getRow$realm();
                row.getTable().setLink(columnInfo.industryIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.industryIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.industryIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.industryIndex, row.getIndex());
    }

    public UserBindingDBModel realmGet$userbinding() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userbindingIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserBindingDBModel.class, proxyState.getRow$realm().getLink(columnInfo.userbindingIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$userbinding(UserBindingDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("userbinding")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                proxyState.checkValidObject(value);
                final Row targetRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
                final Row row = proxyState.getRow$realm();
                row.getTable().setLink(columnInfo.userbindingIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.userbindingIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userbindingIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.userbindingIndex, row.getIndex());
    }

    public CategoryBaseDBModel realmGet$contact() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.contactIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(CategoryBaseDBModel.class, proxyState.getRow$realm().getLink(columnInfo.contactIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$contact(CategoryBaseDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("contact")) {
                return;
            }
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                }
                proxyState.checkValidObject(value);
                final Row targetRow = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
                final Row row = proxyState.getRow$realm();
                row.getTable().setLink(columnInfo.contactIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.contactIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contactIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.contactIndex, row.getIndex());
    }

    @SuppressWarnings("cast")
    public String realmGet$nickname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nicknameIndex);
    }

    public void realmSet$nickname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nicknameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.nicknameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nicknameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.nicknameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cubeIndex);
    }

    public void realmSet$cube(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cubeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cubeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cubeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cubeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$face() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.faceIndex);
    }

    public void realmSet$face(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.faceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.faceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.faceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.faceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sface() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sfaceIndex);
    }

    public void realmSet$sface(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sfaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sfaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sfaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sfaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lface() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lfaceIndex);
    }

    public void realmSet$lface(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lfaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lfaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lfaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lfaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$qrUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.qrUrlIndex);
    }

    public void realmSet$qrUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.qrUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.qrUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.qrUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.qrUrlIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$cardExist() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.cardExistIndex);
    }

    public void realmSet$cardExist(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.cardExistIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.cardExistIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$remark() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remarkIndex);
    }

    public void realmSet$remark(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remarkIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.remarkIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.remarkIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.remarkIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$registerState() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.registerStateIndex);
    }

    public void realmSet$registerState(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.registerStateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.registerStateIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$disable_time() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.disable_timeIndex);
    }

    public void realmSet$disable_time(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.disable_timeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.disable_timeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$syncTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.syncTimeIndex);
    }

    public void realmSet$syncTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.syncTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.syncTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isFriend() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isFriendIndex);
    }

    public void realmSet$isFriend(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFriendIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isFriendIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isDelete() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDeleteIndex);
    }

    public void realmSet$isDelete(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDeleteIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDeleteIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$serviceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serviceIdIndex);
    }

    public void realmSet$serviceId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.serviceIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.serviceIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.serviceIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.serviceIdIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("UserDBModel", 22, 0);
        builder.addPersistedProperty("uid", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("birthday", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("sex", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("spapId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedLinkProperty("area", RealmFieldType.OBJECT, "UserAreaDBModel");
        builder.addPersistedLinkProperty("industry", RealmFieldType.OBJECT, "UserIndustryDBModel");
        builder.addPersistedLinkProperty("userbinding", RealmFieldType.OBJECT, "UserBindingDBModel");
        builder.addPersistedLinkProperty("contact", RealmFieldType.OBJECT, "CategoryBaseDBModel");
        builder.addPersistedProperty("nickname", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("face", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sface", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lface", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("qrUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cardExist", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("remark", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("registerState", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("disable_time", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("syncTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isFriend", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDelete", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("serviceId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "UserDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "UserDBModel";
    }

    @SuppressWarnings("cast")
    public static UserDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(4);
        UserDBModel obj = null;
        if (update) {
            Table table = realm.getTable(UserDBModel.class);
            UserDBModelColumnInfo columnInfo = (UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class);
            long pkColumnIndex = columnInfo.uidIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("uid")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("uid"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("area")) {
                excludeFields.add("area");
            }
            if (json.has("industry")) {
                excludeFields.add("industry");
            }
            if (json.has("userbinding")) {
                excludeFields.add("userbinding");
            }
            if (json.has("contact")) {
                excludeFields.add("contact");
            }
            if (json.has("uid")) {
                if (json.isNull("uid")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy) realm.createObjectInternal(UserDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy) realm.createObjectInternal(UserDBModel.class, json.getLong("uid"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) obj;
        if (json.has("birthday")) {
            if (json.isNull("birthday")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'birthday' to null.");
            } else {
                objProxy.realmSet$birthday((long) json.getLong("birthday"));
            }
        }
        if (json.has("sex")) {
            if (json.isNull("sex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sex' to null.");
            } else {
                objProxy.realmSet$sex((int) json.getInt("sex"));
            }
        }
        if (json.has("spapId")) {
            if (json.isNull("spapId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
            } else {
                objProxy.realmSet$spapId((long) json.getLong("spapId"));
            }
        }
        if (json.has("area")) {
            if (json.isNull("area")) {
                objProxy.realmSet$area(null);
            } else {
                UserAreaDBModel areaObj = com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("area"), update);
                objProxy.realmSet$area(areaObj);
            }
        }
        if (json.has("industry")) {
            if (json.isNull("industry")) {
                objProxy.realmSet$industry(null);
            } else {
                UserIndustryDBModel industryObj = com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("industry"), update);
                objProxy.realmSet$industry(industryObj);
            }
        }
        if (json.has("userbinding")) {
            if (json.isNull("userbinding")) {
                objProxy.realmSet$userbinding(null);
            } else {
                UserBindingDBModel userbindingObj = com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("userbinding"), update);
                objProxy.realmSet$userbinding(userbindingObj);
            }
        }
        if (json.has("contact")) {
            if (json.isNull("contact")) {
                objProxy.realmSet$contact(null);
            } else {
                CategoryBaseDBModel contactObj = com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("contact"), update);
                objProxy.realmSet$contact(contactObj);
            }
        }
        if (json.has("nickname")) {
            if (json.isNull("nickname")) {
                objProxy.realmSet$nickname(null);
            } else {
                objProxy.realmSet$nickname((String) json.getString("nickname"));
            }
        }
        if (json.has("cube")) {
            if (json.isNull("cube")) {
                objProxy.realmSet$cube(null);
            } else {
                objProxy.realmSet$cube((String) json.getString("cube"));
            }
        }
        if (json.has("face")) {
            if (json.isNull("face")) {
                objProxy.realmSet$face(null);
            } else {
                objProxy.realmSet$face((String) json.getString("face"));
            }
        }
        if (json.has("sface")) {
            if (json.isNull("sface")) {
                objProxy.realmSet$sface(null);
            } else {
                objProxy.realmSet$sface((String) json.getString("sface"));
            }
        }
        if (json.has("lface")) {
            if (json.isNull("lface")) {
                objProxy.realmSet$lface(null);
            } else {
                objProxy.realmSet$lface((String) json.getString("lface"));
            }
        }
        if (json.has("qrUrl")) {
            if (json.isNull("qrUrl")) {
                objProxy.realmSet$qrUrl(null);
            } else {
                objProxy.realmSet$qrUrl((String) json.getString("qrUrl"));
            }
        }
        if (json.has("cardExist")) {
            if (json.isNull("cardExist")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cardExist' to null.");
            } else {
                objProxy.realmSet$cardExist((boolean) json.getBoolean("cardExist"));
            }
        }
        if (json.has("remark")) {
            if (json.isNull("remark")) {
                objProxy.realmSet$remark(null);
            } else {
                objProxy.realmSet$remark((String) json.getString("remark"));
            }
        }
        if (json.has("registerState")) {
            if (json.isNull("registerState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'registerState' to null.");
            } else {
                objProxy.realmSet$registerState((int) json.getInt("registerState"));
            }
        }
        if (json.has("disable_time")) {
            if (json.isNull("disable_time")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'disable_time' to null.");
            } else {
                objProxy.realmSet$disable_time((int) json.getInt("disable_time"));
            }
        }
        if (json.has("syncTime")) {
            if (json.isNull("syncTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'syncTime' to null.");
            } else {
                objProxy.realmSet$syncTime((long) json.getLong("syncTime"));
            }
        }
        if (json.has("isFriend")) {
            if (json.isNull("isFriend")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFriend' to null.");
            } else {
                objProxy.realmSet$isFriend((boolean) json.getBoolean("isFriend"));
            }
        }
        if (json.has("isDelete")) {
            if (json.isNull("isDelete")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDelete' to null.");
            } else {
                objProxy.realmSet$isDelete((boolean) json.getBoolean("isDelete"));
            }
        }
        if (json.has("serviceId")) {
            if (json.isNull("serviceId")) {
                objProxy.realmSet$serviceId(null);
            } else {
                objProxy.realmSet$serviceId((String) json.getString("serviceId"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static UserDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final UserDBModel obj = new UserDBModel();
        final com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("uid")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uid((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uid' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("birthday")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$birthday((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'birthday' to null.");
                }
            } else if (name.equals("sex")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sex((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sex' to null.");
                }
            } else if (name.equals("spapId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spapId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'spapId' to null.");
                }
            } else if (name.equals("area")) {
                if (reader.peek() != JsonToken.NULL) {
                    UserAreaDBModel areaObj = com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$area(areaObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$area(null);
                }
            } else if (name.equals("industry")) {
                if (reader.peek() != JsonToken.NULL) {
                    UserIndustryDBModel industryObj = com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$industry(industryObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$industry(null);
                }
            } else if (name.equals("userbinding")) {
                if (reader.peek() != JsonToken.NULL) {
                    UserBindingDBModel userbindingObj = com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$userbinding(userbindingObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$userbinding(null);
                }
            } else if (name.equals("contact")) {
                if (reader.peek() != JsonToken.NULL) {
                    CategoryBaseDBModel contactObj = com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$contact(contactObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$contact(null);
                }
            } else if (name.equals("nickname")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$nickname((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$nickname(null);
                }
            } else if (name.equals("cube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cube(null);
                }
            } else if (name.equals("face")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$face((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$face(null);
                }
            } else if (name.equals("sface")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sface((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sface(null);
                }
            } else if (name.equals("lface")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lface((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lface(null);
                }
            } else if (name.equals("qrUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$qrUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$qrUrl(null);
                }
            } else if (name.equals("cardExist")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cardExist((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'cardExist' to null.");
                }
            } else if (name.equals("remark")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$remark((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$remark(null);
                }
            } else if (name.equals("registerState")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$registerState((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'registerState' to null.");
                }
            } else if (name.equals("disable_time")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$disable_time((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'disable_time' to null.");
                }
            } else if (name.equals("syncTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'syncTime' to null.");
                }
            } else if (name.equals("isFriend")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isFriend((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFriend' to null.");
                }
            } else if (name.equals("isDelete")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDelete((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDelete' to null.");
                }
            } else if (name.equals("serviceId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serviceId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serviceId(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static UserDBModel copyOrUpdate(Realm realm, UserDBModelColumnInfo columnInfo, UserDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (UserDBModel) cachedRealmObject;
        }

        UserDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(UserDBModel.class);
            long pkColumnIndex = columnInfo.uidIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$uid());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static UserDBModel copy(Realm realm, UserDBModelColumnInfo columnInfo, UserDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (UserDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(UserDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addInteger(columnInfo.birthdayIndex, realmObjectSource.realmGet$birthday());
        builder.addInteger(columnInfo.sexIndex, realmObjectSource.realmGet$sex());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addString(columnInfo.sfaceIndex, realmObjectSource.realmGet$sface());
        builder.addString(columnInfo.lfaceIndex, realmObjectSource.realmGet$lface());
        builder.addString(columnInfo.qrUrlIndex, realmObjectSource.realmGet$qrUrl());
        builder.addBoolean(columnInfo.cardExistIndex, realmObjectSource.realmGet$cardExist());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addInteger(columnInfo.registerStateIndex, realmObjectSource.realmGet$registerState());
        builder.addInteger(columnInfo.disable_timeIndex, realmObjectSource.realmGet$disable_time());
        builder.addInteger(columnInfo.syncTimeIndex, realmObjectSource.realmGet$syncTime());
        builder.addBoolean(columnInfo.isFriendIndex, realmObjectSource.realmGet$isFriend());
        builder.addBoolean(columnInfo.isDeleteIndex, realmObjectSource.realmGet$isDelete());
        builder.addString(columnInfo.serviceIdIndex, realmObjectSource.realmGet$serviceId());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        UserAreaDBModel areaObj = realmObjectSource.realmGet$area();
        if (areaObj == null) {
            realmObjectCopy.realmSet$area(null);
        } else {
            UserAreaDBModel cachearea = (UserAreaDBModel) cache.get(areaObj);
            if (cachearea != null) {
                realmObjectCopy.realmSet$area(cachearea);
            } else {
                realmObjectCopy.realmSet$area(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.UserAreaDBModelColumnInfo) realm.getSchema().getColumnInfo(UserAreaDBModel.class), areaObj, update, cache, flags));
            }
        }

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        UserIndustryDBModel industryObj = realmObjectSource.realmGet$industry();
        if (industryObj == null) {
            realmObjectCopy.realmSet$industry(null);
        } else {
            UserIndustryDBModel cacheindustry = (UserIndustryDBModel) cache.get(industryObj);
            if (cacheindustry != null) {
                realmObjectCopy.realmSet$industry(cacheindustry);
            } else {
                realmObjectCopy.realmSet$industry(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.UserIndustryDBModelColumnInfo) realm.getSchema().getColumnInfo(UserIndustryDBModel.class), industryObj, update, cache, flags));
            }
        }

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        UserBindingDBModel userbindingObj = realmObjectSource.realmGet$userbinding();
        if (userbindingObj == null) {
            realmObjectCopy.realmSet$userbinding(null);
        } else {
            UserBindingDBModel cacheuserbinding = (UserBindingDBModel) cache.get(userbindingObj);
            if (cacheuserbinding != null) {
                realmObjectCopy.realmSet$userbinding(cacheuserbinding);
            } else {
                realmObjectCopy.realmSet$userbinding(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.UserBindingDBModelColumnInfo) realm.getSchema().getColumnInfo(UserBindingDBModel.class), userbindingObj, update, cache, flags));
            }
        }

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        CategoryBaseDBModel contactObj = realmObjectSource.realmGet$contact();
        if (contactObj == null) {
            realmObjectCopy.realmSet$contact(null);
        } else {
            CategoryBaseDBModel cachecontact = (CategoryBaseDBModel) cache.get(contactObj);
            if (cachecontact != null) {
                realmObjectCopy.realmSet$contact(cachecontact);
            } else {
                realmObjectCopy.realmSet$contact(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.CategoryBaseDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryBaseDBModel.class), contactObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, UserDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserDBModel.class);
        long tableNativePtr = table.getNativePtr();
        UserDBModelColumnInfo columnInfo = (UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class);
        long pkColumnIndex = columnInfo.uidIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$uid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.birthdayIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$birthday(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sexIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$sex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$spapId(), false);
        UserAreaDBModel areaObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$area();
        if (areaObj != null) {
            Long cachearea = cache.get(areaObj);
            if (cachearea == null) {
                cachearea = com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insert(realm, areaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.areaIndex, rowIndex, cachearea, false);
        }
        UserIndustryDBModel industryObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$industry();
        if (industryObj != null) {
            Long cacheindustry = cache.get(industryObj);
            if (cacheindustry == null) {
                cacheindustry = com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insert(realm, industryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.industryIndex, rowIndex, cacheindustry, false);
        }
        UserBindingDBModel userbindingObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$userbinding();
        if (userbindingObj != null) {
            Long cacheuserbinding = cache.get(userbindingObj);
            if (cacheuserbinding == null) {
                cacheuserbinding = com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insert(realm, userbindingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userbindingIndex, rowIndex, cacheuserbinding, false);
        }
        CategoryBaseDBModel contactObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$contact();
        if (contactObj != null) {
            Long cachecontact = cache.get(contactObj);
            if (cachecontact == null) {
                cachecontact = com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insert(realm, contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contactIndex, rowIndex, cachecontact, false);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        }
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        }
        String realmGet$sface = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$sface();
        if (realmGet$sface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sfaceIndex, rowIndex, realmGet$sface, false);
        }
        String realmGet$lface = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$lface();
        if (realmGet$lface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lfaceIndex, rowIndex, realmGet$lface, false);
        }
        String realmGet$qrUrl = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$qrUrl();
        if (realmGet$qrUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrUrlIndex, rowIndex, realmGet$qrUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cardExistIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$cardExist(), false);
        String realmGet$remark = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.registerStateIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$registerState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disable_timeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$disable_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$syncTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$isFriend(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeleteIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$isDelete(), false);
        String realmGet$serviceId = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$serviceId();
        if (realmGet$serviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serviceIdIndex, rowIndex, realmGet$serviceId, false);
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UserDBModel object = null;
        while (objects.hasNext()) {
            object = (UserDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, UserDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(UserDBModel.class);
        long tableNativePtr = table.getNativePtr();
        UserDBModelColumnInfo columnInfo = (UserDBModelColumnInfo) realm.getSchema().getColumnInfo(UserDBModel.class);
        long pkColumnIndex = columnInfo.uidIndex;
        Object primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$uid();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((Number) primaryKeyValue).longValue());
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.birthdayIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$birthday(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.sexIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$sex(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.spapIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$spapId(), false);
        UserAreaDBModel areaObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$area();
        if (areaObj != null) {
            Long cachearea = cache.get(areaObj);
            if (cachearea == null) {
                cachearea = com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.insertOrUpdate(realm, areaObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.areaIndex, rowIndex, cachearea, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.areaIndex, rowIndex);
        }
        UserIndustryDBModel industryObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$industry();
        if (industryObj != null) {
            Long cacheindustry = cache.get(industryObj);
            if (cacheindustry == null) {
                cacheindustry = com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.insertOrUpdate(realm, industryObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.industryIndex, rowIndex, cacheindustry, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.industryIndex, rowIndex);
        }
        UserBindingDBModel userbindingObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$userbinding();
        if (userbindingObj != null) {
            Long cacheuserbinding = cache.get(userbindingObj);
            if (cacheuserbinding == null) {
                cacheuserbinding = com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.insertOrUpdate(realm, userbindingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userbindingIndex, rowIndex, cacheuserbinding, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userbindingIndex, rowIndex);
        }
        CategoryBaseDBModel contactObj = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$contact();
        if (contactObj != null) {
            Long cachecontact = cache.get(contactObj);
            if (cachecontact == null) {
                cachecontact = com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.insertOrUpdate(realm, contactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contactIndex, rowIndex, cachecontact, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contactIndex, rowIndex);
        }
        String realmGet$nickname = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$nickname();
        if (realmGet$nickname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nicknameIndex, rowIndex, realmGet$nickname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nicknameIndex, rowIndex, false);
        }
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cubeIndex, rowIndex, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
        }
        String realmGet$sface = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$sface();
        if (realmGet$sface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sfaceIndex, rowIndex, realmGet$sface, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sfaceIndex, rowIndex, false);
        }
        String realmGet$lface = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$lface();
        if (realmGet$lface != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lfaceIndex, rowIndex, realmGet$lface, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lfaceIndex, rowIndex, false);
        }
        String realmGet$qrUrl = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$qrUrl();
        if (realmGet$qrUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrUrlIndex, rowIndex, realmGet$qrUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.qrUrlIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cardExistIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$cardExist(), false);
        String realmGet$remark = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$remark();
        if (realmGet$remark != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remarkIndex, rowIndex, realmGet$remark, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remarkIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.registerStateIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$registerState(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.disable_timeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$disable_time(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.syncTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$syncTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFriendIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$isFriend(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeleteIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$isDelete(), false);
        String realmGet$serviceId = ((com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) object).realmGet$serviceId();
        if (realmGet$serviceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serviceIdIndex, rowIndex, realmGet$serviceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serviceIdIndex, rowIndex, false);
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        UserDBModel object = null;
        while (objects.hasNext()) {
            object = (UserDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static UserDBModel createDetachedCopy(UserDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        UserDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new UserDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (UserDBModel) cachedObject.object;
            }
            unmanagedObject = (UserDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
        unmanagedCopy.realmSet$birthday(realmSource.realmGet$birthday());
        unmanagedCopy.realmSet$sex(realmSource.realmGet$sex());
        unmanagedCopy.realmSet$spapId(realmSource.realmGet$spapId());

        // Deep copy of area
        unmanagedCopy.realmSet$area(com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$area(), currentDepth + 1, maxDepth, cache));

        // Deep copy of industry
        unmanagedCopy.realmSet$industry(com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$industry(), currentDepth + 1, maxDepth, cache));

        // Deep copy of userbinding
        unmanagedCopy.realmSet$userbinding(com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$userbinding(), currentDepth + 1, maxDepth, cache));

        // Deep copy of contact
        unmanagedCopy.realmSet$contact(com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$contact(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$nickname(realmSource.realmGet$nickname());
        unmanagedCopy.realmSet$cube(realmSource.realmGet$cube());
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());
        unmanagedCopy.realmSet$sface(realmSource.realmGet$sface());
        unmanagedCopy.realmSet$lface(realmSource.realmGet$lface());
        unmanagedCopy.realmSet$qrUrl(realmSource.realmGet$qrUrl());
        unmanagedCopy.realmSet$cardExist(realmSource.realmGet$cardExist());
        unmanagedCopy.realmSet$remark(realmSource.realmGet$remark());
        unmanagedCopy.realmSet$registerState(realmSource.realmGet$registerState());
        unmanagedCopy.realmSet$disable_time(realmSource.realmGet$disable_time());
        unmanagedCopy.realmSet$syncTime(realmSource.realmGet$syncTime());
        unmanagedCopy.realmSet$isFriend(realmSource.realmGet$isFriend());
        unmanagedCopy.realmSet$isDelete(realmSource.realmGet$isDelete());
        unmanagedCopy.realmSet$serviceId(realmSource.realmGet$serviceId());

        return unmanagedObject;
    }

    static UserDBModel update(Realm realm, UserDBModelColumnInfo columnInfo, UserDBModel realmObject, UserDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(UserDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.uidIndex, realmObjectSource.realmGet$uid());
        builder.addInteger(columnInfo.birthdayIndex, realmObjectSource.realmGet$birthday());
        builder.addInteger(columnInfo.sexIndex, realmObjectSource.realmGet$sex());
        builder.addInteger(columnInfo.spapIdIndex, realmObjectSource.realmGet$spapId());

        UserAreaDBModel areaObj = realmObjectSource.realmGet$area();
        if (areaObj == null) {
            builder.addNull(columnInfo.areaIndex);
        } else {
            UserAreaDBModel cachearea = (UserAreaDBModel) cache.get(areaObj);
            if (cachearea != null) {
                builder.addObject(columnInfo.areaIndex, cachearea);
            } else {
                builder.addObject(columnInfo.areaIndex, com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserAreaDBModelRealmProxy.UserAreaDBModelColumnInfo) realm.getSchema().getColumnInfo(UserAreaDBModel.class), areaObj, true, cache, flags));
            }
        }

        UserIndustryDBModel industryObj = realmObjectSource.realmGet$industry();
        if (industryObj == null) {
            builder.addNull(columnInfo.industryIndex);
        } else {
            UserIndustryDBModel cacheindustry = (UserIndustryDBModel) cache.get(industryObj);
            if (cacheindustry != null) {
                builder.addObject(columnInfo.industryIndex, cacheindustry);
            } else {
                builder.addObject(columnInfo.industryIndex, com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserIndustryDBModelRealmProxy.UserIndustryDBModelColumnInfo) realm.getSchema().getColumnInfo(UserIndustryDBModel.class), industryObj, true, cache, flags));
            }
        }

        UserBindingDBModel userbindingObj = realmObjectSource.realmGet$userbinding();
        if (userbindingObj == null) {
            builder.addNull(columnInfo.userbindingIndex);
        } else {
            UserBindingDBModel cacheuserbinding = (UserBindingDBModel) cache.get(userbindingObj);
            if (cacheuserbinding != null) {
                builder.addObject(columnInfo.userbindingIndex, cacheuserbinding);
            } else {
                builder.addObject(columnInfo.userbindingIndex, com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_UserBindingDBModelRealmProxy.UserBindingDBModelColumnInfo) realm.getSchema().getColumnInfo(UserBindingDBModel.class), userbindingObj, true, cache, flags));
            }
        }

        CategoryBaseDBModel contactObj = realmObjectSource.realmGet$contact();
        if (contactObj == null) {
            builder.addNull(columnInfo.contactIndex);
        } else {
            CategoryBaseDBModel cachecontact = (CategoryBaseDBModel) cache.get(contactObj);
            if (cachecontact != null) {
                builder.addObject(columnInfo.contactIndex, cachecontact);
            } else {
                builder.addObject(columnInfo.contactIndex, com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_CategoryBaseDBModelRealmProxy.CategoryBaseDBModelColumnInfo) realm.getSchema().getColumnInfo(CategoryBaseDBModel.class), contactObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.nicknameIndex, realmObjectSource.realmGet$nickname());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addString(columnInfo.sfaceIndex, realmObjectSource.realmGet$sface());
        builder.addString(columnInfo.lfaceIndex, realmObjectSource.realmGet$lface());
        builder.addString(columnInfo.qrUrlIndex, realmObjectSource.realmGet$qrUrl());
        builder.addBoolean(columnInfo.cardExistIndex, realmObjectSource.realmGet$cardExist());
        builder.addString(columnInfo.remarkIndex, realmObjectSource.realmGet$remark());
        builder.addInteger(columnInfo.registerStateIndex, realmObjectSource.realmGet$registerState());
        builder.addInteger(columnInfo.disable_timeIndex, realmObjectSource.realmGet$disable_time());
        builder.addInteger(columnInfo.syncTimeIndex, realmObjectSource.realmGet$syncTime());
        builder.addBoolean(columnInfo.isFriendIndex, realmObjectSource.realmGet$isFriend());
        builder.addBoolean(columnInfo.isDeleteIndex, realmObjectSource.realmGet$isDelete());
        builder.addString(columnInfo.serviceIdIndex, realmObjectSource.realmGet$serviceId());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("UserDBModel = proxy[");
        stringBuilder.append("{uid:");
        stringBuilder.append(realmGet$uid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{birthday:");
        stringBuilder.append(realmGet$birthday());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sex:");
        stringBuilder.append(realmGet$sex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spapId:");
        stringBuilder.append(realmGet$spapId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{area:");
        stringBuilder.append(realmGet$area() != null ? "UserAreaDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{industry:");
        stringBuilder.append(realmGet$industry() != null ? "UserIndustryDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{userbinding:");
        stringBuilder.append(realmGet$userbinding() != null ? "UserBindingDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contact:");
        stringBuilder.append(realmGet$contact() != null ? "CategoryBaseDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nickname:");
        stringBuilder.append(realmGet$nickname() != null ? realmGet$nickname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cube:");
        stringBuilder.append(realmGet$cube() != null ? realmGet$cube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{face:");
        stringBuilder.append(realmGet$face() != null ? realmGet$face() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sface:");
        stringBuilder.append(realmGet$sface() != null ? realmGet$sface() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lface:");
        stringBuilder.append(realmGet$lface() != null ? realmGet$lface() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qrUrl:");
        stringBuilder.append(realmGet$qrUrl() != null ? realmGet$qrUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardExist:");
        stringBuilder.append(realmGet$cardExist());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remark:");
        stringBuilder.append(realmGet$remark() != null ? realmGet$remark() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{registerState:");
        stringBuilder.append(realmGet$registerState());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disable_time:");
        stringBuilder.append(realmGet$disable_time());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{syncTime:");
        stringBuilder.append(realmGet$syncTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFriend:");
        stringBuilder.append(realmGet$isFriend());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDelete:");
        stringBuilder.append(realmGet$isDelete());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serviceId:");
        stringBuilder.append(realmGet$serviceId() != null ? realmGet$serviceId() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy aUserDBModel = (com_garsavan_spap_data_model_dbmodel_UserDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUserDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUserDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aUserDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
