/*
 * Process-wide cache of recent chat view models, keyed by session id (a user or group cube id),
 * holding at most 100 sessions of at most 20 entries each. Recent sessions are queried
 * asynchronously through MessageManager and merged in by coveragePut. Incoming messages are
 * matched against sessions already cached, then the sender's details are looked up and a new view
 * model is appended through put. Every read and write of the map locks the class object, and the
 * nested calls work because Java monitors are reentrant. getMessageViewModelList serves the newest
 * cached entries to the UI, or null for an uncached session.
 */
package com.garsavan.cubeware.ui.chat;

import android.text.TextUtils;

import com.garsavan.cubeware.data.model.CubeGroupMember;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.data.model.CubeMessageViewModel;
import com.garsavan.cubeware.data.model.CubeRecentSession;
import com.garsavan.cubeware.data.model.CubeUser;
import com.garsavan.cubeware.data.repository.CubeGroupMemberRepository;
import com.garsavan.cubeware.data.repository.CubeUserRepository;
import com.garsavan.cubeware.manager.MessageManager;
import com.garsavan.cubeware.rx.CubeSubscriber;
import com.garsavan.cubeware.utils.CubeSpUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 加载消息时，缓存数据把对应的头像、昵称  从方法里面抽出
 */
public class MessageBufferPool {
    /**
     * Session limit: when a new id arrives and the map already holds this many, put evicts one
     * entry first.
     */
    private static final int KEY_MAXLENGTH = 100;
    /**
     * Per-session limit: put keeps only the newest entries, and queryAndCacheToMap asks
     * MessageManager for this many.
     */
    private static final int VALUE_MAXLENGTH = 20;
    /**
     * volatile so that the double-checked locking in getInstance gives other threads a fully
     * constructed pool.
     */
    public static volatile MessageBufferPool mInstance;
    private ConcurrentMap<String, List<CubeMessageViewModel>> mMessageViewModelMap;

    public static MessageBufferPool getInstance() {
        if (mInstance == null) {
            synchronized (MessageBufferPool.class) {
                // The second check under the lock stops two threads that both saw null from
                // creating two pools.
                if (mInstance == null) {
                    mInstance = new MessageBufferPool();
                }
            }
        }

        return mInstance;
    }

    private MessageBufferPool() {
        mMessageViewModelMap = new ConcurrentHashMap<>();
    }

    /**
     * 最多缓存100个会话，以<cubeId,List<MessageViewModel>>的形式放入，
     * 为保证读取时直接取出就可以发现，最多每个条目有20条数据
     */
    private void put(String cubeId, List<CubeMessageViewModel> messageViewModelList) {
        synchronized (MessageBufferPool.class) {
            List<String> cubeIds = new CopyOnWriteArrayList<>();
            cubeIds.addAll(mMessageViewModelMap.keySet());
            // Replacing an id that is already cached never evicts; only a new id at the
            // 100-session limit removes one.
            if (!cubeIds.contains(cubeId)) {
                if (mMessageViewModelMap.size() >= KEY_MAXLENGTH) {
                    // The evicted id is whichever key the snapshot lists first, and
                    // ConcurrentHashMap iteration does not follow insertion order, so this is not
                    // necessarily the oldest session.
                    mMessageViewModelMap.remove(cubeIds.get(0));
                }
            }

            List<CubeMessageViewModel> list = messageViewModelList;
            // Keeps the tail by index: with 25 entries, subList(5, 25) keeps indexes 5 to 24, the
            // newest 20.
            if (messageViewModelList.size() > VALUE_MAXLENGTH) {
                list = messageViewModelList.subList(messageViewModelList.size() - VALUE_MAXLENGTH, messageViewModelList.size());
            }

            // The map stores a new ArrayList, never the caller's list or a subList view, while the
            // view model objects themselves stay shared.
            mMessageViewModelMap.put(cubeId, new ArrayList<>(list));
        }
    }

    /**
     * 先查询原有列表，然后合并在放入
     */
    private void coveragePut(String cubeId, List<CubeMessageViewModel> messageViewModelList) {
        List<String> cubeIds = new ArrayList<>();
        synchronized (MessageBufferPool.class) {
            cubeIds.addAll(mMessageViewModelMap.keySet());
            if (cubeIds.contains(cubeId)) {
                List<CubeMessageViewModel> list = mMessageViewModelMap.get(cubeId);
                // Appends messages not already cached to the cached list itself, then put copies
                // and trims it back to 20.
                // CubeMessageViewModel.equals compares the message SN.
                for (CubeMessageViewModel viewModel : messageViewModelList) {
                    if (!list.contains(viewModel)) {
                        list.add(viewModel);
                    }
                }
                put(cubeId, list);
            } else {
                // With no cached list, the incoming list is stored as given, trimmed to 20 by put.
                put(cubeId, messageViewModelList);
            }
        }
    }

