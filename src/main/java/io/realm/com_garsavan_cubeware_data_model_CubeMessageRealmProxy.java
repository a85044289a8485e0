package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.garsavan.cubeware.data.model.CubeMessage;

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
public class com_garsavan_cubeware_data_model_CubeMessageRealmProxy extends CubeMessage
    implements RealmObjectProxy, com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface {

    static final class CubeMessageColumnInfo extends ColumnInfo {
        long messageSNIndex;
        long lastModifiedIndex;
        long messageDirectionIndex;
        long messageTypeIndex;
        long timestampIndex;
        long senderIdIndex;
        long receiverIdIndex;
        long groupIdIndex;
        long isReadIndex;
        long messageStatusIndex;
        long isReceiptIndex;
        long invalidTimestampIndex;
        long anonymousTimestampIndex;
        long thumbPathIndex;
        long filePathIndex;
        long fileUrlIndex;
        long fileKeyIndex;
        long thumbUrlIndex;
        long fileNameIndex;
        long fileSizeIndex;
        long processedSizeIndex;
        long imgWidthIndex;
        long imgHeightIndex;
        long durationIndex;
        long isPlayIndex;
        long cardTitleIndex;
        long cardIconIndex;
        long cardContentJsonIndex;
        long emojiContentIndex;
        long fileMessageStatusIndex;
        long historyMessagesIndex;
        long replyContentJsonIndex;
        long recallContentIndex;
        long sendTimestampIndex;
        long receiveTimestampIndex;
        long busIdIndex;
        long busTypeIndex;
        long busSubTypeIndex;
        long operateIndex;
        long customHeadersIndex;
        long beforeRecallTypeIndex;
        long isShowTimeIndex;
        long isAnonymousIndex;
        long maxColumnIndexValue;

        CubeMessageColumnInfo(OsSchemaInfo schemaInfo) {
            super(43);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CubeMessage");
            this.messageSNIndex = addColumnDetails("messageSN", "messageSN", objectSchemaInfo);
            this.lastModifiedIndex = addColumnDetails("lastModified", "lastModified", objectSchemaInfo);
            this.messageDirectionIndex = addColumnDetails("messageDirection", "messageDirection", objectSchemaInfo);
            this.messageTypeIndex = addColumnDetails("messageType", "messageType", objectSchemaInfo);
            this.timestampIndex = addColumnDetails("timestamp", "timestamp", objectSchemaInfo);
            this.senderIdIndex = addColumnDetails("senderId", "senderId", objectSchemaInfo);
            this.receiverIdIndex = addColumnDetails("receiverId", "receiverId", objectSchemaInfo);
            this.groupIdIndex = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.isReadIndex = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.messageStatusIndex = addColumnDetails("messageStatus", "messageStatus", objectSchemaInfo);
            this.isReceiptIndex = addColumnDetails("isReceipt", "isReceipt", objectSchemaInfo);
            this.invalidTimestampIndex = addColumnDetails("invalidTimestamp", "invalidTimestamp", objectSchemaInfo);
            this.anonymousTimestampIndex = addColumnDetails("anonymousTimestamp", "anonymousTimestamp", objectSchemaInfo);
            this.thumbPathIndex = addColumnDetails("thumbPath", "thumbPath", objectSchemaInfo);
            this.filePathIndex = addColumnDetails("filePath", "filePath", objectSchemaInfo);
            this.fileUrlIndex = addColumnDetails("fileUrl", "fileUrl", objectSchemaInfo);
            this.fileKeyIndex = addColumnDetails("fileKey", "fileKey", objectSchemaInfo);
            this.thumbUrlIndex = addColumnDetails("thumbUrl", "thumbUrl", objectSchemaInfo);
            this.fileNameIndex = addColumnDetails("fileName", "fileName", objectSchemaInfo);
            this.fileSizeIndex = addColumnDetails("fileSize", "fileSize", objectSchemaInfo);
            this.processedSizeIndex = addColumnDetails("processedSize", "processedSize", objectSchemaInfo);
            this.imgWidthIndex = addColumnDetails("imgWidth", "imgWidth", objectSchemaInfo);
            this.imgHeightIndex = addColumnDetails("imgHeight", "imgHeight", objectSchemaInfo);
            this.durationIndex = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.isPlayIndex = addColumnDetails("isPlay", "isPlay", objectSchemaInfo);
            this.cardTitleIndex = addColumnDetails("cardTitle", "cardTitle", objectSchemaInfo);
            this.cardIconIndex = addColumnDetails("cardIcon", "cardIcon", objectSchemaInfo);
            this.cardContentJsonIndex = addColumnDetails("cardContentJson", "cardContentJson", objectSchemaInfo);
            this.emojiContentIndex = addColumnDetails("emojiContent", "emojiContent", objectSchemaInfo);
            this.fileMessageStatusIndex = addColumnDetails("fileMessageStatus", "fileMessageStatus", objectSchemaInfo);
            this.historyMessagesIndex = addColumnDetails("historyMessages", "historyMessages", objectSchemaInfo);
            this.replyContentJsonIndex = addColumnDetails("replyContentJson", "replyContentJson", objectSchemaInfo);
            this.recallContentIndex = addColumnDetails("recallContent", "recallContent", objectSchemaInfo);
            this.sendTimestampIndex = addColumnDetails("sendTimestamp", "sendTimestamp", objectSchemaInfo);
            this.receiveTimestampIndex = addColumnDetails("receiveTimestamp", "receiveTimestamp", objectSchemaInfo);
            this.busIdIndex = addColumnDetails("busId", "busId", objectSchemaInfo);
            this.busTypeIndex = addColumnDetails("busType", "busType", objectSchemaInfo);
            this.busSubTypeIndex = addColumnDetails("busSubType", "busSubType", objectSchemaInfo);
            this.operateIndex = addColumnDetails("operate", "operate", objectSchemaInfo);
            this.customHeadersIndex = addColumnDetails("customHeaders", "customHeaders", objectSchemaInfo);
            this.beforeRecallTypeIndex = addColumnDetails("beforeRecallType", "beforeRecallType", objectSchemaInfo);
            this.isShowTimeIndex = addColumnDetails("isShowTime", "isShowTime", objectSchemaInfo);
            this.isAnonymousIndex = addColumnDetails("isAnonymous", "isAnonymous", objectSchemaInfo);
            this.maxColumnIndexValue = objectSchemaInfo.getMaxColumnIndex();
        }

        CubeMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CubeMessageColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CubeMessageColumnInfo src = (CubeMessageColumnInfo) rawSrc;
            final CubeMessageColumnInfo dst = (CubeMessageColumnInfo) rawDst;
            dst.messageSNIndex = src.messageSNIndex;
            dst.lastModifiedIndex = src.lastModifiedIndex;
            dst.messageDirectionIndex = src.messageDirectionIndex;
            dst.messageTypeIndex = src.messageTypeIndex;
            dst.timestampIndex = src.timestampIndex;
            dst.senderIdIndex = src.senderIdIndex;
            dst.receiverIdIndex = src.receiverIdIndex;
            dst.groupIdIndex = src.groupIdIndex;
            dst.isReadIndex = src.isReadIndex;
            dst.messageStatusIndex = src.messageStatusIndex;
            dst.isReceiptIndex = src.isReceiptIndex;
            dst.invalidTimestampIndex = src.invalidTimestampIndex;
            dst.anonymousTimestampIndex = src.anonymousTimestampIndex;
            dst.thumbPathIndex = src.thumbPathIndex;
            dst.filePathIndex = src.filePathIndex;
            dst.fileUrlIndex = src.fileUrlIndex;
            dst.fileKeyIndex = src.fileKeyIndex;
            dst.thumbUrlIndex = src.thumbUrlIndex;
            dst.fileNameIndex = src.fileNameIndex;
            dst.fileSizeIndex = src.fileSizeIndex;
            dst.processedSizeIndex = src.processedSizeIndex;
            dst.imgWidthIndex = src.imgWidthIndex;
            dst.imgHeightIndex = src.imgHeightIndex;
            dst.durationIndex = src.durationIndex;
            dst.isPlayIndex = src.isPlayIndex;
            dst.cardTitleIndex = src.cardTitleIndex;
            dst.cardIconIndex = src.cardIconIndex;
            dst.cardContentJsonIndex = src.cardContentJsonIndex;
            dst.emojiContentIndex = src.emojiContentIndex;
            dst.fileMessageStatusIndex = src.fileMessageStatusIndex;
            dst.historyMessagesIndex = src.historyMessagesIndex;
            dst.replyContentJsonIndex = src.replyContentJsonIndex;
            dst.recallContentIndex = src.recallContentIndex;
            dst.sendTimestampIndex = src.sendTimestampIndex;
            dst.receiveTimestampIndex = src.receiveTimestampIndex;
            dst.busIdIndex = src.busIdIndex;
            dst.busTypeIndex = src.busTypeIndex;
            dst.busSubTypeIndex = src.busSubTypeIndex;
            dst.operateIndex = src.operateIndex;
            dst.customHeadersIndex = src.customHeadersIndex;
            dst.beforeRecallTypeIndex = src.beforeRecallTypeIndex;
            dst.isShowTimeIndex = src.isShowTimeIndex;
            dst.isAnonymousIndex = src.isAnonymousIndex;
            dst.maxColumnIndexValue = src.maxColumnIndexValue;
        }
    }

    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CubeMessageColumnInfo columnInfo;
    private ProxyState<CubeMessage> proxyState;

    com_garsavan_cubeware_data_model_CubeMessageRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (CubeMessageColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<CubeMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$messageSN() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.messageSNIndex);
    }

    public void realmSet$messageSN(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'messageSN' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public long realmGet$lastModified() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastModifiedIndex);
    }

    public void realmSet$lastModified(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastModifiedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.lastModifiedIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$messageDirection() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageDirectionIndex);
    }

    public void realmSet$messageDirection(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messageDirectionIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.messageDirectionIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$messageType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.messageTypeIndex);
    }

    public void realmSet$messageType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.messageTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.messageTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.messageTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.messageTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$timestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timestampIndex);
    }

    public void realmSet$timestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timestampIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$senderId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.senderIdIndex);
    }

    public void realmSet$senderId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.senderIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.senderIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.senderIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.senderIdIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$receiverId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.receiverIdIndex);
    }

    public void realmSet$receiverId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.receiverIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.receiverIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.receiverIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.receiverIdIndex, value);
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
    public boolean realmGet$isRead() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    public void realmSet$isRead(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReadIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$messageStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageStatusIndex);
    }

    public void realmSet$messageStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messageStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.messageStatusIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isReceipt() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReceiptIndex);
    }

    public void realmSet$isReceipt(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReceiptIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isReceiptIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$invalidTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.invalidTimestampIndex);
    }

    public void realmSet$invalidTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.invalidTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.invalidTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$anonymousTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.anonymousTimestampIndex);
    }

    public void realmSet$anonymousTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.anonymousTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.anonymousTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$thumbPath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.thumbPathIndex);
    }

    public void realmSet$thumbPath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.thumbPathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.thumbPathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.thumbPathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.thumbPathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$filePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.filePathIndex);
    }

    public void realmSet$filePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.filePathIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.filePathIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.filePathIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.filePathIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$fileUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fileUrlIndex);
    }

    public void realmSet$fileUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fileUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.fileUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fileUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fileUrlIndex, value);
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
    public long realmGet$processedSize() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.processedSizeIndex);
    }

    public void realmSet$processedSize(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.processedSizeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.processedSizeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$imgWidth() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.imgWidthIndex);
    }

    public void realmSet$imgWidth(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.imgWidthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.imgWidthIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$imgHeight() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.imgHeightIndex);
    }

    public void realmSet$imgHeight(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.imgHeightIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.imgHeightIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.durationIndex);
    }

    public void realmSet$duration(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.durationIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isPlay() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPlayIndex);
    }

    public void realmSet$isPlay(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPlayIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPlayIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cardTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardTitleIndex);
    }

    public void realmSet$cardTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cardTitleIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cardTitleIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cardTitleIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cardTitleIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cardIcon() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardIconIndex);
    }

    public void realmSet$cardIcon(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cardIconIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cardIconIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cardIconIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cardIconIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$cardContentJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardContentJsonIndex);
    }

    public void realmSet$cardContentJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cardContentJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.cardContentJsonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cardContentJsonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cardContentJsonIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$emojiContent() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emojiContentIndex);
    }

    public void realmSet$emojiContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emojiContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.emojiContentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emojiContentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emojiContentIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$fileMessageStatus() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.fileMessageStatusIndex);
    }

    public void realmSet$fileMessageStatus(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.fileMessageStatusIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.fileMessageStatusIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$historyMessages() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.historyMessagesIndex);
    }

    public void realmSet$historyMessages(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.historyMessagesIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.historyMessagesIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.historyMessagesIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.historyMessagesIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$replyContentJson() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.replyContentJsonIndex);
    }

    public void realmSet$replyContentJson(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.replyContentJsonIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.replyContentJsonIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.replyContentJsonIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.replyContentJsonIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$recallContent() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.recallContentIndex);
    }

    public void realmSet$recallContent(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.recallContentIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.recallContentIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.recallContentIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.recallContentIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$sendTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.sendTimestampIndex);
    }

    public void realmSet$sendTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.sendTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.sendTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public long realmGet$receiveTimestamp() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.receiveTimestampIndex);
    }

    public void realmSet$receiveTimestamp(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.receiveTimestampIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.receiveTimestampIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$busId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.busIdIndex);
    }

    public void realmSet$busId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.busIdIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.busIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.busIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.busIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$busType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.busTypeIndex);
    }

    public void realmSet$busType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.busTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.busTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public int realmGet$busSubType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.busSubTypeIndex);
    }

    public void realmSet$busSubType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.busSubTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.busSubTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$operate() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.operateIndex);
    }

    public void realmSet$operate(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.operateIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.operateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.operateIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.operateIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$customHeaders() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.customHeadersIndex);
    }

    public void realmSet$customHeaders(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.customHeadersIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.customHeadersIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.customHeadersIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.customHeadersIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$beforeRecallType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.beforeRecallTypeIndex);
    }

    public void realmSet$beforeRecallType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.beforeRecallTypeIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.beforeRecallTypeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.beforeRecallTypeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.beforeRecallTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isShowTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isShowTimeIndex);
    }

    public void realmSet$isShowTime(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isShowTimeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isShowTimeIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isAnonymous() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAnonymousIndex);
    }

    public void realmSet$isAnonymous(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAnonymousIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAnonymousIndex, value);
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CubeMessage", 43, 0);
        builder.addPersistedProperty("messageSN", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("lastModified", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("messageDirection", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("messageType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("timestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("senderId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("receiverId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("groupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("messageStatus", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isReceipt", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("invalidTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("anonymousTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("thumbPath", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("filePath", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("thumbUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("processedSize", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("imgWidth", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("imgHeight", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("duration", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isPlay", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("cardTitle", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cardIcon", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("cardContentJson", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("emojiContent", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("fileMessageStatus", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("historyMessages", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("replyContentJson", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("recallContent", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("sendTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("receiveTimestamp", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("busId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("busType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("busSubType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("operate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("customHeaders", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("beforeRecallType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("isShowTime", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("isAnonymous", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static CubeMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CubeMessageColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "CubeMessage";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CubeMessage";
    }

    @SuppressWarnings("cast")
    public static CubeMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(0);
        CubeMessage obj = null;
        if (update) {
            Table table = realm.getTable(CubeMessage.class);
            CubeMessageColumnInfo columnInfo = (CubeMessageColumnInfo) realm.getSchema().getColumnInfo(CubeMessage.class);
            long pkColumnIndex = columnInfo.messageSNIndex;
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("messageSN")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("messageSN"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CubeMessage.class), false, Collections.<String> emptyList());
                    obj = new com_garsavan_cubeware_data_model_CubeMessageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            if (json.has("messageSN")) {
                if (json.isNull("messageSN")) {
                    obj = (com_garsavan_cubeware_data_model_CubeMessageRealmProxy) realm.createObjectInternal(CubeMessage.class, null, true, excludeFields);
                } else {
                    obj = (com_garsavan_cubeware_data_model_CubeMessageRealmProxy) realm.createObjectInternal(CubeMessage.class, json.getLong("messageSN"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageSN'.");
            }
        }

        final com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) obj;
        if (json.has("lastModified")) {
            if (json.isNull("lastModified")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastModified' to null.");
            } else {
                objProxy.realmSet$lastModified((long) json.getLong("lastModified"));
            }
        }
        if (json.has("messageDirection")) {
            if (json.isNull("messageDirection")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageDirection' to null.");
            } else {
                objProxy.realmSet$messageDirection((int) json.getInt("messageDirection"));
            }
        }
        if (json.has("messageType")) {
            if (json.isNull("messageType")) {
                objProxy.realmSet$messageType(null);
            } else {
                objProxy.realmSet$messageType((String) json.getString("messageType"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
            } else {
                objProxy.realmSet$timestamp((long) json.getLong("timestamp"));
            }
        }
        if (json.has("senderId")) {
            if (json.isNull("senderId")) {
                objProxy.realmSet$senderId(null);
            } else {
                objProxy.realmSet$senderId((String) json.getString("senderId"));
            }
        }
        if (json.has("receiverId")) {
            if (json.isNull("receiverId")) {
                objProxy.realmSet$receiverId(null);
            } else {
                objProxy.realmSet$receiverId((String) json.getString("receiverId"));
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                objProxy.realmSet$groupId(null);
            } else {
                objProxy.realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                objProxy.realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        if (json.has("messageStatus")) {
            if (json.isNull("messageStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageStatus' to null.");
            } else {
                objProxy.realmSet$messageStatus((int) json.getInt("messageStatus"));
            }
        }
        if (json.has("isReceipt")) {
            if (json.isNull("isReceipt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isReceipt' to null.");
            } else {
                objProxy.realmSet$isReceipt((boolean) json.getBoolean("isReceipt"));
            }
        }
        if (json.has("invalidTimestamp")) {
            if (json.isNull("invalidTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'invalidTimestamp' to null.");
            } else {
                objProxy.realmSet$invalidTimestamp((long) json.getLong("invalidTimestamp"));
            }
        }
        if (json.has("anonymousTimestamp")) {
            if (json.isNull("anonymousTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'anonymousTimestamp' to null.");
            } else {
                objProxy.realmSet$anonymousTimestamp((long) json.getLong("anonymousTimestamp"));
            }
        }
        if (json.has("thumbPath")) {
            if (json.isNull("thumbPath")) {
                objProxy.realmSet$thumbPath(null);
            } else {
                objProxy.realmSet$thumbPath((String) json.getString("thumbPath"));
            }
        }
        if (json.has("filePath")) {
            if (json.isNull("filePath")) {
                objProxy.realmSet$filePath(null);
            } else {
                objProxy.realmSet$filePath((String) json.getString("filePath"));
            }
        }
        if (json.has("fileUrl")) {
            if (json.isNull("fileUrl")) {
                objProxy.realmSet$fileUrl(null);
            } else {
                objProxy.realmSet$fileUrl((String) json.getString("fileUrl"));
            }
        }
        if (json.has("fileKey")) {
            if (json.isNull("fileKey")) {
                objProxy.realmSet$fileKey(null);
            } else {
                objProxy.realmSet$fileKey((String) json.getString("fileKey"));
            }
        }
        if (json.has("thumbUrl")) {
            if (json.isNull("thumbUrl")) {
                objProxy.realmSet$thumbUrl(null);
            } else {
                objProxy.realmSet$thumbUrl((String) json.getString("thumbUrl"));
            }
        }
        if (json.has("fileName")) {
            if (json.isNull("fileName")) {
                objProxy.realmSet$fileName(null);
            } else {
                objProxy.realmSet$fileName((String) json.getString("fileName"));
            }
        }
        if (json.has("fileSize")) {
            if (json.isNull("fileSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
            } else {
                objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
            }
        }
        if (json.has("processedSize")) {
            if (json.isNull("processedSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'processedSize' to null.");
            } else {
                objProxy.realmSet$processedSize((long) json.getLong("processedSize"));
            }
        }
        if (json.has("imgWidth")) {
            if (json.isNull("imgWidth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imgWidth' to null.");
            } else {
                objProxy.realmSet$imgWidth((int) json.getInt("imgWidth"));
            }
        }
        if (json.has("imgHeight")) {
            if (json.isNull("imgHeight")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imgHeight' to null.");
            } else {
                objProxy.realmSet$imgHeight((int) json.getInt("imgHeight"));
            }
        }
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                objProxy.realmSet$duration((int) json.getInt("duration"));
            }
        }
        if (json.has("isPlay")) {
            if (json.isNull("isPlay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPlay' to null.");
            } else {
                objProxy.realmSet$isPlay((boolean) json.getBoolean("isPlay"));
            }
        }
        if (json.has("cardTitle")) {
            if (json.isNull("cardTitle")) {
                objProxy.realmSet$cardTitle(null);
            } else {
                objProxy.realmSet$cardTitle((String) json.getString("cardTitle"));
            }
        }
        if (json.has("cardIcon")) {
            if (json.isNull("cardIcon")) {
                objProxy.realmSet$cardIcon(null);
            } else {
                objProxy.realmSet$cardIcon((String) json.getString("cardIcon"));
            }
        }
        if (json.has("cardContentJson")) {
            if (json.isNull("cardContentJson")) {
                objProxy.realmSet$cardContentJson(null);
            } else {
                objProxy.realmSet$cardContentJson((String) json.getString("cardContentJson"));
            }
        }
        if (json.has("emojiContent")) {
            if (json.isNull("emojiContent")) {
                objProxy.realmSet$emojiContent(null);
            } else {
                objProxy.realmSet$emojiContent((String) json.getString("emojiContent"));
            }
        }
        if (json.has("fileMessageStatus")) {
            if (json.isNull("fileMessageStatus")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fileMessageStatus' to null.");
            } else {
                objProxy.realmSet$fileMessageStatus((int) json.getInt("fileMessageStatus"));
            }
        }
        if (json.has("historyMessages")) {
            if (json.isNull("historyMessages")) {
                objProxy.realmSet$historyMessages(null);
            } else {
                objProxy.realmSet$historyMessages((String) json.getString("historyMessages"));
            }
        }
        if (json.has("replyContentJson")) {
            if (json.isNull("replyContentJson")) {
                objProxy.realmSet$replyContentJson(null);
            } else {
                objProxy.realmSet$replyContentJson((String) json.getString("replyContentJson"));
            }
        }
        if (json.has("recallContent")) {
            if (json.isNull("recallContent")) {
                objProxy.realmSet$recallContent(null);
            } else {
                objProxy.realmSet$recallContent((String) json.getString("recallContent"));
            }
        }
        if (json.has("sendTimestamp")) {
            if (json.isNull("sendTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sendTimestamp' to null.");
            } else {
                objProxy.realmSet$sendTimestamp((long) json.getLong("sendTimestamp"));
            }
        }
        if (json.has("receiveTimestamp")) {
            if (json.isNull("receiveTimestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'receiveTimestamp' to null.");
            } else {
                objProxy.realmSet$receiveTimestamp((long) json.getLong("receiveTimestamp"));
            }
        }
        if (json.has("busId")) {
            if (json.isNull("busId")) {
                objProxy.realmSet$busId(null);
            } else {
                objProxy.realmSet$busId((String) json.getString("busId"));
            }
        }
        if (json.has("busType")) {
            if (json.isNull("busType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'busType' to null.");
            } else {
                objProxy.realmSet$busType((int) json.getInt("busType"));
            }
        }
        if (json.has("busSubType")) {
            if (json.isNull("busSubType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'busSubType' to null.");
            } else {
                objProxy.realmSet$busSubType((int) json.getInt("busSubType"));
            }
        }
        if (json.has("operate")) {
            if (json.isNull("operate")) {
                objProxy.realmSet$operate(null);
            } else {
                objProxy.realmSet$operate((String) json.getString("operate"));
            }
        }
        if (json.has("customHeaders")) {
            if (json.isNull("customHeaders")) {
                objProxy.realmSet$customHeaders(null);
            } else {
                objProxy.realmSet$customHeaders((String) json.getString("customHeaders"));
            }
        }
        if (json.has("beforeRecallType")) {
            if (json.isNull("beforeRecallType")) {
                objProxy.realmSet$beforeRecallType(null);
            } else {
                objProxy.realmSet$beforeRecallType((String) json.getString("beforeRecallType"));
            }
        }
        if (json.has("isShowTime")) {
            if (json.isNull("isShowTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isShowTime' to null.");
            } else {
                objProxy.realmSet$isShowTime((boolean) json.getBoolean("isShowTime"));
            }
        }
        if (json.has("isAnonymous")) {
            if (json.isNull("isAnonymous")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAnonymous' to null.");
            } else {
                objProxy.realmSet$isAnonymous((boolean) json.getBoolean("isAnonymous"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static CubeMessage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final CubeMessage obj = new CubeMessage();
        final com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface objProxy = (com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("messageSN")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageSN((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageSN' to null.");
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("lastModified")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastModified((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastModified' to null.");
                }
            } else if (name.equals("messageDirection")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageDirection((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageDirection' to null.");
                }
            } else if (name.equals("messageType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$messageType(null);
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timestamp' to null.");
                }
            } else if (name.equals("senderId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$senderId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$senderId(null);
                }
            } else if (name.equals("receiverId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$receiverId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$receiverId(null);
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$groupId(null);
                }
            } else if (name.equals("isRead")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isRead((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                }
            } else if (name.equals("messageStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$messageStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageStatus' to null.");
                }
            } else if (name.equals("isReceipt")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isReceipt((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isReceipt' to null.");
                }
            } else if (name.equals("invalidTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$invalidTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'invalidTimestamp' to null.");
                }
            } else if (name.equals("anonymousTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$anonymousTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'anonymousTimestamp' to null.");
                }
            } else if (name.equals("thumbPath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbPath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbPath(null);
                }
            } else if (name.equals("filePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$filePath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$filePath(null);
                }
            } else if (name.equals("fileUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileUrl(null);
                }
            } else if (name.equals("fileKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileKey(null);
                }
            } else if (name.equals("thumbUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$thumbUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$thumbUrl(null);
                }
            } else if (name.equals("fileName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$fileName(null);
                }
            } else if (name.equals("fileSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
                }
            } else if (name.equals("processedSize")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$processedSize((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'processedSize' to null.");
                }
            } else if (name.equals("imgWidth")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$imgWidth((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'imgWidth' to null.");
                }
            } else if (name.equals("imgHeight")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$imgHeight((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'imgHeight' to null.");
                }
            } else if (name.equals("duration")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$duration((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                }
            } else if (name.equals("isPlay")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isPlay((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPlay' to null.");
                }
            } else if (name.equals("cardTitle")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cardTitle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cardTitle(null);
                }
            } else if (name.equals("cardIcon")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cardIcon((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cardIcon(null);
                }
            } else if (name.equals("cardContentJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$cardContentJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$cardContentJson(null);
                }
            } else if (name.equals("emojiContent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$emojiContent((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$emojiContent(null);
                }
            } else if (name.equals("fileMessageStatus")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$fileMessageStatus((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fileMessageStatus' to null.");
                }
            } else if (name.equals("historyMessages")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$historyMessages((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$historyMessages(null);
                }
            } else if (name.equals("replyContentJson")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$replyContentJson((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$replyContentJson(null);
                }
            } else if (name.equals("recallContent")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$recallContent((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$recallContent(null);
                }
            } else if (name.equals("sendTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sendTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sendTimestamp' to null.");
                }
            } else if (name.equals("receiveTimestamp")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$receiveTimestamp((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'receiveTimestamp' to null.");
                }
            } else if (name.equals("busId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$busId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$busId(null);
                }
            } else if (name.equals("busType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$busType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'busType' to null.");
                }
            } else if (name.equals("busSubType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$busSubType((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'busSubType' to null.");
                }
            } else if (name.equals("operate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$operate((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$operate(null);
                }
            } else if (name.equals("customHeaders")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$customHeaders((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$customHeaders(null);
                }
            } else if (name.equals("beforeRecallType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$beforeRecallType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$beforeRecallType(null);
                }
            } else if (name.equals("isShowTime")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isShowTime((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isShowTime' to null.");
                }
            } else if (name.equals("isAnonymous")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isAnonymous((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAnonymous' to null.");
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'messageSN'.");
        }
        return realm.copyToRealm(obj);
    }

    private static com_garsavan_cubeware_data_model_CubeMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CubeMessage.class), false, Collections.<String>emptyList());
        com_garsavan_cubeware_data_model_CubeMessageRealmProxy obj = new com_garsavan_cubeware_data_model_CubeMessageRealmProxy();
        objectContext.clear();
        return obj;
    }

    public static CubeMessage copyOrUpdate(Realm realm, CubeMessageColumnInfo columnInfo, CubeMessage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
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
            return (CubeMessage) cachedRealmObject;
        }

        CubeMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(CubeMessage.class);
            long pkColumnIndex = columnInfo.messageSNIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageSN());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_garsavan_cubeware_data_model_CubeMessageRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    public static CubeMessage copy(Realm realm, CubeMessageColumnInfo columnInfo, CubeMessage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CubeMessage) cachedRealmObject;
        }

        com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) newObject;

        Table table = realm.getTable(CubeMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.messageSNIndex, realmObjectSource.realmGet$messageSN());
        builder.addInteger(columnInfo.lastModifiedIndex, realmObjectSource.realmGet$lastModified());
        builder.addInteger(columnInfo.messageDirectionIndex, realmObjectSource.realmGet$messageDirection());
        builder.addString(columnInfo.messageTypeIndex, realmObjectSource.realmGet$messageType());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addString(columnInfo.senderIdIndex, realmObjectSource.realmGet$senderId());
        builder.addString(columnInfo.receiverIdIndex, realmObjectSource.realmGet$receiverId());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
        builder.addInteger(columnInfo.messageStatusIndex, realmObjectSource.realmGet$messageStatus());
        builder.addBoolean(columnInfo.isReceiptIndex, realmObjectSource.realmGet$isReceipt());
        builder.addInteger(columnInfo.invalidTimestampIndex, realmObjectSource.realmGet$invalidTimestamp());
        builder.addInteger(columnInfo.anonymousTimestampIndex, realmObjectSource.realmGet$anonymousTimestamp());
        builder.addString(columnInfo.thumbPathIndex, realmObjectSource.realmGet$thumbPath());
        builder.addString(columnInfo.filePathIndex, realmObjectSource.realmGet$filePath());
        builder.addString(columnInfo.fileUrlIndex, realmObjectSource.realmGet$fileUrl());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
        builder.addInteger(columnInfo.processedSizeIndex, realmObjectSource.realmGet$processedSize());
        builder.addInteger(columnInfo.imgWidthIndex, realmObjectSource.realmGet$imgWidth());
        builder.addInteger(columnInfo.imgHeightIndex, realmObjectSource.realmGet$imgHeight());
        builder.addInteger(columnInfo.durationIndex, realmObjectSource.realmGet$duration());
        builder.addBoolean(columnInfo.isPlayIndex, realmObjectSource.realmGet$isPlay());
        builder.addString(columnInfo.cardTitleIndex, realmObjectSource.realmGet$cardTitle());
        builder.addString(columnInfo.cardIconIndex, realmObjectSource.realmGet$cardIcon());
        builder.addString(columnInfo.cardContentJsonIndex, realmObjectSource.realmGet$cardContentJson());
        builder.addString(columnInfo.emojiContentIndex, realmObjectSource.realmGet$emojiContent());
        builder.addInteger(columnInfo.fileMessageStatusIndex, realmObjectSource.realmGet$fileMessageStatus());
        builder.addString(columnInfo.historyMessagesIndex, realmObjectSource.realmGet$historyMessages());
        builder.addString(columnInfo.replyContentJsonIndex, realmObjectSource.realmGet$replyContentJson());
        builder.addString(columnInfo.recallContentIndex, realmObjectSource.realmGet$recallContent());
        builder.addInteger(columnInfo.sendTimestampIndex, realmObjectSource.realmGet$sendTimestamp());
        builder.addInteger(columnInfo.receiveTimestampIndex, realmObjectSource.realmGet$receiveTimestamp());
        builder.addString(columnInfo.busIdIndex, realmObjectSource.realmGet$busId());
        builder.addInteger(columnInfo.busTypeIndex, realmObjectSource.realmGet$busType());
        builder.addInteger(columnInfo.busSubTypeIndex, realmObjectSource.realmGet$busSubType());
        builder.addString(columnInfo.operateIndex, realmObjectSource.realmGet$operate());
        builder.addString(columnInfo.customHeadersIndex, realmObjectSource.realmGet$customHeaders());
        builder.addString(columnInfo.beforeRecallTypeIndex, realmObjectSource.realmGet$beforeRecallType());
        builder.addBoolean(columnInfo.isShowTimeIndex, realmObjectSource.realmGet$isShowTime());
        builder.addBoolean(columnInfo.isAnonymousIndex, realmObjectSource.realmGet$isAnonymous());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        UncheckedRow row = builder.createNewObject();
        com_garsavan_cubeware_data_model_CubeMessageRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    public static long insert(Realm realm, CubeMessage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeMessage.class);
        long tableNativePtr = table.getNativePtr();
        CubeMessageColumnInfo columnInfo = (CubeMessageColumnInfo) realm.getSchema().getColumnInfo(CubeMessage.class);
        long pkColumnIndex = columnInfo.messageSNIndex;
        Object primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageSN();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$lastModified(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageDirection(), false);
        String realmGet$messageType = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageType();
        if (realmGet$messageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, realmGet$messageType, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$timestamp(), false);
        String realmGet$senderId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$senderId();
        if (realmGet$senderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmGet$senderId, false);
        }
        String realmGet$receiverId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$receiverId();
        if (realmGet$receiverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, realmGet$receiverId, false);
        }
        String realmGet$groupId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReceiptIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isReceipt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.invalidTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$invalidTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.anonymousTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$anonymousTimestamp(), false);
        String realmGet$thumbPath = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$thumbPath();
        if (realmGet$thumbPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbPathIndex, rowIndex, realmGet$thumbPath, false);
        }
        String realmGet$filePath = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
        }
        String realmGet$fileUrl = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
        }
        String realmGet$fileKey = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        }
        String realmGet$fileName = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.processedSizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$processedSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.imgWidthIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$imgWidth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.imgHeightIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$imgHeight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isPlay(), false);
        String realmGet$cardTitle = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$cardTitle();
        if (realmGet$cardTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardTitleIndex, rowIndex, realmGet$cardTitle, false);
        }
        String realmGet$cardIcon = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$cardIcon();
        if (realmGet$cardIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardIconIndex, rowIndex, realmGet$cardIcon, false);
        }
        String realmGet$cardContentJson = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$cardContentJson();
        if (realmGet$cardContentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardContentJsonIndex, rowIndex, realmGet$cardContentJson, false);
        }
        String realmGet$emojiContent = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$emojiContent();
        if (realmGet$emojiContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emojiContentIndex, rowIndex, realmGet$emojiContent, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileMessageStatusIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileMessageStatus(), false);
        String realmGet$historyMessages = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$historyMessages();
        if (realmGet$historyMessages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.historyMessagesIndex, rowIndex, realmGet$historyMessages, false);
        }
        String realmGet$replyContentJson = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$replyContentJson();
        if (realmGet$replyContentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replyContentJsonIndex, rowIndex, realmGet$replyContentJson, false);
        }
        String realmGet$recallContent = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$recallContent();
        if (realmGet$recallContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recallContentIndex, rowIndex, realmGet$recallContent, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sendTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$sendTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiveTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$receiveTimestamp(), false);
        String realmGet$busId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$busId();
        if (realmGet$busId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.busIdIndex, rowIndex, realmGet$busId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.busTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$busType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.busSubTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$busSubType(), false);
        String realmGet$operate = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$operate();
        if (realmGet$operate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operateIndex, rowIndex, realmGet$operate, false);
        }
        String realmGet$customHeaders = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$customHeaders();
        if (realmGet$customHeaders != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customHeadersIndex, rowIndex, realmGet$customHeaders, false);
        }
        String realmGet$beforeRecallType = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$beforeRecallType();
        if (realmGet$beforeRecallType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.beforeRecallTypeIndex, rowIndex, realmGet$beforeRecallType, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShowTimeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isShowTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnonymousIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isAnonymous(), false);
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeMessage object = null;
        while (objects.hasNext()) {
            object = (CubeMessage) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insert(realm, object, cache);
        }
    }

    public static long insertOrUpdate(Realm realm, CubeMessage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CubeMessage.class);
        long tableNativePtr = table.getNativePtr();
        CubeMessageColumnInfo columnInfo = (CubeMessageColumnInfo) realm.getSchema().getColumnInfo(CubeMessage.class);
        long pkColumnIndex = columnInfo.messageSNIndex;
        Object primaryKeyValue = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageSN();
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
        Table.nativeSetLong(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$lastModified(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageDirectionIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageDirection(), false);
        String realmGet$messageType = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageType();
        if (realmGet$messageType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, realmGet$messageType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$timestamp(), false);
        String realmGet$senderId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$senderId();
        if (realmGet$senderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIdIndex, rowIndex, realmGet$senderId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderIdIndex, rowIndex, false);
        }
        String realmGet$receiverId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$receiverId();
        if (realmGet$receiverId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, realmGet$receiverId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.receiverIdIndex, rowIndex, false);
        }
        String realmGet$groupId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdIndex, rowIndex, realmGet$groupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageStatusIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$messageStatus(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReceiptIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isReceipt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.invalidTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$invalidTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.anonymousTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$anonymousTimestamp(), false);
        String realmGet$thumbPath = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$thumbPath();
        if (realmGet$thumbPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbPathIndex, rowIndex, realmGet$thumbPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbPathIndex, rowIndex, false);
        }
        String realmGet$filePath = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$filePath();
        if (realmGet$filePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.filePathIndex, rowIndex, realmGet$filePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.filePathIndex, rowIndex, false);
        }
        String realmGet$fileUrl = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileUrl();
        if (realmGet$fileUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, realmGet$fileUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileUrlIndex, rowIndex, false);
        }
        String realmGet$fileKey = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileKey();
        if (realmGet$fileKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, realmGet$fileKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileKeyIndex, rowIndex, false);
        }
        String realmGet$thumbUrl = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$thumbUrl();
        if (realmGet$thumbUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, realmGet$thumbUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.thumbUrlIndex, rowIndex, false);
        }
        String realmGet$fileName = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileName();
        if (realmGet$fileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fileNameIndex, rowIndex, realmGet$fileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fileNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.processedSizeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$processedSize(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.imgWidthIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$imgWidth(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.imgHeightIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$imgHeight(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$duration(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlayIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isPlay(), false);
        String realmGet$cardTitle = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$cardTitle();
        if (realmGet$cardTitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardTitleIndex, rowIndex, realmGet$cardTitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cardTitleIndex, rowIndex, false);
        }
        String realmGet$cardIcon = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$cardIcon();
        if (realmGet$cardIcon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardIconIndex, rowIndex, realmGet$cardIcon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cardIconIndex, rowIndex, false);
        }
        String realmGet$cardContentJson = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$cardContentJson();
        if (realmGet$cardContentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardContentJsonIndex, rowIndex, realmGet$cardContentJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cardContentJsonIndex, rowIndex, false);
        }
        String realmGet$emojiContent = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$emojiContent();
        if (realmGet$emojiContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emojiContentIndex, rowIndex, realmGet$emojiContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emojiContentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.fileMessageStatusIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$fileMessageStatus(), false);
        String realmGet$historyMessages = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$historyMessages();
        if (realmGet$historyMessages != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.historyMessagesIndex, rowIndex, realmGet$historyMessages, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.historyMessagesIndex, rowIndex, false);
        }
        String realmGet$replyContentJson = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$replyContentJson();
        if (realmGet$replyContentJson != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replyContentJsonIndex, rowIndex, realmGet$replyContentJson, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.replyContentJsonIndex, rowIndex, false);
        }
        String realmGet$recallContent = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$recallContent();
        if (realmGet$recallContent != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recallContentIndex, rowIndex, realmGet$recallContent, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recallContentIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sendTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$sendTimestamp(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiveTimestampIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$receiveTimestamp(), false);
        String realmGet$busId = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$busId();
        if (realmGet$busId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.busIdIndex, rowIndex, realmGet$busId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.busIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.busTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$busType(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.busSubTypeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$busSubType(), false);
        String realmGet$operate = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$operate();
        if (realmGet$operate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.operateIndex, rowIndex, realmGet$operate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.operateIndex, rowIndex, false);
        }
        String realmGet$customHeaders = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$customHeaders();
        if (realmGet$customHeaders != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.customHeadersIndex, rowIndex, realmGet$customHeaders, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customHeadersIndex, rowIndex, false);
        }
        String realmGet$beforeRecallType = ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$beforeRecallType();
        if (realmGet$beforeRecallType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.beforeRecallTypeIndex, rowIndex, realmGet$beforeRecallType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.beforeRecallTypeIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isShowTimeIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isShowTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAnonymousIndex, rowIndex, ((com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) object).realmGet$isAnonymous(), false);
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        CubeMessage object = null;
        while (objects.hasNext()) {
            object = (CubeMessage) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            insertOrUpdate(realm, object, cache);
        }
    }

    public static CubeMessage createDetachedCopy(CubeMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CubeMessage unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CubeMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (CubeMessage) cachedObject.object;
            }
            unmanagedObject = (CubeMessage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface unmanagedCopy = (com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) unmanagedObject;
        com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface realmSource = (com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) realmObject;
        unmanagedCopy.realmSet$messageSN(realmSource.realmGet$messageSN());
        unmanagedCopy.realmSet$lastModified(realmSource.realmGet$lastModified());
        unmanagedCopy.realmSet$messageDirection(realmSource.realmGet$messageDirection());
        unmanagedCopy.realmSet$messageType(realmSource.realmGet$messageType());
        unmanagedCopy.realmSet$timestamp(realmSource.realmGet$timestamp());
        unmanagedCopy.realmSet$senderId(realmSource.realmGet$senderId());
        unmanagedCopy.realmSet$receiverId(realmSource.realmGet$receiverId());
        unmanagedCopy.realmSet$groupId(realmSource.realmGet$groupId());
        unmanagedCopy.realmSet$isRead(realmSource.realmGet$isRead());
        unmanagedCopy.realmSet$messageStatus(realmSource.realmGet$messageStatus());
        unmanagedCopy.realmSet$isReceipt(realmSource.realmGet$isReceipt());
        unmanagedCopy.realmSet$invalidTimestamp(realmSource.realmGet$invalidTimestamp());
        unmanagedCopy.realmSet$anonymousTimestamp(realmSource.realmGet$anonymousTimestamp());
        unmanagedCopy.realmSet$thumbPath(realmSource.realmGet$thumbPath());
        unmanagedCopy.realmSet$filePath(realmSource.realmGet$filePath());
        unmanagedCopy.realmSet$fileUrl(realmSource.realmGet$fileUrl());
        unmanagedCopy.realmSet$fileKey(realmSource.realmGet$fileKey());
        unmanagedCopy.realmSet$thumbUrl(realmSource.realmGet$thumbUrl());
        unmanagedCopy.realmSet$fileName(realmSource.realmGet$fileName());
        unmanagedCopy.realmSet$fileSize(realmSource.realmGet$fileSize());
        unmanagedCopy.realmSet$processedSize(realmSource.realmGet$processedSize());
        unmanagedCopy.realmSet$imgWidth(realmSource.realmGet$imgWidth());
        unmanagedCopy.realmSet$imgHeight(realmSource.realmGet$imgHeight());
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());
        unmanagedCopy.realmSet$isPlay(realmSource.realmGet$isPlay());
        unmanagedCopy.realmSet$cardTitle(realmSource.realmGet$cardTitle());
        unmanagedCopy.realmSet$cardIcon(realmSource.realmGet$cardIcon());
        unmanagedCopy.realmSet$cardContentJson(realmSource.realmGet$cardContentJson());
        unmanagedCopy.realmSet$emojiContent(realmSource.realmGet$emojiContent());
        unmanagedCopy.realmSet$fileMessageStatus(realmSource.realmGet$fileMessageStatus());
        unmanagedCopy.realmSet$historyMessages(realmSource.realmGet$historyMessages());
        unmanagedCopy.realmSet$replyContentJson(realmSource.realmGet$replyContentJson());
        unmanagedCopy.realmSet$recallContent(realmSource.realmGet$recallContent());
        unmanagedCopy.realmSet$sendTimestamp(realmSource.realmGet$sendTimestamp());
        unmanagedCopy.realmSet$receiveTimestamp(realmSource.realmGet$receiveTimestamp());
        unmanagedCopy.realmSet$busId(realmSource.realmGet$busId());
        unmanagedCopy.realmSet$busType(realmSource.realmGet$busType());
        unmanagedCopy.realmSet$busSubType(realmSource.realmGet$busSubType());
        unmanagedCopy.realmSet$operate(realmSource.realmGet$operate());
        unmanagedCopy.realmSet$customHeaders(realmSource.realmGet$customHeaders());
        unmanagedCopy.realmSet$beforeRecallType(realmSource.realmGet$beforeRecallType());
        unmanagedCopy.realmSet$isShowTime(realmSource.realmGet$isShowTime());
        unmanagedCopy.realmSet$isAnonymous(realmSource.realmGet$isAnonymous());

        return unmanagedObject;
    }

    static CubeMessage update(Realm realm, CubeMessageColumnInfo columnInfo, CubeMessage realmObject, CubeMessage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface realmObjectTarget = (com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) realmObject;
        com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface realmObjectSource = (com_garsavan_cubeware_data_model_CubeMessageRealmProxyInterface) newObject;
        Table table = realm.getTable(CubeMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.addInteger(columnInfo.messageSNIndex, realmObjectSource.realmGet$messageSN());
        builder.addInteger(columnInfo.lastModifiedIndex, realmObjectSource.realmGet$lastModified());
        builder.addInteger(columnInfo.messageDirectionIndex, realmObjectSource.realmGet$messageDirection());
        builder.addString(columnInfo.messageTypeIndex, realmObjectSource.realmGet$messageType());
        builder.addInteger(columnInfo.timestampIndex, realmObjectSource.realmGet$timestamp());
        builder.addString(columnInfo.senderIdIndex, realmObjectSource.realmGet$senderId());
        builder.addString(columnInfo.receiverIdIndex, realmObjectSource.realmGet$receiverId());
        builder.addString(columnInfo.groupIdIndex, realmObjectSource.realmGet$groupId());
        builder.addBoolean(columnInfo.isReadIndex, realmObjectSource.realmGet$isRead());
        builder.addInteger(columnInfo.messageStatusIndex, realmObjectSource.realmGet$messageStatus());
        builder.addBoolean(columnInfo.isReceiptIndex, realmObjectSource.realmGet$isReceipt());
        builder.addInteger(columnInfo.invalidTimestampIndex, realmObjectSource.realmGet$invalidTimestamp());
        builder.addInteger(columnInfo.anonymousTimestampIndex, realmObjectSource.realmGet$anonymousTimestamp());
        builder.addString(columnInfo.thumbPathIndex, realmObjectSource.realmGet$thumbPath());
        builder.addString(columnInfo.filePathIndex, realmObjectSource.realmGet$filePath());
        builder.addString(columnInfo.fileUrlIndex, realmObjectSource.realmGet$fileUrl());
        builder.addString(columnInfo.fileKeyIndex, realmObjectSource.realmGet$fileKey());
        builder.addString(columnInfo.thumbUrlIndex, realmObjectSource.realmGet$thumbUrl());
        builder.addString(columnInfo.fileNameIndex, realmObjectSource.realmGet$fileName());
        builder.addInteger(columnInfo.fileSizeIndex, realmObjectSource.realmGet$fileSize());
        builder.addInteger(columnInfo.processedSizeIndex, realmObjectSource.realmGet$processedSize());
        builder.addInteger(columnInfo.imgWidthIndex, realmObjectSource.realmGet$imgWidth());
        builder.addInteger(columnInfo.imgHeightIndex, realmObjectSource.realmGet$imgHeight());
        builder.addInteger(columnInfo.durationIndex, realmObjectSource.realmGet$duration());
        builder.addBoolean(columnInfo.isPlayIndex, realmObjectSource.realmGet$isPlay());
        builder.addString(columnInfo.cardTitleIndex, realmObjectSource.realmGet$cardTitle());
        builder.addString(columnInfo.cardIconIndex, realmObjectSource.realmGet$cardIcon());
        builder.addString(columnInfo.cardContentJsonIndex, realmObjectSource.realmGet$cardContentJson());
        builder.addString(columnInfo.emojiContentIndex, realmObjectSource.realmGet$emojiContent());
        builder.addInteger(columnInfo.fileMessageStatusIndex, realmObjectSource.realmGet$fileMessageStatus());
        builder.addString(columnInfo.historyMessagesIndex, realmObjectSource.realmGet$historyMessages());
        builder.addString(columnInfo.replyContentJsonIndex, realmObjectSource.realmGet$replyContentJson());
        builder.addString(columnInfo.recallContentIndex, realmObjectSource.realmGet$recallContent());
        builder.addInteger(columnInfo.sendTimestampIndex, realmObjectSource.realmGet$sendTimestamp());
        builder.addInteger(columnInfo.receiveTimestampIndex, realmObjectSource.realmGet$receiveTimestamp());
        builder.addString(columnInfo.busIdIndex, realmObjectSource.realmGet$busId());
        builder.addInteger(columnInfo.busTypeIndex, realmObjectSource.realmGet$busType());
        builder.addInteger(columnInfo.busSubTypeIndex, realmObjectSource.realmGet$busSubType());
        builder.addString(columnInfo.operateIndex, realmObjectSource.realmGet$operate());
        builder.addString(columnInfo.customHeadersIndex, realmObjectSource.realmGet$customHeaders());
        builder.addString(columnInfo.beforeRecallTypeIndex, realmObjectSource.realmGet$beforeRecallType());
        builder.addBoolean(columnInfo.isShowTimeIndex, realmObjectSource.realmGet$isShowTime());
        builder.addBoolean(columnInfo.isAnonymousIndex, realmObjectSource.realmGet$isAnonymous());

        builder.updateExistingObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CubeMessage = proxy[");
        stringBuilder.append("{messageSN:");
        stringBuilder.append(realmGet$messageSN());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(realmGet$lastModified());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageDirection:");
        stringBuilder.append(realmGet$messageDirection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageType:");
        stringBuilder.append(realmGet$messageType() != null ? realmGet$messageType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(realmGet$timestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{senderId:");
        stringBuilder.append(realmGet$senderId() != null ? realmGet$senderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiverId:");
        stringBuilder.append(realmGet$receiverId() != null ? realmGet$receiverId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageStatus:");
        stringBuilder.append(realmGet$messageStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isReceipt:");
        stringBuilder.append(realmGet$isReceipt());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invalidTimestamp:");
        stringBuilder.append(realmGet$invalidTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{anonymousTimestamp:");
        stringBuilder.append(realmGet$anonymousTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbPath:");
        stringBuilder.append(realmGet$thumbPath() != null ? realmGet$thumbPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{filePath:");
        stringBuilder.append(realmGet$filePath() != null ? realmGet$filePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileUrl:");
        stringBuilder.append(realmGet$fileUrl() != null ? realmGet$fileUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileKey:");
        stringBuilder.append(realmGet$fileKey() != null ? realmGet$fileKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbUrl:");
        stringBuilder.append(realmGet$thumbUrl() != null ? realmGet$thumbUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileName:");
        stringBuilder.append(realmGet$fileName() != null ? realmGet$fileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileSize:");
        stringBuilder.append(realmGet$fileSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{processedSize:");
        stringBuilder.append(realmGet$processedSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imgWidth:");
        stringBuilder.append(realmGet$imgWidth());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imgHeight:");
        stringBuilder.append(realmGet$imgHeight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPlay:");
        stringBuilder.append(realmGet$isPlay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardTitle:");
        stringBuilder.append(realmGet$cardTitle() != null ? realmGet$cardTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardIcon:");
        stringBuilder.append(realmGet$cardIcon() != null ? realmGet$cardIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardContentJson:");
        stringBuilder.append(realmGet$cardContentJson() != null ? realmGet$cardContentJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{emojiContent:");
        stringBuilder.append(realmGet$emojiContent() != null ? realmGet$emojiContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fileMessageStatus:");
        stringBuilder.append(realmGet$fileMessageStatus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{historyMessages:");
        stringBuilder.append(realmGet$historyMessages() != null ? realmGet$historyMessages() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replyContentJson:");
        stringBuilder.append(realmGet$replyContentJson() != null ? realmGet$replyContentJson() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recallContent:");
        stringBuilder.append(realmGet$recallContent() != null ? realmGet$recallContent() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sendTimestamp:");
        stringBuilder.append(realmGet$sendTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiveTimestamp:");
        stringBuilder.append(realmGet$receiveTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{busId:");
        stringBuilder.append(realmGet$busId() != null ? realmGet$busId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{busType:");
        stringBuilder.append(realmGet$busType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{busSubType:");
        stringBuilder.append(realmGet$busSubType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{operate:");
        stringBuilder.append(realmGet$operate() != null ? realmGet$operate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customHeaders:");
        stringBuilder.append(realmGet$customHeaders() != null ? realmGet$customHeaders() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beforeRecallType:");
        stringBuilder.append(realmGet$beforeRecallType() != null ? realmGet$beforeRecallType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isShowTime:");
        stringBuilder.append(realmGet$isShowTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isAnonymous:");
        stringBuilder.append(realmGet$isAnonymous());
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
        com_garsavan_cubeware_data_model_CubeMessageRealmProxy aCubeMessage = (com_garsavan_cubeware_data_model_CubeMessageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCubeMessage.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCubeMessage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCubeMessage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }
}
