/*
 * Builds the sectioned result list for a global search screen: a service account, contacts,
 * groups, chat records and chat files, each section opened by a TYPE_HINT header row. The public
 * search methods run the full-text engine or a message DAO query on RxJava observables and pass
 * the raw models to buildSearchItemViewModels. That method filters them again by case variants of
 * the key and by a LanguageConvent.getFirstChar form, and caps every section when isSeeMore is
 * set. searchChatRecord and searchFileMessages then fill in group or user names with one database
 * lookup per row, while fastSearchFileMessages batches those lookups into
 * buildFileSearchItemViewModels. searchAllType zips three of these streams and puts a
 * verification-message entry in front when the key matches it.
 */
package com.garsavan.spap.manager;

import android.content.Context;

import com.rensavio.rx.RxSchedulers;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.cubeware.AppConstants;
import com.garsavan.cubeware.data.db.CubeDatabaseFactory;
import com.garsavan.cubeware.data.model.CubeMessage;
import com.garsavan.cubeware.ui.chat.activity.group.AtHelper;
import com.garsavan.cubeware.utils.CubeSpUtil;
import com.garsavan.cubeware.utils.SearchHelper;
import com.garsavan.cubeware.utils.StringUtil;
import com.garsavan.cubeware.widgets.pinyin.LanguageConvent;
import com.garsavan.spap.application.SpapApplication;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.data.ftsbusconfig.FTSBusState;
import com.garsavan.spap.data.model.dbmodel.GroupDBModel;
import com.garsavan.spap.data.model.dbmodel.GroupSummaryDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.viewmodel.group.GroupMemberViewModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchGroupInfoModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchItemViewModel;
import com.garsavan.spap.data.model.viewmodel.search.SearchUserModel;
import com.garsavan.spap.data.repository.GroupRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func3;

public class SearchManager {
    private static final String TAG = "SearchManager";

    /**
     * Cap read in the isSeeMore branch of the contact mapping inside searchFriendAndGroup. Being
     * package-private and non-final, it can be read or changed by other classes in this package.
     */
    static int SEARCH_LIMIT = 4;//联系人搜索结果限制值
    /**
     * Number of rows each section shows when isSeeMore is true. The filters keep collecting past
     * it (two times for contacts and chat conversations, three times for files) so that enough
     * matches survive to decide whether a "more" row is needed.
     */
    private static int SEE_MORE_NUM = 3;//查看更多显示的条数
    /**
     * volatile is what makes the double-checked locking in getInstance correct: without it, a
     * second thread could see a non-null reference to an instance whose construction is not yet
     * visible.
     */
    private static volatile SearchManager mInstance;
    /**
     * Label matched against the search key in searchAllType; when it matches, it also becomes the
     * title of the TYPE_VERIFY row.
     */
    private static final String VERIFICATION = "验证消息";

    private HashMap<String, List<CubeMessage>>mCubeAndChatRecords = new HashMap<>();

    /**
     * Row kinds read by the list UI. TYPE_HINT rows are section headers that carry only a label;
     * the *_MORE kinds are bare rows with no data that stand for "see more" at the end of a capped
     * section.
     */
    public static final int TYPE_HINT = 0;
    public static final int TYPE_USER = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_CHAT_RECORD = 3;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_CONTACT = 5;
    public static final int TYPE_SECRET_CHAT = 6;
    public static final int TYPE_LINKMAN_MORE = 22;

    /**
     * TYPE_SERVICE is written into the service-account row's type field after it is constructed as
     * TYPE_CONTACT, so that row reaches the UI as TYPE_SERVICE.
     */
    public static final int TYPE_SERVICE = 72;
    public static final int TYPE_SPAP = 62;
    public static final int TYPE_VERIFY = 52;
    public static final int TYPE_CHAT_RECORD_MORE = 32;
    public static final int TYPE_GROUP_MORE = 82;
    public static final int TYPE_FILE_MORE = 42;
    