    /**
     * 将会话列表查询出的最近消息，放入缓存
     */
    public void setRecentMessageList(List<CubeRecentSession> recentSessionList) {
        // Starts one asynchronous query per session, and each result is merged on its own whenever
        // it is delivered.
        for (CubeRecentSession recentSession : recentSessionList) {
            queryAndCacheToMap(recentSession.getSessionId(),recentSession.getSessionType());
        }
    }

    private void queryAndCacheToMap(String cubeId,int sessionType) {
        MessageManager.getInstance().queryMessage(cubeId, sessionType,VALUE_MAXLENGTH).subscribe(new CubeSubscriber<List<CubeMessageViewModel>>() {
            @Override
            protected void _onNext(List<CubeMessageViewModel> messageViewModelList) {
                // A null or empty result leaves the cache untouched, so a session is only cached
                // once it has at least one message.
                if (messageViewModelList != null && messageViewModelList.size() > 0) {
                    coveragePut(cubeId, messageViewModelList);
                }
            }

            // Query failures are dropped, and the session keeps whatever entry it had, or none.
            @Override
            protected void _onError(String message, int code) {

            }
        });
    }

    /**
     * 将会话列表查询出的最近消息，放入缓存
     */
    public void setMessageViewModelList(String cubeId, List<CubeMessageViewModel> messageViewModelList) {
        // Unlike coveragePut, this replaces the session's entry outright with the newest 20 of the
        // given list and merges nothing.
        this.put(cubeId, messageViewModelList);
    }

    /**
     * 查询消息，再UI显示
     */
    public List<CubeMessageViewModel> getMessageViewModelList(String cubeId) {
        synchronized (MessageBufferPool.class) {
            List<CubeMessageViewModel> messageViewModelList = mMessageViewModelMap.get(cubeId);
            if (messageViewModelList != null) {
                // Over 20 entries, a subList view of the last 20 is returned, backed by the cached
                // list: 23 entries give subList(3, 23). Otherwise a new ArrayList copy is
                // returned.
                if (messageViewModelList.size() > VALUE_MAXLENGTH) {
                    int size = messageViewModelList.size();
                    messageViewModelList = messageViewModelList.subList(size - VALUE_MAXLENGTH, size);
                } else {
                    messageViewModelList = new ArrayList<>(messageViewModelList);
                }
            }
            // null when the id has no cached entry.
            return messageViewModelList;
        }
    }

    /**
     * Only messages whose session is already cached are added, and the rest are skipped. Each
     * match starts an asynchronous sender lookup, so the view model is appended later from the
     * subscriber callback, not during this loop.
     */
    public void setNewMessageViewModelList(List<CubeMessage> messageList) {
        boolean isGroupMess;
        String cubeId;
        synchronized (MessageBufferPool.class) {
            Set<String> cubeIdSet = mMessageViewModelMap.keySet();
            for (CubeMessage message : messageList) {

                // Group messages match only their group id; others check sender, then receiver,
                // and the first match wins.
                if (message.isGroupMessage() && cubeIdSet.contains(message.getGroupId())) {
                    cubeId = message.getGroupId();
                    isGroupMess = true;
                    addTo(isGroupMess, cubeId, message);
                    continue;
                }
                // A group message whose group is not cached is dropped here and is never matched
                // by sender or receiver id.
                if (message.isGroupMessage()) {
                    continue;
                }


                if (cubeIdSet.contains(message.getSenderId())) {
                    cubeId = message.getSenderId();
                    isGroupMess = false;
                    addTo(isGroupMess, cubeId, message);
                    continue;
                }

                if (cubeIdSet.contains(message.getReceiverId())) {
                    cubeId = message.getReceiverId();
                    isGroupMess = false;
                    addTo(isGroupMess, cubeId, message);
                    continue;
                }
            }
        }
    }

    /**
     * On the group path the entry key comes from the group cube id of the returned member. On the
     * other path it is the sender or receiver id that matched.
     */
    private void addTo(boolean isGroupMess, String cubeId, CubeMessage message) {
        if (isGroupMess) {
            CubeGroupMemberRepository.getInstance().queryGroupMemberByCube(message.getGroupId(), message.getSenderId()).subscribe(new CubeSubscriber<CubeGroupMember>() {
                @Override
                protected void _onNext(CubeGroupMember groupMember) {
                    setGroupMessageData(message, groupMember);
                }

                // If the lookup fails, the message is not added to the cache.
                @Override
                protected void _onError(String message, int code) {
                }
            });
        } else {
            CubeUserRepository.getInstance().queryUser(message.getSenderId()).subscribe(new CubeSubscriber<CubeUser>() {
                @Override
                protected void _onNext(CubeUser cubeUser) {
                    setUserMessageData(cubeId, message, cubeUser);
                }

                @Override
                protected void _onError(String message, int code) {
                }
            });
        }
    }

