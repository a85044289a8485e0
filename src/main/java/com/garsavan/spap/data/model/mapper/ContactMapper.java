/*
 * Converts user and contact data from the server (UserData) into stored UserDBModel objects. It
 * also builds ContactDetailsViewModel for detail screens, either from the server response or from
 * the database. Friendship is inferred from contact data: a non-null contacts or contact object
 * sets isFriend and supplies the group id, remark and from. buildFriendLastViewModels merges an
 * online-device list into existing FriendLastViewModel rows in place, setting device fields and a
 * display label. Each single-user conversion except the null-input case catches exceptions and
 * still returns the object it was filling.
 */
package com.garsavan.spap.data.model.mapper;

import android.text.TextUtils;

import com.drasalia.utils.DateUtil;
import com.drasalia.utils.EmptyUtil;
import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.CategoryBaseDBModel;
import com.garsavan.spap.data.model.dbmodel.UserAreaDBModel;
import com.garsavan.spap.data.model.dbmodel.UserDBModel;
import com.garsavan.spap.data.model.dbmodel.UserIndustryDBModel;
import com.garsavan.spap.data.model.response.UserData;
import com.garsavan.spap.data.model.response.UserOnlineDeviceData;
import com.garsavan.spap.data.model.viewmodel.contact.ContactDetailsViewModel;
import com.garsavan.spap.data.model.viewmodel.contact.FriendLastViewModel;
import com.garsavan.spap.utils.SpapDateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Contact container class, transfer class
 */
public class ContactMapper {

