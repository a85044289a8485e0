/*
 * Converts verification records among three shapes: the response item, the view model shown in
 * messages, and the stored database model with four nested parts for the applier, group, manager
 * and receiver. Response items go to view models through convertFrom or to database models through
 * convertFromDB. Database models go to view models through convertFromVerification, and view
 * models go back through convertFromDBModel. Each single converter logs and returns null for null
 * input, builds a nested part only when its source part is non-null, and turns any exception
 * during copying into a logged null. The list converters call the single ones in input order and
 * keep null results as entries.
 */
package com.garsavan.spap.data.model.mapper;

import com.drasalia.utils.log.LogUtil;
import com.garsavan.spap.data.model.dbmodel.VerificationApplieDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationGroupDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationManagerDBModel;
import com.garsavan.spap.data.model.dbmodel.VerificationReceiverDBModel;
import com.garsavan.spap.data.model.response.VerificationData;
import com.garsavan.spap.data.model.viewmodel.message.VerificationViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：验证的转换
 */

public class VerificationMapper {

    /**
     * Builds a view model from a response item; fields are copied unchanged, with no null-to-empty
     * substitution.
     */
    public VerificationViewModel convertFrom(VerificationData.Verification verification) {
        if (verification == null) {
            LogUtil.e("verification can't be null");
            return null;
        }
        // Any exception while copying is caught below, so the caller gets null instead of a partly
        // filled view model.
        try {
            VerificationViewModel vuserViewModel = new VerificationViewModel();
            vuserViewModel.addition = verification.addition;
            // The applier part is created only when present, so a response without an applier
            // leaves the view model's applier null, and screen code must check it before reading
            // spapId or nickname.
            if (verification.applier != null) {
                vuserViewModel.applier = new VerificationViewModel.Applier();
                vuserViewModel.applier.spapId = verification.applier.spapId;
                vuserViewModel.applier.uid = verification.applier.uid;
                vuserViewModel.applier.cube = verification.applier.cube;
                vuserViewModel.applier.nickname = verification.applier.nickname;
                vuserViewModel.applier.face = verification.applier.face;
                vuserViewModel.applier.lFace = verification.applier.lFace;
                vuserViewModel.applier.sFace = verification.applier.sFace;
            }
            // These fields are copied directly, so a missing value in the response stays whatever
            // default or null the response item holds.
            vuserViewModel.cgId = verification.cgId;
            vuserViewModel.from = verification.from;
            vuserViewModel.groupDestroy = verification.groupDestroy;
            vuserViewModel.status = verification.status;
            vuserViewModel.type = verification.type;
            vuserViewModel.vid = verification.vid;
            vuserViewModel.updateTime = verification.updateTime;
            vuserViewModel.createTime = verification.createTime;
            vuserViewModel.changeTime = verification.changeTime;
            // Group, manager and receiver follow the same rule as the applier, and each nested
            // view object exists only if the response had that part; a response with a group but
            // no manager yields a group that is set and a manager that is null.
            if (verification.group != null) {
                vuserViewModel.group = new VerificationViewModel.Group();
                vuserViewModel.group.face = verification.group.face;
                vuserViewModel.group.groupId = verification.group.groupId;
                vuserViewModel.group.groupName = verification.group.groupName;
            }

            if (verification.manager != null) {
                vuserViewModel.manager = new VerificationViewModel.Manager();
                vuserViewModel.manager.dealTime = verification.manager.dealTime;
                vuserViewModel.manager.uid = verification.manager.uid;
                vuserViewModel.manager.nickname = verification.manager.nickname;
            }

            if (verification.receiver != null) {
                vuserViewModel.receiver = new VerificationViewModel.Receiver();
                vuserViewModel.receiver.spapId = verification.receiver.spapId;
                vuserViewModel.receiver.uid = verification.receiver.uid;
                vuserViewModel.receiver.cube = verification.receiver.cube;
                vuserViewModel.receiver.nickname = verification.receiver.nickname;
                vuserViewModel.receiver.face = verification.receiver.face;
                vuserViewModel.receiver.lFace = verification.receiver.lFace;
                vuserViewModel.receiver.sFace = verification.receiver.sFace;
            }
            return vuserViewModel;
        } catch (Exception e) {
            // The error is logged and its stack trace printed before null is returned, and the
            // list converters add that null as an entry.
            LogUtil.e("转换 Verification 出错");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a database model from a response item with the same fields and the same null rules as
     * convertFrom, so both results made from one response agree.
     */
    public VerificationDBModel convertFromDB(VerificationData.Verification verification) {
        if (verification == null) {
            LogUtil.e("verification can't be null");
            return null;
        }
        try {
            VerificationDBModel verificationDBModel = new VerificationDBModel();
            verificationDBModel.realmSet$addition(verification.addition);
            if (verification.applier != null) {
                // The new nested model is attached first, because each following line reaches it
                // through the getter rather than a local variable, so these setter calls must stay
                // after the attach.
                verificationDBModel.realmSet$verificationApplieDBModel(new VerificationApplieDBModel());
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$spapId(verification.applier.spapId);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$uid(verification.applier.uid);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$cube(verification.applier.cube);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$nickname(verification.applier.nickname);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$face(verification.applier.face);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$lFace(verification.applier.lFace);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$sFace(verification.applier.sFace);
            }

            // Top-level fields are stored unchanged, and a nested part absent from the response
            // leaves the matching database field unset.
            verificationDBModel.realmSet$cgId(verification.cgId);
            verificationDBModel.realmSet$from(verification.from);
            verificationDBModel.realmSet$groupDestroy(verification.groupDestroy);
            verificationDBModel.realmSet$status(verification.status);
            verificationDBModel.realmSet$type(verification.type);
            verificationDBModel.realmSet$vid(verification.vid);
            verificationDBModel.realmSet$updateTime(verification.updateTime);
            verificationDBModel.realmSet$createTime(verification.createTime);
            verificationDBModel.realmSet$changeTime(verification.changeTime);
            // Group, manager and receiver are attached and then filled in the same order as the
            // applier.
            if (verification.group != null) {
                verificationDBModel.realmSet$verificationGroupDBModel(new VerificationGroupDBModel());
                verificationDBModel.realmGet$verificationGroupDBModel().realmSet$face(verification.group.face);
                verificationDBModel.realmGet$verificationGroupDBModel().realmSet$groupId(verification.group.groupId);
                verificationDBModel.realmGet$verificationGroupDBModel().realmSet$groupName(verification.group.groupName);
            }

            if (verification.manager != null) {
                verificationDBModel.realmSet$verificationManagerDBModel(new VerificationManagerDBModel());
                verificationDBModel.realmGet$verificationManagerDBModel().realmSet$dealTime(verification.manager.dealTime);
                verificationDBModel.realmGet$verificationManagerDBModel().realmSet$uid(verification.manager.uid);
                verificationDBModel.realmGet$verificationManagerDBModel().realmSet$nickname(verification.manager.nickname);
            }

            if (verification.receiver != null) {
                verificationDBModel.realmSet$verificationReceiverDBModel(new VerificationReceiverDBModel());
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$spapId(verification.receiver.spapId);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$uid(verification.receiver.uid);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$cube(verification.receiver.cube);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$nickname(verification.receiver.nickname);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$face(verification.receiver.face);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$lFace(verification.receiver.lFace);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$sFace(verification.receiver.sFace);
            }

            return verificationDBModel;
        } catch (Exception e) {
            LogUtil.e("转换 Verification 出错");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a database model from a view model, the reverse of convertFromVerification; field by
     * field it matches convertFromDB, so data held on screen is stored in the same form as data
     * from the response.
     */
    public VerificationDBModel convertFromDBModel(VerificationViewModel verification) {
        if (verification == null) {
            LogUtil.e("verification can't be null");
            return null;
        }
        try {
            // A fresh database model is created on each call, and the input view model is only
            // read.
            VerificationDBModel verificationDBModel = new VerificationDBModel();
            verificationDBModel.realmSet$addition(verification.addition);
            if (verification.applier != null) {
                verificationDBModel.realmSet$verificationApplieDBModel(new VerificationApplieDBModel());
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$spapId(verification.applier.spapId);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$uid(verification.applier.uid);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$cube(verification.applier.cube);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$nickname(verification.applier.nickname);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$face(verification.applier.face);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$lFace(verification.applier.lFace);
                verificationDBModel.realmGet$verificationApplieDBModel().realmSet$sFace(verification.applier.sFace);
            }

            verificationDBModel.realmSet$cgId(verification.cgId);
            verificationDBModel.realmSet$from(verification.from);
            verificationDBModel.realmSet$groupDestroy(verification.groupDestroy);
            verificationDBModel.realmSet$status(verification.status);
            verificationDBModel.realmSet$type(verification.type);
            verificationDBModel.realmSet$vid(verification.vid);
            verificationDBModel.realmSet$updateTime(verification.updateTime);
            verificationDBModel.realmSet$createTime(verification.createTime);
            verificationDBModel.realmSet$changeTime(verification.changeTime);
            // Each nested part is copied only when the view model holds it, matching the null
            // checks in the other converters.
            if (verification.group != null) {
                verificationDBModel.realmSet$verificationGroupDBModel(new VerificationGroupDBModel());
                verificationDBModel.realmGet$verificationGroupDBModel().realmSet$face(verification.group.face);
                verificationDBModel.realmGet$verificationGroupDBModel().realmSet$groupId(verification.group.groupId);
                verificationDBModel.realmGet$verificationGroupDBModel().realmSet$groupName(verification.group.groupName);
            }

            if (verification.manager != null) {
                verificationDBModel.realmSet$verificationManagerDBModel(new VerificationManagerDBModel());
                verificationDBModel.realmGet$verificationManagerDBModel().realmSet$dealTime(verification.manager.dealTime);
                verificationDBModel.realmGet$verificationManagerDBModel().realmSet$uid(verification.manager.uid);
                verificationDBModel.realmGet$verificationManagerDBModel().realmSet$nickname(verification.manager.nickname);
            }

            if (verification.receiver != null) {
                verificationDBModel.realmSet$verificationReceiverDBModel(new VerificationReceiverDBModel());
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$spapId(verification.receiver.spapId);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$uid(verification.receiver.uid);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$cube(verification.receiver.cube);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$nickname(verification.receiver.nickname);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$face(verification.receiver.face);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$lFace(verification.receiver.lFace);
                verificationDBModel.realmGet$verificationReceiverDBModel().realmSet$sFace(verification.receiver.sFace);
            }

            return verificationDBModel;
        } catch (Exception e) {
            LogUtil.e("转换 Verification 出错");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a view model from a stored database model, reading the nested parts through the
     * database model's getters.
     */
    public VerificationViewModel convertFromVerification(VerificationDBModel verificationDBModel) {
        if (verificationDBModel == null) {
            LogUtil.e("verificationDBModel can't be null");
            return null;
        }
        try {
            VerificationViewModel verification = new VerificationViewModel();
            verification.addition = verificationDBModel.realmGet$addition();
            // The applier view part is made only when the stored model has an applier part;
            // otherwise the view model's applier stays null.
            if (verificationDBModel.realmGet$verificationApplieDBModel() != null) {
                verification.applier = new VerificationViewModel.Applier();
                verification.applier.spapId = verificationDBModel.realmGet$verificationApplieDBModel().realmGet$spapId();
                verification.applier.uid = verificationDBModel.realmGet$verificationApplieDBModel().realmGet$uid();
                verification.applier.cube = verificationDBModel.realmGet$verificationApplieDBModel().realmGet$cube();
                verification.applier.nickname = verificationDBModel.realmGet$verificationApplieDBModel().realmGet$nickname();
                verification.applier.face = verificationDBModel.realmGet$verificationApplieDBModel().realmGet$face();
                verification.applier.lFace = verificationDBModel.realmGet$verificationApplieDBModel().realmGet$lFace();
                verification.applier.sFace = verificationDBModel.realmGet$verificationApplieDBModel().realmGet$sFace();
            }
            // Top-level fields come back exactly as stored, so a round trip through
            // convertFromDBModel and this method keeps every field these two methods copy.
            verification.cgId = verificationDBModel.realmGet$cgId();
            verification.from = verificationDBModel.realmGet$from();
            verification.groupDestroy = verificationDBModel.realmGet$groupDestroy();
            verification.status = verificationDBModel.realmGet$status();
            verification.type = verificationDBModel.realmGet$type();
            verification.vid = verificationDBModel.realmGet$vid();
            verification.updateTime = verificationDBModel.realmGet$updateTime();
            verification.createTime = verificationDBModel.realmGet$createTime();
            verification.changeTime = verificationDBModel.realmGet$changeTime();
            // Group, manager and receiver get the same presence checks, so a stored model with
            // only a receiver gives a view model whose group and manager are null.
            if (verificationDBModel.realmGet$verificationGroupDBModel() != null) {
                verification.group = new VerificationViewModel.Group();
                verification.group.face = verificationDBModel.realmGet$verificationGroupDBModel().realmGet$face();
                verification.group.groupId = verificationDBModel.realmGet$verificationGroupDBModel().realmGet$groupId();
                verification.group.groupName = verificationDBModel.realmGet$verificationGroupDBModel().realmGet$groupName();
            }

            if (verificationDBModel.realmGet$verificationManagerDBModel() != null) {
                verification.manager = new VerificationViewModel.Manager();
                verification.manager.dealTime = verificationDBModel.realmGet$verificationManagerDBModel().realmGet$dealTime();
                verification.manager.uid = verificationDBModel.realmGet$verificationManagerDBModel().realmGet$uid();
                verification.manager.nickname = verificationDBModel.realmGet$verificationManagerDBModel().realmGet$nickname();
            }

            if (verificationDBModel.realmGet$verificationReceiverDBModel() != null) {
                verification.receiver = new VerificationViewModel.Receiver();
                verification.receiver.spapId = verificationDBModel.realmGet$verificationReceiverDBModel().realmGet$spapId();
                verification.receiver.uid = verificationDBModel.realmGet$verificationReceiverDBModel().realmGet$uid();
                verification.receiver.cube = verificationDBModel.realmGet$verificationReceiverDBModel().realmGet$cube();
                verification.receiver.nickname = verificationDBModel.realmGet$verificationReceiverDBModel().realmGet$nickname();
                verification.receiver.face = verificationDBModel.realmGet$verificationReceiverDBModel().realmGet$face();
                verification.receiver.lFace = verificationDBModel.realmGet$verificationReceiverDBModel().realmGet$lFace();
                verification.receiver.sFace = verificationDBModel.realmGet$verificationReceiverDBModel().realmGet$sFace();
            }

            return verification;
        } catch (Exception e) {
            // As in the other converters, a failure logs and yields null instead of rethrowing.
            LogUtil.e("转换 Verification 出错");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Converts response items to view models in input order; a null list logs and returns null,
     * but an empty list returns an empty list.
     */
    public List<VerificationViewModel> convertFromList(List<VerificationData.Verification> verifications) {
        if (verifications == null) {
            LogUtil.e("verifications can't be null");
            return null;
        }
        List<VerificationViewModel> verificationViewModels = new ArrayList<>();
        // A null item, or one whose conversion throws, adds a null entry, so the output has the
        // same size as the input: two items with the second one null give a two-entry list ending
        // in null.
        for (VerificationData.Verification verification : verifications) {
            verificationViewModels.add(convertFrom(verification));
        }
        return verificationViewModels;
    }

    /**
     * Converts stored models to view models, with the same null and empty rules as
     * convertFromList.
     */
    public List<VerificationViewModel> convertFromVerificationList(List<VerificationDBModel> verifications) {
        if (verifications == null) {
            LogUtil.e("verifications can't be null");
            return null;
        }
        List<VerificationViewModel> verificationViewModels = new ArrayList<>();
        for (VerificationDBModel verification : verifications) {
            // Each element goes through convertFromVerification, so a null or failed element
            // becomes a null entry at its position.
            verificationViewModels.add(convertFromVerification(verification));
        }
        return verificationViewModels;
    }

    /**
     * Takes the response wrappers rather than the inner items and turns each one into a database
     * model.
     */
    public List<VerificationDBModel> convertFromDBVerificationList(List<VerificationData> verifications) {
        if (verifications == null) {
            LogUtil.e("verifications can't be null");
            return null;
        }
        List<VerificationDBModel> dbModelList = new ArrayList<>();
        for (VerificationData verification : verifications) {
            // The inner verification field of each wrapper is converted, and a wrapper whose inner
            // item is null adds a null entry; the wrapper itself must be non-null because its
            // field is read directly.
            dbModelList.add(convertFromDB(verification.verification));
        }
        return dbModelList;
    }

    /**
     * Converts view models to database models for storage in input order, keeping null entries for
     * null or failed conversions; null input logs and returns null, and empty input gives an empty
     * list.
     */
    public List<VerificationDBModel> convertFromDBMoudelList(List<VerificationViewModel> verifications) {
        if (verifications == null) {
            LogUtil.e("verifications can't be null");
            return null;
        }
        List<VerificationDBModel> dbModelList = new ArrayList<>();
        for (VerificationViewModel verification : verifications) {
            dbModelList.add(convertFromDBModel(verification));
        }
        return dbModelList;
    }
}