    /**
     * The first null check skips the lock once the instance exists. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static SearchManager getInstance() {
        if (mInstance == null) {
            synchronized (SearchManager.class) {
                if (mInstance == null) {
                    mInstance = new SearchManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 创建界面需要显示的分类信息类
     */
    final List<SearchItemViewModel> buildSearchItemViewModels(String searchKey,
                                                              List<SearchGroupInfoModel> groupInfoModels,
                                                              List<SearchUserModel> contactDBModels,
                                                              List<CubeMessage> chatRecords,
                                                              List<CubeMessage> fileMessageModels,
                                                              boolean isSeeMore,
                                                              UserDBModel userDBModel) {
        // Start time for the elapsed-time log written just before the method returns.
        long lastTime = System.currentTimeMillis();
        // Null lists are logged as size 0; the file list is not logged.
        LogUtil.i(TAG, "buildSearchItemViewModels --> groupModels: " + (groupInfoModels == null ? 0 : groupInfoModels.size())
                + "  contactDBModels: " + (contactDBModels == null ? 0 : contactDBModels.size()) + "  chatRecords: " + (chatRecords == null ? 0 : chatRecords.size())
                +" userDBModel: " +userDBModel);

        // Sections are appended in a fixed order: service account, the "10001" contact, contacts,
        // groups, chat records, files. Callers that pass only one kind of list get only that
        // section.
        List<SearchItemViewModel> searchItemViewModes = new ArrayList<>();
        // mCubeAndChatRecords is a local map created on every call, so the parallel streams in
        // searchAllType never see each other's map.
        HashMap<String, List<CubeMessage>> mCubeAndChatRecords = new HashMap<>();

        // Used only by addGroupViewModel, for group number, group name and member matching. The
        // other sections match through StringUtil.searchContent with the three key variants below.
        SearchHelper.MatchHelper helper = new SearchHelper.MatchHelper(searchKey);

        //region 添加服务号
        //判断服务号搜索的内容
        String searchKeyOne = searchKey.trim();
        // Upper-case variant of the trimmed key, passed to StringUtil.searchContent alongside the
        // other two forms.
        String searchKeyTwo = searchKeyOne.toUpperCase();
        // Lower-case variant; this is the form compared with the lowercased getFirstChar strings
        // in every section.
        String searchKeyThree = searchKeyOne.toLowerCase();


        // A service-account section appears only when the global flag is on and a service user was
        // resolved (non-null) whose nickname matches the key in its getFirstChar form or in any of
        // the three case variants.
        if (AppConstants.mIsOpenServiceNumber){
            if (userDBModel != null && (LanguageConvent.getFirstChar(userDBModel.realmGet$nickname()).toLowerCase().contains(searchKeyThree) || StringUtil.searchContent(userDBModel.realmGet$nickname(), searchKeyOne)
                    || StringUtil.searchContent(userDBModel.realmGet$nickname(), searchKeyTwo)
                    || StringUtil.searchContent(userDBModel.realmGet$nickname(), searchKeyThree))) {

                // The header is added together with the row, so this section is exactly two rows
                // or absent.
                SearchItemViewModel headItemModel = new SearchItemViewModel(TYPE_HINT, "服务号");
                searchItemViewModes.add(headItemModel);
                // Constructed as TYPE_CONTACT, but the type field is overwritten with TYPE_SERVICE
                // a few lines below; content is set to an empty string so no subtitle shows.
                SearchItemViewModel openModel = new SearchItemViewModel(TYPE_CONTACT);
                openModel.title = userDBModel.realmGet$nickname();
                openModel.content = "";
                openModel.face = userDBModel.realmGet$face();
                openModel.uid = userDBModel.realmGet$uid();
                openModel.name = userDBModel.realmGet$nickname();
                openModel.key = searchKey;
                openModel.cube = userDBModel.realmGet$cube();
                openModel.type = TYPE_SERVICE;
                searchItemViewModes.add(openModel);
            }
        }
        //endregion

        //region 联系人
        if (contactDBModels != null && !contactDBModels.isEmpty()) {
            //进行一次过滤
            List<SearchUserModel> userModels = new ArrayList<>();
            // First pass keeps only contacts with both cube and nickname set. A contact matches on
            // its nickname, on its remark (each in getFirstChar form or through searchContent), or
            // on its spapId text against the trimmed key.
            for (SearchUserModel searchUserModel: contactDBModels){

                if (searchUserModel.cube != null && searchUserModel.nickname != null){
                    String nickNameHeadOne = LanguageConvent.getFirstChar(searchUserModel.nickname).toLowerCase();
                    // Mutates the caller's model: a null remark becomes "" so getFirstChar and
                    // searchContent below get a string, and later rows carry "" instead of null.
                    if (searchUserModel.remark == null){
                        searchUserModel.remark = "";
                    }
                    String nickNameHeadTwo = LanguageConvent.getFirstChar(searchUserModel.remark).toLowerCase();

                    if (nickNameHeadOne.contains(searchKeyThree) || StringUtil.searchContent(searchUserModel.nickname, searchKeyOne)
                            || StringUtil.searchContent(searchUserModel.nickname, searchKeyTwo)
                            || StringUtil.searchContent(searchUserModel.nickname, searchKeyTwo)

                            || nickNameHeadTwo.contains(searchKeyThree)
                            || StringUtil.searchContent(searchUserModel.remark, searchKeyOne)
                            || StringUtil.searchContent(searchUserModel.remark, searchKeyTwo)
                            || StringUtil.searchContent(searchUserModel.remark, searchKeyTwo)
                            || StringUtil.searchContent(String.valueOf(searchUserModel.spapId), searchKeyOne))
                    {
                        userModels.add(searchUserModel);
                    }
                    // With isSeeMore, collecting stops once more than SEE_MORE_NUM * 2 matches are
                    // held, that is at the 7th match. The check runs after every contact that
                    // passes the null test, whether it matched or not.
                    if (isSeeMore){
                        if (userModels.size() > SEE_MORE_NUM * 2) {
                            break;
                        }
                    }
                }
            }

            // contactNumber starts at the match count and drops by one if the "10001" contact is
            // present, so the contact header appears only when another contact remains. Example:
            // matches [10001, A] give 2, then 1, so the header shows; [10001] alone gives 0, so no
            // header.
            int contactNumber = userModels.size();
            for (SearchUserModel contact : userModels) {
                // cube is non-null here because the filter above required it. Only the first
                // "10001" contact gets a section of its own, and that section is placed before the
                // contact header.
                if (contact.cube.equals("10001"))
                {
                    SearchItemViewModel headItemModel = new SearchItemViewModel(TYPE_HINT, "功能");
                    searchItemViewModes.add(headItemModel);
                    SearchItemViewModel item = new SearchItemViewModel(TYPE_CONTACT);
                    item.title = contact.nickname;
                    item.face = contact.face;
                    item.uid = contact.uid;
                    item.name = contact.nickname;
                    item.remark = contact.remark;
                    item.key = searchKey;
                    item.spapId = contact.spapId;
                    item.cube = contact.cube;
                    --contactNumber;
                    searchItemViewModes.add(item);
                    break;//管理员只有一个
                }
            }

            if (contactNumber > 0) {
                SearchItemViewModel headItemModel = new SearchItemViewModel(TYPE_HINT, "联系人");
                searchItemViewModes.add(headItemModel);
            }
            // i counts emitted contact rows; the "10001" contact is skipped below without
            // incrementing it.
            int i = 0;
            for (SearchUserModel contact : userModels) {
                //如果是查看更多，则只显示SEE_MORE_NUM条数据
                if (isSeeMore) {
                    // Guard against emitting more than SEE_MORE_NUM contacts in see-more mode.
                    if (i > SEE_MORE_NUM) {
                        break;
                    }
                }

                // Already shown in its own section above.
                if (contact.cube.equals("10001")){continue;}
                SearchItemViewModel item = new SearchItemViewModel(TYPE_CONTACT);
                item.title = contact.nickname;
                // Subtitle names the contact's category, prefixed with the from-group label.
                item.content = "来自分组：" + contact.categoryName;
                item.face = contact.face;
                item.uid = contact.uid;
                item.name = contact.nickname;
                item.remark = contact.remark;
                item.key = searchKey;
                item.spapId = contact.spapId;
                item.cube = contact.cube;

                searchItemViewModes.add(item);
                i++;
                // In see-more mode, a TYPE_LINKMAN_MORE row is appended right after the third
                // emitted contact and the loop ends. The more row is added as soon as three rows
                // are out, whether or not further matches remain.
                if (isSeeMore) {
                    if (i == SEE_MORE_NUM) {
                        SearchItemViewModel moreMode = new SearchItemViewModel(TYPE_LINKMAN_MORE);
                        searchItemViewModes.add(moreMode);
                        break;
                    }
                }
            }
        }

        //endregion 联系人

        //region群组
        addGroupViewModel(searchKey, isSeeMore, groupInfoModels, searchItemViewModes,helper);

        //endregion 群组

        //region 聊天记录
        if (chatRecords != null && !chatRecords.isEmpty()) {

            /*
             * 逻辑：按会话分组聊天记录，单条记录时去掉@的格式显示内容，多条记录时显示条数并可展开
             * */

            SearchItemViewModel headItemModel = new SearchItemViewModel(TYPE_HINT, "聊天记录");
            // The header is added as soon as the record list is non-empty, before grouping.
            searchItemViewModes.add(headItemModel);

            // Groups messages by chat id into the local map. Each list is created holding its
            // first message, so no list in the map is ever empty.
            for (CubeMessage message : chatRecords) {
                String key = message.getChatId();
                if (mCubeAndChatRecords.containsKey(key)) {
                    List<CubeMessage> temps = mCubeAndChatRecords.get(key);
                    temps.add(message);
                    mCubeAndChatRecords.put(key, temps);
                } else {
                    List<CubeMessage> messages = new ArrayList<>();
                    messages.add(message);
                    mCubeAndChatRecords.put(key, messages);
                }

                // In see-more mode, grouping stops once more than six distinct chats are held;
                // messages of later chats, even ones belonging to already held chats, are not
                // collected.
                if (isSeeMore) {
                    if (mCubeAndChatRecords.size() > SEE_MORE_NUM * 2) {
                        break;
                    }
                }
            }
            int i = 0;
            // HashMap key order is not insertion order, so conversation rows do not follow the
            // order of chatRecords.
            for (String key : mCubeAndChatRecords.keySet()) {

                /**
                 * 如果大于或者等于SEE_MORE_NUM，则只显示SEE_MORE_NUM条并添加查看更多
                 * */
                if (isSeeMore) {
                    // Checked before adding, so a more row appears only when a fourth conversation
                    // exists. Example: 5 conversations give 3 rows plus TYPE_CHAT_RECORD_MORE;
                    // exactly 3 give 3 rows and no more row.
                    if (i == SEE_MORE_NUM || i > SEE_MORE_NUM) {
                        SearchItemViewModel moreItemViewModel = new SearchItemViewModel(TYPE_CHAT_RECORD_MORE);
                        searchItemViewModes.add(moreItemViewModel);
                        break;
                    }
                }

                SearchItemViewModel item = new SearchItemViewModel(TYPE_CHAT_RECORD);
                item.key = searchKey;
                item.cube = key;
                // cube of the row is the chat id, which searchChatRecord later resolves to a group
                // or user name.
                List<CubeMessage> messages = mCubeAndChatRecords.get(key);
                if (messages != null && !messages.isEmpty()) {
                    // One hit shows that message's text with @ tags rendered by AtHelper and keeps
                    // its messageSn for jumping to it. Several hits show a count such as 3 matches
                    // for "abc" rendered as 3条与"abc"相关记录, plus an arrow and the list of hits.
                    if (messages.size() == 1) {
                        item.content = AtHelper.replaceAtTag(SpapApplication.getContext(), messages.get(0).getContent());
                        item.messageSn = messages.get(0).getMessageSN();
                    } else {
                        item.isShowRightArrow = true;
                        item.content = messages.size() + "条与\"" + searchKey + "\"相关记录";
                        // The cast holds because buildSearchSingleChatItemList builds an
                        // ArrayList.
                        item.messages = (ArrayList<SearchItemViewModel.SearchSingleChatItem>) buildSearchSingleChatItemList(messages);
                    }

                    // isGroup and sender come from the first message of the conversation;
                    // searchChatRecord uses isGroup to pick the group or user lookup.
                    item.isGroup = messages.get(0).isGroupMessage();
                    item.senderCube = messages.get(0).getSenderId();
                    searchItemViewModes.add(item);
                }
                // Counts conversations visited, including any whose list turned out empty, so the
                // cap counts conversations rather than added rows.
                i++;
            }
        }

        //endregion 聊天记录

        //region 文件搜索
        if (fileMessageModels != null && !fileMessageModels.isEmpty()) {

            //过滤这里的fileMessageModels 如果过滤后的数据只有一个，直接显示这个，如果有多个，判断是否需要显示查看更多
            List<CubeMessage> cubeMessages = new ArrayList<>();
            // File filter: messages with a null file name are dropped; names match in getFirstChar
            // form or through searchContent. In see-more mode collecting stops after more than
            // nine matches (SEE_MORE_NUM * 3).
            for (int i = 0; i< fileMessageModels.size() ; i++){
                CubeMessage cubeMessage = fileMessageModels.get(i);
                if (cubeMessage.getFileName() != null &&
                        (LanguageConvent.getFirstChar(cubeMessage.getFileName()).toLowerCase().contains(searchKeyThree)
                                || StringUtil.searchContent(cubeMessage.getFileName(), searchKeyOne)
                                || StringUtil.searchContent(cubeMessage.getFileName(), searchKeyTwo)
                                || StringUtil.searchContent(cubeMessage.getFileName(), searchKeyTwo))){
                    cubeMessages.add(cubeMessage);
                }
                if (isSeeMore){
                    if (cubeMessages.size() > SEE_MORE_NUM * 3) {
                        break;
                    }
                }
            }


            // One row per matched file. cube is the chat id, and isGroup and senderId decide the
            // "to" or "from" label added later in searchFileMessages or
            // buildFileSearchItemViewModels.
            List<SearchItemViewModel> searchItemFiles = new ArrayList<>();

            for (CubeMessage fileMessage : cubeMessages) {
                SearchItemViewModel item1 = new SearchItemViewModel(TYPE_FILE);
                item1.title = fileMessage.getFileName();
                item1.content = "来自：聊天文件";
                item1.key = searchKey;
                item1.filePath = fileMessage.getFilePath();
                item1.cube = fileMessage.getChatId();
                item1.messageSn = fileMessage.getMessageSN();
                item1.isGroup = fileMessage.isGroupMessage();
                item1.senderCube = fileMessage.getSenderId();
                item1.fileSize = fileMessage.getFileSize();
                item1.timestamp = fileMessage.getTimestamp();
                item1.senderId = fileMessage.getSenderId();
                searchItemFiles.add(item1);
            }


            /*
             * 按文件名去重，同名文件归入第一条的列表中
             * */

            for (int i = 0; i < searchItemFiles.size() - 1; i++) {

                // j runs backwards so that remove(j) never shifts an index still to be visited.
                // Example: titles [a.pdf, b.doc, a.pdf, a.pdf]: at i=0, j=3 matches, the list
                // becomes [item0, item3] and row 3 is removed; j=2 matches, the list becomes
                // [item0, item3, item2] and row 2 is removed; the result is [a.pdf with 3 grouped,
                // b.doc].
                for (int j = searchItemFiles.size() - 1; j > i; j--) {
                    if (searchItemFiles.get(j).title != null && searchItemFiles.get(i).title != null && searchItemFiles.get(j).title.equals(searchItemFiles.get(i).title)) {
                        if (searchItemFiles.get(i).searchItemViewModelList == null) {
                            searchItemFiles.get(i).searchItemViewModelList = new ArrayList<>();
                        }

                        // The first row of a group adds itself to its own list once, so the list
                        // size is the full count of same-named files, including itself.
                        if (!searchItemFiles.get(i).searchItemViewModelList.contains(searchItemFiles.get(i))) {
                            searchItemFiles.get(i).searchItemViewModelList.add(searchItemFiles.get(i));
                        }

                        if (!searchItemFiles.get(i).searchItemViewModelList.contains(searchItemFiles.get(j))) {
                            searchItemFiles.get(i).searchItemViewModelList.add(searchItemFiles.get(j));
                        }

                        // The merged row is removed; the outer bound re-reads size(), so it
                        // shrinks with each removal.
                        searchItemFiles.remove(j);
                    }
                }
            }


            // After deduplication the list is non-empty whenever any file matched, since merging
            // keeps the first row of each name.
            if (searchItemFiles.size() > 0) {
                SearchItemViewModel headItemModel = new SearchItemViewModel(TYPE_HINT, "文件");
                searchItemViewModes.add(headItemModel);
            }

            int i = 0;
            for (SearchItemViewModel item1 : searchItemFiles) {

                //如果是查看更多，则只显示SEE_MORE_NUM条
                if (isSeeMore) {
                    // Same cap as chat records: four or more distinct file names give three rows
                    // plus TYPE_FILE_MORE.
                    if (i == SEE_MORE_NUM || i > SEE_MORE_NUM) {
                        SearchItemViewModel moreItemViewModel = new SearchItemViewModel(TYPE_FILE_MORE);
                        searchItemViewModes.add(moreItemViewModel);
                        break;
                    }
                }

                //未达到限制或者查看全部，直接显示信息
                searchItemViewModes.add(item1);
                i++;
            }
        }

        //endregion 文件




        long newLastTime = System.currentTimeMillis();
        // Elapsed milliseconds for the whole build, logged at error level under the "time log"
        // tag.
        LogUtil.e("time log", getClass().getSimpleName() + (newLastTime - lastTime));
        return searchItemViewModes;
    }

