/*
 * Gives callers one shared entry point for mail contacts, combining local database queries with
 * remote API calls. Local reads return the contact or group DAO Observables directly. Remote calls
 * mostly drop null responses and pass the rest through MailContactMapper into MailContactDBModel
 * objects or lists. None of the remote methods writes to the database, except AddMailyContac: it
 * first checks locally whether the address is stored, then posts a new contact and saves the
 * returned record. The list form of isEmailExist keeps only the addresses that match no stored
 * contact email.
 */
package com.garsavan.spap.data.repository;

import com.rensavio.rx.subscriber.OnNextSubscriber;
import com.garsavan.spap.base.BaseData;
import com.garsavan.spap.data.api.ApiFactory;
import com.garsavan.spap.data.db.DatabaseFactory;
import com.garsavan.spap.mail.data.api.MailSubscriber;
import com.garsavan.spap.mail.data.model.db.MailAddressDBModel;
import com.garsavan.spap.mail.data.model.db.MailContactDBModel;
import com.garsavan.spap.mail.data.model.db.MailGroupDBModel;
import com.garsavan.spap.mail.data.model.mapper.MailContactMapper;
import com.garsavan.spap.mail.data.model.reponse.EmaliContactData;
import com.garsavan.spap.mail.data.model.reponse.MailGroupData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Holds no contact data itself; every call goes straight to the DAOs or to the API factory
 * obtained once in the constructor.
 */
public class EmailContactRepository {
    /**
     * volatile so that a thread reading it outside the synchronized block in getInstance sees a
     * fully constructed instance.
     */
    private volatile static EmailContactRepository mInstance;
    private final ApiFactory mApiFactory;
    /**
     * Shared by the single-contact conversions and the remote list fetch; the other list methods
     * build a new MailContactMapper for each emission.
     */
    private MailContactMapper mapper;

    private EmailContactRepository() {
        mApiFactory = ApiFactory.getInstance();
        mapper = new MailContactMapper();
    }