    /**
     * 服务器用户数据转换数据库对象
     */
    public UserDBModel buildDataConvertDB(UserData.User dataUser) {

        // A null input returns null. An exception during copying is caught and the partly filled
        // model is returned, so fields after the failing step keep their defaults.
        if (dataUser == null) {
            LogUtil.e("ContactMapper==>>服务器model转换数据库model出错，原因是服务器model为null");
            return null;
        }
        UserDBModel userDBModel = new UserDBModel();
        try {
            userDBModel.realmSet$birthday(dataUser.birthday);
            userDBModel.realmSet$uid(dataUser.uid);
            userDBModel.realmSet$spapId(dataUser.spapId);
            userDBModel.realmSet$cube(dataUser.cube);
            userDBModel.realmSet$face(dataUser.face);
            userDBModel.realmSet$lface(dataUser.lface);
            userDBModel.realmSet$sface(dataUser.sface);
            userDBModel.realmSet$sex(dataUser.sex);
            userDBModel.realmSet$nickname(dataUser.nickname);
            userDBModel.realmSet$qrUrl(dataUser.qrUrl);
            userDBModel.realmSet$cardExist(dataUser.cardExist);
            userDBModel.realmSet$disable_time(dataUser.disable_time);

            // The presence of contacts is the only sign of friendship; without it, isFriend is not
            // set here and contact stays null. The remark is stored twice: on the user, and inside
            // CategoryBaseDBModel together with cgId, from and the two times.
            if (dataUser.contacts != null) {
                userDBModel.realmSet$isFriend(true);
                userDBModel.realmSet$remark(dataUser.contacts.remark);
                CategoryBaseDBModel categoryBaseDBModel = new CategoryBaseDBModel(dataUser.contacts.cgId, dataUser.contacts.remark, dataUser.contacts.from,
                        dataUser.contacts.createTime, dataUser.contacts.updateTime);
                userDBModel.realmSet$contact(categoryBaseDBModel);
            }

            // An area part that is empty or exactly "0" is stored as "". For example, city "0",
            // county "" and province "p1" give ("", "", "p1"). The constructor order is city,
            // county, province.
            if (dataUser.area != null) {
                String city = !TextUtils.isEmpty(dataUser.area.city) && !dataUser.area.city.equals("0") ? dataUser.area.city : "";
                String county = !TextUtils.isEmpty(dataUser.area.county) && !dataUser.area.county.equals("0") ? dataUser.area.county : "";
                String province = !TextUtils.isEmpty(dataUser.area.province) && !dataUser.area.province.equals("0") ? dataUser.area.province : "";
                UserAreaDBModel areaDBModel = new UserAreaDBModel(city, county, province);
                userDBModel.realmSet$area(areaDBModel);
            }

            if (dataUser.industry != null) {
                UserIndustryDBModel industryDBModel = new UserIndustryDBModel(dataUser.industry.code, dataUser.industry.name);
                userDBModel.realmSet$industry(industryDBModel);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ContactMapper==>>服务器model转换数据库model出错");
        }
        return userDBModel;
    }

    /**
     * 构建接口返回的数据供部分界面使用
     */
    public ContactDetailsViewModel buildDataConvertViewModel(UserData userData) {

        // Only a null wrapper returns null. A null userData.user throws on its first access; the
        // exception is caught, and an empty ContactDetailsViewModel is returned. Any other failure
        // likewise leaves the later fields unset.
        if (userData == null) {
            LogUtil.e("ContactMapper==>>服务器model转换ViewModel出错，原因是服务器model为null");
            return null;
        }

        ContactDetailsViewModel viewModel = new ContactDetailsViewModel();

        try {
            UserData.User user = userData.user;
            //基本的信息
            viewModel.uid = user.uid;
            viewModel.spapId = user.spapId;
            viewModel.cubeId = user.cube;
            viewModel.birthday = user.birthday;
            viewModel.sex = user.sex;
            viewModel.niceName = user.nickname;
            viewModel.face = user.face;
            viewModel.lface = user.lface;
            viewModel.sface = user.sface;
            viewModel.cardExist = user.cardExist;
            // Zodiac and constellation are both derived from the birthday as formatted by
            // DateUtil.dateToString. They must come after birthday is copied into the view model.
            viewModel.zodiac = SpapDateUtil.date2Zodica(DateUtil.dateToString(viewModel.birthday));
            viewModel.constellation = SpapDateUtil.date2Constellation(DateUtil.dateToString(viewModel.birthday));

            // remarkName is taken only from contacts here, not from a top-level remark field.
            if (user.contacts != null) {
                viewModel.cgId = user.contacts.cgId;
                viewModel.from = user.contacts.from;
                viewModel.remarkName = user.contacts.remark;
                viewModel.isFriend = true;
            }

            //地区信息
            if (user.area != null) {
                // Only empty values become "" here; unlike buildDataConvertDB, a value of "0" is
                // kept as is.
                String city = TextUtils.isEmpty(user.area.city) ? "" : user.area.city;
                String county = TextUtils.isEmpty(user.area.county) ? "" : user.area.county;
                String province = !TextUtils.isEmpty(user.area.province) ? user.area.province : "";
                viewModel.area = new ContactDetailsViewModel.Area(city, county, province);
            }
            //行业
            if (user.industry != null) {
                viewModel.industry = new ContactDetailsViewModel.Industry(user.industry.code, user.industry.name);
            }

            //绑定信息
            if (user.binding != null) {
                // Binding comes straight from the server user here, while buildDBConvertViewModel
                // reads it from the stored userbinding.
                viewModel.binding = new ContactDetailsViewModel.Binding(user.binding.email, user.binding.mobile);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ContactMapper==>>服务器model转换ViewModel出错");
        }

        return viewModel;
    }

    /**
     * 构建数据库中的数据供部分的界面使用
     */
    public ContactDetailsViewModel buildDBConvertViewModel(UserDBModel userDB) {

        // Fills the same view fields as buildDataConvertViewModel, but from the stored model.
        // contact, area, industry and userbinding are each optional, and their view fields stay
        // unset when they are null.
        if (userDB == null) {
            LogUtil.e("ContactMapper==>>数据库model转换ViewModel出错，原因是数据库model为null");
            return null;
        }

        ContactDetailsViewModel viewModel = new ContactDetailsViewModel();

        try {
            viewModel.uid = userDB.realmGet$uid();
            viewModel.spapId = userDB.realmGet$spapId();
            viewModel.cubeId = userDB.realmGet$cube();
            viewModel.birthday = userDB.realmGet$birthday();
            viewModel.sex = userDB.realmGet$sex();
            viewModel.niceName = userDB.realmGet$nickname();
            viewModel.face = userDB.realmGet$face();
            viewModel.lface = userDB.realmGet$lface();
            viewModel.sface = userDB.realmGet$sface();
            viewModel.cardExist = userDB.realmGet$cardExist();
            viewModel.zodiac = SpapDateUtil.date2Zodica(DateUtil.dateToString(viewModel.birthday));
            viewModel.constellation = SpapDateUtil.date2Constellation(DateUtil.dateToString(viewModel.birthday));

            // A stored contact is what marks the user as a friend here. This matches
            // buildDataConvertDB, which sets contact only when the server sent contacts.
            if (userDB.realmGet$contact() != null) {
                viewModel.cgId = userDB.realmGet$contact().realmGet$cgId();
                viewModel.remarkName = userDB.realmGet$contact().realmGet$remark();
                viewModel.from = userDB.realmGet$contact().realmGet$from();
                viewModel.isFriend = true;
            }

            //地区信息
            if (userDB.realmGet$area() != null) {
                // Empty parts become "" and "0" passes through. When the area was written by
                // buildDataConvertDB, any "0" was already cleared there.
                String city = TextUtils.isEmpty(userDB.realmGet$area().realmGet$city()) ? "" : userDB.realmGet$area().realmGet$city();
                String county = TextUtils.isEmpty(userDB.realmGet$area().realmGet$county()) ? "" : userDB.realmGet$area().realmGet$county();
                String province = !TextUtils.isEmpty(userDB.realmGet$area().realmGet$province()) ? userDB.realmGet$area().realmGet$province() : "";
                viewModel.area = new ContactDetailsViewModel.Area(city, county, province);
            }
            //行业
            if (userDB.realmGet$industry() != null) {
                viewModel.industry = new ContactDetailsViewModel.Industry(userDB.realmGet$industry().realmGet$code(), userDB.realmGet$industry().realmGet$name());
            }

            //绑定信息
            if (userDB.realmGet$userbinding() != null) {
                viewModel.binding = new ContactDetailsViewModel.Binding(userDB.realmGet$userbinding().realmGet$email(), userDB.realmGet$userbinding().realmGet$mobile());
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("ContactMapper==>>数据库model转换ViewModel出错");
        }

        return viewModel;
    }

    /**
     * 好友列表转换数据库
     */
    public List<UserDBModel> covertFromList(List<UserData> userDataList) {
        // Null or empty input returns null. Each element must be non-null because userData.user is
        // read directly. A null user makes buildDataConvertDB return null, which is still added,
        // so the result size always equals the input size.
        if (userDataList == null || userDataList.isEmpty()) {
            LogUtil.e("userList can't be null");
            return null;
        }

        List<UserDBModel> userDBList = new ArrayList<>();
        for (UserData userData : userDataList) {
            UserDBModel userDBModel = buildDataConvertDB(userData.user);
            userDBList.add(userDBModel);
        }

        return userDBList;
    }

    /**
     * 构建联系人在线状态
     */
    public List<FriendLastViewModel> buildFriendLastViewModels(UserOnlineDeviceData userOnlineDeviceData, List<FriendLastViewModel> friendViewModelList) {
        // The friend list is changed in place, and the same reference is returned on every path,
        // including early exit and a caught exception. If the device list or friend list fails the
        // EmptyUtil check, the rows come back untouched.
        if (userOnlineDeviceData == null || !EmptyUtil.isAllNonEmpty(userOnlineDeviceData.list, friendViewModelList)) {
            LogUtil.e("转换用户在线状态失败，因为friendLastViewModelList或者uids是空的");
            return friendViewModelList;
        }

        try {
            List<UserOnlineDeviceData.UserOnlineDevice> deviceList = userOnlineDeviceData.list;
            // Every friend is checked against every device, so the cost grows with devices times
            // friends.
            for (UserOnlineDeviceData.UserOnlineDevice userOnlineDevice : deviceList) {
                for (FriendLastViewModel friendVo : friendViewModelList) {
                    // At the first friend whose uid matches, deviceType, networkType and online
                    // are copied. Every branch below then breaks, so at most one friend is updated
                    // per device, and the scan moves on to the next device.
                    if (userOnlineDevice.uId == friendVo.uid) {
                        LogUtil.i("在线的用户==" + friendVo.nickname);
                        friendVo.deviceType = userOnlineDevice.deviceType;
                        friendVo.networkType = userOnlineDevice.network;
                        friendVo.online = userOnlineDevice.online;
                        // A label is set only for an online device: types 0 and 1 both give the
                        // Windows label, 2 to 6 each have their own label, and any other type sets
                        // none. An online device of type 3 gives "[Android在线]". An offline entry
                        // leaves network as it was, so a label set by an earlier entry for the
                        // same uid remains.
                        if (userOnlineDevice.online) { //是否在线

                            if (userOnlineDevice.deviceType == 0 || userOnlineDevice.deviceType == 1) {
                                friendVo.network = "[Windows在线]";
                                break;
                            } else if (userOnlineDevice.deviceType == 2) {
                                friendVo.network = "[Mac在线]";
                                break;
                            } else if (userOnlineDevice.deviceType == 3) {
                                friendVo.network = "[Android在线]";
                                break;
                            } else if (userOnlineDevice.deviceType == 4) {
                                friendVo.network = "[iPhone在线]";
                                break;
                            } else if (userOnlineDevice.deviceType == 5) {
                                friendVo.network = "[iPad在线]";
                                break;
                            } else if (userOnlineDevice.deviceType == 6) {
                                friendVo.network = "[Surface在线]";
                                break;
                            } else {
                                break;
                            }

                        } else {
                            break;
                        }
                    }
                }
            }
            return friendViewModelList;
        } catch (Exception e) {
            e.printStackTrace();
            return friendViewModelList;
        }
    }

}