    /**
     * Appends the group section straight into the caller's list. Groups matched by number or name
     * come first and groups matched only through a member come after, each row built from the
     * group summary.
     */
    private void addGroupViewModel(String searchKey,
                                   boolean isSeeMore,
                                   List<SearchGroupInfoModel> groupInfoModels,
                                   List<SearchItemViewModel> searchItemViewModes,
                                   SearchHelper.MatchHelper helper){
        if (groupInfoModels != null && !groupInfoModels.isEmpty()) {
            List<SearchItemViewModel> searchItemViewModels = new ArrayList<>();
            List<SearchItemViewModel> searchItemRemarks = new ArrayList<>();
            //进行一次过滤
            for (SearchGroupInfoModel searchGroupInfoModel: groupInfoModels){

                // Null entries and summaries lacking cube or name are skipped, so every emitted
                // row has a title and a cube.
                if (searchGroupInfoModel == null){
                    continue;
                }

                GroupSummaryDBModel groupSummaryDBModel = searchGroupInfoModel.groupModel;
                List<GroupMemberViewModel> groupMemberViewModelList = searchGroupInfoModel.groupMemberList;

                if (groupSummaryDBModel == null || groupSummaryDBModel.realmGet$cube() == null ||
                        groupSummaryDBModel.realmGet$groupName() == null) {
                    continue;
                }

                // Member names are scanned only when neither the group number nor the group name
                // matched.
                boolean groupNameFlag = helper.matchGroupId(String.valueOf(groupSummaryDBModel.realmGet$groupNum())) ||
                        helper.matchGroupName(groupSummaryDBModel.realmGet$groupName());
                // The prefix 包括： is three characters long, so a length above 3 means at least one
                // member name was appended. Example: after appending "Tom " the length is 7.
                StringBuffer included = new StringBuffer();
                if (!groupNameFlag && groupMemberViewModelList != null && groupMemberViewModelList.size() > 0) {
                    included.append("包括：");
                    for (GroupMemberViewModel viewModel : groupMemberViewModelList) {
                        // The nickname is tried first; the member remark is used only when the
                        // nickname does not match.
                        if (helper.matchGroupMember(viewModel.nickName)) {
                            included.append(viewModel.nickName).append(" ");
                        } else if (helper.matchGroupMember(viewModel.memberRemark)) {
                            included.append(viewModel.memberRemark).append(" ");
                        }
                        // Stops once the text passes 40 characters to bound the subtitle; the last
                        // name appended may push it past 40.
                        if (included.length() > 40) break;
                    }
                }
                if (groupNameFlag || included.length() > 3) {
                    SearchItemViewModel searchItemViewModel = new SearchItemViewModel(TYPE_GROUP);
                    searchItemViewModel.title = groupSummaryDBModel.realmGet$groupName();
                    // Groups matched by name or number show the from-group-chat subtitle; member
                    // matches show the member list.
                    searchItemViewModel.content = included.length() <= 3 ? "来自：群聊" : included.toString();
                    searchItemViewModel.face = groupSummaryDBModel.realmGet$face();
                    searchItemViewModel.name = groupSummaryDBModel.realmGet$groupName();
                    searchItemViewModel.isGroup = true;
                    searchItemViewModel.cube = groupSummaryDBModel.realmGet$cube();
                    searchItemViewModel.groupNum = groupSummaryDBModel.realmGet$groupNum();
                    searchItemViewModel.key = searchKey;
                    if (groupNameFlag) {
                        searchItemViewModels.add(searchItemViewModel);
                    } else {
                        searchItemRemarks.add(searchItemViewModel);
                    }
                }

                // Only name or number matches count toward this early stop, so member-only matches
                // never end the scan. The scan stops at the third name or number match.
                if (isSeeMore){
                    if (searchItemViewModels.size()  >= SEE_MORE_NUM){
                        break;
                    }
                }

            }

            // One header for both kinds of match, added only when at least one group qualified.
            if(searchItemViewModels.size() + searchItemRemarks.size() > 0){
                SearchItemViewModel headItemModel = new SearchItemViewModel(TYPE_HINT, "群聊");
                searchItemViewModes.add(headItemModel);
            }

            // See-more mode: name matches first, then member matches, with at most three shown.
            // Example: 2 name and 2 member matches combine to 4, so realSize is 3 and the rows are
            // name1, name2, member1 plus TYPE_GROUP_MORE. Exactly 3 combined also adds the more
            // row.
            if (isSeeMore){
                if (searchItemViewModels.size() + searchItemRemarks.size() > 0){
                    List<SearchItemViewModel> resultSearchItemViewModels = new ArrayList<>();
                    resultSearchItemViewModels.addAll(searchItemViewModels);
                    resultSearchItemViewModels.addAll(searchItemRemarks);

                    // min(combined size, SEE_MORE_NUM).
                    int realSize = resultSearchItemViewModels.size() <= SEE_MORE_NUM ? resultSearchItemViewModels.size() : SEE_MORE_NUM;
                    for (int i = 0; i < realSize; i++) {
                        searchItemViewModes.add(resultSearchItemViewModels.get(i));
                    }
                    if (realSize >= SEE_MORE_NUM){
                        searchItemViewModes.add(new SearchItemViewModel(TYPE_GROUP_MORE));
                    }
                }
            }else{
                //如果不是点击更多
                if (searchItemViewModels.size() > 0) {
                    // Without see-more, every name match is listed ahead of every member-only
                    // match.
                    searchItemViewModes.addAll(searchItemViewModels);
                }

                if (searchItemRemarks.size() > 0) {
                    searchItemViewModes.addAll(searchItemRemarks);
                }
            }
        }
    }