    /**
     * Double-checked locking: the outer null test avoids locking once the instance exists, and the
     * inner test stops two threads that both passed the first check from each creating one.
     */
    public static EmailContactRepository getInstance() {
        if (mInstance == null) {
            synchronized (EmailContactRepository.class) {
                if (mInstance == null) {
                    mInstance = new EmailContactRepository();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取本地联系人列表,个人
     */
    public Observable<List<MailContactDBModel>> getEmaliContactListFromLocal() {
        return DatabaseFactory.getMaliContactDao().queryMailContactList();
    }

    public Observable<List<MailGroupDBModel>> getGroupEmaliContactListFromLocal() {
        return DatabaseFactory.getMaliGroupDao().queryGroupMailContactList();
    }

    /**
     * 获取本地联系人列表,个人
     */
    public Observable<List<MailContactDBModel>> getEmaliContactListbylist(List<String> emails) {
        return DatabaseFactory.getMaliContactDao().queryMailListContactById(emails);
    }

    /**
     * 获取本地联系人单条
     */
    public Observable<MailContactDBModel> getEmaliContactFromLocal(String mailAccount) {
        return DatabaseFactory.getMaliContactDao().queryMailContactById(mailAccount);
    }


    /*
     * 新增邮箱联系人
     */
    public Observable<MailContactDBModel> getAddMailContact(String json) {
        // Null responses are filtered out, so the returned Observable emits nothing for them
        // instead of passing null to the mapper; the JSON body is sent exactly as given.
        return mApiFactory.getAddMailContact(json).filter(new Func1<EmaliContactData, Boolean>() {
            @Override
            public Boolean call(EmaliContactData mailContactData) {
                return mailContactData != null;
            }
        }).map(new Func1<EmaliContactData, MailContactDBModel>() {
            @Override
            public MailContactDBModel call(EmaliContactData mailContactData) {
                return mapper.convertMailContact(mailContactData);
            }
        });
    }

    /*
     * 更新邮箱联系人
     */
    public Observable<MailContactDBModel> getUpdataMailContact(String json) {
        // Same null filtering and single-contact mapping as getAddMailContact, but against the
        // update endpoint.
        return mApiFactory.getUpdataMailContact(json).filter(new Func1<EmaliContactData, Boolean>() {
            @Override
            public Boolean call(EmaliContactData mailContactData) {

                return mailContactData != null;
            }
        }).map(new Func1<EmaliContactData, MailContactDBModel>() {
            @Override
            public MailContactDBModel call(EmaliContactData mailContactData) {
                return mapper.convertMailContact(mailContactData);
            }
        });
    }

    /*
     * 删除邮箱联系人
     */
    public Observable<BaseData> getDelMailContact(String id) {
        // Returns the raw API result; the local copy of the contact is not removed here.
        return mApiFactory.getDelMailContact(id);
    }


    /*
     * 新增邮箱联系人
     */
    public Observable<List<MailContactDBModel>> getAddMailContactList(String mailContacts) {
        // Calls the same single-add endpoint as getAddMailContact but converts the response with
        // convertMailContactLit, yielding a list.
        return mApiFactory.getAddMailContact(mailContacts).filter(new Func1<EmaliContactData, Boolean>() {
            @Override
            public Boolean call(EmaliContactData dContactData) {
                return dContactData != null;
            }
        }).map(new Func1<EmaliContactData, List<MailContactDBModel>>() {
            @Override
            public List<MailContactDBModel> call(EmaliContactData addMailContactData) {
                MailContactMapper mailContactMapper = new MailContactMapper();
                return mailContactMapper.convertMailContactLit(addMailContactData);
            }
        });
    }

    /**
     * 批量添加邮件联系人
     * 参数说明：emails 为json格式，每项包含 address 与 personal 字段
     */
    public Observable<List<MailContactDBModel>> addMailContactList(String emails) {
        // Unlike getAddMailContactList, this goes to the batch endpoint getAddMailContacts; null
        // responses are dropped before mapping.
        return mApiFactory.getAddMailContacts(emails)
                .filter(new Func1<EmaliContactData, Boolean>() {
                    @Override
                    public Boolean call(EmaliContactData contactData) {
                        return contactData != null;
                    }
                })
                .map(new Func1<EmaliContactData, List<MailContactDBModel>>() {
                    @Override
                    public List<MailContactDBModel> call(EmaliContactData contactData) {
                        MailContactMapper mailContactMapper = new MailContactMapper();
                        return mailContactMapper.convertMailContactLit(contactData);
                    }
                });
    }

    /**
     * 获取邮箱联系人分组
     */
    public Observable<List<MailGroupDBModel>> getMailGroupList(long spapId) {
        // Fetches the groups for the given spapId from the server and maps them with
        // convertMailgRoupList; they are not stored locally here.
        return mApiFactory.getAllMailGroup(spapId).filter(new Func1<MailGroupData, Boolean>() {
            @Override
            public Boolean call(MailGroupData mailGroupData) {
                return mailGroupData != null;
            }
        }).map(new Func1<MailGroupData, List<MailGroupDBModel>>() {
            @Override
            public List<MailGroupDBModel> call(MailGroupData mailGroupData) {
                MailContactMapper mailContactMapper = new MailContactMapper();
                return mailContactMapper.convertMailgRoupList(mailGroupData);
            }
        });
    }

    /**
     * 根据关键字搜索联系人
     */
    public Observable<List<MailContactDBModel>> queryKeyContactListFromLocal(String keyWord) {
        Observable<List<MailContactDBModel>> contactQuery = DatabaseFactory.getMaliContactDao().queryMailContactByNameLike(keyWord);
        Observable<List<MailGroupDBModel>> groupQuery = DatabaseFactory.getMaliGroupDao().queryMailGroupByNameLike(keyWord);
        // zip pairs the emissions of the two queries, so a result comes out only once both the
        // contact query and the group query have emitted.
        return Observable.zip(contactQuery, groupQuery, new Func2<List<MailContactDBModel>, List<MailGroupDBModel>, List<MailContactDBModel>>() {
            @Override
            public List<MailContactDBModel> call(List<MailContactDBModel> contacts, List<MailGroupDBModel> groupContacts) {
                // Only the matched contacts are returned; the group matches from groupQuery are received
                // but not added to the result.
                List<MailContactDBModel> allContacts = new ArrayList<>();
                // A null contact list gives an empty list rather than null.
                if (contacts != null && !contacts.isEmpty()) {
                    allContacts.addAll(contacts);
                }
                if (!allContacts.isEmpty()) {
                }
                return allContacts;
            }
        });
    }

    /**
     * 检测邮箱是否存在
     */
    public Observable<Boolean> isEmailExist(String mailAccount) {
        // Maps the DAO result to a flag: a null or empty list gives false, and any non-empty list
        // gives true.
        return DatabaseFactory.getMaliContactDao().queryMailContactByEmailLike(mailAccount).map(new Func1<List<MailContactDBModel>, Boolean>() {
            @Override
            public Boolean call(List<MailContactDBModel> mailContactDBModels) {
                if (mailContactDBModels != null && !mailContactDBModels.isEmpty()) {
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 根据条件查找联系人
     */
    public Observable<List<MailContactDBModel>> isEmailExistList(String mailAccount) {
        // Returns the DAO list as it arrives, so callers may receive null as well as an empty
        // list.
        return DatabaseFactory.getMaliContactDao().queryMailContactByEmailLike(mailAccount).map(new Func1<List<MailContactDBModel>, List<MailContactDBModel>>() {
            @Override
            public List<MailContactDBModel> call(List<MailContactDBModel> mailContactDBModels) {
                if (mailContactDBModels != null && !mailContactDBModels.isEmpty()) {

                }
                return mailContactDBModels;
            }
        });
    }

    /*
     * 获取联系人列表
     */
    public Observable<List<MailContactDBModel>> queryEmailContactListFromRemote() {
        // There is no null filter here, unlike the other remote calls, so whatever the API emits
        // reaches the shared mapper.
        return mApiFactory.getMailContactList().map(new Func1<EmaliContactData, List<MailContactDBModel>>() {
            @Override
            public List<MailContactDBModel> call(EmaliContactData mailContactList) {

                return mapper.convertMailContactLit(mailContactList);
            }
        });
    }

    /**
     * 保存联系人列表
     */
    public Observable<Boolean> saveContactsToLocal(List<MailContactDBModel> mailContactDBModelList) {
        // Hands the whole list to the DAO in one insertOrUpdate call.
        return DatabaseFactory.getMaliContactDao().insertOrUpdate(mailContactDBModelList);

    }

    /**
     * 添加邮件联系人
     */
    public void AddMailyContac(final String name, final String emali, final String phone, final String remark) {
        // The existence check runs first, and the contact is built and posted only when it reports
        // false, so an address already matched locally sends no request.
        isEmailExist(emali).subscribe(new OnNextSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean exis) {
                if (!exis) {
                    // The request body carries exactly four keys: name, email, phone and remark.
                    JSONObject mailContect = new JSONObject();
                    try {
                        mailContect.put("name", name);
                        mailContect.put("email", emali);
                        mailContect.put("phone", phone);
                        mailContect.put("remark", remark);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getAddMailContact(mailContect.toString()).subscribe(new MailSubscriber<MailContactDBModel>() {
                        @Override
                        protected void _onNext(MailContactDBModel mailContactDBModel) {
                            // Stores the mapped server response, not the arguments passed in.
                            DatabaseFactory.getMaliContactDao().insertOrUpdate(mailContactDBModel);

                        }

                        // Completion and errors are not acted on, and the method returns void, so
                        // the caller learns nothing about the outcome.
                        @Override
                        protected void _onCompleted() {


                        }

                        @Override
                        protected void _onError(int code, String message) {

                        }
                    });

                }
            }
        });

    }

    /**
     * Returns the input addresses whose mailAccount equals no stored contact email. Example:
     * inputs a, b and c with b stored yield a and c, in HashMap order rather than input order.
     */
    public Observable<ArrayList<MailAddressDBModel>> isEmailExist(final ArrayList<MailAddressDBModel> mailAddressDBModelList) {
        // Keyed by account, so duplicate accounts in the input collapse to the last one put.
        final Map<String, MailAddressDBModel> map = new HashMap<>();
        for (MailAddressDBModel addressDBModel : mailAddressDBModelList) {
            map.put(addressDBModel.realmGet$mailAccount(), addressDBModel);
        }

        return DatabaseFactory.getMaliContactDao().queryAllEmails().map(new Func1<List<MailContactDBModel>, ArrayList<MailAddressDBModel>>() {
            @Override
            public ArrayList<MailAddressDBModel> call(List<MailContactDBModel> dbModelList) {
                for (MailContactDBModel mailContactDBModel : dbModelList) {
                    // Matching is exact string equality on the map key; stored emails that are
                    // absent from the input have no effect.
                    if (map.containsKey(mailContactDBModel.realmGet$email())) {
                        map.remove(mailContactDBModel.realmGet$email());
                    }
                }
                return new ArrayList<>(map.values());
            }
        });
    }
}
