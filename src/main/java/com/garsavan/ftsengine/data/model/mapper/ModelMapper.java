/*
 * Splits a TempMeta into the two rows the search tables store: a Meta with a newly generated uuid,
 * and an Index carrying the expanded search text. The two rows stay linked only when the uuid from
 * convertToMeta is the one passed to convertToIndex.
 */
package com.garsavan.ftsengine.data.model.mapper;

import com.garsavan.ftsengine.data.model.Index;
import com.garsavan.ftsengine.data.model.Meta;
import com.garsavan.ftsengine.data.model.TempMeta;
import com.garsavan.ftsengine.data.util.PinyinUtil;
import com.garsavan.ftsengine.data.util.UUIDUtil;

/**
 * 将TempMeta转化为FTS使用的Meta和Index
 */

public class ModelMapper {

    public static Meta convertToMeta(Object obj) {
        if (obj == null) return null;
        Meta meta = null;
        // Any object that is not a TempMeta gives null, just as a null argument does.
        if (obj instanceof TempMeta) {
            TempMeta tempMeta = (TempMeta) obj;
            meta = new Meta();
            meta.busItemId = tempMeta.busItemId;
            meta.type = tempMeta.type;
            meta.subType = tempMeta.subType;
            meta.timestamp = tempMeta.timestamp;
            meta.status = tempMeta.status;
            // A new uuid is generated on every call, so converting the same TempMeta twice gives
            // two different uuids; indexId and content are not copied.
            meta.uuid = UUIDUtil.getUUID();
        }
        return meta;
    }

    public static Index convertToIndex(Object obj, String id) {
        if (obj == null) return null;
        Index index = null;
        if (obj instanceof TempMeta) {
            TempMeta tempMeta = (TempMeta) obj;
            index = new Index();

            //对内容进行处理 使其支持 拼音 和 首字母搜索
            if (tempMeta.content != null) {
                // The raw text is replaced by the expanded form from PinyinUtil.getContent; null
                // content leaves index.content null.
                index.content = PinyinUtil.getContent(tempMeta.content);
            }
            index.uuid = id;
        }
        return index;
    }

}
