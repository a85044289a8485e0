/*
 * Serializable data holder for a report's details: a numeric type, a verification view model and a
 * list of message records. Each Record describes one message with its sender, reported party,
 * recipients, content, file, timing, device, group and a set of sync and state flags, while the
 * nested classes are plain field groups. The nested classes are non-static inner classes, so each
 * instance holds a reference to its enclosing object, and serializing one also serializes that
 * enclosing object.
 */
package com.garsavan.spap.ui.report;

import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;

import java.io.Serializable;
import java.util.List;

public class ReportDetailsModel implements Serializable {
    public int type;
    public VerificationViewModel verification;
    public List<Record> list;

    /**
     * One reported message; its fields are public and filled from outside, and nothing here checks
     * or defaults them.
     */
    public class Record implements Serializable {
        //申请人信息
        public Applier from;
        //被举报人信息
        public Receiver to;
        //举报接受者信息
        public List<String> tos;
        //消息id
        public long sn;
        //消息类型 text/image/file/sound/video/location/mix/system/operation
        public String type;
        //文件信息
        public File file;
        //content是消息内容
        public String content;
        //time描述消息不同事件发生的事件
        public Time time;
        //device发送消息的设备信息
        public Device device;
        //    同步类型，默认收到消息后要填写，不填写可能会导致消息漫游出现“消息缺失”的错误
//    FORWARD 正向，正向补全消息，该类型需要给核心发送回执
//    BACKWARD 反向，反向补全消息，该类型需要给核心发送回执
//    NONE 不反回核心，不用给核心发送回执
        public int sync;

        //    是否收到 如果字段received被设置就需要给核心发送回执（type的值为FORWARD或BACKWARD,即该消息为补全消息）。
        public boolean receipted;
        //    是否是匿名消息
        public boolean anonymous;
        //    是否是密集消息
        public boolean secret;
        //支持延迟拉取, #拉取消息一定要发送#回执
        public boolean pulled;
        //无痕消息，无痕消息不能收回，不能删除，不能漫游
        public boolean traceless;
        //是否可用消息，默认TRUE，只要不是收回或者被删除的消息，其他时候都为TRUE
        public boolean valid;

        //消息所在群信息
        public Group group;

        public class Device implements Serializable {
            public String deviceId;
        }

        public class Time implements Serializable {
            //消息的更新时间
            public long update;
            //                '消息的发送时间'
            public long send;
            //                '消息的接受时间
            public long receive;
            //                '消息的时间戳'
            public long timestamp;
        }

        public class File implements Serializable {
            public String name;
            public long size;
            public long modified;
            public String md5;
            public String url;
        }

        public class Group implements Serializable {
            public String name;
            public String displayName;
        }

        public class Receiver implements Serializable {
            public String name;
            public String displayName;
        }

        /**
         * Applier is private, so code outside Record can read the from field but cannot name its
         * type.
         */
        private class Applier implements Serializable {
            public String name;
            public String displayName;
        }
    }
}