    /**
     * Builds one entry of the expanded list behind a multi-hit conversation row; returns null for
     * a null message.
     */
    private SearchItemViewModel.SearchSingleChatItem buildSearchSingleChatItem(CubeMessage message) {
        if (message != null) {
            // SearchSingleChatItem is an inner class, so it needs an enclosing SearchItemViewModel
            // instance to be created.
            SearchItemViewModel.SearchSingleChatItem searchSingleChatItem = new SearchItemViewModel().new SearchSingleChatItem();

            searchSingleChatItem.content = rebuildAtMessage(message.getContent());

            searchSingleChatItem.content = message.getContent();
            // Serial number, timestamp, chat id and sender are copied so the entry can open its
            // message in the right chat.
            searchSingleChatItem.messageSn = message.getMessageSN();
            searchSingleChatItem.timeStamp = message.getTimestamp();
            searchSingleChatItem.isGroup = message.isGroupMessage();
            searchSingleChatItem.cube = message.getChatId();
            searchSingleChatItem.senderCube = message.getSenderId();
            return searchSingleChatItem;
        }
        return null;
    }


    public String rebuildAtMessage(String content){
        Pattern pattern = Pattern.compile("@\\{cube:[^,]*,name:[^\\}]*\\}");
        Matcher matcher = pattern.matcher(content);
        // The matcher scans the original string, so replacing text in content does not disturb
        // later finds; replace swaps every identical copy of a tag at once.
        while (matcher.find()){
            String atCube = matcher.group();
            String[] nameInfo = atCube.split(":");
            String name = nameInfo[nameInfo.length - 1];
            name = name.substring(0, name.length() - 1);
            content = content.replace(atCube, "@" + name + " ");
        }
        return content;
    }

    /**
     * Null messages are skipped and order is kept; the concrete list is an ArrayList, which the
     * cast in buildSearchItemViewModels relies on.
     */
    private List<SearchItemViewModel.SearchSingleChatItem> buildSearchSingleChatItemList(List<CubeMessage> messages) {
        List<SearchItemViewModel.SearchSingleChatItem> searchSingleChatItems = new ArrayList<>();
        for (CubeMessage message : messages) {
            if (message != null) {
                searchSingleChatItems.add(buildSearchSingleChatItem(message));
            }
        }
        return searchSingleChatItems;
    }


    /**
     * 主搜索
     */
    public Observable<List<SearchItemViewModel>> searchAllType(Context context, String searchKey) {

        // Marks the start of a timed record; the matching end is logged inside the zip function.
        LogUtil.addRecord("searchAllType", "start");
        // zip waits for one emission from each of the three sources; an error from any of them
        // fails the whole search. All three are called with isSeeMore true, so every section
        // arrives capped. Result order: verification entry, contacts and groups, chat records,
        // files.
        return Observable.zip(searchFriendAndGroup(searchKey, true),
                searchChatRecord(context, searchKey, true),
                searchFileMessages(searchKey, true),
                (searchItemViewModes, searchItemViewModel1, searchItemViewModel2) -> {

                    LogUtil.addRecord("searchAllType", "zip data");
                    List<SearchItemViewModel> searchItemViewModels = new ArrayList<>();

                    //判断是否有验证消息的搜索
                    String searchKeyOne = searchKey.trim();
                    String searchKeyTwo = searchKey.toUpperCase();
                    String searchKeyThree = searchKey.toLowerCase();

                    // The verification label matches if any key variant is contained in its
                    // lowercased getFirstChar form, in the label itself, or is found by
                    // searchContent.
                    String firstString = LanguageConvent.getFirstChar(VERIFICATION).toLowerCase();
                    boolean isContains = firstString.contains(searchKeyOne) || VERIFICATION.contains(searchKeyOne) || StringUtil.searchContent(VERIFICATION, searchKeyOne)
                            || firstString.contains(searchKeyTwo) || VERIFICATION.contains(searchKeyTwo) || StringUtil.searchContent(VERIFICATION, searchKeyTwo)
                            || firstString.contains(searchKeyThree) || VERIFICATION.contains(searchKeyThree) || StringUtil.searchContent(VERIFICATION, searchKeyThree);

                    // Adds a "功能" header and the verification row in front of all other results;
                    // the header's label is set through the hint field instead of the constructor.
                    if (isContains){
                        List<SearchItemViewModel> viewModelMore = new ArrayList<>();
                        SearchItemViewModel hintModel = new SearchItemViewModel();
                        hintModel.hint = "功能";
                        hintModel.type = TYPE_HINT;
                        SearchItemViewModel verify = new SearchItemViewModel();
                        verify.title = VERIFICATION;
                        verify.type = TYPE_VERIFY;
                        viewModelMore.add(hintModel);
                        viewModelMore.add(verify);
                        searchItemViewModels.addAll(viewModelMore);
                    }
                    if (searchItemViewModes != null && !searchItemViewModes.isEmpty()) {
                        searchItemViewModels.addAll(searchItemViewModes);
                    }
                    // searchChatRecord can emit a null list when it found no records, hence the
                    // null check.
                    if (searchItemViewModel1 != null && !searchItemViewModel1.isEmpty()) {
                        searchItemViewModels.addAll(searchItemViewModel1);
                    }
                    if (searchItemViewModel2 != null && !searchItemViewModel2.isEmpty()) {
                        searchItemViewModels.addAll(searchItemViewModel2);
                    }

                    LogUtil.toLogTime("searchAllType", "end");
                    return searchItemViewModels;
                });
    }

