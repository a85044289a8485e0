package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.spap.ui.group.file.model.db.GroupFileDBModel;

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
public class com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy extends GroupFileDBModel
    implements RealmObjectProxy, com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface {

    static final class GroupFileDBModelColumnInfo extends ColumnInfo {
        long serialNumberIndex;
        long fileIdIndex;
        long fileKeyIndex;
        long fileNameIndex;
        long mimeTypeIndex;
        long localPathIndex;
        long pathIndex;
        long parentIdIndex;
        long md5Index;
        long urlIndex;
        long thumbUrlIndex;
        long fromCubeIndex;
        long groupCubeIndex;
        long uploaderIdIndex;
        long uploaderIndex;
        long moduleIndex;
        long downCountIndex;
        long postfixNumIndex;
        long permissionIndex;
        long fileNumIndex;
        long snIndex;
        long fileSizeIndex;
        long fromIdIndex;
        long groupIdIndex;
        long expiresIndex;
        long forwardIndex;
        long createTimeIndex;
        long updateTimeIndex;
        long progressIndex;
        long isDownloadingIndex;
        long downloadProgressIndex;
        long downloadTotalIndex;
        long maxColumnIndexValue;

        GroupFileDBModelColumnInfo(OsSchemaInfo schemaInfo) {
            super(32);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GroupFileDBModel");
            this.serialNumberIndex = addColumnDetails("serialNumber", "serialNumber", objectSchemaInfo);
            this.fileIdIndex = addColumnDetails("fileId", "fileId", objectSchemaInfo);
            this.fileKeyIndex = addColumnDetails("fileKey", "fileKey", objectSchemaInfo);
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.mimeTypeIndex = addColumnDetails("mimeType", "mimeType", objectSchemaInfo);
            this.localPathIndex = addColumnDetails("localPath", "localPath", objectSchemaInfo);
            this.pathIndex = addColumnDetails("path", "path", objectSchemaInfo);
            this.parentIdIndex = addColumnDetails("parentId", "parentId", objectSchemaInfo);
            this.md5Index = addColumnDetails("md5", "md5", objectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
            this.thumbUrlIndex = addColumnDetails("thumbUrl", "thumbUrl", objectSchemaInfo);
            this.fromCubeIndex = addColumnDetails("fromCube", "fromCube", objectSchemaInfo);
            this.groupCubeIndex = addColumnDetails("groupCube", "groupCube", objectSchemaInfo);
            this.uploaderIdIndex = addColumnDetails("uploaderId", "uploaderId", objectSchemaInfo);
            this.uploaderIndex = addColumnDetails("uploader", "uploader", objectSchemaInfo);
            this.moduleIndex = addColumnDetails("module", "module", objectSchemaInfo);
            this.downCountIndex = addColumnDetails("downCount", "downCount", objectSchemaInfo);
            this.postfixNumIndex = addColumnDetails("postfixNum", "postfixNum", objectSchemaInfo);
            this.permissionIndex = addColumnDetails("permission", "permission", objectSchemaInfo);
            this.fileNumIndex = addColumnDetails("fileNum", "fileNum", objectSchemaInfo);
            this.snIndex = addColumnDetails("sn", "sn", objectSchemaInfo);
            this.fileSizeIndex = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.fromIdIndex = addColumnDetails("fromId", "fromId", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.expiresIndex = addColumnDetails("expires", "expires", objectSchemaInfo);
            this.forwardIndex = addColumnDetails("forward", "forward", objectSchemaInfo);
            this.createTimeIndex = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.updateTimeIndex = addColumnDetails("updateTime", "updateTime", objectSchemaInfo);
            this.progressIndex = addColumnDetails("progress", "progress", objectSchemaInfo);
            this.isDownloadingIndex = addColumnDetails("isDownloading", "isDownloading", objectSchemaInfo);
            this.downloadProgressIndex = addColumnDetails("downloadProgress", "downloadProgress", objectSchemaInfo);
            this.downloadTotalIndex = addColumnDetails("downloadTotal", "downloadTotal", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        GroupFileDBModelColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new GroupFileDBModelColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final GroupFileDBModelColumnInfo src = (GroupFileDBModelColumnInfo) rawSrc;
            final GroupFileDBModelColumnInfo dst = (GroupFileDBModelColumnInfo) rawDst;
            dst.serialNumberIndex = src.serialNumberIndex;
            dst.fileIdIndex = src.fileIdIndex;
            dst.fileKeyIndex = src.fileKeyIndex;
            dst.fileNameIndex = src.fileNameIndex;
            dst.mimeTypeIndex = src.mimeTypeIndex;
            dst.localPathIndex = src.localPathIndex;
            dst.pathIndex = src.pathIndex;
            dst.parentIdIndex = src.parentIdIndex;
            dst.md5Index = src.md5Index;
            dst.urlIndex = src.urlIndex;
            dst.thumbUrlIndex = src.thumbUrlIndex;
            dst.fromCubeIndex = src.fromCubeIndex;
            dst.groupCubeIndex = src.groupCubeIndex;
            dst.uploaderIdIndex = src.uploaderIdIndex;
            dst.uploaderIndex = src.uploaderIndex;
            dst.moduleIndex = src.moduleIndex;
            dst.downCountIndex = src.downCountIndex;
            dst.postfixNumIndex = src.postfixNumIndex;
            dst.permissionIndex = src.permissionIndex;
            dst.fileNumIndex = src.fileNumIndex;
            dst.snIndex = src.snIndex;
            dst.fileSizeIndex = src.fileSizeIndex;
            dst.fromIdIndex = src.fromIdIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.expiresIndex = src.expiresIndex;
            dst.forwardIndex = src.forwardIndex;
            dst.createTimeIndex = src.createTimeIndex;
            dst.updateTimeIndex = src.updateTimeIndex;
            dst.progressIndex = src.progressIndex;
            dst.isDownloadingIndex = src.isDownloadingIndex;
            dst.downloadProgressIndex = src.downloadProgressIndex;
            dst.downloadTotalIndex = src.downloadTotalIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private GroupFileDBModelColumnInfo columnInfo;
    private ProxyState<GroupFileDBModel> proxyState;

    com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (GroupFileDBModelColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<GroupFileDBModel>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$serialNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serialNumberIndex);
    }

    public void realmSet$serialNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'serialNumber' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public String realmGet$fileId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileIdIndex);
    }

    public void realmSet$fileId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fileKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileKeyIndex);
    }

    public void realmSet$fileKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileKeyIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileKeyIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileKeyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileKeyIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fileName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileNameIndex);
    }

    public void realmSet$fileName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileNameIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileNameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$mimeType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mimeTypeIndex);
    }

    public void realmSet$mimeType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mimeTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.mimeTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mimeTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mimeTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$localPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localPathIndex);
    }

    public void realmSet$localPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localPathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.localPathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.localPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.localPathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$path() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pathIndex);
    }

    public void realmSet$path(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$parentId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentIdIndex);
    }

    public void realmSet$parentId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.parentIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.parentIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$md5() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.md5Index);
    }

    public void realmSet$md5(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.md5Index, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.md5Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.md5Index);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.md5Index, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlIndex);
    }

    public void realmSet$url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$thumbUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbUrlIndex);
    }

    public void realmSet$thumbUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbUrlIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fromCube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fromCubeIndex);
    }

    public void realmSet$fromCube(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromCubeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromCubeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromCubeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromCubeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$groupCube() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupCubeIndex);
    }

    public void realmSet$groupCube(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupCubeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupCubeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupCubeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupCubeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$uploaderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.uploaderIdIndex);
    }

    public void realmSet$uploaderId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.uploaderIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.uploaderIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$uploader() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.uploaderIndex);
    }

    public void realmSet$uploader(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.uploaderIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.uploaderIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.uploaderIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.uploaderIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$module() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.moduleIndex);
    }

    public void realmSet$module(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.moduleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.moduleIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$downCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.downCountIndex);
    }

    public void realmSet$downCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.downCountIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.downCountIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$postfixNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.postfixNumIndex);
    }

    public void realmSet$postfixNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.postfixNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.postfixNumIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$permission() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.permissionIndex);
    }

    public void realmSet$permission(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.permissionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.permissionIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$fileNum() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fileNumIndex);
    }

    public void realmSet$fileNum(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileNumIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileNumIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$sn() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.snIndex);
    }

    public void realmSet$sn(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.snIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.snIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$fileSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.fileSizeIndex);
    }

    public void realmSet$fileSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileSizeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$fromId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.fromIdIndex);
    }

    public void realmSet$fromId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fromIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fromIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdIndex);
    }

    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.groupIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.groupIdIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$expires() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.expiresIndex);
    }

    public void realmSet$expires(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.expiresIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.expiresIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$forward() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.forwardIndex);
    }

    public void realmSet$forward(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.forwardIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.forwardIndex, value);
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
    public long realmGet$progress() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.progressIndex);
    }

    public void realmSet$progress(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.progressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.progressIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isDownloading() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDownloadingIndex);
    }

    public void realmSet$isDownloading(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDownloadingIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isDownloadingIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$downloadProgress() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.downloadProgressIndex);
    }

    public void realmSet$downloadProgress(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.downloadProgressIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.downloadProgressIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$downloadTotal() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.downloadTotalIndex);
    }

    public void realmSet$downloadTotal(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.downloadTotalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.downloadTotalIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("GroupFileDBModel", 32, 0);
        builder.addPersistedProperty("serialNumber", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("mimeType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("localPath", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("path", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("parentId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("md5", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("thumbUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fromCube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupCube", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("uploaderId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("uploader", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("module", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("downCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("postfixNum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("permission", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fileNum", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("sn", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fileSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("fromId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("expires", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("forward", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("updateTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("progress", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isDownloading", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("downloadProgress", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("downloadTotal", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static GroupFileDBModelColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new GroupFileDBModelColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "GroupFileDBModel";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "GroupFileDBModel";
    }

    @SuppressWarnings("cast")
    public static GroupFileDBModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        GroupFileDBModel obj = null;
        if (update) {
            Table table = realm.getTable(GroupFileDBModel.class);
            GroupFileDBModelColumnInfo columnInfo = (GroupFileDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileDBModel.class);
            long pkColumnIndex = columnInfo.serialNumberIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("serialNumber")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("serialNumber"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GroupFileDBModel.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("serialNumber")) {
                if (json.isNull("serialNumber")) {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy) realm.createObjectInternal(GroupFileDBModel.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy) realm.createObjectInternal(GroupFileDBModel.class, json.getString("serialNumber"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serialNumber'.");
            }
        }

        final com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) obj;
        if (json.has("fileId")) {
            if (json.isNull("fileId")) {
                objProxy.realmSet$fileId(null);
            } else {
                objProxy.realmSet$fileId((String) json.getString("fileId"));
            }
        }
        if (json.has("fileKey")) {
            if (json.isNull("fileKey")) {
                objProxy.realmSet$fileKey(null);
            } else {
                objProxy.realmSet$fileKey((String) json.getString("fileKey"));
            }
        }
        if (json.has("fileName")) {
            if (json.isNull("fileName")) {
                objProxy.realmSet$fileName(null);
            } else {
                objProxy.realmSet$fileName((String) json.getString("fileName"));
            }
        }
        if (json.has("mimeType")) {
            if (json.isNull("mimeType")) {
                objProxy.realmSet$mimeType(null);
            } else {
                objProxy.realmSet$mimeType((String) json.getString("mimeType"));
            }
        }
        if (json.has("localPath")) {
            if (json.isNull("localPath")) {
                objProxy.realmSet$localPath(null);
            } else {
                objProxy.realmSet$localPath((String) json.getString("localPath"));
            }
        }
        if (json.has("path")) {
            if (json.isNull("path")) {
                objProxy.realmSet$path(null);
            } else {
                objProxy.realmSet$path((String) json.getString("path"));
            }
        }
        if (json.has("parentId")) {
            if (json.isNull("parentId")) {
                objProxy.realmSet$parentId(null);
            } else {
                objProxy.realmSet$parentId((String) json.getString("parentId"));
            }
        }
        if (json.has("md5")) {
            if (json.isNull("md5")) {
                objProxy.realmSet$md5(null);
            } else {
                objProxy.realmSet$md5((String) json.getString("md5"));
            }
        }
        if (json.has("url")) {
            if (json.isNull("url")) {
                objProxy.realmSet$url(null);
            } else {
                objProxy.realmSet$url((String) json.getString("url"));
            }
        }
        if (json.has("thumbUrl")) {
            if (json.isNull("thumbUrl")) {
                objProxy.realmSet$thumbUrl(null);
            } else {
                objProxy.realmSet$thumbUrl((String) json.getString("thumbUrl"));
            }
        }
        if (json.has("fromCube")) {
            if (json.isNull("fromCube")) {
                objProxy.realmSet$fromCube(null);
            } else {
                objProxy.realmSet$fromCube((String) json.getString("fromCube"));
            }
        }
        if (json.has("groupCube")) {
            if (json.isNull("groupCube")) {
                objProxy.realmSet$groupCube(null);
            } else {
                objProxy.realmSet$groupCube((String) json.getString("groupCube"));
            }
        }
        if (json.has("uploaderId")) {
            if (json.isNull("uploaderId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'uploaderId' to null.");
            } else {
                objProxy.realmSet$uploaderId((long) json.getLong("uploaderId"));
            }
        }
        if (json.has("uploader")) {
            if (json.isNull("uploader")) {
                objProxy.realmSet$uploader(null);
            } else {
                objProxy.realmSet$uploader((String) json.getString("uploader"));
            }
        }
        if (json.has("module")) {
            if (json.isNull("module")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'module' to null.");
            } else {
                objProxy.realmSet$module((int) json.getInt("module"));
            }
        }
        if (json.has("downCount")) {
            if (json.isNull("downCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downCount' to null.");
            } else {
                objProxy.realmSet$downCount((int) json.getInt("downCount"));
            }
        }
        if (json.has("postfixNum")) {
            if (json.isNull("postfixNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'postfixNum' to null.");
            } else {
                objProxy.realmSet$postfixNum((int) json.getInt("postfixNum"));
            }
        }
        if (json.has("permission")) {
            if (json.isNull("permission")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
            } else {
                objProxy.realmSet$permission((int) json.getInt("permission"));
            }
        }
        if (json.has("fileNum")) {
            if (json.isNull("fileNum")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileNum' to null.");
            } else {
                objProxy.realmSet$fileNum((int) json.getInt("fileNum"));
            }
        }
        if (json.has("sn")) {
            if (json.isNull("sn")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sn' to null.");
            } else {
                objProxy.realmSet$sn((long) json.getLong("sn"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
            } else {
                objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        if (json.has("fromId")) {
            if (json.isNull("fromId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fromId' to null.");
            } else {
                objProxy.realmSet$fromId((long) json.getLong("fromId"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("expires")) {
            if (json.isNull("expires")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'expires' to null.");
            } else {
                objProxy.realmSet$expires((long) json.getLong("expires"));
            }
        }
        if (json.has("forward")) {
            if (json.isNull("forward")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'forward' to null.");
            } else {
                objProxy.realmSet$forward((int) json.getInt("forward"));
            }
        }
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                objProxy.realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        if (json.has("updateTime")) {
            if (json.isNull("updateTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
            } else {
                objProxy.realmSet$updateTime((long) json.getLong("updateTime"));
            }
        }
        if (json.has("progress")) {
            if (json.isNull("progress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
            } else {
                objProxy.realmSet$progress((long) json.getLong("progress"));
            }
        }
        if (json.has("isDownloading")) {
            if (json.isNull("isDownloading")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDownloading' to null.");
            } else {
                objProxy.realmSet$isDownloading((boolean) json.getBoolean("isDownloading"));
            }
        }
        if (json.has("downloadProgress")) {
            if (json.isNull("downloadProgress")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadProgress' to null.");
            } else {
                objProxy.realmSet$downloadProgress((long) json.getLong("downloadProgress"));
            }
        }
        if (json.has("downloadTotal")) {
            if (json.isNull("downloadTotal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'downloadTotal' to null.");
            } else {
                objProxy.realmSet$downloadTotal((long) json.getLong("downloadTotal"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static GroupFileDBModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final GroupFileDBModel obj = new GroupFileDBModel();
        final com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface objProxy = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("serialNumber")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$serialNumber((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$serialNumber(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("fileId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileId(null);
                }
            } else if (name.equals("fileKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileKey(null);
                }
            } else if (name.equals("fileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileName(null);
                }
            } else if (name.equals("mimeType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mimeType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$mimeType(null);
                }
            } else if (name.equals("localPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$localPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$localPath(null);
                }
            } else if (name.equals("path")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$path((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$path(null);
                }
            } else if (name.equals("parentId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$parentId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$parentId(null);
                }
            } else if (name.equals("md5")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$md5((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$md5(null);
                }
            } else if (name.equals("url")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$url((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$url(null);
                }
            } else if (name.equals("thumbUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbUrl(null);
                }
            } else if (name.equals("fromCube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fromCube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fromCube(null);
                }
            } else if (name.equals("groupCube")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupCube((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupCube(null);
                }
            } else if (name.equals("uploaderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uploaderId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'uploaderId' to null.");
                }
            } else if (name.equals("uploader")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$uploader((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$uploader(null);
                }
            } else if (name.equals("module")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$module((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'module' to null.");
                }
            } else if (name.equals("downCount")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$downCount((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downCount' to null.");
                }
            } else if (name.equals("postfixNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$postfixNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'postfixNum' to null.");
                }
            } else if (name.equals("permission")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$permission((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'permission' to null.");
                }
            } else if (name.equals("fileNum")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileNum((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileNum' to null.");
                }
            } else if (name.equals("sn")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sn((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sn' to null.");
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
                }
            } else if (name.equals("fromId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fromId((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fromId' to null.");
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("expires")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$expires((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'expires' to null.");
                }
            } else if (name.equals("forward")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$forward((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'forward' to null.");
                }
            } else if (name.equals("createTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$createTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                }
            } else if (name.equals("updateTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$updateTime((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updateTime' to null.");
                }
            } else if (name.equals("progress")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$progress((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'progress' to null.");
                }
            } else if (name.equals("isDownloading")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isDownloading((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDownloading' to null.");
                }
            } else if (name.equals("downloadProgress")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$downloadProgress((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadProgress' to null.");
                }
            } else if (name.equals("downloadTotal")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$downloadTotal((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'downloadTotal' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serialNumber'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(GroupFileDBModel.class), false, Collections.<String>emptyList());
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy obj = new com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static GroupFileDBModel copyOrUpdate(Realm realm, GroupFileDBModelColumnInfo columnInfo, GroupFileDBModel object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (GroupFileDBModel) cachedRealmObject;
        }

        GroupFileDBModel realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GroupFileDBModel.class);
            long pkColumnIndex = columnInfo.serialNumberIndex;
            String value = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$serialNumber();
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
                    realmObject = new com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static GroupFileDBModel copy(Realm realm, GroupFileDBModelColumnInfo columnInfo, GroupFileDBModel newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (GroupFileDBModel) cachedRealmObject;
        }

        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) newObject;

        Table table = realm.getTable(GroupFileDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.serialNumberIndex, realmObjectSource.realmGet$serialNumber());
        builder.addString(columnInfo.fileIdIndex, realmObjectSource.realmGet$fileId());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addString(columnInfo.mimeTypeIndex, realmObjectSource.realmGet$mimeType());
        builder.addString(columnInfo.localPathIndex, realmObjectSource.realmGet$localPath());
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.parentIdIndex, realmObjectSource.realmGet$parentId());
        builder.addString(columnInfo.md5Index, realmObjectSource.realmGet$md5());
        builder.addString(columnInfo.urlIndex, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.fromCubeIndex, realmObjectSource.realmGet$fromCube());
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addInteger(columnInfo.uploaderIdIndex, realmObjectSource.realmGet$uploaderId());
        builder.addString(columnInfo.uploaderIndex, realmObjectSource.realmGet$uploader());
        builder.addInteger(columnInfo.moduleIndex, realmObjectSource.realmGet$module());
        builder.addInteger(columnInfo.downCountIndex, realmObjectSource.realmGet$downCount());
        builder.addInteger(columnInfo.postfixNumIndex, realmObjectSource.realmGet$postfixNum());
        builder.addInteger(columnInfo.permissionIndex, realmObjectSource.realmGet$permission());
        builder.addInteger(columnInfo.fileNumIndex, realmObjectSource.realmGet$fileNum());
        builder.addInteger(columnInfo.snIndex, realmObjectSource.realmGet$sn());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
        builder.addInteger(columnInfo.fromIdIndex, realmObjectSource.realmGet$fromId());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.expiresIndex, realmObjectSource.realmGet$expires());
        builder.addInteger(columnInfo.forwardIndex, realmObjectSource.realmGet$forward());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.progressIndex, realmObjectSource.realmGet$progress());
        builder.addBoolean(columnInfo.isDownloadingIndex, realmObjectSource.realmGet$isDownloading());
        builder.addInteger(columnInfo.downloadProgressIndex, realmObjectSource.realmGet$downloadProgress());
        builder.addInteger(columnInfo.downloadTotalIndex, realmObjectSource.realmGet$downloadTotal());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, GroupFileDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileDBModelColumnInfo columnInfo = (GroupFileDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileDBModel.class);
        long pkColumnIndex = columnInfo.serialNumberIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$serialNumber();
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
        String realmGet$fileId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileId();
        if (realmGet$fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
        }
        String realmGet$fileKey = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        }
        String realmGet$mimeType = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$mimeType();
        if (realmGet$mimeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeIndex, rowIndex, realmGet$mimeType, false);
        }
        String realmGet$localPath = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        }
        String realmGet$path = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        }
        String realmGet$parentId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        }
        String realmGet$md5 = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$md5();
        if (realmGet$md5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5Index, rowIndex, realmGet$md5, false);
        }
        String realmGet$url = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        }
        String realmGet$fromCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fromCube();
        if (realmGet$fromCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromCubeIndex, rowIndex, realmGet$fromCube, false);
        }
        String realmGet$groupCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$groupCube();
        if (realmGet$groupCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, realmGet$groupCube, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uploaderIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$uploaderId(), false);
        String realmGet$uploader = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$uploader();
        if (realmGet$uploader != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uploaderIndex, rowIndex, realmGet$uploader, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.moduleIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$module(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downCountIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$downCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.postfixNumIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$postfixNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$permission(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileNumIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.snIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$sn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fromIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fromId(), false);
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.expiresIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$expires(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.forwardIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$forward(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$progress(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDownloadingIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$isDownloading(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadProgressIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$downloadProgress(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadTotalIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$downloadTotal(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, GroupFileDBModel object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(GroupFileDBModel.class);
        long tableNativePtr = table.getNativePtr();
        GroupFileDBModelColumnInfo columnInfo = (GroupFileDBModelColumnInfo) realm.getSchema().getColumnInfo(GroupFileDBModel.class);
        long pkColumnIndex = columnInfo.serialNumberIndex;
        String primaryKeyValue = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$serialNumber();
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
        String realmGet$fileId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileId();
        if (realmGet$fileId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileIdIndex, rowIndex, realmGet$fileId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileIdIndex, rowIndex, false);
        }
        String realmGet$fileKey = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, false);
        }
        String realmGet$fileName = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileNameIndex, rowIndex, false);
        }
        String realmGet$mimeType = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$mimeType();
        if (realmGet$mimeType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mimeTypeIndex, rowIndex, realmGet$mimeType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mimeTypeIndex, rowIndex, false);
        }
        String realmGet$localPath = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPathIndex, rowIndex, false);
        }
        String realmGet$path = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$path();
        if (realmGet$path != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pathIndex, rowIndex, realmGet$path, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pathIndex, rowIndex, false);
        }
        String realmGet$parentId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$parentId();
        if (realmGet$parentId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentIdIndex, rowIndex, realmGet$parentId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentIdIndex, rowIndex, false);
        }
        String realmGet$md5 = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$md5();
        if (realmGet$md5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5Index, rowIndex, realmGet$md5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.md5Index, rowIndex, false);
        }
        String realmGet$url = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$url();
        if (realmGet$url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, false);
        }
        String realmGet$fromCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fromCube();
        if (realmGet$fromCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromCubeIndex, rowIndex, realmGet$fromCube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromCubeIndex, rowIndex, false);
        }
        String realmGet$groupCube = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$groupCube();
        if (realmGet$groupCube != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, realmGet$groupCube, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupCubeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.uploaderIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$uploaderId(), false);
        String realmGet$uploader = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$uploader();
        if (realmGet$uploader != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.uploaderIndex, rowIndex, realmGet$uploader, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.uploaderIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.moduleIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$module(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downCountIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$downCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.postfixNumIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$postfixNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.permissionIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$permission(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileNumIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileNum(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.snIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$sn(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.fromIdIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$fromId(), false);
        String realmGet$groupId = ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.expiresIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$expires(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.forwardIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$forward(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.updateTimeIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$updateTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.progressIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$progress(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDownloadingIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$isDownloading(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadProgressIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$downloadProgress(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.downloadTotalIndex, rowIndex, ((com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) object).realmGet$downloadTotal(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        GroupFileDBModel object = null;
        while (objects.hasNext()) {
            object = (GroupFileDBModel) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static GroupFileDBModel createDetachedCopy(GroupFileDBModel realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        GroupFileDBModel unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new GroupFileDBModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GroupFileDBModel) cachedObject.object;
            }
            unmanagedObject = (GroupFileDBModel) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface unmanagedCopy = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) unmanagedObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface realmSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$serialNumber(realmSource.realmGet$serialNumber());
        unmanagedCopy.realmSet$fileId(realmSource.realmGet$fileId());
        unmanagedCopy.realmSet$fileKey(realmSource.realmGet$fileKey());
        unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());
        unmanagedCopy.realmSet$mimeType(realmSource.realmGet$mimeType());
        unmanagedCopy.realmSet$localPath(realmSource.realmGet$localPath());
        unmanagedCopy.realmSet$path(realmSource.realmGet$path());
        unmanagedCopy.realmSet$parentId(realmSource.realmGet$parentId());
        unmanagedCopy.realmSet$md5(realmSource.realmGet$md5());
        unmanagedCopy.realmSet$url(realmSource.realmGet$url());
        unmanagedCopy.realmSet$thumbUrl(realmSource.realmGet$thumbUrl());
        unmanagedCopy.realmSet$fromCube(realmSource.realmGet$fromCube());
        unmanagedCopy.realmSet$groupCube(realmSource.realmGet$groupCube());
        unmanagedCopy.realmSet$uploaderId(realmSource.realmGet$uploaderId());
        unmanagedCopy.realmSet$uploader(realmSource.realmGet$uploader());
        unmanagedCopy.realmSet$module(realmSource.realmGet$module());
        unmanagedCopy.realmSet$downCount(realmSource.realmGet$downCount());
        unmanagedCopy.realmSet$postfixNum(realmSource.realmGet$postfixNum());
        unmanagedCopy.realmSet$permission(realmSource.realmGet$permission());
        unmanagedCopy.realmSet$fileNum(realmSource.realmGet$fileNum());
        unmanagedCopy.realmSet$sn(realmSource.realmGet$sn());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
        unmanagedCopy.realmSet$fromId(realmSource.realmGet$fromId());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$expires(realmSource.realmGet$expires());
        unmanagedCopy.realmSet$forward(realmSource.realmGet$forward());
        unmanagedCopy.realmSet$createTime(realmSource.realmGet$createTime());
        unmanagedCopy.realmSet$updateTime(realmSource.realmGet$updateTime());
        unmanagedCopy.realmSet$progress(realmSource.realmGet$progress());
        unmanagedCopy.realmSet$isDownloading(realmSource.realmGet$isDownloading());
        unmanagedCopy.realmSet$downloadProgress(realmSource.realmGet$downloadProgress());
        unmanagedCopy.realmSet$downloadTotal(realmSource.realmGet$downloadTotal());

        return unmanagedObject;
    }

    static GroupFileDBModel update(Realm realm, GroupFileDBModelColumnInfo columnInfo, GroupFileDBModel realmObject, GroupFileDBModel newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface realmObjectTarget = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) realmObject;
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface realmObjectSource = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxyInterface) newObject;
        Table table = realm.getTable(GroupFileDBModel.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addString(columnInfo.serialNumberIndex, realmObjectSource.realmGet$serialNumber());
        builder.addString(columnInfo.fileIdIndex, realmObjectSource.realmGet$fileId());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addString(columnInfo.mimeTypeIndex, realmObjectSource.realmGet$mimeType());
        builder.addString(columnInfo.localPathIndex, realmObjectSource.realmGet$localPath());
        builder.addString(columnInfo.pathIndex, realmObjectSource.realmGet$path());
        builder.addString(columnInfo.parentIdIndex, realmObjectSource.realmGet$parentId());
        builder.addString(columnInfo.md5Index, realmObjectSource.realmGet$md5());
        builder.addString(columnInfo.urlIndex, realmObjectSource.realmGet$url());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.fromCubeIndex, realmObjectSource.realmGet$fromCube());
        builder.addString(columnInfo.groupCubeIndex, realmObjectSource.realmGet$groupCube());
        builder.addInteger(columnInfo.uploaderIdIndex, realmObjectSource.realmGet$uploaderId());
        builder.addString(columnInfo.uploaderIndex, realmObjectSource.realmGet$uploader());
        builder.addInteger(columnInfo.moduleIndex, realmObjectSource.realmGet$module());
        builder.addInteger(columnInfo.downCountIndex, realmObjectSource.realmGet$downCount());
        builder.addInteger(columnInfo.postfixNumIndex, realmObjectSource.realmGet$postfixNum());
        builder.addInteger(columnInfo.permissionIndex, realmObjectSource.realmGet$permission());
        builder.addInteger(columnInfo.fileNumIndex, realmObjectSource.realmGet$fileNum());
        builder.addInteger(columnInfo.snIndex, realmObjectSource.realmGet$sn());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
        builder.addInteger(columnInfo.fromIdIndex, realmObjectSource.realmGet$fromId());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addInteger(columnInfo.expiresIndex, realmObjectSource.realmGet$expires());
        builder.addInteger(columnInfo.forwardIndex, realmObjectSource.realmGet$forward());
        builder.addInteger(columnInfo.createTimeIndex, realmObjectSource.realmGet$createTime());
        builder.addInteger(columnInfo.updateTimeIndex, realmObjectSource.realmGet$updateTime());
        builder.addInteger(columnInfo.progressIndex, realmObjectSource.realmGet$progress());
        builder.addBoolean(columnInfo.isDownloadingIndex, realmObjectSource.realmGet$isDownloading());
        builder.addInteger(columnInfo.downloadProgressIndex, realmObjectSource.realmGet$downloadProgress());
        builder.addInteger(columnInfo.downloadTotalIndex, realmObjectSource.realmGet$downloadTotal());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GroupFileDBModel = proxy[");
        stringBuilder.append("{serialNumber:");
        stringBuilder.append(realmGet$serialNumber() != null ? realmGet$serialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileId:");
        stringBuilder.append(realmGet$fileId() != null ? realmGet$fileId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileKey:");
        stringBuilder.append(realmGet$fileKey() != null ? realmGet$fileKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mimeType:");
        stringBuilder.append(realmGet$mimeType() != null ? realmGet$mimeType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPath:");
        stringBuilder.append(realmGet$localPath() != null ? realmGet$localPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{path:");
        stringBuilder.append(realmGet$path() != null ? realmGet$path() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentId:");
        stringBuilder.append(realmGet$parentId() != null ? realmGet$parentId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{md5:");
        stringBuilder.append(realmGet$md5() != null ? realmGet$md5() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbUrl:");
        stringBuilder.append(realmGet$thumbUrl() != null ? realmGet$thumbUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromCube:");
        stringBuilder.append(realmGet$fromCube() != null ? realmGet$fromCube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupCube:");
        stringBuilder.append(realmGet$groupCube() != null ? realmGet$groupCube() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploaderId:");
        stringBuilder.append(realmGet$uploaderId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{uploader:");
        stringBuilder.append(realmGet$uploader() != null ? realmGet$uploader() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{module:");
        stringBuilder.append(realmGet$module());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downCount:");
        stringBuilder.append(realmGet$downCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postfixNum:");
        stringBuilder.append(realmGet$postfixNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{permission:");
        stringBuilder.append(realmGet$permission());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileNum:");
        stringBuilder.append(realmGet$fileNum());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sn:");
        stringBuilder.append(realmGet$sn());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromId:");
        stringBuilder.append(realmGet$fromId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{expires:");
        stringBuilder.append(realmGet$expires());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forward:");
        stringBuilder.append(realmGet$forward());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(realmGet$updateTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{progress:");
        stringBuilder.append(realmGet$progress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDownloading:");
        stringBuilder.append(realmGet$isDownloading());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadProgress:");
        stringBuilder.append(realmGet$downloadProgress());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadTotal:");
        stringBuilder.append(realmGet$downloadTotal());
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
        com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy aGroupFileDBModel = (com_garsavan_spap_ui_group_file_model_db_GroupFileDBModelRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aGroupFileDBModel.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aGroupFileDBModel.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aGroupFileDBModel.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
