package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupMemberConfigDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupNoticeDBModel;
import com.garsavan.spap.data.model.dbmodel.RealmLong;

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
public class com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy extends GroupDBModel
    implements RealmObjectProxy, com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface {

    static final class GroupDBModelColumnInfo extends ColumnInfo {
        long groupIdIndex;
        long confirmIndex;
        long isDelIndex;
        long roleIndex;
        long createTimeIndex;
        long totalIndex;
        long updateTimeIndex;
        long memUpdateTimeIndex;
        long masterIdIndex;
        long groupNumIndex;
        long founderIdIndex;
        long updateFaceStateIndex;
        long cubeIndex;
        long faceIndex;
        long faceIdIndex;
        long groupNameIndex;
        long sFaceIndex;
        long lFaceIndex;
        long qrUrlIndex;
        long qrExpireTimeIndex;
        long introduceIndex;
        long managersIndex;
        long membersIndex;
        long noticeIndex;
        long settingIndex;
        long isDisabledIndex;
        long maxColumnIndexValue;

        GroupDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(26);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupDBModel");
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.confirmIndex = addColumnDetails("confirm", "confirm", objectSchemaInfo);
            this.isDelIndex = addColumnDetails("isDel", "isDel", objectSchemaInfo);
            this.roleIndex = addColumnDetails("role", "role", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.totalIndex = addColumnDetails("total", "total", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.memUpdateTimeIndex = addColumnDetails("memUpdateTime", "memUpdateTime", objectSchemaInfo);
            this.masterIdIndex = addColumnDetails("masterId", "masterId", objectSchemaInfo);
            this.groupNumIndex = addColumnDetails("groupNum", "groupNum", objectSchemaInfo);
            this.founderIdIndex = addColumnDetails("founderId", "founderId", objectSchemaInfo);
            this.updateFaceStateIndex = addColumnDetails("updateFaceState", "updateFaceState", objectSchemaInfo);
            this.cubeIndex = addColumnDetails("cube", "cube", objectSchemaInfo);
            this.faceIndex = addColumnDetails("face", "face", objectSchemaInfo);
            this.faceIdIndex = addColumnDetails("faceId", "faceId", objectSchemaInfo);
            this.groupNameIndex = addColumnDetails("groupName", "groupName", objectSchemaInfo);
            this.sFaceIndex = addColumnDetails("sFace", "sFace", objectSchemaInfo);
            this.lFaceIndex = addColumnDetails("lFace", "lFace", objectSchemaInfo);
            this.qrUrlIndex = addColumnDetails("qrUrl", "qrUrl", objectSchemaInfo);
            this.qrExpireTimeIndex = addColumnDetails("qrExpireTime", "qrExpireTime", objectSchemaInfo);
            this.introduceIndex = addColumnDetails("introduce", "introduce", objectSchemaInfo);
            this.managersIndex = addColumnDetails("managers", "managers", objectSchemaInfo);
            this.membersIndex = addColumnDetails("members", "members", objectSchemaInfo);
            this.noticeIndex = addColumnDetails("notice", "notice", objectSchemaInfo);
            this.settingIndex = addColumnDetails("setting", "setting", objectSchemaInfo);
            this.isDisabledIndex = addColumnDetails("isDisabled", "isDisabled", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupDBModelColumnInfo src = (GroupDBModelColumnInfo) rawSrc;
            final GroupDBModelColumnInfo dst = (GroupDBModelColumnInfo) rawDst;
            dst.groupIdIndex = src.groupIdIndex;
            dst.confirmIndex = src.confirmIndex;
            dst.isDelIndex = src.isDelIndex;
            dst.roleIndex = src.roleIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.totalIndex = src.totalIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.memUpdateTimeIndex = src.memUpdateTimeIndex;
            dst.masterIdIndex = src.masterIdIndex;
            dst.groupNumIndex = src.groupNumIndex;
            dst.founderIdIndex = src.founderIdIndex;
            dst.updateFaceStateIndex = src.updateFaceStateIndex;
            dst.cubeIndex = src.cubeIndex;
            dst.faceIndex = src.faceIndex;
            dst.faceIdIndex = src.faceIdIndex;
            dst.groupNameIndex = src.groupNameIndex;
            dst.sFaceIndex = src.sFaceIndex;
            dst.lFaceIndex = src.lFaceIndex;
            dst.qrUrlIndex = src.qrUrlIndex;
            dst.qrExpireTimeIndex = src.qrExpireTimeIndex;
            dst.introduceIndex = src.introduceIndex;
            dst.managersIndex = src.managersIndex;
            dst.membersIndex = src.membersIndex;
            dst.noticeIndex = src.noticeIndex;
            dst.settingIndex = src.settingIndex;
            dst.isDisabledIndex = src.isDisabledIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupDBModelColumnInfo columnInfo;
    private ProxyState<GroupDBModel> proxyState;
    private RealmList<RealmLong> managersRealmList;
    private RealmList<RealmLong> membersRealmList;

    com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdIndex);
    }

    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'groupId' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public int realmGet$confirm() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.confirmIndex);
    }

    public void realmSet$confirm(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.confirmIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.confirmIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$isDel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDelIndex);
    }

    public void realmSet$isDel(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDelIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDelIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$role() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.roleIndex);
    }

    public void realmSet$role(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.roleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.roleIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.createTimeIndex);
    }

    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.createTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$total() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.totalIndex);
    }

    public void realmSet$total(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.totalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.totalIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$updateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.updateTimeIndex);
    }

    public void realmSet$updateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.updateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.updateTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$memUpdateTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.memUpdateTimeIndex);
    }

    public void realmSet$memUpdateTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.memUpdateTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.memUpdateTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$masterId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.masterIdIndex);
    }

    public void realmSet$masterId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.masterIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.masterIdIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$groupNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.groupNumIndex);
    }

    public void realmSet$groupNum(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.groupNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.groupNumIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$founderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.founderIdIndex);
    }

    public void realmSet$founderId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.founderIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.founderIdIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$updateFaceState() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.updateFaceStateIndex);
    }

    public void realmSet$updateFaceState(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.updateFaceStateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.updateFaceStateIndex, value);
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
    public int realmGet$faceId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.faceIdIndex);
    }

    public void realmSet$faceId(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.faceIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.faceIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$groupName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupNameIndex);
    }

    public void realmSet$groupName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$sFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sFaceIndex);
    }

    public void realmSet$sFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.sFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.sFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sFaceIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$lFace() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lFaceIndex);
    }

    public void realmSet$lFace(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lFaceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.lFaceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lFaceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lFaceIndex, value);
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
    public long realmGet$qrExpireTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.qrExpireTimeIndex);
    }

    public void realmSet$qrExpireTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.qrExpireTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.qrExpireTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$introduce() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.introduceIndex);
    }

    public void realmSet$introduce(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.introduceIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.introduceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.introduceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.introduceIndex, value);
    }

    public RealmList<RealmLong> realmGet$managers() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (managersRealmList != null) {
            return managersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.managersIndex);
            managersRealmList = new RealmList<RealmLong>(RealmLong.class, osList, proxyState.getRealm$realm());
            return managersRealmList;
        }
    }

    public void realmSet$managers(RealmList<RealmLong> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("managers")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmLong> original = value;
                value = new RealmList<RealmLong>();
                for (RealmLong item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.managersIndex);
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    public RealmList<RealmLong> realmGet$members() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (membersRealmList != null) {
            return membersRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.membersIndex);
            membersRealmList = new RealmList<RealmLong>(RealmLong.class, osList, proxyState.getRealm$realm());
            return membersRealmList;
        }
    }

    public void realmSet$members(RealmList<RealmLong> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("members")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                RealmList<RealmLong> original = value;
                value = new RealmList<RealmLong>();
                for (RealmLong item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.membersIndex);
        if (value == null || value.size() != osList.size()) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.addRow(row.getIndex());
            }
        } else {
            for (int i = 0; i < value.size(); i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                Row row = ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm();
                osList.setRow(i, row.getIndex());
            }
        }
    }

    public GroupNoticeDBModel realmGet$notice() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.noticeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(GroupNoticeDBModel.class, proxyState.getRow$realm().getLink(columnInfo.noticeIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$notice(GroupNoticeDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("notice")) {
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
                row.getTable().setLink(columnInfo.noticeIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.noticeIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.noticeIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.noticeIndex, row.getIndex());
    }

    public GroupMemberConfigDBModel realmGet$setting() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.settingIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(GroupMemberConfigDBModel.class, proxyState.getRow$realm().getLink(columnInfo.settingIndex), false, Collections.<String>emptyList());
    }

    public void realmSet$setting(GroupMemberConfigDBModel value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("setting")) {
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
                row.getTable().setLink(columnInfo.settingIndex, row.getIndex(), targetRow.getIndex(), true);
            } else {
                final Row row = proxyState.getRow$realm();
                row.nullifyLink(columnInfo.settingIndex);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.settingIndex);
            return;
        }
        proxyState.checkValidObject(value);
        Row row = ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm();
        proxyState.getRow$realm().setLink(columnInfo.settingIndex, row.getIndex());
    }

    @SuppressWarnings("cast")
    public int realmGet$isDisabled() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.isDisabledIndex);
    }

    public void realmSet$isDisabled(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.isDisabledIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.isDisabledIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupDBModel", 26, 0);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("confirm", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDel", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("role", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("total", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("memUpdateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("masterId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("groupNum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("founderId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateFaceState", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("face", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("faceId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("groupName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("lFace", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("qrUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("qrExpireTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("introduce", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty("managers", RealmFieldType.LIST, "RealmLong");
        builder.addPersistedLinkProperty("members", RealmFieldType.LIST, "RealmLong");
        builder.addPersistedLinkProperty("notice", RealmFieldType.OBJECT, "GroupNoticeDBModel");
        builder.addPersistedLinkProperty("setting", RealmFieldType.OBJECT, "GroupMemberConfigDBModel");
        builder.addPersistedProperty("isDisabled", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(4);
        GroupDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupDBModel.class);
            GroupDBModelColumnInfo columnInfo = (GroupDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupDBModel.class);
            long pkColumnIndex = columnInfo.groupIdIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("groupId")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("groupId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("managers")) {
                excludeFields.add("managers");
            }
            if (json.has("members")) {
                excludeFields.add("members");
            }
            if (json.has("notice")) {
                excludeFields.add("notice");
            }
            if (json.has("setting")) {
                excludeFields.add("setting");
            }
            if (json.has("groupId")) {
                if (json.isNull("groupId")) {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy) realm.createObjectInternal(GroupDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy) realm.createObjectInternal(GroupDBModel.class, json.getString("groupId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupId'.");
            }
        }

        final com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) obj;
        if (json.has("confirm")) {
            if (json.isNull("confirm")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'confirm' to null.");
            } else {
                objProxy.realmSet$confirm((int) json.getInt("confirm"));
            }
        }
        if (json.has("isDel")) {
            if (json.isNull("isDel")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
            } else {
                objProxy.realmSet$isDel((int) json.getInt("isDel"));
            }
        }
        if (json.has("role")) {
            if (json.isNull("role")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
            } else {
                objProxy.realmSet$role((int) json.getInt("role"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("total")) {
            if (json.isNull("total")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'total' to null.");
            } else {
                objProxy.realmSet$total((long) json.getLong("total"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("memUpdateTime")) {
            if (json.isNull("memUpdateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'memUpdateTime' to null.");
            } else {
                objProxy.realmSet$memUpdateTime((long) json.getLong("memUpdateTime"));
            }
        }
        if (json.has("masterId")) {
            if (json.isNull("masterId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'masterId' to null.");
            } else {
                objProxy.realmSet$masterId((long) json.getLong("masterId"));
            }
        }
        if (json.has("groupNum")) {
            if (json.isNull("groupNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'groupNum' to null.");
            } else {
                objProxy.realmSet$groupNum((long) json.getLong("groupNum"));
            }
        }
        if (json.has("founderId")) {
            if (json.isNull("founderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'founderId' to null.");
            } else {
                objProxy.realmSet$founderId((long) json.getLong("founderId"));
            }
        }
        if (json.has("updateFaceState")) {
            if (json.isNull("updateFaceState")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateFaceState' to null.");
            } else {
                objProxy.realmSet$updateFaceState((boolean) json.getBoolean("updateFaceState"));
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
        if (json.has("faceId")) {
            if (json.isNull("faceId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'faceId' to null.");
            } else {
                objProxy.realmSet$faceId((int) json.getInt("faceId"));
            }
        }
        if (json.has("groupName")) {
            if (json.isNull("groupName")) {
                objProxy.realmSet$groupName(null);
            } else {
                objProxy.realmSet$groupName((String) json.getString("groupName"));
            }
        }
        if (json.has("sFace")) {
            if (json.isNull("sFace")) {
                objProxy.realmSet$sFace(null);
            } else {
                objProxy.realmSet$sFace((String) json.getString("sFace"));
            }
        }
        if (json.has("lFace")) {
            if (json.isNull("lFace")) {
                objProxy.realmSet$lFace(null);
            } else {
                objProxy.realmSet$lFace((String) json.getString("lFace"));
            }
        }
        if (json.has("qrUrl")) {
            if (json.isNull("qrUrl")) {
                objProxy.realmSet$qrUrl(null);
            } else {
                objProxy.realmSet$qrUrl((String) json.getString("qrUrl"));
            }
        }
        if (json.has("qrExpireTime")) {
            if (json.isNull("qrExpireTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'qrExpireTime' to null.");
            } else {
                objProxy.realmSet$qrExpireTime((long) json.getLong("qrExpireTime"));
            }
        }
        if (json.has("introduce")) {
            if (json.isNull("introduce")) {
                objProxy.realmSet$introduce(null);
            } else {
                objProxy.realmSet$introduce((String) json.getString("introduce"));
            }
        }
        if (json.has("managers")) {
            if (json.isNull("managers")) {
                objProxy.realmSet$managers(null);
            } else {
                objProxy.realmGet$managers().clear();
                JSONArray array = json.getJSONArray("managers");
                for (int i = 0; i < array.length(); i++) {
                    RealmLong item = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$managers().add(item);
                }
            }
        }
        if (json.has("members")) {
            if (json.isNull("members")) {
                objProxy.realmSet$members(null);
            } else {
                objProxy.realmGet$members().clear();
                JSONArray array = json.getJSONArray("members");
                for (int i = 0; i < array.length(); i++) {
                    RealmLong item = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$members().add(item);
                }
            }
        }
        if (json.has("notice")) {
            if (json.isNull("notice")) {
                objProxy.realmSet$notice(null);
            } else {
                GroupNoticeDBModel noticeObj = com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("notice"), update);
                objProxy.realmSet$notice(noticeObj);
            }
        }
        if (json.has("setting")) {
            if (json.isNull("setting")) {
                objProxy.realmSet$setting(null);
            } else {
                GroupMemberConfigDBModel settingObj = com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("setting"), update);
                objProxy.realmSet$setting(settingObj);
            }
        }
        if (json.has("isDisabled")) {
            if (json.isNull("isDisabled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
            } else {
                objProxy.realmSet$isDisabled((int) json.getInt("isDisabled"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupDBModel obj = new GroupDBModel();
        final com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface objProxy = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("confirm")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$confirm((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'confirm' to null.");
                }
            } else if (name.equals("isDel")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDel((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDel' to null.");
                }
            } else if (name.equals("role")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$role((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'role' to null.");
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("total")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$total((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'total' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("memUpdateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$memUpdateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'memUpdateTime' to null.");
                }
            } else if (name.equals("masterId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$masterId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'masterId' to null.");
                }
            } else if (name.equals("groupNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupNum((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'groupNum' to null.");
                }
            } else if (name.equals("founderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$founderId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'founderId' to null.");
                }
            } else if (name.equals("updateFaceState")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateFaceState((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateFaceState' to null.");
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
            } else if (name.equals("faceId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$faceId((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'faceId' to null.");
                }
            } else if (name.equals("groupName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupName(null);
                }
            } else if (name.equals("sFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sFace(null);
                }
            } else if (name.equals("lFace")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lFace((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lFace(null);
                }
            } else if (name.equals("qrUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$qrUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$qrUrl(null);
                }
            } else if (name.equals("qrExpireTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$qrExpireTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'qrExpireTime' to null.");
                }
            } else if (name.equals("introduce")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$introduce((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$introduce(null);
                }
            } else if (name.equals("managers")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$managers(new RealmList<RealmLong>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmLong item = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$managers().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$managers(null);
                }
            } else if (name.equals("members")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$members(new RealmList<RealmLong>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmLong item = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$members().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$members(null);
                }
            } else if (name.equals("notice")) {
                if (reader.peek() != JsonToken.NULL) {
                    GroupNoticeDBModel noticeObj = com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$notice(noticeObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$notice(null);
                }
            } else if (name.equals("setting")) {
                if (reader.peek() != JsonToken.NULL) {
                    GroupMemberConfigDBModel settingObj = com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$setting(settingObj);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$setting(null);
                }
            } else if (name.equals("isDisabled")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDisabled((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDisabled' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'groupId'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy obj = new com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupDBModel copyOrUpdate(Realm realm, GroupDBModelColumnInfo columnInfo, GroupDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupDBModel) cachedRealmObject;
        }

        GroupDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupDBModel.class);
            long pkColumnIndex = columnInfo.groupIdIndex;
            String value = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$groupId();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupDBModel copy(Realm realm, GroupDBModelColumnInfo columnInfo, GroupDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupDBModel) cachedRealmObject;
        }

        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.confirmIndex, realmObjectSource.realmGet$confirm());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.totalIndex, realmObjectSource.realmGet$total());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.memUpdateTimeIndex, realmObjectSource.realmGet$memUpdateTime());
        builder.addInteger(columnInfo.masterIdIndex, realmObjectSource.realmGet$masterId());
        builder.addInteger(columnInfo.groupNumIndex, realmObjectSource.realmGet$groupNum());
        builder.addInteger(columnInfo.founderIdIndex, realmObjectSource.realmGet$founderId());
        builder.addBoolean(columnInfo.updateFaceStateIndex, realmObjectSource.realmGet$updateFaceState());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addInteger(columnInfo.faceIdIndex, realmObjectSource.realmGet$faceId());
        builder.addString(columnInfo.groupNameIndex, realmObjectSource.realmGet$groupName());
        builder.addString(columnInfo.sFaceIndex, realmObjectSource.realmGet$sFace());
        builder.addString(columnInfo.lFaceIndex, realmObjectSource.realmGet$lFace());
        builder.addString(columnInfo.qrUrlIndex, realmObjectSource.realmGet$qrUrl());
        builder.addInteger(columnInfo.qrExpireTimeIndex, realmObjectSource.realmGet$qrExpireTime());
        builder.addString(columnInfo.introduceIndex, realmObjectSource.realmGet$introduce());
        builder.addInteger(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmList<RealmLong> managersList = realmObjectSource.realmGet$managers();
        if (managersList != null) {
            RealmList<RealmLong> managersRealmList = realmObjectCopy.realmGet$managers();
            managersRealmList.clear();
            for (int i = 0; i < managersList.size(); i++) {
                RealmLong managersItem = managersList.get(i);
                RealmLong cachemanagers = (RealmLong) cache.get(managersItem);
                if (cachemanagers != null) {
                    managersRealmList.add(cachemanagers);
                } else {
                    managersRealmList.add(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.RealmLongColumnInfo) realm.getSchema().getColumnInfo(RealmLong.class), managersItem, update, cache, flags));
                }
            }
        }

        RealmList<RealmLong> membersList = realmObjectSource.realmGet$members();
        if (membersList != null) {
            RealmList<RealmLong> membersRealmList = realmObjectCopy.realmGet$members();
            membersRealmList.clear();
            for (int i = 0; i < membersList.size(); i++) {
                RealmLong membersItem = membersList.get(i);
                RealmLong cachemembers = (RealmLong) cache.get(membersItem);
                if (cachemembers != null) {
                    membersRealmList.add(cachemembers);
                } else {
                    membersRealmList.add(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.RealmLongColumnInfo) realm.getSchema().getColumnInfo(RealmLong.class), membersItem, update, cache, flags));
                }
            }
        }

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        GroupNoticeDBModel noticeObj = realmObjectSource.realmGet$notice();
        if (noticeObj == null) {
            realmObjectCopy.realmSet$notice(null);
        } else {
            GroupNoticeDBModel cachenotice = (GroupNoticeDBModel) cache.get(noticeObj);
            if (cachenotice != null) {
                realmObjectCopy.realmSet$notice(cachenotice);
            } else {
                realmObjectCopy.realmSet$notice(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.GroupNoticeDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupNoticeDBModel.class), noticeObj, update, cache, flags));
            }
        }

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        GroupMemberConfigDBModel settingObj = realmObjectSource.realmGet$setting();
        if (settingObj == null) {
            realmObjectCopy.realmSet$setting(null);
        } else {
            GroupMemberConfigDBModel cachesetting = (GroupMemberConfigDBModel) cache.get(settingObj);
            if (cachesetting != null) {
                realmObjectCopy.realmSet$setting(cachesetting);
            } else {
                realmObjectCopy.realmSet$setting(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.GroupMemberConfigDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class), settingObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupDBModelColumnInfo columnInfo = (GroupDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupDBModel.class);
        long pkColumnIndex = columnInfo.groupIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$groupId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.confirmIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$confirm(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$total(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.memUpdateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$memUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.masterIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$masterId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupNumIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$groupNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.founderIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$founderId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.updateFaceStateIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$updateFaceState(), false);
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.faceIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$faceId(), false);
        String realmGet$groupName = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        }
        String realmGet$lFace = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$lFace();
        if (realmGet$lFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lFaceIndex, rowIndex, realmGet$lFace, false);
        }
        String realmGet$qrUrl = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$qrUrl();
        if (realmGet$qrUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrUrlIndex, rowIndex, realmGet$qrUrl, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.qrExpireTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$qrExpireTime(), false);
        String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
        }
        OsList managersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.managersIndex);
        RealmList<RealmLong> managersList = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$managers();
        if (managersList != null) {
            for (RealmLong managersItem : managersList) {
                Long cacheItemIndexmanagers = cache.get(managersItem);
                if (cacheItemIndexmanagers == null) {
                    cacheItemIndexmanagers = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, managersItem, cache);
                }
                managersOsList.addRow(cacheItemIndexmanagers);
            }
        }
        OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersIndex);
        RealmList<RealmLong> membersList = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$members();
        if (membersList != null) {
            for (RealmLong membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insert(realm, membersItem, cache);
                }
                membersOsList.addRow(cacheItemIndexmembers);
            }
        }
        GroupNoticeDBModel noticeObj = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$notice();
        if (noticeObj != null) {
            Long cachenotice = cache.get(noticeObj);
            if (cachenotice == null) {
                cachenotice = com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insert(realm, noticeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.noticeIndex, rowIndex, cachenotice, false);
        }
        GroupMemberConfigDBModel settingObj = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$setting();
        if (settingObj != null) {
            Long cachesetting = cache.get(settingObj);
            if (cachesetting == null) {
                cachesetting = com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insert(realm, settingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingIndex, rowIndex, cachesetting, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupDBModelColumnInfo columnInfo = (GroupDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupDBModel.class);
        long pkColumnIndex = columnInfo.groupIdIndex;
        String primaryKeyValue = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$groupId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.confirmIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$confirm(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isDelIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$isDel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.roleIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$role(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.totalIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$total(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.memUpdateTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$memUpdateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.masterIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$masterId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.groupNumIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$groupNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.founderIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$founderId(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.updateFaceStateIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$updateFaceState(), false);
        String realmGet$cube = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$cube();
        if (realmGet$cube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cubeIndex, rowIndex, realmGet$cube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cubeIndex, rowIndex, false);
        }
        String realmGet$face = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$face();
        if (realmGet$face != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.faceIndex, rowIndex, realmGet$face, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.faceIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.faceIdIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$faceId(), false);
        String realmGet$groupName = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$groupName();
        if (realmGet$groupName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupNameIndex, rowIndex, realmGet$groupName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupNameIndex, rowIndex, false);
        }
        String realmGet$sFace = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$sFace();
        if (realmGet$sFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sFaceIndex, rowIndex, realmGet$sFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sFaceIndex, rowIndex, false);
        }
        String realmGet$lFace = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$lFace();
        if (realmGet$lFace != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lFaceIndex, rowIndex, realmGet$lFace, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lFaceIndex, rowIndex, false);
        }
        String realmGet$qrUrl = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$qrUrl();
        if (realmGet$qrUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.qrUrlIndex, rowIndex, realmGet$qrUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.qrUrlIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.qrExpireTimeIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$qrExpireTime(), false);
        String realmGet$introduce = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$introduce();
        if (realmGet$introduce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.introduceIndex, rowIndex, realmGet$introduce, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.introduceIndex, rowIndex, false);
        }
        OsList managersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.managersIndex);
        RealmList<RealmLong> managersList = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$managers();
        managersOsList.removeAll();
        if (managersList != null) {
            for (RealmLong managersItem : managersList) {
                Long cacheItemIndexmanagers = cache.get(managersItem);
                if (cacheItemIndexmanagers == null) {
                    cacheItemIndexmanagers = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, managersItem, cache);
                }
                managersOsList.addRow(cacheItemIndexmanagers);
            }
        }
        OsList membersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.membersIndex);
        RealmList<RealmLong> membersList = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$members();
        membersOsList.removeAll();
        if (membersList != null) {
            for (RealmLong membersItem : membersList) {
                Long cacheItemIndexmembers = cache.get(membersItem);
                if (cacheItemIndexmembers == null) {
                    cacheItemIndexmembers = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.insertOrUpdate(realm, membersItem, cache);
                }
                membersOsList.addRow(cacheItemIndexmembers);
            }
        }
        GroupNoticeDBModel noticeObj = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$notice();
        if (noticeObj != null) {
            Long cachenotice = cache.get(noticeObj);
            if (cachenotice == null) {
                cachenotice = com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.insertOrUpdate(realm, noticeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.noticeIndex, rowIndex, cachenotice, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.noticeIndex, rowIndex);
        }
        GroupMemberConfigDBModel settingObj = ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$setting();
        if (settingObj != null) {
            Long cachesetting = cache.get(settingObj);
            if (cachesetting == null) {
                cachesetting = com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.insertOrUpdate(realm, settingObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.settingIndex, rowIndex, cachesetting, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.settingIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.isDisabledIndex, rowIndex, ((com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) object).realmGet$isDisabled(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupDBModel createDetachedCopy(GroupDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface realmSource = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$confirm(realmSource.realmGet$confirm());
        unmanagedCopy.realmSet$isDel(realmSource.realmGet$isDel());
        unmanagedCopy.realmSet$role(realmSource.realmGet$role());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$total(realmSource.realmGet$total());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$memUpdateTime(realmSource.realmGet$memUpdateTime());
        unmanagedCopy.realmSet$masterId(realmSource.realmGet$masterId());
        unmanagedCopy.realmSet$groupNum(realmSource.realmGet$groupNum());
        unmanagedCopy.realmSet$founderId(realmSource.realmGet$founderId());
        unmanagedCopy.realmSet$updateFaceState(realmSource.realmGet$updateFaceState());
        unmanagedCopy.realmSet$cube(realmSource.realmGet$cube());
        unmanagedCopy.realmSet$face(realmSource.realmGet$face());
        unmanagedCopy.realmSet$faceId(realmSource.realmGet$faceId());
        unmanagedCopy.realmSet$groupName(realmSource.realmGet$groupName());
        unmanagedCopy.realmSet$sFace(realmSource.realmGet$sFace());
        unmanagedCopy.realmSet$lFace(realmSource.realmGet$lFace());
        unmanagedCopy.realmSet$qrUrl(realmSource.realmGet$qrUrl());
        unmanagedCopy.realmSet$qrExpireTime(realmSource.realmGet$qrExpireTime());
        unmanagedCopy.realmSet$introduce(realmSource.realmGet$introduce());

        // Deep copy of managers
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$managers(null);
        } else {
            RealmList<RealmLong> managedmanagersList = realmSource.realmGet$managers();
            RealmList<RealmLong> unmanagedmanagersList = new RealmList<RealmLong>();
            unmanagedCopy.realmSet$managers(unmanagedmanagersList);
            int nextDepth = currentDepth + 1;
            int size = managedmanagersList.size();
            for (int i = 0; i < size; i++) {
                RealmLong item = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createDetachedCopy(managedmanagersList.get(i), nextDepth, maxDepth, cache);
                unmanagedmanagersList.add(item);
            }
        }

        // Deep copy of members
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$members(null);
        } else {
            RealmList<RealmLong> managedmembersList = realmSource.realmGet$members();
            RealmList<RealmLong> unmanagedmembersList = new RealmList<RealmLong>();
            unmanagedCopy.realmSet$members(unmanagedmembersList);
            int nextDepth = currentDepth + 1;
            int size = managedmembersList.size();
            for (int i = 0; i < size; i++) {
                RealmLong item = com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.createDetachedCopy(managedmembersList.get(i), nextDepth, maxDepth, cache);
                unmanagedmembersList.add(item);
            }
        }

        // Deep copy of notice
        unmanagedCopy.realmSet$notice(com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$notice(), currentDepth + 1, maxDepth, cache));

        // Deep copy of setting
        unmanagedCopy.realmSet$setting(com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.createDetachedCopy(realmSource.realmGet$setting(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$isDisabled(realmSource.realmGet$isDisabled());

        return unmanagedObject;
    }

    static GroupDBModel update(Realm realm, GroupDBModelColumnInfo columnInfo, GroupDBModel realmObject, GroupDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.confirmIndex, realmObjectSource.realmGet$confirm());
        builder.addInteger(columnInfo.isDelIndex, realmObjectSource.realmGet$isDel());
        builder.addInteger(columnInfo.roleIndex, realmObjectSource.realmGet$role());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.totalIndex, realmObjectSource.realmGet$total());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.memUpdateTimeIndex, realmObjectSource.realmGet$memUpdateTime());
        builder.addInteger(columnInfo.masterIdIndex, realmObjectSource.realmGet$masterId());
        builder.addInteger(columnInfo.groupNumIndex, realmObjectSource.realmGet$groupNum());
        builder.addInteger(columnInfo.founderIdIndex, realmObjectSource.realmGet$founderId());
        builder.addBoolean(columnInfo.updateFaceStateIndex, realmObjectSource.realmGet$updateFaceState());
        builder.addString(columnInfo.cubeIndex, realmObjectSource.realmGet$cube());
        builder.addString(columnInfo.faceIndex, realmObjectSource.realmGet$face());
        builder.addInteger(columnInfo.faceIdIndex, realmObjectSource.realmGet$faceId());
        builder.addString(columnInfo.groupNameIndex, realmObjectSource.realmGet$groupName());
        builder.addString(columnInfo.sFaceIndex, realmObjectSource.realmGet$sFace());
        builder.addString(columnInfo.lFaceIndex, realmObjectSource.realmGet$lFace());
        builder.addString(columnInfo.qrUrlIndex, realmObjectSource.realmGet$qrUrl());
        builder.addInteger(columnInfo.qrExpireTimeIndex, realmObjectSource.realmGet$qrExpireTime());
        builder.addString(columnInfo.introduceIndex, realmObjectSource.realmGet$introduce());

        RealmList<RealmLong> managersList = realmObjectSource.realmGet$managers();
        if (managersList != null) {
            RealmList<RealmLong> managersManagedCopy = new RealmList<RealmLong>();
            for (int i = 0; i < managersList.size(); i++) {
                RealmLong managersItem = managersList.get(i);
                RealmLong cachemanagers = (RealmLong) cache.get(managersItem);
                if (cachemanagers != null) {
                    managersManagedCopy.add(cachemanagers);
                } else {
                    managersManagedCopy.add(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.RealmLongColumnInfo) realm.getSchema().getColumnInfo(RealmLong.class), managersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.managersIndex, managersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.managersIndex, new RealmList<RealmLong>());
        }

        RealmList<RealmLong> membersList = realmObjectSource.realmGet$members();
        if (membersList != null) {
            RealmList<RealmLong> membersManagedCopy = new RealmList<RealmLong>();
            for (int i = 0; i < membersList.size(); i++) {
                RealmLong membersItem = membersList.get(i);
                RealmLong cachemembers = (RealmLong) cache.get(membersItem);
                if (cachemembers != null) {
                    membersManagedCopy.add(cachemembers);
                } else {
                    membersManagedCopy.add(com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_RealmLongRealmProxy.RealmLongColumnInfo) realm.getSchema().getColumnInfo(RealmLong.class), membersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.membersIndex, membersManagedCopy);
        } else {
            builder.addObjectList(columnInfo.membersIndex, new RealmList<RealmLong>());
        }

        GroupNoticeDBModel noticeObj = realmObjectSource.realmGet$notice();
        if (noticeObj == null) {
            builder.addNull(columnInfo.noticeIndex);
        } else {
            GroupNoticeDBModel cachenotice = (GroupNoticeDBModel) cache.get(noticeObj);
            if (cachenotice != null) {
                builder.addObject(columnInfo.noticeIndex, cachenotice);
            } else {
                builder.addObject(columnInfo.noticeIndex, com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupNoticeDBModelRealmProxy.GroupNoticeDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupNoticeDBModel.class), noticeObj, true, cache, flags));
            }
        }

        GroupMemberConfigDBModel settingObj = realmObjectSource.realmGet$setting();
        if (settingObj == null) {
            builder.addNull(columnInfo.settingIndex);
        } else {
            GroupMemberConfigDBModel cachesetting = (GroupMemberConfigDBModel) cache.get(settingObj);
            if (cachesetting != null) {
                builder.addObject(columnInfo.settingIndex, cachesetting);
            } else {
                builder.addObject(columnInfo.settingIndex, com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.copyOrUpdate(realm, (com_garsavan_spap_data_model_dbmodel_GroupMemberConfigDBModelRealmProxy.GroupMemberConfigDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupMemberConfigDBModel.class), settingObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.isDisabledIndex, realmObjectSource.realmGet$isDisabled());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupDBModel = proxy[");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{confirm:");
        stringBuilder.append(realmGet$confirm());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDel:");
        stringBuilder.append(realmGet$isDel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{role:");
        stringBuilder.append(realmGet$role());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{total:");
        stringBuilder.append(realmGet$total());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{memUpdateTime:");
        stringBuilder.append(realmGet$memUpdateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{masterId:");
        stringBuilder.append(realmGet$masterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupNum:");
        stringBuilder.append(realmGet$groupNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{founderId:");
        stringBuilder.append(realmGet$founderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateFaceState:");
        stringBuilder.append(realmGet$updateFaceState());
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
        stringBuilder.append("{faceId:");
        stringBuilder.append(realmGet$faceId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupName:");
        stringBuilder.append(realmGet$groupName() != null ? realmGet$groupName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sFace:");
        stringBuilder.append(realmGet$sFace() != null ? realmGet$sFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lFace:");
        stringBuilder.append(realmGet$lFace() != null ? realmGet$lFace() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qrUrl:");
        stringBuilder.append(realmGet$qrUrl() != null ? realmGet$qrUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qrExpireTime:");
        stringBuilder.append(realmGet$qrExpireTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{introduce:");
        stringBuilder.append(realmGet$introduce() != null ? realmGet$introduce() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{managers:");
        stringBuilder.append("RealmList<RealmLong>[").append(realmGet$managers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{members:");
        stringBuilder.append("RealmList<RealmLong>[").append(realmGet$members().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notice:");
        stringBuilder.append(realmGet$notice() != null ? "GroupNoticeDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{setting:");
        stringBuilder.append(realmGet$setting() != null ? "GroupMemberConfigDBModel" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDisabled:");
        stringBuilder.append(realmGet$isDisabled());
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
        com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy aGroupDBModel = (com_garsavan_spap_data_model_dbmodel_GroupDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