    /**
     * 搜索聊天记录 , 查找所有相关信息
     */
    public Observable<List<SearchItemViewModel>> searchChatRecord(Context context, String searchKey, boolean isSeeMore) {
        // Chat record search: a DAO query by key, re-filtering on rendered text, row building,
        // then one name lookup per row.
        LogUtil.i(TAG, "searchChatRecord --> start");
        // Emits the messages whose stored content matched the key; the map below narrows that list
        // before the rows are built.
        return CubeDatabaseFactory.getCubeMessageDao().queryMessageListByKey(searchKey)
                .map(cubeMessages -> {
                    LogUtil.i(TAG, "searchChatRecord --> query message");
                    if (cubeMessages != null && cubeMessages.size() != 0) {
                        // A message is kept only if the key appears in its text after @ tags are
                        // rendered through AtHelper.replaceAtTag, so matches that exist only
                        // inside tag markup are dropped. Removal goes through the iterator to
                        // avoid a ConcurrentModificationException; the DAO's list is changed in
                        // place.
                        for (Iterator it = cubeMessages.iterator(); it.hasNext(); ) {
                            CubeMessage cubeMessage = (CubeMessage) it.next();
                            String messageContent = cubeMessage.getContent();
                            if (messageContent.contains("@{cube:") || messageContent.contains("@{group:")) {
                                messageContent = AtHelper.replaceAtTag(context, messageContent);
                            }
                            if (messageContent.contains(searchKey)) {
                            }else{
                                it.remove();
                            }
                        }
                    }
                    // Only chat records are passed, so the result is a header row followed by
                    // conversation rows and maybe a more row.
                    return buildSearchItemViewModels(searchKey, null, null, cubeMessages, null, isSeeMore, null);
                })
                .flatMap(new Func1<List<SearchItemViewModel>, Observable<SearchItemViewModel>>() {
                    @Override
                    public Observable<SearchItemViewModel> call(List<SearchItemViewModel> searchItemViewModels) {
                        LogUtil.i(TAG, "searchChatRecord --> build message");
                        // Rows are flattened so each one can get its own lookup below.
                        return Observable.from(searchItemViewModels);
                    }
                })
                .concatMap(searchItemViewModel -> {
                    if (searchItemViewModel == null || searchItemViewModel.cube == null) {
                        return Observable.just(searchItemViewModel);
                    } else if (searchItemViewModel.isGroup) {
                        return CubeDatabaseFactory.getCubeGroupDao()
                                .queryGroup(searchItemViewModel.cube)
                                .map(group -> {
                                    searchItemViewModel.title = group.getGroupName();
                                    searchItemViewModel.face = group.getGroupFace();
                                    searchItemViewModel.name = group.getGroupName();
                                    return searchItemViewModel;
                                })
                                .onErrorReturn(throwable -> null);
                    } else {
                        return DatabaseFactory.getUserDao().queryUserByCube(searchItemViewModel.cube)
                                .map(new Func1<UserDBModel, SearchItemViewModel>() {
                                    @Override
                                    public SearchItemViewModel call(UserDBModel userDBModel) {
                                        // A non-empty remark on the user's contact record wins
                                        // over the nickname for both title and name.
                                        if (userDBModel.realmGet$contact() == null || StringUtil.isEmpty(userDBModel.realmGet$contact().realmGet$remark())) {
                                            searchItemViewModel.title = userDBModel.realmGet$nickname();
                                            searchItemViewModel.name = userDBModel.realmGet$nickname();
                                        } else {
                                            searchItemViewModel.title = userDBModel.realmGet$contact().realmGet$remark();
                                            searchItemViewModel.name = userDBModel.realmGet$contact().realmGet$remark();
                                        }
                                        searchItemViewModel.face = userDBModel.realmGet$face();
                                        searchItemViewModel.isFriend = userDBModel.realmGet$isFriend();
                                        // A registerState of 1 marks the user as registered; any
                                        // other value is treated as not registered.
                                        searchItemViewModel.isRegister = userDBModel.realmGet$registerState() == 1;
                                        return searchItemViewModel;
                                    }
                                }).onErrorReturn(throwable -> null);
                    }
                })
                .filter(new Func1<SearchItemViewModel, Boolean>() {
                    @Override
                    public Boolean call(SearchItemViewModel searchItemViewModel) {
                        // Removes rows whose lookups failed.
                        if (searchItemViewModel == null) {
                            return false;
                        }
                        return true;
                    }
                })
                .toList()
                .flatMap(new Func1<List<SearchItemViewModel>, Observable<List<SearchItemViewModel>>>() {
                    @Override
                    public Observable<List<SearchItemViewModel>> call(List<SearchItemViewModel> searchItemViewModels) {
                        LogUtil.i(TAG, "searchChatRecord --> end");
                        // The header is the first row, so a size above 1 means at least one record
                        // row survived. A list with only the header, or none, is emitted as a null
                        // item, which searchAllType skips.
                        if (searchItemViewModels != null && searchItemViewModels.size() > 1) {
                            return Observable.just(searchItemViewModels);
                        }

                        return Observable.just(null);
                    }
                });
    }