    /**
     * Uses the member's small face and puts the member remark into the name, original name and
     * remark fields alike, then re-puts so the list is copied and trimmed to the newest 20.
     */
    private void setGroupMessageData(CubeMessage message, CubeGroupMember groupMember) {
        synchronized (MessageBufferPool.class) {
            List<CubeMessageViewModel> messageViewModelList = mMessageViewModelMap.get(groupMember.getGroupCubeId());
            // If the session was cleared or evicted after matching, a new list is started, so the
            // message still recreates the entry.
            if (messageViewModelList == null) {
                messageViewModelList = new ArrayList<>();
            }
            CubeMessageViewModel messageViewModel = new CubeMessageViewModel();
            messageViewModel.mMessage = message;
            messageViewModel.userFace = groupMember.getSmallFace();
            messageViewModel.userNme = groupMember.getRemark();
            messageViewModel.userOrginName = groupMember.getRemark();
            messageViewModel.remark = groupMember.getRemark();
            // Appends to the cached list in place before put replaces the entry with a trimmed
            // copy.
            messageViewModelList.add(messageViewModel);
            put(groupMember.getGroupCubeId(), messageViewModelList);
        }
    }

    private void setUserMessageData(String cubeId, CubeMessage message, CubeUser cubeUser) {
        synchronized (MessageBufferPool.class) {
            List<CubeMessageViewModel> messageViewModelList = mMessageViewModelMap.get(cubeId);
            if (messageViewModelList == null) {
                messageViewModelList = new ArrayList<>();
            }
            CubeMessageViewModel messageViewModel = new CubeMessageViewModel();
            messageViewModel.mMessage = message;
            messageViewModel.userFace = cubeUser.getUserFace();
            messageViewModel.userNme = cubeUser.getUserName();
            messageViewModel.userOrginName = cubeUser.getUserName();
            // remark is set only when the user has a non-empty remark name, and otherwise keeps
            // the view model's default.
            if (!TextUtils.isEmpty(cubeUser.getUserRemarkName())) {
                messageViewModel.remark = cubeUser.getUserRemarkName();
            }
            messageViewModelList.add(messageViewModel);
            put(cubeId, messageViewModelList);
        }
    }

    /**
     * Replaces the cached message that has the same SN, in a session keyed by the peer's id. The
     * key comes only from the sender and receiver, never from a group id.
     */
    public void updateSingleMessage(CubeMessage message) {
        String key;
        String senderId = message.getSenderId();
        String myId = message.getReceiverId();

        // If user A sent a message to B, the key is B. If B sent one to A, the key is also B.
        if (TextUtils.equals(senderId, CubeSpUtil.getCubeUser().getCubeId())) {
            key = myId;
        } else {
            key = senderId;
        }
        synchronized (MessageBufferPool.class) {
            List<CubeMessageViewModel> messageViewModelList = mMessageViewModelMap.get(key);
            if (messageViewModelList != null) {
                int position = -1;
                for (int i = 0; i < messageViewModelList.size(); i++) {
                    // The first entry whose message SN matches wins.
                    if (messageViewModelList.get(i).mMessage.getMessageSN() == message.getMessageSN()) {
                        position = i;
                        break;
                    }
                }
                // If no SN matches, the list is left as it was.
                if (position != -1) {
                    CubeMessageViewModel messageViewModel = messageViewModelList.get(position);
                    messageViewModel.mMessage = message;
                    messageViewModelList.set(position, messageViewModel);
                }

                // The same list is stored back directly, bypassing put, so neither eviction nor
                // trimming happens here.
                mMessageViewModelMap.put(key, messageViewModelList);
            }
        }
    }

    public void cleanBufferPoolMessage() {
        synchronized (MessageBufferPool.class) {
            mMessageViewModelMap.clear();
        }
    }

    /**
     * Empties the session's list but keeps its key, so setNewMessageViewModelList still treats the
     * session as cached and getMessageViewModelList returns an empty list rather than null.
     */
    public void cleanBufferPoolMessage(String cubeId) {
        synchronized (MessageBufferPool.class) {
            if (mMessageViewModelMap.get(cubeId) != null) {
                mMessageViewModelMap.get(cubeId).clear();
            }
        }
    }
}