    /**
     * 搜索联系人和群聊
     */
    public Observable<List<SearchItemViewModel>> searchFriendAndGroup(String searchKey, boolean isSeeMore) {
        // observeOn moves the flatMap body, including the blocking full-text queries, onto the io
        // scheduler.
        return Observable.just(searchKey)
                .observeOn(RxSchedulers.io())
                .flatMap(new Func1<String, Observable<List<SearchItemViewModel>>>() {
                    @Override
                    public Observable<List<SearchItemViewModel>> call(String s) {
                        LogUtil.i(TAG, "searchFriendAndGroup --> start");
                        // Two full-text queries with the same key: friend ids and group ids.
                        List<String> userIds = FTSBusinessEngineManager.getInstance().queryFtsEngineResultForBusIds(FTSBusState.SPBusMetaDataTypeContact.getCode(), FTSBusState.SPBusMetaDataSubTypeContFriend.getCode(), searchKey);
                        LogUtil.i(TAG, "searchFriendAndGroup --> query userIds");
                        List<String> groupIds = FTSBusinessEngineManager.getInstance().queryFtsEngineResultForBusIds(FTSBusState.SPBusMetaDataTypeContact.getCode(), FTSBusState.SPBusMetaDataSubTypeContGroup.getCode(), searchKey);
                        LogUtil.i(TAG, "searchFriendAndGroup --> query groupIds");

                        List<String> cubeIds = new ArrayList<>();
                        String serviceCubeId = null;
                        // "s10003" is held aside as the service-account id and "s10001" is
                        // dropped; every other id goes to the contact lookup. If "s10003" appears
                        // more than once, the last one wins.
                        for (String cubeId : userIds) {
                            if (cubeId.equals("s10003")) {
                                serviceCubeId = cubeId;
                            } else if (cubeId.equals("s10001")) {
                                continue;
                            } else {
                                cubeIds.add(cubeId);
                            }
                        }

                        // Looks up the service account; the map passes the model through
                        // unchanged.
                        Observable<UserDBModel> userDBModelObservable = DatabaseFactory.getUserDao().queryUserByCube(serviceCubeId)
                                .map(new Func1<UserDBModel, UserDBModel>() {
                                    @Override
                                    public UserDBModel call(UserDBModel userDBModel) {
                                        return userDBModel;
                                    }
                                });
                        // zip combines group info, contacts and the service user into one call of
                        // buildSearchItemViewModels, so all three must emit before any row is
                        // built.
                        return Observable.zip(queryGroupInfo(searchKey, groupIds, isSeeMore),
                                ContactManager.getInstance().queryContactAndCategoryBycubes(cubeIds).map(new Func1<List<SearchUserModel>, List<SearchUserModel>>() {
                                    @Override
                                    public List<SearchUserModel> call(List<SearchUserModel> searchUserModelList) {
                                        // Copies the returned contacts into a new list; a null
                                        // input is returned as null, which
                                        // buildSearchItemViewModels treats as no contacts.
                                        List<SearchUserModel> searchUserModels = new ArrayList<>();
                                        List<SearchUserModel> searchUserModelTemps = new ArrayList<>();
                                        if (searchUserModelList == null){
                                            return searchUserModelList;
                                        }
                                        for (SearchUserModel searchUserModel: searchUserModelList){
                                            searchUserModels.add(searchUserModel);
                                            if (isSeeMore){
                                                if (searchUserModelTemps.size() > SEARCH_LIMIT){
                                                    break;
                                                }
                                            }
                                        }

                                        return searchUserModels;
                                    }
                                }), userDBModelObservable,
                                new Func3<List<SearchGroupInfoModel>, List<SearchUserModel>, UserDBModel, List<SearchItemViewModel>>() {
                                    @Override
                                    public List<SearchItemViewModel> call(List<SearchGroupInfoModel> groupInfoModels, List<SearchUserModel> result, UserDBModel userDBModel) {
                                        LogUtil.i(TAG, "searchFriendAndGroup --> end");
                                        // Groups and contacts in one build; chat records and files
                                        // are null here.
                                        return buildSearchItemViewModels(searchKey, groupInfoModels, result, null, null, isSeeMore, userDBModel);
                                    }
                                });
                    }
                });
    }


    /**
     * 搜索联系人
     */
    public Observable<List<SearchItemViewModel>> searchFriends(String searchKey, boolean isSeeMore) {
        // Same id split as searchFriendAndGroup, without the group query; contacts pass straight
        // to the build step.
        return Observable.just(searchKey)
                .observeOn(RxSchedulers.io())
                .flatMap(new Func1<String, Observable<List<SearchItemViewModel>>>() {
                    @Override
                    public Observable<List<SearchItemViewModel>> call(String key) {
                        // Friend ids only; the service-account and "s10001" handling below matches
                        // searchFriendAndGroup.
                        List<String> userIds = FTSBusinessEngineManager.getInstance().queryFtsEngineResultForBusIds(FTSBusState.SPBusMetaDataTypeContact.getCode(), FTSBusState.SPBusMetaDataSubTypeContFriend.getCode(), searchKey);

                        List<String> cubeIds = new ArrayList<>();
                        String serviceCubeId = null;
                        for (String cubeId : userIds) {
                            if (cubeId.equals("s10003")) {
                                serviceCubeId = cubeId;
                            } else if (cubeId.equals("s10001")) {
                                continue;
                            } else {
                                cubeIds.add(cubeId);
                            }
                        }

                        Observable<UserDBModel> userDBModelObservable = DatabaseFactory.getUserDao().queryUserByCube(serviceCubeId)
                                .map(new Func1<UserDBModel, UserDBModel>() {
                                    @Override
                                    public UserDBModel call(UserDBModel userDBModel) {
                                        return userDBModel;
                                    }
                                });
                        return Observable.zip(ContactManager.getInstance().queryContactAndCategoryBycubes(cubeIds).map(new Func1<List<SearchUserModel>, List<SearchUserModel>>() {
                                    @Override
                                    public List<SearchUserModel> call(List<SearchUserModel> searchUserModelList) {
                                        return searchUserModelList;
                                    }
                                }), userDBModelObservable,
                                (searchUserModels, userDBModel) -> buildSearchItemViewModels(searchKey, null, searchUserModels, null, null, isSeeMore, userDBModel));
                    }
                });
    }

    /**
     * 搜索群聊
     */
    public Observable<List<SearchItemViewModel>> searchGroup(String searchKey, boolean isSeeMore) {
        // Group ids from the full-text engine go through queryGroupInfo, and the result is built
        // into a group section alone.
        return Observable.just(searchKey)
                .observeOn(RxSchedulers.io())
                .flatMap(new Func1<String, Observable<List<SearchItemViewModel>>>() {
                    @Override
                    public Observable<List<SearchItemViewModel>> call(String key) {
                        // Group ids for the key; queryGroupInfo loads their summaries and member
                        // lists where needed.
                        List<String> groupIds = FTSBusinessEngineManager.getInstance().queryFtsEngineResultForBusIds(FTSBusState.SPBusMetaDataTypeContact.getCode(), FTSBusState.SPBusMetaDataSubTypeContGroup.getCode(), searchKey);
                        return queryGroupInfo(searchKey, groupIds, isSeeMore)
                                .flatMap(new Func1<List<SearchGroupInfoModel>, Observable<List<SearchItemViewModel>>>() {
                                    @Override
                                    public Observable<List<SearchItemViewModel>> call(List<SearchGroupInfoModel> groupInfoModels) {
                                        // A null groupInfoModels list from queryGroupInfo makes
                                        // addGroupViewModel add nothing, so only an empty result
                                        // comes back.
                                        return Observable.just(buildSearchItemViewModels(searchKey, groupInfoModels, null, null, null, isSeeMore, null));
                                    }
                                });
                    }
                });
    }

    /**
     * Loads summaries for the ids. Groups matching by number or name are wrapped without members;
     * the rest load their member lists so addGroupViewModel can match members. One MatchHelper
     * built here is shared by all the callbacks.
     */
    private Observable<List<SearchGroupInfoModel>> queryGroupInfo(String searchKey, List<String> groupIds, boolean isSeeMore){
        SearchHelper.MatchHelper helper = new SearchHelper.MatchHelper(searchKey);
        return DatabaseFactory.getGroupSummaryDao().querySummaryListByCube(groupIds)
                .filter(new Func1<List<GroupSummaryDBModel>, Boolean>() {
                    @Override
                    public Boolean call(List<GroupSummaryDBModel> groupSummaryDBModels) {
                        // A null summary list is dropped here; toList then emits an empty list and
                        // the last step turns it into null.
                        return groupSummaryDBModels != null;
                    }
                })
                .flatMap(new Func1<List<GroupSummaryDBModel>, Observable<SearchGroupInfoModel>>() {
                    @Override
                    public Observable<SearchGroupInfoModel> call(List<GroupSummaryDBModel> groupSummaryDBModels) {
                        return Observable.from(groupSummaryDBModels)
                                .concatMap(new Func1<GroupSummaryDBModel, Observable<SearchGroupInfoModel>>() {
                                    @Override
                                    public Observable<SearchGroupInfoModel> call(GroupSummaryDBModel groupSummaryDBModel) {
                                        if (helper.matchGroupId(String.valueOf(groupSummaryDBModel.realmGet$groupNum())) ||
                                                helper.matchGroupName(groupSummaryDBModel.realmGet$groupName())) {
                                            SearchGroupInfoModel searchGroupInfoModel = new SearchGroupInfoModel(searchKey);
                                            searchGroupInfoModel.groupModel = groupSummaryDBModel;
                                            return Observable.just(searchGroupInfoModel);
                                        }else{
                                            // Member loading runs per group in order through
                                            // concatMap; a failed load becomes null and is
                                            // filtered out below.
                                            return GroupManager.getInstance().queryGroupMemberListById(groupSummaryDBModel.realmGet$groupId())
                                                    .map(new Func1<List<GroupMemberViewModel>, SearchGroupInfoModel>() {
                                                        @Override
                                                        public SearchGroupInfoModel call(List<GroupMemberViewModel> groupMemberViewModels) {
                                                            SearchGroupInfoModel searchGroupInfoModel = new SearchGroupInfoModel(searchKey);
                                                            searchGroupInfoModel.groupModel = groupSummaryDBModel;
                                                            searchGroupInfoModel.groupMemberList = groupMemberViewModels;
                                                            return searchGroupInfoModel;
                                                        }
                                                    })
                                                    .onErrorReturn(throwable -> null);
                                        }
                                    }
                                });
                    }
                })
                .filter(new Func1<SearchGroupInfoModel, Boolean>() {
                    @Override
                    public Boolean call(SearchGroupInfoModel searchGroupInfoModel) {
                        return searchGroupInfoModel != null;
                    }
                })
                .toList()
                .flatMap(new Func1<List<SearchGroupInfoModel>, Observable<List<SearchGroupInfoModel>>>() {
                    @Override
                    public Observable<List<SearchGroupInfoModel>> call(List<SearchGroupInfoModel> userDBModels) {
                        // An empty result is emitted as a null item rather than an empty list;
                        // buildSearchItemViewModels checks for null.
                        if (userDBModels != null && userDBModels.size() > 0) {
                            return Observable.just(userDBModels);
                        }else{
                            return Observable.just(null);
                        }
                    }
                });
    }

    /**
     * 搜索文件(仅检索文件名称)
     */
    public Observable<List<SearchItemViewModel>> searchFileMessages(String searchKey, boolean isSeeMore) {
        // File search: the full-text engine gives message serial numbers as strings, these are
        // parsed to Long, the file messages are loaded, rows are built, and each row is then
        // labeled with its chat's name.
        return Observable.just(searchKey)
                .observeOn(RxSchedulers.io())
                .flatMap(new Func1<String, Observable<List<SearchItemViewModel>>>() {
                    @Override
                    public Observable<List<SearchItemViewModel>> call(String key) {
                        LogUtil.i(TAG, "searchFileMessages --> start");
                        // Queries message-type file entries with the raw key.
                        List<String> msgSns = FTSBusinessEngineManager.getInstance().queryFtsEngineResultForBusIds(FTSBusState.SPBusMetaDataTypeMsg.getCode(), FTSBusState.SPBusMetaDataSubTypeMsgFile.getCode(), key);
                        LogUtil.i(TAG, "searchFileMessages --> query FTS data");

                        List<Long> msgSnLongs = new ArrayList<>();
                        for (String msgSn : msgSns) {
                            // Long.parseLong throws on a non-numeric id, which would surface as an
                            // error of this observable. With isSeeMore, collecting stops after
                            // more than six ids, that is at 7 ids.
                            msgSnLongs.add(Long.parseLong(msgSn));

                            if (isSeeMore){
                                if (msgSnLongs.size() > SEE_MORE_NUM * 2){
                                    break;
                                }
                            }
                        }

                        return CubeDatabaseFactory.getCubeMessageDao()
                                .queryFileMessageByIds(msgSnLongs)
                                .map(new Func1<List<CubeMessage>, List<SearchItemViewModel>>() {
                                    @Override
                                    public List<SearchItemViewModel> call(List<CubeMessage> messageModels) {
                                        // Only files are passed, so the rows are a header, file
                                        // rows and maybe TYPE_FILE_MORE.
                                        return buildSearchItemViewModels(searchKey, null, null, null, messageModels, isSeeMore, null);
                                    }
                                })
                                .flatMap(new Func1<List<SearchItemViewModel>, Observable<List<SearchItemViewModel>>>() {
                                    @Override
                                    public Observable<List<SearchItemViewModel>> call(List<SearchItemViewModel> searchItemViewModels) {
                                        return Observable.from(searchItemViewModels)
                                                .concatMap(new Func1<SearchItemViewModel, Observable<SearchItemViewModel>>() {
                                                    @Override
                                                    public Observable<SearchItemViewModel> call(SearchItemViewModel searchItemViewModel) {
                                                        // Header and more rows have no cube and pass through
                                                        // unchanged. Group file rows are labeled with the
                                                        // duplicate count when the row merged same-named
                                                        // files, otherwise with "发给群：" when the current user
                                                        // sent the file and "来自群：" when someone else did.
                                                        if (searchItemViewModel.cube != null) {
                                                            if (searchItemViewModel.isGroup) {
                                                                return CubeDatabaseFactory.getCubeGroupDao()
                                                                        .queryGroup(searchItemViewModel.cube)
                                                                        .map(group -> {
                                                                            // Compares the logged-in user's cube id with the
                                                                            // file's sender to pick the "sent to" or "from"
                                                                            // wording.
                                                                            boolean sendGroup = CubeSpUtil.getCubeUser().getCubeId().equals(searchItemViewModel.senderId);
                                                                            if (searchItemViewModel.searchItemViewModelList != null && searchItemViewModel.searchItemViewModelList.size() > 0) {
                                                                                searchItemViewModel.name = searchItemViewModel.searchItemViewModelList.size() + "条与\"" + searchKey + "\"相关记录";
                                                                            }else if (sendGroup) {
                                                                                searchItemViewModel.name = "发给群：" + group.getGroupName();
                                                                            } else {
                                                                                searchItemViewModel.name = "来自群：" + group.getGroupName();
                                                                            }

                                                                            return searchItemViewModel;
                                                                        })
                                                                        .onErrorReturn(throwable -> null);
                                                            } else {
                                                                return DatabaseFactory.getUserDao().queryUserByCube(searchItemViewModel.cube)
                                                                        .map(new Func1<UserDBModel, SearchItemViewModel>() {
                                                                            @Override
                                                                            public SearchItemViewModel call(UserDBModel userDBModel) {
                                                                                // With no user record, the row keeps no source
                                                                                // label.
                                                                                if (userDBModel == null) {
                                                                                    return searchItemViewModel;
                                                                                }
                                                                                boolean sendYou = CubeSpUtil.getCubeUser().getCubeId().equals(searchItemViewModel.senderId);
                                                                                String contactName;
                                                                                // The user's remark, when non-empty, is preferred
                                                                                // over the nickname as the shown contact name.
                                                                                if (StringUtil.isEmpty(userDBModel.realmGet$remark())) {
                                                                                    contactName = userDBModel.realmGet$nickname();
                                                                                } else {
                                                                                    contactName = userDBModel.realmGet$remark();
                                                                                }
                                                                                if (searchItemViewModel.searchItemViewModelList != null && searchItemViewModel.searchItemViewModelList.size() > 0) {
                                                                                    //如果多于一条同名文件记录 就显示条数
                                                                                    searchItemViewModel.name = searchItemViewModel.searchItemViewModelList.size() + "条与\"" + searchKey + "\"相关记录";
                                                                                }else {
                                                                                    if (sendYou) {
                                                                                        searchItemViewModel.name = "发给：" + contactName;
                                                                                    } else {
                                                                                        searchItemViewModel.name = "来自：" + contactName;
                                                                                    }
                                                                                }


                                                                                // Friend and registered flags are copied for user
                                                                                // rows only; group rows leave them unset.
                                                                                searchItemViewModel.isFriend = userDBModel.realmGet$isFriend();
                                                                                searchItemViewModel.isRegister = userDBModel.realmGet$registerState() == 1;
                                                                                return searchItemViewModel;
                                                                            }
                                                                        });
                                                            }
                                                        } else {
                                                            return Observable.just(searchItemViewModel);
                                                        }
                                                    }
                                                })
                                                .toList()
                                                .doOnNext(new Action1<List<SearchItemViewModel>>() {
                                                    @Override
                                                    public void call(List<SearchItemViewModel> searchItemViewModels) {
                                                        LogUtil.i(TAG, "searchFileMessages --> end");
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * Like searchFileMessages, but without the see-more cap on ids, and with the name lookups
     * batched: one query for all groups and one for all users instead of one query per row.
     */
    public Observable<List<SearchItemViewModel>> fastSearchFileMessages(String searchKey, boolean isSeeMore){
        return Observable.just(searchKey)
                .observeOn(RxSchedulers.io())
                .flatMap(new Func1<String, Observable<List<SearchItemViewModel>>>() {
                    @Override
                    public Observable<List<SearchItemViewModel>> call(String key){
                        List<String> msgSns = FTSBusinessEngineManager.getInstance().queryFtsEngineResultForBusIds(
                                FTSBusState.SPBusMetaDataTypeMsg.getCode(),
                                FTSBusState.SPBusMetaDataSubTypeMsgFile.getCode(),
                                searchKey);

                        List<Long> msgSnLongs = new ArrayList<>();
                        for (String msgSn : msgSns) {
                            msgSnLongs.add(Long.parseLong(msgSn));
                        }

                        // Captured before the DAO query, so the elapsed time logged in the map
                        // covers the query as well.
                        long lastTime = System.currentTimeMillis();

                        return CubeDatabaseFactory.getCubeMessageDao()
                                .queryFileMessageByIds(msgSnLongs)
                                .map(new Func1<List<CubeMessage>, List<SearchItemViewModel>>() {
                                    @Override
                                    public List<SearchItemViewModel> call(List<CubeMessage> messageModels) {
                                        long currentTime = System.currentTimeMillis();
                                        LogUtil.e("time log", getClass().getSimpleName() + (currentTime - lastTime));
                                        return buildSearchItemViewModels(searchKey, null, null, null, messageModels, isSeeMore, null);
                                    }
                                }).flatMap(new Func1<List<SearchItemViewModel>, Observable<List<SearchItemViewModel>>>() {
                                    @Override
                                    public Observable<List<SearchItemViewModel>> call(List<SearchItemViewModel> searchItemViewModels) {
                                        // Collects the distinct chat ids of the rows, split by
                                        // isGroup; contains keeps each id once. Rows without a
                                        // cube are left out.
                                        List<String> groupList = new ArrayList<>();
                                        List<String> userList = new ArrayList<>();
                                        for (SearchItemViewModel searchItemViewModel : searchItemViewModels) {
                                            if (searchItemViewModel.cube != null) {
                                                if (searchItemViewModel.isGroup) {
                                                    if (!groupList.contains(searchItemViewModel.cube)) {
                                                        groupList.add(searchItemViewModel.cube);
                                                    }
                                                } else {
                                                    if (!userList.contains(searchItemViewModel.cube)) {
                                                        userList.add(searchItemViewModel.cube);
                                                    }
                                                }
                                            }
                                        }
                                        // Batched group lookup; the map passes the list through
                                        // unchanged.
                                        Observable<List<GroupDBModel>> groupDbModel = GroupRepository.getInstance()
                                                .queryLocalGroupByCubes(groupList).map(new Func1<List<GroupDBModel>, List<GroupDBModel>>() {
                                                    @Override
                                                    public List<GroupDBModel> call(List<GroupDBModel> groupDBModels) {
                                                        return groupDBModels;
                                                    }
                                                });
                                        // Batched user lookup for the distinct non-group chat ids.
                                        Observable<List<UserDBModel>> userDBModels = DatabaseFactory.getUserDao().queryUserByCubes(userList)
                                                .map(new Func1<List<UserDBModel>, List<UserDBModel>>() {
                                                    @Override
                                                    public List<UserDBModel> call(List<UserDBModel> userDBModels) {
                                                        return userDBModels;
                                                    }
                                                });

                                        // zip needs both lookups to emit; the labels are then
                                        // written in place into the rows built above.
                                        return Observable.zip(userDBModels, groupDbModel,
                                                (x, y) -> {
                                                    return buildFileSearchItemViewModels(x, y, searchItemViewModels, searchKey);
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * 根据查询到的群和用户信息，一次性填充文件搜索结果的来源名称
     * */
    private List<SearchItemViewModel> buildFileSearchItemViewModels(List<UserDBModel> userDBModels, List<GroupDBModel> groupDbModels, List<SearchItemViewModel> searchItemViewModels, String searchKey){
        // Every group is compared with every row, so a group labels each row from its chat. The
        // labels follow the same rules as searchFileMessages: duplicate count, then "sent to
        // group" or "from group".
        if (groupDbModels != null){
            for (int i = 0; i < groupDbModels.size(); i++) {
                for (int j = 0; j < searchItemViewModels.size(); j++) {
                    // Matching is by cube id, so rows whose chat id is not among the returned
                    // groups keep no label.
                    if (groupDbModels.get(i).realmGet$cube().equals(searchItemViewModels.get(j).cube)) {
                        boolean sendGroup = CubeSpUtil.getCubeUser().getCubeId().equals(searchItemViewModels.get(j).senderId);
                        if (searchItemViewModels.get(j).searchItemViewModelList != null && searchItemViewModels.get(j).searchItemViewModelList.size() > 0) {
                            searchItemViewModels.get(j).name = searchItemViewModels.get(j).searchItemViewModelList.size() +"条与\"" + searchKey + "\"相关记录";
                        }else if (sendGroup) {
                            searchItemViewModels.get(j).name = "发给群：" + groupDbModels.get(i).realmGet$groupName();
                        } else {
                            searchItemViewModels.get(j).name = "来自群：" + groupDbModels.get(i).realmGet$groupName();
                        }
                    }
                }
            }
        }

        // User rows get the same "sent to" or "from" logic with remark preferred over nickname,
        // plus the friend and registered flags.
        if (userDBModels != null){
            for (int i = 0; i < userDBModels.size() ; i++) {
                for (int j = 0; j < searchItemViewModels.size(); j++) {
                    // Each user is compared with every row by cube id; a row from a chat whose
                    // user was not returned keeps no label.
                    if (userDBModels.get(i).realmGet$cube().equals(searchItemViewModels.get(j).cube)){
                        boolean sendYou = CubeSpUtil.getCubeUser().getCubeId().equals(searchItemViewModels.get(j).senderId);
                        String contactName;
                        if (StringUtil.isEmpty(userDBModels.get(i).realmGet$remark())) {
                            contactName = userDBModels.get(i).realmGet$nickname();
                        } else {
                            contactName = userDBModels.get(i).realmGet$remark();
                        }

                        if (searchItemViewModels.get(j).searchItemViewModelList != null && searchItemViewModels.get(j).searchItemViewModelList.size() > 0) {
                            //如果多于一条同名文件记录 就显示条数
                            searchItemViewModels.get(j).name = searchItemViewModels.get(j).searchItemViewModelList.size()  +"条与\"" + searchKey + "\"相关记录";
                        }else {
                            if (sendYou) {
                                searchItemViewModels.get(j).name = "发给：" + contactName;
                            } else {
                                searchItemViewModels.get(j).name = "来自：" + contactName;
                            }
                        }

                        searchItemViewModels.get(j).isFriend = userDBModels.get(i).realmGet$isFriend();
                        searchItemViewModels.get(j).isRegister = userDBModels.get(i).realmGet$registerState() == 1;
                    }
                }

            }
        }

        // Returns the same list it was given, with its rows changed in place.
        return searchItemViewModels;
    }

}
